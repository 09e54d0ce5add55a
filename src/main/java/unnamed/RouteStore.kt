package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.enum_.RouteType

/**
 * The home and the commute route. Saving posts [EventBus.ROUTE] with the route type; removing posts
 * [REMOVED_HOME] or [REMOVED_COMMUTE].
 */
object RouteStore {

    private const val REMOVED_HOME = -1
    private const val REMOVED_COMMUTE = -2

    private const val PREFS = "bus_route"
    private const val KEY_HOME = "home"
    private const val KEY_COMMUTE = "commute"

    private val gson = Gson()

    private val prefs get() = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Saves [bean] as the home route (HOME, RESELECT_HOME) or the commute route (COMMUTE, RESELECT_COMMUTE). */
    fun saveRoute(bean: BusRouteBean, type: Int) {
        prefs.edit().putString(keyOf(type), gson.toJson(bean)).apply()
        EventBus.post(EventBus.ROUTE, type)
    }

    /** Saves the commute route, as the station selector sets its start and end. */
    fun save(route: BusRouteBean) {
        saveRoute(route, RouteType.COMMUTE.type)
    }

    fun getRoute(type: Int): BusRouteBean? {
        val json = prefs.getString(keyOf(type), null) ?: return null
        return gson.fromJson(json, BusRouteBean::class.java)
    }

    /** Removes [route] where it is the commute route, else where it is the home route. */
    fun removeRoute(route: BusRouteBean) {
        val (key, removed) = when {
            getRoute(RouteType.COMMUTE.type)?.busLinestrid == route.busLinestrid -> KEY_COMMUTE to REMOVED_COMMUTE
            getRoute(RouteType.HOME.type)?.busLinestrid == route.busLinestrid -> KEY_HOME to REMOVED_HOME
            else -> return
        }
        prefs.edit().remove(key).apply()
        EventBus.post(EventBus.ROUTE, removed)
    }

    private fun keyOf(type: Int) =
        if (type == RouteType.HOME.type || type == RouteType.RESELECT_HOME.type) KEY_HOME else KEY_COMMUTE
}
