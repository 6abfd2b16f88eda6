/*
 * Holds the views of two related loading-screen layouts in one class; each constructor records in
 * kind which layout it bound. getRoot returns the same root for both kinds, so kind only tells
 * callers which view types to expect in the fields that differ.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.common.databinding.LayoutViewLoadingBinding;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView title;
    public final ConstraintLayout panel;
    public final LayoutViewLoadingBinding loadingBinding;
    public final AppCompatImageView imageStart;
    public final AppCompatImageView imageEnd;
    /**
     * Typed as View because kind 1 puts a RecyclerView here and kind 0 a text view; callers must
     * cast according to kind.
     */
    public final View progressView;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView actionText;
    public final AppCompatTextView footer;

    public final int kind;

    /**
     * Kind 1 constructor; the included loading layout is reached through loadingBinding.
     */
    public LoadingBinding(ConstraintLayout root, AppCompatTextView title, ConstraintLayout panel, ConstraintLayout loadingView, LayoutViewLoadingBinding loadingBinding, AppCompatImageView imageStart, AppCompatImageView imageEnd, RecyclerView progressView, AppCompatTextView subtitle, AppCompatTextView actionText, AppCompatTextView footer) {
        this.kind = 1;
        this.root = root;
        this.title = title;
        this.panel = panel;
        this.loadingBinding = loadingBinding;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.progressView = progressView;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.footer = footer;
    }

    /**
     * Kind 0 constructor. Its parameter order differs from kind 1: title comes after the images
     * and the progress text comes last, so the many same-typed text arguments must be matched by
     * name.
     */
    public LoadingBinding(ConstraintLayout root, ConstraintLayout panel, LayoutViewLoadingBinding loadingBinding, AppCompatImageView imageStart, AppCompatImageView imageEnd, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView actionText, AppCompatTextView footer, AppCompatTextView progressView) {
        this.kind = 0;
        this.root = root;
        this.panel = panel;
        this.loadingBinding = loadingBinding;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.footer = footer;
        this.progressView = progressView;
    }

    @Override
    public final View getRoot() {
        // Both branches return the same root, so the result does not depend on kind.
        switch (this.kind) {
            case 1:
                return this.root;
            default:
            case 0:
                return this.root;
        }
    }
}
