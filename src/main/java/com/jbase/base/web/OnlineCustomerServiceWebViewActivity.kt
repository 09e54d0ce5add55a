/*
 * A single-WebView activity that loads the address passed as EXTRA_URL. open builds that intent
 * and uses the customer-service page when no address is given.
 */
package com.jbase.base.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.jbase.bus.BusApi

/** Shows the web page at the address it is opened with; the app's own pages come from the bus server. */
class OnlineCustomerServiceWebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "web_url"

        /**
         * These are getters, so each read builds the address from the current BusApi.baseUrl and
         * follows a change made at run time.
         */
        val customerServiceUrl: String get() = "${BusApi.baseUrl}/page/customer-service"
        val userPolicyUrl: String get() = "${BusApi.baseUrl}/page/user-policy"
        val userProtocolUrl: String get() = "${BusApi.baseUrl}/page/user-protocol"

        fun open(context: Context, url: String = customerServiceUrl) {
            context.startActivity(
                Intent(context, OnlineCustomerServiceWebViewActivity::class.java).putExtra(EXTRA_URL, url)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // With a plain WebViewClient set, links that are followed load inside this WebView rather
        // than being handed to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
