/*
 * Keeps collected routes in the bus_collect prefs file through RouteListPrefs. Each call loads a
 * fresh list, changes it and saves it whole, so no list stays in memory between calls.
 */
package unnamed

import com.jbase.bus.bean.BusRouteBean

/**
 * The collected routes, newest first; a route (by busLinestrid) is collected once.
 */
object CollectRepository {

    private val routes = RouteListPrefs("bus_collect")

    fun getCollectList(): MutableList<BusRouteBean> = routes.load()

    fun isCollected(bean: BusRouteBean): Boolean =
        getCollectList().any { it.busLinestrid == bean.busLinestrid }

    fun add(bean: BusRouteBean) {
        val list = getCollectList()
        // A duplicate returns before saving, so the route keeps its old place.
        if (list.any { it.busLinestrid == bean.busLinestrid }) return
        list.add(0, bean)
        routes.save(list)
    }

    fun removeCollect(bean: BusRouteBean) {
        val list = getCollectList()
        list.removeAll { it.busLinestrid == bean.busLinestrid }
        routes.save(list)
    }
}
