/*
 * Shows a recommended app's web page in a full-screen dialog. showRecommendAppDownloadDialog puts
 * the link, title and click position into the arguments; initView reads them, logs a page-start
 * event and loads the page with the app language appended. While loading, setViewVisible switches
 * among the loading, web and error layouts: the web view once progress reaches 80, the error
 * layout on a main-frame or SSL error. onDestroyView logs a close event with the same position and
 * title, then tears down the WebView.
 */
package com.sysalor.common.ui.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.net.http.SslError
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.sysalor.common.R
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.getDefaultSettings
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.AppUtil

class RecommendAppDialog : BaseDialogFragment() {

    companion object {
        const val SUGGEST_WEB_LINK = "suggest_web_link"
        const val SUGGEST_TITLE = "suggest_title"
        const val INTENT_CLICK_POS = "intent_click_pos"

        fun showRecommendAppDownloadDialog(
            fragmentManager: FragmentManager,
            webLink: String,
            title: String,
            clickPos: Int
        ) {
            val recommendAppDialog = RecommendAppDialog()
            val args = Bundle()
            args.putString(SUGGEST_WEB_LINK, webLink)
            args.putString(SUGGEST_TITLE, title)
            args.putInt(INTENT_CLICK_POS, clickPos)
            recommendAppDialog.arguments = args
            recommendAppDialog.show(fragmentManager)
        }
    }

    private var closeButton: AppCompatImageView? = null
    /**
     * Public so DialogKeyListener can move back through its history; null before initView and
     * after onDestroyView.
     */
    var webView: WebView? = null
    private var titleView: AppCompatTextView? = null

    private var errorLayout: ConstraintLayout? = null
    private var loadingLayout: ConstraintLayout? = null

    /**
     * Set on the first main-frame or SSL error and never reset, so progress callbacks can no
     * longer bring the web view back over the error layout.
     */
    private var loadFailed = false
    private var clickPos= 0
    private var title: String?=  null

    private val isFirst = false

    /**
     * @param type 1 加载完成，2 加载错误，3 正在加载
     */
    private fun RecommendAppDialog.setViewVisible(type: Int) {
        // Type 3 shows only the loading layout; a value outside 1 to 3 hides all three.
        apply {
            webView?.isVisible = type == 1
            errorLayout?.isVisible = type == 2
            loadingLayout?.isVisible = type == 3
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_recommend_app

    override fun initView(view: View?) {
        apply {
            closeButton = view?.findViewById(R.id.iv_close)
            webView = view?.findViewById(R.id.webView)
            titleView = view?.findViewById(R.id.tv_title)

            errorLayout = view?.findViewById(R.id.cl_error)
            loadingLayout = view?.findViewById(R.id.cl_loading)

            val webLink = arguments?.getString(SUGGEST_WEB_LINK, "")
            title = arguments?.getString(SUGGEST_TITLE, "")
            // Falls back to 0 when there are no arguments at all.
            clickPos = arguments?.getInt(INTENT_CLICK_POS, 0) ?: 0

            context?.analysis(
                AnalyticsMap.from(clickPos),
                resToString(R.string.anal_suggest_app),
                resToString(R.string.anal_page_start),
                title.toString()
            )

            titleView?.text = title

            closeButton?.setOnClickListener {
                dismiss()
            }

            // Back steps through the page history before it closes the dialog.
            dialog?.setOnKeyListener(DialogKeyListener(this, 0))

            webView?.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    if (!isFirst && !loadFailed) {
                        // At progress 79 the current layout stays; at 80 or more the web view
                        // replaces it, and later calls repeat that.
                        if (newProgress >= 80) {
                            setViewVisible(1)
                        }
                    }
                }
            }
            webView?.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Failures of subresources such as images or scripts are ignored; only a
                    // main-document failure switches to the error layout.
                    if (request?.isForMainFrame == true) {
                        loadFailed = true
                        setViewVisible(2)
                    }
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler?, error: SslError?
                ) {
                    // Like a general error, an SSL error sets loadFailed, so later progress does
                    // not reveal the web view. The super call keeps
                    // WebView's default handling, which cancels the load.
                    loadFailed = true
                    setViewVisible(2)
                    super.onReceivedSslError(view, handler, error)
                }
            }

            context?.let {
                val language = AppUtil.getLanguage(it)
                // The language is joined with &, so the link must already have a query; a link
                // ending in ?id=x becomes ?id=x&hl= followed by the language.
                webView?.loadUrl(webLink + "&hl=" + language)
                webView?.getDefaultSettings()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        context?.analysis(
            AnalyticsMap.from(clickPos),
            resToString(R.string.anal_suggest_app),
            resToString(R.string.anal_page_close),
            title.toString()
        )
        // Stopping before destroy ends any pending load, and nulling the field makes later key
        // events see no web view.
        webView?.stopLoading()
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onStart() {
        // The base onStart sizes the window to match its parent both ways, since isFullScreen
        // returns true here.
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
    }

    override fun isFullScreen(): Boolean = true
}
