/*
 * Checks that each entry of MeFragment opens OnlineCustomerServiceWebViewActivity and that the
 * page loads the expected URL. BusApi.baseUrl is set before the fragment is created, and the
 * expected addresses of the first three entries are built on that base. Each click's intent is
 * then used to build the web activity, whose content view's first child is read as the WebView.
 */
package com.zallerix.bus.fragment

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.jbase.base.web.OnlineCustomerServiceWebViewActivity
import com.jbase.bus.BusApi
import com.zallerix.bus.BusApplication
import com.zallerix.bus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    @Test
    fun eachEntryOpensTheWebPageAtItsAddress() {
        BusApi.baseUrl = "http://localhost:8686"
        val app = RuntimeEnvironment.getApplication() as BusApplication
        val fragment = MeFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pages = mapOf(
            R.id.ll_feedback to "http://localhost:8686/page/customer-service",
            R.id.ll_user_policy to "http://localhost:8686/page/user-policy",
            R.id.ll_user_protocol to "http://localhost:8686/page/user-protocol",
            R.id.ll_about to "" // the given, hidden address
        )
        // Each pass takes the intent its own click started and builds a fresh web activity from
        // it.
        pages.forEach { (entry, url) ->
            fragment.requireView().findViewById<View>(entry).performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(OnlineCustomerServiceWebViewActivity::class.java.name, intent.component!!.className)

            val page = Robolectric.buildActivity(OnlineCustomerServiceWebViewActivity::class.java, intent).setup().get()
            // The cast requires the WebView to be the first child of the content view.
            val webView = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            // lastLoadedUrl from the WebView's shadow is the address the page actually loaded.
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
        }
    }
}
