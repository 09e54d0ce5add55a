package unnamed

import com.jbase.bus.BusApi
import com.jbase.bus.bean.BusInfoDetailBean
import com.jbase.bus.bean.BusRouteBean
import com.jbase.bus.bean.BusStationListResponse

/**
 * A line's detail (info, nearest buses, stations, buses) and its station list from the bus server.
 * A failed request calls back with an empty bean.
 */
object BusLineRepository {

    /**
     * The detail of line [lineId] with the nearest buses before its end station: [endStaName], or, for the
     * reverse line (whose end is the route's start), that line's own terminal.
     */
    fun fetchBusInfo(
        route: BusRouteBean, endStaName: String, isReverse: Boolean, lineId: String?,
        callback: (BusInfoDetailBean) -> Unit
    ) {
        fetchLine(lineId, if (isReverse) null else endStaName, callback)
    }

    /** The detail of line [lineId] with the nearest buses before [station]. */
    fun fetchBusInfoByStation(
        route: BusRouteBean, station: String, isReverse: Boolean, lineId: String?,
        callback: (BusInfoDetailBean) -> Unit
    ) {
        fetchLine(lineId, station, callback)
    }

    fun fetchStations(lineId: String?, callback: (BusStationListResponse) -> Unit) {
        BusApi.get<BusStationListResponse>(
            "/stations", mapOf("lineId" to lineId), BusStationListResponse::class.java
        ) {
            callback(it ?: BusStationListResponse())
        }
    }

    private fun fetchLine(lineId: String?, station: String?, callback: (BusInfoDetailBean) -> Unit) {
        BusApi.get<BusInfoDetailBean>(
            "/line", mapOf("lineId" to lineId, "station" to station), BusInfoDetailBean::class.java
        ) {
            callback(it ?: BusInfoDetailBean())
        }
    }
}
