/*
 * Shows FeedbackWebActivity's no-network panel with a request-exception message when loading the
 * feedback page fails.
 */
package com.prirara.retouch.ui.activity.settings;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirara.retouch.R;

public final class FeedbackWebViewClient extends WebViewClient {

    private final FeedbackWebActivity activity;

    public FeedbackWebViewClient(FeedbackWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors from sub-resources such as images or scripts are ignored, so only main-frame
        // failures or a null request show the panel.
        if (request != null && !request.isForMainFrame()) {
            return;
        }
        FeedbackWebActivity feedbackWebActivity = activity;
        feedbackWebActivity.noNetLayout.setVisibility(View.VISIBLE);
        feedbackWebActivity.noNetText.setText(R.string.request_exception);
    }

}
