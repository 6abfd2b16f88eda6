/*
 * Hosts a web feedback chat page in a WebView and lets that page attach files from the device.
 * onCreate configures the WebView, builds the page URL from the user, device, language and public
 * API parameters, and wires in a JsBridge, a FeedbackChromeClient and a FeedbackWebViewClient.
 * When the page asks for a file, the chrome client stores the page's callback and starts a picker
 * with request code 0, and onActivityResult answers that callback and clears it. Load errors show
 * a no-network panel whose button reloads the stored URL.
 */
package com.prirara.retouch.ui.activity.settings;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.sysalor.common.analytics.AnalyticsExtKt;
import com.sysalor.common.util.AppUtil;
import com.sysalor.common.util.BitmapUtil;
import com.sysalor.common.util.ExifInterfaceUtil;
import com.sysalor.common.util.FileUtil;
import com.sysalor.editor.api.RetouchApi;
import com.prirara.retouch.R;
import com.prirara.retouch.ui.base.BaseActivity;
import com.prirara.retouch.util.JsBridge;
import com.prirara.retouch.util.Logger;
import com.prirara.retouch.view.FixWebView;

import app.debug.RetouchRegistry;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FeedbackWebActivity extends BaseActivity implements View.OnClickListener {

    public FixWebView webView;
    public String url;
    /**
     * FeedbackChromeClient sets this when the page opens a chooser, and onActivityResult answers
     * it and then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * This is created in the field initializer with this activity, so it exists before onCreate
     * registers it on the WebView.
     */
    public final FeedbackChromeClient chromeClient = new FeedbackChromeClient(this);
    public ConstraintLayout noNetLayout;
    public AppCompatButton noNetButton;
    public AppCompatTextView noNetText;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_web);

        webView = findViewById(R.id.web);
        noNetLayout = findViewById(R.id.cl_no_net);
        noNetButton = findViewById(R.id.btn_no_net);
        noNetText = findViewById(R.id.tv_no_net);
        noNetButton.setOnClickListener(this);

        ButterKnife.bind(this);
        AnalyticsExtKt.analysis(this, "Fe_in");
        WebSettings webSettings = webView.getSettings();
        // 允许JS 代码
        webSettings.setJavaScriptEnabled(true);
        // 将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 不允许文件访问
        webSettings.setAllowFileAccess(false);
        // 支持js window.open() 打开网页
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 支持dom存储
        webSettings.setDomStorageEnabled(true);

        // The URL carries the user id, the device model as uname, the language code and ver=1, and
        // the public API parameters are appended after these.
        StringBuilder stringBuilder = new StringBuilder("https://manage.feedback.example/appChatApi/mobileIm?user=");
        stringBuilder.append(AppUtil.getUserId())
                .append("&uname=").append(AppUtil.INSTANCE.getOSModel())
                .append("&language=").append(AppUtil.getLanguageCode(this))
                .append("&ver=1");

        Map<String, String> publicParams = new HashMap<>();
        publicParams.putAll(RetouchApi.INSTANCE.defaultPublicParams());
        // Each entry adds &key=value, and because HashMap iteration order is unspecified, the
        // order of these parameters in the URL can differ between runs.
        for (Map.Entry<String, String> stringStringEntry : publicParams.entrySet()) {
            stringBuilder.append("&");
            stringBuilder.append(stringStringEntry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(stringStringEntry.getValue());
        }

        Logger logger = RetouchRegistry.logger;
        logger.tag("FeedbackWebActivity");
        logger.log(stringBuilder.toString());

        url = stringBuilder.toString();
        JsBridge jsBridge = new JsBridge();
        jsBridge.activity = this;
        // The bridge gets this activity before it is exposed to page scripts under the name
        // android.
        webView.addJavascriptInterface(jsBridge, "android");
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new FeedbackWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the code FeedbackChromeClient uses to start the picker, and any other
        // code is ignored here.
        switch (requestCode) {
            case 0:
                // With no pending page callback there is nothing to answer, so the result is
                // dropped.
                if (filePathCallback == null) {
                    return;
                }
                Uri uri = null;
                if (data != null && resultCode == RESULT_OK) {
                    uri = data.getData();
                }
                if (filePathCallback != null) {
                    if (requestCode != 0) {
                        return;
                    }
                    // results stays null when the picker was cancelled or returned no data, and
                    // that null is what the page receives.
                    Uri[] results = null;
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            // Multiple selections arrive as ClipData with one URI per item, so
                            // three picked files give a three-element array.
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            // A data string replaces any ClipData results, so only that one URI is
                            // sent.
                            if (dataString != null) {
                                uri = Uri.parse(dataString);
                                int angle2 = ExifInterfaceUtil.getDegree(this, uri);
                                // An EXIF angle of 0 sends the picked URI unchanged, and any other
                                // angle goes through the rotate-and-save path below.
                                if (angle2 == 0) {
                                    results = new Uri[]{Uri.parse(dataString)};
                                } else {
                                    // 按 EXIF 角度旋转后另存为临时图片再上传
                                    Bitmap bitmap2 = BitmapUtil.decodeUri(this, uri, 1800, 1800);
                                    Matrix m2 = new Matrix();
                                    m2.postRotate(angle2);
                                    System.out.println("angle2=" + angle2);
                                    // With an angle of 90, a bitmap 400 wide by 300 high becomes
                                    // one 300 wide by 400 high, so the saved pixels are upright.
                                    Bitmap bitmap3 = Bitmap.createBitmap(bitmap2, 0, 0,
                                            bitmap2.getWidth(), bitmap2.getHeight(), m2,
                                            true);
                                    String path = getFilesDir().getAbsolutePath() + File.separator + "temp" + "/";
                                    File file = new File(path);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    // The file name starts with the current time in milliseconds,
                                    // which keeps successive uploads apart unless two saves fall
                                    // in the same millisecond.
                                    String spath = BitmapUtil.saveBitmap(bitmap3,
                                            file.getAbsolutePath() + File.separator + System.currentTimeMillis() + "_uploadImage.png");
                                    // If the save produced no file, results keeps whatever the
                                    // ClipData loop set, or null.
                                    if (FileUtil.isFileExist(spath)) {
                                        results = new Uri[]{Uri.fromFile(new File(spath))};
                                    }
                                }
                            }
                        }
                    }
                    AnalyticsExtKt.analysis(this, "Fe_photosend");
                    // The callback is answered and then nulled, so a later result with code 0
                    // returns early at the null check above.
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retrying reloads the stored URL and hides the panel, and if the load fails again,
        // FeedbackWebViewClient shows the panel once more.
        if (id == R.id.btn_no_net) {
            webView.loadUrl(url);
            noNetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // offOnline runs in the page, and the WebView is destroyed once it has finished.
            // Nulling the field makes a second call skip this block.
            final FixWebView view = webView;
            view.evaluateJavascript("offOnline()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    view.destroy();
                }
            });
            webView = null;
        }
    }
}
