package com.zallerix.bus

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import busserver.BusServer
import com.jbase.bus.BusApi
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Starts the bus server replacement on a free port and points the app at it. */
fun startBusServer(): BusServer {
    val server = BusServer.start(0)
    BusApi.baseUrl = "http://localhost:${server.port()}"
    return server
}

/** Runs the main looper until [done] holds (background answers are delivered there); bounded. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("not reached in time", done())
}

/** The row views a list shows, in order, once laid out. */
fun RecyclerView.rows(): List<View> {
    shadowOf(Looper.getMainLooper()).idle()
    return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
}
