/*
 * Tests CommuteFragment's card for the saved commute route, with the fragment hosted in a plain
 * AppCompatActivity and BusServerRule in place. setUp() loads the route table and saves line1() as
 * the COMMUTE route before each test, and showCard() waits until the card shows that route's line.
 * From the card, the tests open BusInfoActivity, delete the route through the star and its confirm
 * dialog, and change the start and end stations through StationSelectorDialog. After each step
 * they check both RouteStore and the card's text.
 */
package com.zallerix.bus.fragment

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.RouteTable
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.BusApplication
import com.zallerix.bus.BusServerRule
import com.zallerix.bus.R
import com.zallerix.bus.activity.BusInfoActivity
import com.zallerix.bus.activity.SearchActivity
import com.zallerix.bus.dialog.StationSelectorDialog
import com.zallerix.bus.enum_.RouteType
import com.zallerix.bus.idleUntil
import com.zallerix.bus.itemAt
import com.zallerix.bus.line1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.RouteStore

@RunWith(RobolectricTestRunner::class)
class CommuteFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as BusApplication

    @get:Rule
    val busServer = BusServerRule()

    @Before
    fun setUp() {
        RouteTable.load(app)
        // The route is saved before the fragment is added, so the card already has a route to load
        // when it starts.
        RouteStore.saveRoute(line1(), RouteType.COMMUTE.type)
    }

    private fun showCard(): CommuteFragment {
        val fragment = CommuteFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waiting for the line text means every later step acts on a loaded card.
        idleUntil { fragment.text(R.id.tv_bus_line) == "1路" }
        return fragment
    }

    /**
     * The card is the first row of the fragment's RecyclerView.
     */
    private fun CommuteFragment.card() = requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAt(0)

    /** Opens the station selector from the card's route text, once its stations are loaded. */
    private fun CommuteFragment.openSelector(): StationSelectorDialog {
        card().findViewById<View>(R.id.tvBusLine).performClick()
        val dialog = ShadowDialog.getLatestDialog() as StationSelectorDialog
        // The dialog's stations arrive later; the wait ends once endStation is set.
        idleUntil { dialog.endStation != null }
        return dialog
    }

    /**
     * The lookup is nullable and returns null when the id is not in the current layout, which lets
     * the delete test wait for the empty-state area to appear.
     */
    private fun CommuteFragment.text(id: Int) = requireView().findViewById<TextView?>(id)?.text?.toString()

    @Test
    fun cardShowsTheCommuteRouteOpensBusInfoAndTheStarDeletesIt() {
        val fragment = showCard()
        // tvBusLine joins the start and end station names with nothing between them.
        assertEquals(
            listOf("North GateSouth Station", "06:00", "22:30", "2"),
            listOf(R.id.tvBusLine, R.id.tv_bus_stop_time_start, R.id.tv_bus_stop_time_end, R.id.tv_bus_stop_price)
                .map { fragment.text(it) }
        )

        fragment.card().performClick()
        val busInfo = shadowOf(app).nextStartedActivity
        assertEquals(BusInfoActivity::class.java.name, busInfo.component!!.className)
        assertEquals("101-1-0", (busInfo.getSerializableExtra(BusInfoActivity.EXTRA_ROUTE) as BusRouteBean).busLinestrid)
        // The card opens BusInfoActivity with the route's end station as the selected station.
        assertEquals("South Station", busInfo.getStringExtra(BusInfoActivity.EXTRA_SELECTED_STATION))

        fragment.card().findViewById<View>(R.id.iv_collection).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // After the delete, the card gives way to a layout containing R.id.area, and the null-safe
        // text() lets the test wait for it.
        idleUntil { fragment.text(R.id.area) != null }
        assertNull(RouteStore.getRoute(RouteType.COMMUTE.type))

        // The empty area opens SearchActivity in COMMUTE mode so a new route can be picked.
        fragment.requireView().findViewById<View>(R.id.area).performClick()
        val search = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals(RouteType.COMMUTE.type, search.getIntExtra(SearchActivity.EXTRA_ROUTE_TYPE, -1))
    }

    @Test
    fun stationsChosenInTheSelectorAreSavedAndShownOnTheCard() {
        val fragment = showCard()
        val dialog = fragment.openSelector()

        // Lists a spinner's station names in adapter order.
        val names = { spinner: Spinner ->
            (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as BusRouteBean).busStaname }
        }
        // Of the six stations here, the start spinner leaves out the last one and the end spinner
        // the first one, and the end defaults to the last stop.
        assertEquals(listOf("North Gate", "Library", "City Hall", "Central Square", "Market Street"), names(dialog.startSpinner!!))
        assertEquals(listOf("Library", "City Hall", "Central Square", "Market Street", "South Station"), names(dialog.endSpinner!!))
        assertEquals("South Station", dialog.endStation!!.busStaname)

        // Index 1 of the start list is Library; index 2 of the end list is Central Square, because
        // that list starts one station later.
        dialog.startSpinner!!.setSelection(1)
        dialog.endSpinner!!.setSelection(2)
        idleUntil { dialog.startStation?.busStaname == "Library" && dialog.endStation?.busStaname == "Central Square" }
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()

        assertFalse(dialog.isShowing)
        val saved = RouteStore.getRoute(RouteType.COMMUTE.type)!!
        // Confirming keeps the line id and overwrites only the start and end station names.
        assertEquals(listOf("101-1-0", "Library", "Central Square"), listOf(saved.busLinestrid, saved.busStastan, saved.busEndstan))
        idleUntil { fragment.text(R.id.tvBusLine) == "LibraryCentral Square" }
    }

    @Test
    fun cancelClosesTheSelectorAndKeepsTheRoute() {
        val dialog = showCard().openSelector()

        // Cancel closes the dialog without saving, so the start stays North Gate from line1().
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()

        assertFalse(dialog.isShowing)
        assertEquals("North Gate", RouteStore.getRoute(RouteType.COMMUTE.type)!!.busStastan)
    }
}
