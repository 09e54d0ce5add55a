/*
 * Runs the app's bus client calls against an in-process BusServer and checks what reaches each
 * callback. startServer gives every test a fresh server on a free loopback port and points
 * BusApi.baseUrl at it, and stopServer closes it afterwards. Each call under test takes a
 * callback. await collects the first value passed to that callback, while idleUntil keeps running
 * the Robolectric main looper until the value arrives or ten seconds pass. The tests cover keyword
 * search, a line's detail and its reverse direction, region lookup and nearby stations. The last
 * test shows that failed requests still call back, with empty or null results.
 */
package unnamed

import android.os.Looper
import busserver.BusServer
import com.jbase.bus.BusApi
import com.jbase.bus.BusNetManager
import com.jbase.bus.bean.BusInfoDetailBean
import com.jbase.bus.bean.BusRouteBean
import com.jbase.bus.bean.CityBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bus client against the bus server replacement, as the screens call it. */
@RunWith(RobolectricTestRunner::class)
class BusClientTest {

    private lateinit var server: BusServer

    /**
     * City 101, the city the searches are scoped to; the region test expects code "330100" to map
     * to it.
     */
    private val lakeside = CityBean().apply {
        cityId = 101
        cityName = "Lakeside"
        lat = "30.2700"
        lng = "120.1500"
    }

    /**
     * The "101-1-0" direction of line "1路"; the detail tests expect "101-1-1" to be its other
     * direction.
     */
    private val line1 = BusRouteBean().apply {
        busStaname = "1路"
        busStastan = "North Gate"
        busEndstan = "South Station"
        busLinestrid = "101-1-0"
    }

    @Before
    fun startServer() {
        // Port 0 lets the server take any free port, so the base URL is built from the port it
        // actually got. It must be set before any client call.
        server = BusServer.start(0)
        BusApi.baseUrl = "http://localhost:${server.port()}"
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun searchFindsTheCitysRoutesByKeyword() {
        val found = await<MutableList<BusRouteBean>> { RouteSearcher.search(lakeside, "1", it) }
        assertEquals(listOf("101-1-0", "101-1-1", "101-12-0", "101-12-1"), found.map { it.busLinestrid })
        assertEquals("North Gate", found[0].busStastan)
        assertEquals("South Station", found[0].busEndstan)

        // An empty keyword is expected to give an empty list, not every line of the city.
        assertTrue(await<MutableList<BusRouteBean>> { RouteSearcher.search(lakeside, "", it) }.isEmpty())
    }

    @Test
    fun detailGivesTheNearestBusesBeforeTheStation() {
        val detail = await<BusInfoDetailBean> {
            // "South Station" is line1's terminal, so every bus on the way to it counts as before
            // the station.
            BusLineRepository.fetchBusInfoByStation(line1, "South Station", false, line1.busLinestrid, it)
        }
        val info = detail.busLineInfo
        assertEquals("1路", info.lineinfo.busStaname)
        assertEquals("North Gate", info.lineinfo.staSta)
        assertEquals("2", info.lineinfo.busMoney)
        assertEquals("101-1-1", info.lineinfo.otherLineid)
        // All three buses of this direction are expected in nearbySiteInfoVoList, as statuses 1, 2
        // and 3.
        assertEquals(6, info.stations.size)
        assertEquals(3, info.buses.size)
        // one bus a stop away, one just left City Hall, one waiting at the first station; nearest first
        assertEquals(listOf(1L, 2L, 3L), info.nearbySiteInfoVoList.map { it.status })
        assertEquals(listOf("1", "3", "5"), info.nearbySiteInfoVoList.map { it.remainingStops })
        // The distance is checked to within a metre. At the server's 300 metres a minute, 334 m
        // gives ceil(334 / 300) = 2 minutes.
        assertEquals(334.0, info.nearbySiteInfoVoList[0].remainingDistance.toDouble(), 1.0)
        assertEquals("2", info.nearbySiteInfoVoList[0].remainingTime)
    }

    @Test
    fun reverseLineRunsTheOtherWayToItsOwnTerminal() {
        val detail = await<BusInfoDetailBean> {
            // The reverse direction "101-1-1" is asked for. It is expected to start at South
            // Station, end at North Gate and name "101-1-0" as its other line.
            BusLineRepository.fetchBusInfo(line1, line1.busEndstan, true, "101-1-1", it)
        }
        val info = detail.busLineInfo
        assertEquals("South Station", info.lineinfo.staSta)
        assertEquals("North Gate", info.lineinfo.endSta)
        assertEquals("101-1-0", info.lineinfo.otherLineid)
        assertEquals(listOf("2", "4"), info.nearbySiteInfoVoList.map { it.remainingStops })
    }

    @Test
    fun regionCodeMapsToItsCity() {
        // An unknown code such as "999999" is expected to give a bean whose
        // mapRegionCodeToCityIdVO is null, not a null bean.
        val region = await<RegionBean?> { RegionRepository.fetchRegion("330100", it) }
        assertEquals(101, region!!.mapRegionCodeToCityIdVO!!.cityId)
        assertEquals("Lakeside", region.mapRegionCodeToCityIdVO!!.cityName)

        assertNull(await<RegionBean?> { RegionRepository.fetchRegion("999999", it) }!!.mapRegionCodeToCityIdVO)
    }

    @Test
    fun nearbyStationsAreKeptNearestFirst() {
        val calls = mutableListOf<String>()
        // loadStations takes a result callback and a second callback, and calls records the order
        // in which they run.
        val success = await<Boolean> { done ->
            BusNetManager.loadStations(lakeside, { calls.add("callback"); done(it) }, { calls.add("stations") })
        }
        // The second callback can come after await has returned, so the test idles until both have
        // run before checking their order.
        idleUntil { calls.size == 2 }
        assertTrue(success)
        assertEquals(listOf("callback", "stations"), calls)
        val stations = BusNetManager.stations
        assertEquals("Central Square", stations[0].stationName)
        // The stations must already come back sorted by ascending distance.
        assertEquals(stations.map { it.distance }.sorted(), stations.map { it.distance })
        assertTrue(stations[0].routes.any { it.busLinestrid == "101-12-0" })
    }

    @Test
    fun failedRequestsStillCallBackEmpty() {
        // With the server stopped, every request fails to connect. Each call is still expected to
        // call back: with an empty list, a bean with null busLineInfo, an empty station list, a
        // null region or false.
        server.stop()

        assertTrue(await<MutableList<BusRouteBean>> { RouteSearcher.search(lakeside, "1", it) }.isEmpty())
        assertNull(await<BusInfoDetailBean> {
            BusLineRepository.fetchBusInfoByStation(line1, "South Station", false, line1.busLinestrid, it)
        }.busLineInfo)
        assertTrue(await<com.jbase.bus.bean.BusStationListResponse> {
            BusLineRepository.fetchStations(line1.busLinestrid, it)
        }.stationList.isEmpty())
        assertNull(await<RegionBean?> { RegionRepository.fetchRegion("330100", it) })
        assertEquals(false, await<Boolean> { BusNetManager.loadStations(lakeside, it) {} })
        assertTrue(BusNetManager.stations.isEmpty())
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls every 10 ms and runs queued main-looper tasks each round, so callbacks posted to
        // the main thread get run. The final assert makes a missing callback fail the test instead
        // of hanging it.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no callback in time", done())
    }

    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val results = mutableListOf<T>()
        // Only the first value is returned; any later callbacks are collected but ignored.
        call { results.add(it) }
        idleUntil { results.isNotEmpty() }
        return results[0]
    }
}
