/*
 * Robolectric screen tests of CollectActivity. An empty collection offers search, and a route
 * starred on the detail page appears and can be opened or unstarred from its row. Replies without
 * a nearest bus list or without minutes still render.
 */
package com.zallerix.bus.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.RouteTable
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.BusServerRule
import com.zallerix.bus.R
import com.zallerix.bus.idleUntil
import com.zallerix.bus.itemAt
import com.zallerix.bus.line1
import com.zallerix.bus.serveLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CollectRepository

@RunWith(RobolectricTestRunner::class)
class CollectActivityTest {

    @get:Rule
    val busServer = BusServerRule()

    @Test
    fun aRouteCollectedInBusInfoShowsInTheCollectionAndItsStarRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        // The route table is loaded first, since the empty view's tip starts SearchActivity.
        RouteTable.load(app)
        val collection = Robolectric.buildActivity(CollectActivity::class.java).setup()
        val adapter = collection.get().collectionAdapter
        // Robolectric starts each test with empty prefs, so the adapter shows its empty layout.
        assertTrue(adapter.data.isEmpty() && adapter.hasEmptyView())
        adapter.emptyLayout!!.findViewById<View>(R.id.tips2).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val intent = Intent(app, BusInfoActivity::class.java).putExtra(BusInfoActivity.EXTRA_ROUTE, line1())
        val busInfo = Robolectric.buildActivity(BusInfoActivity::class.java, intent).setup()
        // The star posts EventBus.COLLECT synchronously on the main thread, so the collection's
        // adapter already holds the route on the next line.
        busInfo.get().binding.ivCollection.performClick()
        assertEquals(listOf("101-1-0"), adapter.data.map { it.busLinestrid })
        busInfo.pause().stop().destroy()
        collection.resume()

        // itemAt lays the list out at 1080x1920 so row 0 has a view holder.
        val item = collection.get().binding.recycler.itemAt(0)
        val state = item.findViewById<TextView>(R.id.tvBusStationInfo)
        // the nearest bus before South Station is arriving
        idleUntil { state.currentTextColor == Color.parseColor("#E65100") }
        Thread.sleep(200) // Lottie loads its file on a background thread
        idleUntil { true }

        // Tapping the row opens the detail page for that route, with its end station as the
        // selected station.
        item.performClick()
        val opened = shadowOf(collection.get()).nextStartedActivity
        assertEquals("101-1-0", (opened.getSerializableExtra(BusInfoActivity.EXTRA_ROUTE) as BusRouteBean).busLinestrid)
        assertEquals("South Station", opened.getStringExtra(BusInfoActivity.EXTRA_SELECTED_STATION))

        // The row's star removes the route from storage and from the adapter, bringing the empty
        // layout back.
        item.findViewById<View>(R.id.iv_collection).performClick()
        assertTrue(CollectRepository.getCollectList().isEmpty())
        assertTrue(adapter.data.isEmpty() && adapter.hasEmptyView())
        collection.pause().stop().destroy()
    }

    @Test
    fun repliesWithoutANearestBusListOrWithoutMinutesStillShow() {
        CollectRepository.add(line1())
        // nearbySiteInfoVoList is null here, and the row answers with a toast instead of failing.
        val noList = """{"busLineInfo": {"lineinfo": {"staSta": "North Gate"}, "nearbySiteInfoVoList": null}}"""
        val noMinutes = """{"busLineInfo": {"lineinfo": {"staSta": "North Gate"},
            "nearbySiteInfoVoList": [{"status": 2, "remainingStops": "3", "remainingTime": ""}]}}"""
        // Each pair is a reply and the sign its row showed: a toast, or state text starting with
        // the stop count 3.
        for ((answer, shown) in listOf<Pair<String, (TextView) -> Boolean>>(
            noList to { ShadowToast.getLatestToast() != null },
            noMinutes to { it.text.startsWith("3") }
        )) {
            val server = serveLine(answer)
            try {
                val item = Robolectric.buildActivity(CollectActivity::class.java).setup().get().binding.recycler.itemAt(0)
                idleUntil { shown(item.findViewById(R.id.tvBusStationInfo)) }
            } finally {
                server.stop(0)
            }
        }
    }
}
