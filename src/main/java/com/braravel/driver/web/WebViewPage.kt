/*
 * Builds its view in code: an optional top bar above a WebView that fills the rest. The bar's back
 * button and the page's onBackPressed both go through goBackInWeb, and the bar shows each page
 * title as the chrome client reports it. open() packs the url, the bar flag and any extra
 * arguments into the Bundle that onCreateView reads.
 */
package com.braravel.driver.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.listener.TopBarClickListener
import appbase.AppContext
import com.braravel.driver.fragmentactivity.view.CommonTopBarView
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.util.DensityUtil

/**
 * 网页页面：App 里的链接都在这里打开。返回键先在网页里后退，退到第一页后关闭页面。
 */
class WebViewPage : BasePage() {

    private var webView: WebView? = null
    private var topBar: CommonTopBarView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL

        // Missing arguments and a missing key both count as true, so the bar shows unless false is
        // passed.
        if (arguments?.getBoolean(KEY_SHOW_TOP_BAR, true) != false) {
            val bar = CommonTopBarView(context)
            bar.setOnTopBarClickListener(object : TopBarClickListener {
                override fun onLeftClick() {
                    // Falls back to goBack() only once the web history can't go back.
                    if (!goBackInWeb()) goBack()
                }

                override fun onRightClick() {
                }
            })
            root.addView(bar, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(44)
            ))
            topBar = bar
        }

        val web = WebView(context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // 页面内的跳转留在这个 WebView 里。
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // topBar is null when the bar is hidden or the view is gone, and the title is then
                // dropped.
                topBar?.title = title ?: ""
            }
        }
        // A height of 0 with weight 1 gives the WebView all the height the bar leaves.
        root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        webView = web

        arguments?.getString(KEY_URL)?.let { web.loadUrl(it) }
        return root
    }

    /**
     * Returns true only when the web history moved back.
     */
    override fun onBackPressed(): Boolean = goBackInWeb()

    override fun onDestroyView() {
        // Detached from its parent before destroy(). Both references are then cleared, so late
        // callbacks find no bar or view.
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        topBar = null
        super.onDestroyView()
    }

    /** 网页能后退时后退并返回 true。 */
    private fun goBackInWeb(): Boolean {
        val web = webView ?: return false
        if (!web.canGoBack()) return false
        web.goBack()
        return true
    }

    companion object {
        /** 参数：要打开的网址。 */
        const val KEY_URL = "url"

        /** 参数：是否显示带返回键和网页标题的顶栏。 */
        const val KEY_SHOW_TOP_BAR = "show_top_bar"

        /**
         * 打开 url。showTopBar 决定是否显示顶栏；extra 中的参数一并交给页面。url 为空时不打开。
         */
        @JvmStatic
        fun open(url: String?, showTopBar: Boolean, extra: Bundle?) {
            if (url.isNullOrEmpty()) return
            val args = Bundle()
            // Extra goes in first, so any url or show_top_bar entries it holds are overwritten by
            // the explicit arguments.
            extra?.let { args.putAll(it) }
            args.putString(KEY_URL, url)
            args.putBoolean(KEY_SHOW_TOP_BAR, showTopBar)
            AppContext.openPage(WebViewPage::class.java, args)
        }
    }
}
