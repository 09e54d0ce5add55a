package unnamed

import com.jbase.bus.bean.BusRouteBean

/**
 * The routes viewed, newest first; a route (by busLinestrid) appears once.
 */
object HistoryStore {

    private val routes = RouteListPrefs("bus_history")

    fun getAll(): MutableList<BusRouteBean> = routes.load()

    /** Puts [bean] on top, taking out an earlier entry of the same route. */
    fun add(bean: BusRouteBean) {
        val list = getAll()
        list.removeAll { it.busLinestrid == bean.busLinestrid }
        list.add(0, bean)
        routes.save(list)
    }

    fun clear() {
        routes.clear()
    }

    fun delete(bean: BusRouteBean) {
        val list = getAll()
        list.removeAll { it.busLinestrid == bean.busLinestrid }
        routes.save(list)
    }
}
