/*
 * Checks the rules of the route stores and the ROUTE events they post. HistoryStore is expected to
 * keep routes newest first with no duplicates, and CollectRepository to hold each route once until
 * it is removed. RouteStore keeps a route per RouteType, and each save or removal posts an Int on
 * EventBus.ROUTE. That event reaches a lifecycle observer only until the observer's owner is
 * destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.enum_.RouteType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stores' rules and the ROUTE events they post. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {

    /**
     * Each call builds a fresh object, so the stores must match routes by content, not by
     * reference.
     */
    private fun route(lineId: String) = BusRouteBean().apply {
        busStaname = lineId
        busLinestrid = lineId
    }

    @Test
    fun historyIsNewestFirstWithoutDuplicates() {
        HistoryStore.add(route("a"))
        HistoryStore.add(route("b"))
        // Adding "a" again is expected to move it to the front instead of adding a second entry.
        HistoryStore.add(route("a"))
        assertEquals(listOf("a", "b"), HistoryStore.getAll().map { it.busLinestrid })

        HistoryStore.delete(route("a"))
        assertEquals(listOf("b"), HistoryStore.getAll().map { it.busLinestrid })
        HistoryStore.clear()
        assertTrue(HistoryStore.getAll().isEmpty())
    }

    @Test
    fun collectAddsOnceAndRemoves() {
        CollectRepository.add(route("a"))
        CollectRepository.add(route("a"))
        assertEquals(1, CollectRepository.getCollectList().size)
        assertTrue(CollectRepository.isCollected(route("a")))

        CollectRepository.removeCollect(route("a"))
        assertFalse(CollectRepository.isCollected(route("a")))
    }

    @Test
    fun routeSaveAndRemovePostRouteUntilTheObserverIsDestroyed() {
        // A hand-made LifecycleOwner lets the test drive the observer's lifecycle; RESUMED makes
        // the observer active.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val posted = mutableListOf<Int>()
        EventBus.observe<Int>(EventBus.ROUTE, owner) { posted.add(it) }

        RouteStore.saveRoute(route("home"), RouteType.HOME.type)
        // A save without a type is expected to store the route as COMMUTE.
        RouteStore.save(route("commute"))
        assertEquals("home", RouteStore.getRoute(RouteType.HOME.type)!!.busLinestrid)
        assertEquals("commute", RouteStore.getRoute(RouteType.COMMUTE.type)!!.busLinestrid)

        RouteStore.removeRoute(route("commute"))
        RouteStore.removeRoute(route("home"))
        assertNull(RouteStore.getRoute(RouteType.COMMUTE.type))
        assertNull(RouteStore.getRoute(RouteType.HOME.type))
        // Each save posts its route's type. Removing the commute route posts -2 and removing home
        // posts -1, in call order.
        assertEquals(listOf(RouteType.HOME.type, RouteType.COMMUTE.type, -2, -1), posted)

        // Once the owner is DESTROYED, the observer is expected to stop receiving, so the next
        // save leaves the count at 4.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        RouteStore.saveRoute(route("home"), RouteType.HOME.type)
        assertEquals(4, posted.size)
    }
}
