/*
 * Answers the feedback page's file-input requests by storing the page's callback on
 * FeedbackWebActivity and opening a system content picker. The picker's result comes back to that
 * activity's onActivityResult with request code 0.
 */
package com.prirara.retouch.ui.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class FeedbackChromeClient extends WebChromeClient {

    private final FeedbackWebActivity activity;

    public FeedbackChromeClient(FeedbackWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        FeedbackWebActivity feedbackWebActivity = activity;
        // The callback is stored before the picker starts so that onActivityResult can reach it.
        feedbackWebActivity.filePathCallback = filePathCallback;

        String acceptType = "*/*";
        if (fileChooserParams.getAcceptTypes() != null && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
            acceptType = fileChooserParams.getAcceptTypes()[0];
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType);
        feedbackWebActivity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 0);

        return true;
    }

}
