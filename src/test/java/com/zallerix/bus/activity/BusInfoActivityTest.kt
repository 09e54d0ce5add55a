package com.zallerix.bus.activity

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.RouteTable
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.BusServerRule
import com.zallerix.bus.R
import com.zallerix.bus.enum_.RouteType
import com.zallerix.bus.idleFor
import com.zallerix.bus.idleUntil
import com.zallerix.bus.line1
import com.zallerix.bus.serveLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CollectRepository
import unnamed.EventBus
import unnamed.HistoryStore
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class BusInfoActivityTest {

    @get:Rule
    val busServer = BusServerRule()

    /**
     * A null routeType leaves the extra out, so the page opens for plain viewing.
     */
    private fun open(routeType: Int? = null): BusInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BusInfoActivity::class.java)
            .putExtra(BusInfoActivity.EXTRA_ROUTE, line1())
        if (routeType != null) intent.putExtra(BusInfoActivity.EXTRA_ROUTE_TYPE, routeType)
        val activity = Robolectric.buildActivity(BusInfoActivity::class.java, intent).setup().get()
        // The price text filling shows that the first /line answer has been bound.
        idleUntil { activity.binding.tvBusStopPrice.text.isNotEmpty() }
        return activity
    }

    @Test
    fun showsTheNearestBusesAndReverses() {
        val activity = open()
        val b = activity.binding
        // Opening the page puts the route at the top of the viewing history.
        assertEquals("101-1-0", HistoryStore.getAll()[0].busLinestrid)
        assertEquals("North Gate" to "South Station", b.tvBusStartLine.text.toString() to b.tvBusEndLine.text.toString())
        assertEquals("South Station", b.tvBusStation.text.toString())
        assertEquals("2", b.tvBusStopPrice.text.toString())
        // the nearest bus is a stop (2 minutes) away; the next one is on the way
        assertEquals(activity.getString(R.string.bus_status_arriving), b.tvBusStateStart.text.toString())
        // This is NearbySiteFormatter's arriving colour, #E65100, with full alpha.
        assertEquals(0xFFE65100.toInt(), b.tvBusStateStart.currentTextColor)
        assertEquals("12", b.tvBusArriveTimeStart.text.toString())
        assertEquals(View.VISIBLE, b.lottieAnimBusStart.visibility)
        assertEquals(activity.getString(R.string.bus_status_on_the_way), b.tvBusStateEnd.text.toString())

        // Clicking the line number switches direction; the wait ends once the start label shows
        // the former end station.
        b.tvBusNumber.performClick()
        idleUntil { b.tvBusStartLine.text.toString() == "South Station" }
        assertEquals("North Gate", b.tvBusEndLine.text.toString())
        assertEquals("North Gate", b.tvBusStation.text.toString())
        // two buses before North Gate: both show
        assertEquals(activity.getString(R.string.bus_status_on_the_way), b.tvBusStateStart.text.toString())
        assertEquals(View.VISIBLE, b.tvBusStateEnd.visibility)
        assertEquals(activity.getString(R.string.bus_status_on_the_way), b.tvBusStateEnd.text.toString())
        Thread.sleep(200) // Lottie loads its files on a background thread
        idleUntil { true }
    }

    @Test
    fun aSingleNearestBusWithoutMinutesHidesItsArrivalTime() {
        val server = serveLine("""{"busLineInfo": {"lineinfo": {"staSta": "North Gate", "endSta": "South Station",
            "busMoney": "2"}, "nearbySiteInfoVoList": [{"status": 2, "remainingStops": "1", "remainingTime": ""}]}}""")
        try {
            // With one nearest bus and an empty remainingTime, the start arrival time is
            // INVISIBLE, which keeps its space, rather than GONE.
            assertEquals(View.INVISIBLE, open().binding.tvBusArriveTimeStart.visibility)
        } finally {
            // stop(0) shuts the one-off server down without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun refreshingStopsWhileThePageIsPausedAndStartsAgainOnResume() {
        val answered = CountDownLatch(1)
        // The handler blocks on the latch, so the first /line answer waits until the test releases
        // it.
        val server = serveLine("""{"busLineInfo": {"lineinfo": {"busMoney": "2"}}}""") { answered.await() }
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), BusInfoActivity::class.java)
                .putExtra(BusInfoActivity.EXTRA_ROUTE, line1())
            // setup runs create, start and resume, then the page is paused while its first request
            // is still blocked.
            val controller = Robolectric.buildActivity(BusInfoActivity::class.java, intent).setup().pause()
            answered.countDown() // the answer arrives after the pause
            val price = controller.get().binding.tvBusStopPrice
            idleUntil { price.text.isNotEmpty() }
            price.text = ""
            // Moving the clock 30 s on would fire a scheduled refresh. The sleep and idle then
            // give any stray request time to answer and bind.
            idleFor(30_000)
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("", price.text.toString())

            // After resume the page asks again at once, then again once 30 s of looper time pass.
            controller.resume()
            idleUntil { price.text.isNotEmpty() }
            price.text = ""
            idleFor(30_000)
            idleUntil { price.text.isNotEmpty() }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun reselectOpensSearchInTheMatchingReselectMode() {
        assertEquals(View.GONE, open().binding.tvReselect.visibility)

        val activity = open(RouteType.HOME.type)
        // ARouter's route table is loaded under Robolectric before the click that opens search.
        RouteTable.load(RuntimeEnvironment.getApplication())
        assertEquals(View.VISIBLE, activity.binding.tvReselect.visibility)
        activity.binding.tvReselect.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, started.component!!.className)
        // A page opened for HOME sends RESELECT_HOME to search; -1 is only the default when the
        // extra is missing.
        assertEquals(RouteType.RESELECT_HOME.type, started.getIntExtra(SearchActivity.EXTRA_ROUTE_TYPE, -1))
    }

    @Test
    fun theStarAddsAndRemovesTheRouteAndPostsEachChange() {
        val activity = open()
        val posted = mutableListOf<Boolean>()
        // The observer is tied to the activity's lifecycle and records each posted route's
        // select2delete flag.
        EventBus.observe<Bundle>(EventBus.COLLECT, activity) {
            posted.add((it.getSerializable(CollectActivity.KEY_ROUTE) as BusRouteBean).select2delete)
        }
        val star = activity.binding.ivCollection
        assertFalse(star.isSelected)

        star.performClick()
        assertTrue(star.isSelected && CollectRepository.isCollected(line1()))
        star.performClick()
        assertFalse(star.isSelected || CollectRepository.isCollected(line1()))
        // Adding posts false and removing posts true, in that order.
        assertEquals(listOf(false, true), posted)
    }
}
