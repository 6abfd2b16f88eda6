/*
 * Shows a tutorial through a FragmentManager, either from one image URL or from a list of
 * TutorialBean entries; the two overloads differ only in that second argument.
 */
package com.sysalor.router.service.tutorial;

import androidx.fragment.app.FragmentManager;

import com.sysalor.router.bean.TutorialBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface TutorialService {
    void showTutorial(@NotNull FragmentManager fragmentManager, @NotNull String imageUrl);

    void showTutorial(@NotNull FragmentManager fragmentManager, @NotNull ArrayList<TutorialBean> tutorialBeans);
}
