/*
 * Hands the text color screen its color items and tab titles, each read synchronously on the
 * calling thread from the TextColorRepository singleton.
 */
package com.sysalor.editor.viewmodel.textcolor;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.sysalor.editor.bean.textcolor.TextColorBean;
import com.sysalor.editor.bean.textcolor.TextColorTitleBean;
import com.sysalor.editor.repository.text.TextColorRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements LifecycleObserver but declares no lifecycle callbacks of its own.
 */
public final class TextColorViewModel extends ViewModel implements LifecycleObserver {

    @NotNull
    public final List<TextColorBean> textColorItem() {
        return TextColorRepository.Companion.getInstance().textColorItem();
    }

    @NotNull
    public final List<TextColorTitleBean> getTabTitle() {
        return TextColorRepository.Companion.getInstance().getTabTitle();
    }
}
