/*
 * Shows a web page under a top bar that has a title and an image view with a click listener.
 * onCreate inflates the layout, checks that the top bar, icon, title and web view all exist, and
 * wraps them in a FourPartBinding. It then sets the title from the TITLE extra, configures the
 * WebView settings and loads the URL extra. onDestroy clears the binding, so each later step reads
 * it through a null check.
 */
package com.prirara.retouch.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.model.FourPartBinding;

import com.prirara.retouch.R;
import com.prirara.retouch.view.FixWebView;

import java.util.LinkedHashMap;

public final class FestivalWebActivity extends AppCompatActivity {
    public static final int defaultMode = 0;
    public FourPartBinding binding;

    public FestivalWebActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and not attached; setContentView attaches the root once every
        // required view has been found.
        View inflate = getLayoutInflater().inflate(R.layout.activity_festival_web, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that view.
        int id = R.id.cl_top_bar;
        if (((ConstraintLayout) views.ViewFinder.findChildViewById(id, inflate)) != null) {
            id = R.id.iv_back;
            AppCompatImageView appCompatImageView = (AppCompatImageView) views.ViewFinder.findChildViewById(id, inflate);
            if (appCompatImageView != null) {
                id = R.id.tv_title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) views.ViewFinder.findChildViewById(id, inflate);
                if (appCompatTextView != null) {
                    id = R.id.webView;
                    FixWebView fixWebView = (FixWebView) views.ViewFinder.findChildViewById(id, inflate);
                    if (fixWebView != null) {
                        // The cast assumes the layout's root element is a ConstraintLayout.
                        ConstraintLayout rootView = (ConstraintLayout) inflate;
                        this.binding = new FourPartBinding(rootView, appCompatImageView, appCompatTextView, fixWebView, 1);
                        setContentView(rootView);
                        TextView titleView = null;
                        FourPartBinding titleBinding = this.binding;
                        if (titleBinding != null) {
                            // Slot d of the binding holds the title view and slot e the web view,
                            // matching the constructor order above.
                            titleView = (AppCompatTextView) titleBinding.d;
                        }
                        if (titleView != null) {
                            // A missing TITLE extra gives null, which leaves the title empty.
                            titleView.setText(getIntent().getStringExtra("TITLE"));
                        }
                        FourPartBinding settingsBinding = this.binding;
                        FixWebView fixWebView2 = settingsBinding != null ? (FixWebView) settingsBinding.e : null;
                        if (fixWebView2 != null) {
                            WebSettings settings = fixWebView2.getSettings();
                            if (settings != null) {
                                // JavaScript, pop-up windows and DOM storage are enabled so
                                // script-driven pages run; file access is turned off.
                                settings.setJavaScriptEnabled(true);
                                // A wide viewport together with overview mode fits the page to the
                                // screen width when it first loads.
                                settings.setUseWideViewPort(true);
                                settings.setLoadWithOverviewMode(true);
                                settings.setDisplayZoomControls(false);
                                settings.setAllowFileAccess(false);
                                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                                settings.setLoadsImagesAutomatically(true);
                                settings.setDefaultTextEncodingName("utf-8");
                                settings.setDomStorageEnabled(true);
                            }
                        }
                        FourPartBinding urlBinding = this.binding;
                        FixWebView fixWebView3 = urlBinding != null ? (FixWebView) urlBinding.e : null;
                        if (fixWebView3 != null) {
                            String stringExtra = getIntent().getStringExtra("URL");
                            // A missing URL extra becomes an empty string, so loadUrl is never
                            // passed null.
                            fixWebView3.loadUrl(stringExtra != null ? stringExtra : "");
                        }
                        FourPartBinding backBinding = this.binding;
                        AppCompatImageView backView = backBinding != null ? (AppCompatImageView) backBinding.c : null;
                        if (backView != null) {
                            // The click listener receives this activity together with mode 0.
                            backView.setOnClickListener(new NavClickListener(this, 0));
                            return;
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a required view is missing; if, for example, tv_title is absent, id
        // still holds R.id.tv_title and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases its references to the views once the activity is
        // destroyed.
        this.binding = null;
    }
}
