package com.sysalor.editor.viewmodel.dynamicface;

import androidx.lifecycle.ViewModel;

/**
 * 快速艺术效果
 *
 */
public final class QuickArtViewModel extends ViewModel {
}
