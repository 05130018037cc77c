/*
 * Shows either a web page or raw HTML in a WebView, taking the url, content and optional POST body
 * from the launching intent. setUpPage configures the view and checks whether the URL requires
 * login. If the user is logged in, it appends their token fields and loads the page; if not, it
 * opens LoginActivity and onResume loads the page later. Page script talks back through the
 * androidNative bridge, which can close the screen. Cookies are cleared when the activity is
 * destroyed.
 */
package com.brilerex.android.tv.activity.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.base.library.R
import com.base.library.base.activity.SimpleActivity
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.android.tv.databinding.ActivityWebViewBinding
import com.brilerex.android.tv.utils.GlobalValue
import org.json.JSONObject

class WebViewActivity : SimpleActivity<ActivityWebViewBinding>() {

    private var currentUrl: String? = null
    private var currentContent: String? = null

    /**
     * Set by loadUrlWithPost so that onResume loads the page only while nothing has been loaded
     * yet.
     */
    private var hasPosted = false

    override fun getBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    /**
     * 附加统一参数
     */
    private fun appendTokenParams(url: String): String {
        // Adds token, expire, sign, gid and uid from the stored user info after any existing query
        // parameters, in that order.
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("token", GlobalValue.userInfoBean?.token?.token)
            .appendQueryParameter("expire", GlobalValue.userInfoBean?.token?.expire)
            .appendQueryParameter("sign", GlobalValue.userInfoBean?.token?.sign)
            .appendQueryParameter("gid", GlobalValue.userInfoBean?.token?.gid.toString())
            .appendQueryParameter("uid", GlobalValue.userInfoBean?.token?.uid.toString())
            .build().toString()
    }

    private fun clearCookies() {
        // Runs only on API 21 and above; both removals are asynchronous, and their callbacks only
        // print whether anything was removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            with(CookieManager.getInstance()) {
                removeSessionCookies { println("removeSessionCookies $it") }
                removeAllCookies { println("clear web cookie $it") }
            }
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun CloseMe(msg: String?) {
            // Null, empty or "failed" closes the screen with RESULT_OK, and "success" closes it
            // without setting a result. Any other text is shown as a toast and the page stays
            // open.
            if (msg == null || msg.isEmpty() || msg == "failed") {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (msg == "success") {
                finish()
            } else {
                ToastUtils.showShort(msg)
            }
        }
    }

    private fun setupWebView() {
        with(mViewBinding.webView.settings) {
            pluginState = WebSettings.PluginState.ON
            javaScriptEnabled = true
            displayZoomControls = false
            useWideViewPort = false
            databaseEnabled = true
            domStorageEnabled = true
        }
        // This name must match the object that the script injected in onPageFinished calls.
        mViewBinding.webView.addJavascriptInterface(JsBridge(), "androidNative")
        mViewBinding.webView.webChromeClient = ChromeClient()
        mViewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Both error callbacks hide the loading indicator shown in setUpPage; the
                // four-argument form covers devices below API 23.
                dismissLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                dismissLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoading()
                // Defines a global CloseMe(msg) in the page that forwards to the bridge, and
                // redefines it after every finished load.
                mViewBinding.webView.loadUrl("javascript:function CloseMe(msg){androidNative.CloseMe(msg)}")
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun needsLogin(url: String): Boolean {
        if (url.isEmpty()) return false
        // True only when isNeedLogin is exactly "1", so "?isNeedLogin=1" matches but
        // "?isNeedLogin=true" does not.
        return Uri.parse(url).getQueryParameter("isNeedLogin") == "1"
    }

    private fun loadUrlWithPost(url: String) {
        // Marked before loading so that a later onResume does not load the page again.
        hasPosted = true
        val postParams = intent.getStringExtra("postParams")
        if (postParams.isNullOrEmpty()) {
            mViewBinding.webView.loadUrl(url)
            return
        }
        val jsonObject = JSONObject(postParams)
        val sb = StringBuffer()
        // Each JSON key becomes "key=value&", so {"a":"1","b":"x"} builds "a=1&b=x&", which is
        // sent as the UTF-8 body once the last character is cut.
        jsonObject.keys().forEach { key ->
            sb.append("$key=${jsonObject.optString(key)}&")
        }
        // drop the trailing '&'
        val params = sb.removeRange(sb.length - 1, sb.length).toString()
        mViewBinding.webView.postUrl(url, params.toByteArray(charset = Charsets.UTF_8))
    }

    override fun onDestroy() {
        clearCookies()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Covers the return from LoginActivity: the page loads once if the user has now logged in
        // and the URL has no token yet.
        if (!hasPosted && !currentUrl.isNullOrEmpty() && needsLogin(currentUrl!!)) {
            val token = Uri.parse(currentUrl).getQueryParameter("token")
            if (token.isNullOrEmpty() && GlobalValue.isLogin()) {
                currentUrl = appendTokenParams(currentUrl!!)
                loadUrlWithPost(currentUrl!!)
            }
        }
    }

    override fun setUpPage() {
        // The indicator stays visible until onPageFinished or an error callback dismisses it.
        showLoading(StringUtils.getString(R.string.loading))
        setupWebView()

        currentUrl = intent.getStringExtra("url")
        currentContent = intent.getStringExtra("content")

        if (currentUrl.isNullOrEmpty()) {
            if (currentContent.isNullOrEmpty()) return
            mViewBinding.webView.loadDataWithBaseURL(null, currentContent, "text/html", "UTF-8", null)
        } else {
            if (needsLogin(currentUrl!!)) {
                if (!GlobalValue.isLogin()) {
                    // Leaving hasPosted false lets onResume load the page after the login screen
                    // returns.
                    hasPosted = false
                    startActivity(Intent(this, LoginActivity::class.java))
                    return
                }
                currentUrl = appendTokenParams(currentUrl!!)
            }
            loadUrlWithPost(currentUrl!!)
        }
    }

    companion object {

        fun launch(
            context: Context,
            url: String = "",
            content: String = "",
            postParams: String? = null
        ) {
            // Nothing is started when both url and content are empty.
            if (url.isEmpty() && content.isEmpty()) return
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("content", content)
            intent.putExtra("postParams", postParams)
            // NEW_TASK lets a non-Activity context start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
