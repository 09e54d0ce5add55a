/*
 * Runs HomeFragment as the app obtains it through ARouter, inside a plain AppCompatActivity, with
 * BusServerRule in place. startHome() builds the host, adds the fragment with commitNow and
 * settles. Every controller is kept in activities so that tearDown() can pause, stop and destroy
 * it. Helpers read views by id, click and then settle, and find the nearby-stop and history lists
 * inside the tab fragments held by the host's fragment manager in order to read their laid-out
 * rows. The tests cover the city shown, switching city through CityListActivity and through a
 * LOCATION event, deleting history by swipe, the route shortcuts fed by RouteStore, and tab
 * colours.
 */
package com.zallerix.bus.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.launcher.RouteTable
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.BusServerRule
import com.zallerix.bus.R
import com.zallerix.bus.activity.BusInfoActivity
import com.zallerix.bus.activity.CityListActivity
import com.zallerix.bus.activity.SearchActivity
import com.zallerix.bus.enum_.RouteType
import com.zallerix.bus.idleFor
import com.zallerix.bus.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.CityManager
import unnamed.EventBus
import unnamed.HistoryStore
import unnamed.RouteStore

/** Home with its two tabs (nearby stops, history) and the city list, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    /**
     * A getter, so every use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every controller built in a test, CityListActivity included, is collected here for
     * tearDown().
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    /**
     * Set by startHome(); every view helper reads through it, so startHome() must run first.
     */
    private lateinit var home: HomeFragment

    /**
     * Sets only the name, the line id and the two terminal names that the screens display or pass
     * on.
     */
    private fun route(lineId: String, name: String) = BusRouteBean().apply {
        busStaname = name
        busLinestrid = lineId
        busStastan = "North Gate"
        busEndstan = "South Station"
    }

    @get:Rule
    val busServer = BusServerRule()

    @Before
    fun setUp() {
        RouteTable.load(app)
    }

    @After
    fun tearDown() {
        // Drives every collected activity through pause, stop and destroy so that none stays
        // resumed after the test.
        activities.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun homeShowsTheCityAndTheRoutesNearIt() {
        startHome()

        idleUntil { nearStops().isNotEmpty() }
        assertEquals("Lakeside", text(R.id.city_text))
        assertEquals(View.GONE, view(R.id.location_view).visibility) // no permission: the tips instead
        val first = nearStopList().rows()[0]
        assertEquals("Central Square", first.text(R.id.tvStation))

        first.performClick()
        // The row starts BusInfoActivity from the host activity, so the intent is read from the
        // host's shadow.
        val opened = shadowOf(host()).nextStartedActivity
        assertEquals(BusInfoActivity::class.java.name, opened.component!!.className)
        assertEquals("Central Square", opened.getStringExtra(BusInfoActivity.EXTRA_SELECTED_STATION))
        val route = opened.getSerializableExtra(BusInfoActivity.EXTRA_ROUTE) as BusRouteBean
        // The row's line and direction texts come from the route's busStaname and busEndstan, and
        // the row's station becomes the selected station.
        assertEquals(first.text(R.id.tvBusLine), route.busStaname)
        assertEquals(first.text(R.id.tvDirection), route.busEndstan)
    }

    @Test
    fun pickingAnotherCityInTheListReloadsHome() {
        startHome()
        idleUntil { nearStops().isNotEmpty() }

        click(R.id.city_text)
        // The city picker intent is taken from the application shadow once one is recorded.
        val intent = nextStartedByApp()
        assertEquals(CityListActivity::class.java.name, intent.component!!.className)
        // The picker is built from the very intent the click started, so it gets whatever extras
        // home passed.
        val list = Robolectric.buildActivity(CityListActivity::class.java, intent).setup().also { activities.add(it) }.get()
        // The full list must hold two cities once it has loaded.
        idleUntil { list.binding.rvCityList.adapter!!.itemCount == 2 }

        // "hill" in lower case matches "Hillcrest" as the single search result.
        list.binding.edtSearch.setText("hill")
        val found = list.binding.rvCitySearch.rows()
        assertEquals(listOf("Hillcrest"), found.map { it.text(android.R.id.text1) })
        // Picking a result finishes the picker, makes city 202 current and updates home's label;
        // the nearby list then reloads for that city.
        found[0].performClick()

        assertTrue(list.isFinishing)
        assertEquals(202, CityManager.getCurrentCity().cityId)
        assertEquals("Hillcrest", text(R.id.city_text))
        idleUntil { nearStops().firstOrNull() == "Hillcrest Centre" }
    }

    @Test
    fun historyListsViewedRoutesNewestFirstAndASwipeDeletesOne() {
        // The routes are added oldest first, and the list must show them in reverse order.
        HistoryStore.add(route("101-1-0", "1路"))
        HistoryStore.add(route("101-12-0", "12路"))
        startHome()

        // History sits on the second tab, which must be selected before its list is read.
        click(R.id.commute_tab)
        val history = historyList()
        assertEquals(listOf("12路", "1路"), history.rows().map { it.text(R.id.tvBusLine) })

        // Swiping the top row ("12路") removes it from the adapter and from HistoryStore, which
        // leaves 101-1-0.
        swipe(history, history.rows()[0])
        idleUntil { history.adapter!!.itemCount == 1 }
        assertEquals(listOf("101-1-0"), HistoryStore.getAll().map { it.busLinestrid })

        history.rows()[0].performClick()
        val opened = shadowOf(host()).nextStartedActivity
        assertEquals("101-1-0", (opened.getSerializableExtra(BusInfoActivity.EXTRA_ROUTE) as BusRouteBean).busLinestrid)
        // For history rows, the selected station passed on is the route's end, South Station.
        assertEquals("South Station", opened.getStringExtra(BusInfoActivity.EXTRA_SELECTED_STATION))
    }

    @Test
    fun locatingWithAPositionOnTheHostChangesTheCity() {
        // Permission, an enabled GPS provider and a simulated fix are all in place before home
        // starts, so a later locate request has a position to use.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.5400
            longitude = 114.0600
            time = System.currentTimeMillis()
        })
        startHome()
        idleUntil { nearStops().isNotEmpty() }

        // the LOCATION event: anything but 1 only tells (a toast), 1 locates
        EventBus.post(EventBus.LOCATION, 0)
        // Posting 0 only shows a toast and leaves the city unchanged.
        assertNotNull(ShadowToast.getLatestToast())
        assertEquals("Lakeside", text(R.id.city_text))

        // Posting 1 locates: the fix resolves to city 202 with region code 440300 and isLocation
        // set, and the nearby list reloads for it.
        EventBus.post(EventBus.LOCATION, 1)
        idleUntil { text(R.id.city_text) == "Hillcrest" }
        val located = CityManager.getCurrentCity()
        assertEquals(202, located.cityId)
        assertEquals(440300, located.regionCode)
        assertTrue(located.isLocation)
        idleUntil { nearStops().firstOrNull() == "Hillcrest Centre" }
        // location_view is hidden without permission in the first test; it shows after a
        // successful locate and opens the city list.
        assertEquals(View.VISIBLE, view(R.id.location_view).visibility)

        click(R.id.location_view)
        assertEquals(CityListActivity::class.java.name, nextStartedByApp().component!!.className)
    }

    @Test
    fun shortcutsOpenSearchInPickModeWithoutARouteAndBusInfoWithOne() {
        // Only a COMMUTE route is saved, so the home shortcut has no route and opens
        // SearchActivity in HOME mode, while the commute shortcut opens BusInfoActivity.
        RouteStore.saveRoute(route("101-1-0", "1路"), RouteType.COMMUTE.type)
        startHome()

        click(R.id.home_route_item)
        val search = nextStartedByApp()
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals(RouteType.HOME.type, search.getIntExtra(SearchActivity.EXTRA_ROUTE_TYPE, -1))

        click(R.id.search_entry)
        assertEquals(SearchActivity::class.java.name, nextStartedByApp().component!!.className)

        click(R.id.commute_route_item)
        // As with the other BusInfoActivity starts, this intent is read from the host's shadow.
        val info = shadowOf(host()).nextStartedActivity
        assertEquals(BusInfoActivity::class.java.name, info.component!!.className)
        assertEquals(RouteType.COMMUTE.type, info.getIntExtra(BusInfoActivity.EXTRA_ROUTE_TYPE, -1))
        assertEquals("101-1-0", (info.getSerializableExtra(BusInfoActivity.EXTRA_ROUTE) as BusRouteBean).busLinestrid)
    }

    @Test
    fun routeEventsSetAndClearTheShortcutLabels() {
        startHome()
        val homeRoute = route("101-1-0", "1路")
        val commuteRoute = route("101-12-0", "12路")

        // The labels are asserted with no settle in between, so saving a route updates them right
        // away.
        RouteStore.saveRoute(homeRoute, RouteType.HOME.type)
        RouteStore.saveRoute(commuteRoute, RouteType.COMMUTE.type)
        assertEquals("1路", text(R.id.home_stop_text))
        assertEquals("12路", text(R.id.commute_stop_text))

        RouteStore.removeRoute(commuteRoute) // -2
        // Removing the commute route empties only its own label and leaves the home label as it
        // was.
        assertEquals("", text(R.id.commute_stop_text))
        assertEquals("1路", text(R.id.home_stop_text))
        RouteStore.removeRoute(homeRoute) // -1
        assertEquals("", text(R.id.home_stop_text))

        // With the commute route gone, its shortcut falls back to picking a route in
        // SearchActivity under COMMUTE.
        click(R.id.commute_route_item)
        assertEquals(RouteType.COMMUTE.type, nextStartedByApp().getIntExtra(SearchActivity.EXTRA_ROUTE_TYPE, -1))
    }

    @Test
    fun tabsSwitchPagesAndColours() {
        startHome()
        val pager = home.requireView().findViewById<ViewPager2>(R.id.pager)
        val selected = ContextCompat.getColor(app, R.color.tab_selected)
        val normal = ContextCompat.getColor(app, R.color.tab_normal)

        click(R.id.commute_tab)
        // The commute tab is page 1 and home is page 0; the selected tab gets tab_selected and the
        // other gets tab_normal.
        assertEquals(1, pager.currentItem)
        assertEquals(selected, textView(R.id.commute_tab).currentTextColor)
        assertEquals(normal, textView(R.id.home_tab).currentTextColor)

        click(R.id.home_tab)
        assertEquals(0, pager.currentItem)
        assertEquals(selected, textView(R.id.home_tab).currentTextColor)
        assertEquals(normal, textView(R.id.commute_tab).currentTextColor)
    }

    /** Home as the app gets it (ARouter), shown in a plain host activity. */
    private fun startHome() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activities.add(controller)
        // Built through ARouter from HomeFragment.PATH, after setUp() loaded the route table.
        home = ARouter.getInstance().build(HomeFragment.PATH).navigation() as HomeFragment
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        settle()
    }

    /**
     * The host activity, from which home and its rows start BusInfoActivity.
     */
    private fun host() = home.requireActivity()

    /**
     * One second of idling after every start and click and before reading rows, so that queued
     * work such as loads can finish before the next check.
     */
    private fun settle() = idleFor(1000)

    private fun view(id: Int) = home.requireView().findViewById<View>(id)

    private fun textView(id: Int) = view(id) as TextView

    private fun text(id: Int) = textView(id).text.toString()

    private fun click(id: Int) {
        view(id).performClick()
        settle()
    }

    /** The row views the list shows, in order, once laid out. */
    private fun RecyclerView.rows(): List<View> {
        settle()
        // Only rows with a bound view holder are returned: mapNotNull drops positions that are not
        // laid out, and a list without an adapter yields an empty list.
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun nextStartedByApp(): Intent {
        // peek leaves the intent queued, so the wait ends once one is there, and
        // nextStartedActivity then removes it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun tabList(fragment: Class<*>, id: Int): RecyclerView =
        host().supportFragmentManager.fragments.single { fragment.isInstance(it) }.requireView().findViewById(id)

    private fun nearStopList() = tabList(NearStopFragment::class.java, R.id.rv_near_stop)

    private fun historyList() = tabList(HistoryStopFragment::class.java, R.id.recyclerView)

    private fun nearStops() = nearStopList().rows().map { it.text(R.id.tvStation) }

    /** Drags [row] sideways across most of the list, as a finger would. */
    private fun swipe(list: RecyclerView, row: View) {
        // The touch is at the row's vertical centre, in the list's coordinates.
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) {
            // Every event shares the DOWN time start, and only its event time moves on by at.
            val event = MotionEvent.obtain(start, start + at, action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 10f, 0)
        // Ten moves of 8% of the width each, 16 ms apart, carry x from 10 towards 10 plus 0.8
        // times the width; on a 1000 px list that gives 90, 170 and so on up to 810, followed by
        // UP at 810 after 180 ms.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, 10f + list.width * 0.08f * step, step * 16L)
        send(MotionEvent.ACTION_UP, 10f + list.width * 0.8f, 180)
        settle()
    }
}
