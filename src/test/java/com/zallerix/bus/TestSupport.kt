package com.zallerix.bus

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import busserver.BusServer
import com.jbase.bus.BusApi
import com.jbase.bus.bean.BusRouteBean
import com.jbase.bus.bean.CityBean
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import unnamed.CityManager
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** Shared helpers of the screen tests: the bus server replacement, the test city and route, the main looper. */

/** Starts the bus server replacement on a free port, points the app at it and makes Lakeside the current city. */
fun startBusServer(): BusServer {
    val server = BusServer.start(0)
    BusApi.baseUrl = "http://localhost:${server.port()}"
    CityManager.saveCity(CityBean().apply {
        cityId = 101
        cityName = "Lakeside"
        lat = "30.2700"
        lng = "120.1500"
    })
    return server
}

/** Runs the bus server replacement ([startBusServer]) for each test of a class that holds it as a @Rule. */
class BusServerRule : ExternalResource() {
    private lateinit var server: BusServer

    override fun before() {
        server = startBusServer()
    }

    override fun after() {
        server.stop()
    }
}

/**
 * Answers every /line request with [answer], once [hold] returns, on a free port and points the app at it
 * (replies the replacement never gives, or gives at once).
 */
fun serveLine(answer: String, hold: () -> Unit = {}): HttpServer =
    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/line") { exchange ->
            hold()
            val body = answer.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
        BusApi.baseUrl = "http://localhost:${address.port}"
    }

/** Line 1 of Lakeside, North Gate to South Station. */
fun line1() = BusRouteBean().apply {
    busStaname = "1路"
    busStastan = "North Gate"
    busEndstan = "South Station"
    busLinestrid = "101-1-0"
}

/** Runs the main looper's due work until [done] holds (the server answers on a background thread). */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("not done in time", done())
}

/** Moves the main looper's clock on by [ms], running what falls due. */
fun idleFor(ms: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The item view at [position], after laying the list out. */
fun RecyclerView.itemAt(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
