/*
 * Drives MainActivity under Robolectric to check its three tabs, the location dialog it shows at
 * start, and LocationServiceResultContract. Before each test the route table is loaded into the
 * app. start() then builds the activity through setup() and subscribes to EventBus.LOCATION, so
 * the values that the dialog buttons post land in a list. Permissions and the GPS provider state
 * are set through Robolectric shadows before the step they affect, because both whether the dialog
 * appears and what confirm posts depend on them.
 */
package com.zallerix.bus.activity

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.widget.TextView
import com.alibaba.android.arouter.launcher.RouteTable
import com.zallerix.bus.R
import com.zallerix.bus.activity.resultcontract.LocationServiceResultContract
import com.zallerix.bus.fragment.CommuteFragment
import com.zallerix.bus.fragment.HomeFragment
import com.zallerix.bus.fragment.MeFragment
import com.zallerix.bus.idleFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.EventBus

/** The start, the location flow's dialog and the location settings contract. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A getter, so every use asks Robolectric for the current application instead of keeping one
     * reference.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun routes() {
        // Runs before each test, so the load happens ahead of any activity being built.
        RouteTable.load(app)
    }

    /** Starts MainActivity and collects what the start posts as LOCATION. */
    private fun start(): Pair<MainActivity, List<Any>> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val posted = mutableListOf<Any>()
        // Every LOCATION value this observer receives is appended in arrival order, so tests
        // compare the whole list, for example listOf(0) after a cancel.
        EventBus.observe<Any>(EventBus.LOCATION, activity) { posted.add(it) }
        return activity to posted
    }

    private fun clickInDialog(id: Int) {
        // Takes the most recent dialog, so after a second start() it acts on that activity's
        // dialog rather than the first one's; idleFor(0) follows so the caller reads results only
        // after idling.
        ShadowDialog.getLatestDialog().findViewById<TextView>(id).performClick()
        idleFor(0)
    }

    @Test
    fun startShowsHomeFirstOfThreeTabsAndSwitches() {
        // Fine location is granted before the activity is built, and here the start shows no
        // dialog, as the null check below asserts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (activity, _) = start()
        val tabs = listOf(R.id.tab_home, R.id.tab_commute, R.id.tab_me).map { activity.findViewById<TextView>(it) }
        assertEquals(listOf("Home", "Commute", "Me"), tabs.map { it.text.toString() })
        // take(3) relies on the first three fragments being the tab pages in Home, Commute, Me
        // order.
        val fragments = activity.supportFragmentManager.fragments.take(3)
        assertEquals(listOf(HomeFragment::class, CommuteFragment::class, MeFragment::class), fragments.map { it::class })
        // Only the first page is both visible and resumed, so only Home counts as shown at start.
        assertEquals(listOf(true, false, false), fragments.map { it.isVisible && it.isResumed })
        assertTrue(ShadowDialog.getLatestDialog() == null)

        // Clicking the third tab must move the shown state to Me on the same fragment instances
        // captured above.
        tabs[2].performClick()
        idleFor(0)
        assertEquals(listOf(false, false, true), fragments.map { it.isVisible && it.isResumed })
    }

    @Test
    fun dialogConfirmWithPermissionPostsOneAndCancelPostsZero() {
        // Without any location permission the start shows the dialog, and cancelling it posts 0
        // once.
        val (_, posted) = start()
        clickInDialog(R.id.tv_cancel)
        assertEquals(listOf<Any>(0), posted)

        // A second, separate start gives a fresh list for the confirm path.
        val (_, confirmed) = start()
        // Both location permissions and an enabled GPS provider are set before the click, and with
        // them confirm posts 1.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        clickInDialog(R.id.tv_confirm)
        assertEquals(listOf<Any>(1), confirmed)
    }

    @Test
    fun contractOpensLocationSettingsAndReportsTheServiceState() {
        val contract = LocationServiceResultContract()
        // Only the action of the created intent is checked.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, contract.createIntent(app, "").action)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // parseResult gets result code 0 and no data, so its answer follows the providers' state:
        // false with GPS and network both off, true once network alone is on.
        assertFalse(contract.parseResult(0, null))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        assertTrue(contract.parseResult(0, null))
    }
}
