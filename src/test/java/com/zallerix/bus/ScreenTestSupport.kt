package com.zallerix.bus

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import busserver.BusServer
import com.jbase.bus.BusApi
import com.jbase.bus.bean.BusRouteBean
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the screen tests of the commute, station selector, Me and scan screens share. */
object ScreenTestSupport {

    /** Line 1 of the server's data file, North Gate to South Station. */
    fun line1() = BusRouteBean().apply {
        busStaname = "1路"
        busStastan = "North Gate"
        busEndstan = "South Station"
        busLinestrid = "101-1-0"
    }

    /** Starts the bus server replacement and points the app at it. */
    fun startServer(): BusServer = BusServer.start(0).also { BusApi.baseUrl = "http://localhost:${it.port()}" }

    /** Shows [fragment] in a started activity, as a tab would. */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { true }
        return fragment
    }

    /** Runs the main looper until [done] holds (background answers arrive there); fails after 5 s. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
