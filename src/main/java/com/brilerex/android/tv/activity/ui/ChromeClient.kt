/*
 * Supplies a WebChromeClient whose progress and title callbacks only pass through to the default
 * WebChromeClient behaviour.
 */
package com.brilerex.android.tv.activity.ui

import android.webkit.WebChromeClient
import android.webkit.WebView

class ChromeClient : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}
