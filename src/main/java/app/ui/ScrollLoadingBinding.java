/*
 * Binds a scrollable loading page rooted at a ScrollView, exposing its panels, images,
 * auto-polling list, texts and included loading layout as public final fields. Three fields are
 * aliases of others, so both names reach the same view objects.
 */
package app.ui;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.databinding.LayoutViewLoadingBinding;
import com.sysalor.common.view.loopreyclerview.AutoPollRecyclerView;

public final class ScrollLoadingBinding implements androidx.viewbinding.ViewBinding {
    public final ScrollView root;

    public final ConstraintLayout headerPanel;
    public final ConstraintLayout contentPanel;
    public final LayoutViewLoadingBinding loadingBinding;
    public final AppCompatImageView imageStart;
    public final AppCompatImageView imageMiddle;
    public final AppCompatImageView imageEnd;
    public final AutoPollRecyclerView pollList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView footerText;
    /** pollList, titleText and actionText under the names the propaganda page uses. */
    public final AutoPollRecyclerView recyclerView;
    public final AppCompatTextView startTitle;
    public final AppCompatTextView startBottomDesc;

    /**
     * All fields are assigned once here. The alias fields take the same pollList, titleText and
     * actionText arguments, so a change made through either name changes the one view. Passing the
     * four same-typed text arguments in the wrong order would also shift the aliases.
     */
    public ScrollLoadingBinding(ScrollView root, ConstraintLayout headerPanel, ConstraintLayout contentPanel, ConstraintLayout loadingView, LayoutViewLoadingBinding loadingBinding, AppCompatImageView imageStart, AppCompatImageView imageMiddle, AppCompatImageView imageEnd, AutoPollRecyclerView pollList, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText, AppCompatTextView footerText) {
        this.root = root;
        this.headerPanel = headerPanel;
        this.contentPanel = contentPanel;
        this.loadingBinding = loadingBinding;
        this.imageStart = imageStart;
        this.imageMiddle = imageMiddle;
        this.imageEnd = imageEnd;
        this.pollList = pollList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.recyclerView = pollList;
        this.startTitle = titleText;
        this.startBottomDesc = actionText;
    }

    @Override
    public final View getRoot() {
        // Returns the ScrollView given to the constructor.
        return this.root;
    }
}
