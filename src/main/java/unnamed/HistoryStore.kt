package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jbase.bus.bean.BusRouteBean

/**
 * The routes viewed, newest first; a route (by busLinestrid) appears once.
 */
object HistoryStore {

    private const val PREFS = "bus_history"
    private const val KEY_ROUTES = "routes"

    private val gson = Gson()

    private val prefs get() = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getAll(): MutableList<BusRouteBean> {
        val json = prefs.getString(KEY_ROUTES, null) ?: return mutableListOf()
        return gson.fromJson(json, object : TypeToken<MutableList<BusRouteBean>>() {}.type)
    }

    /** Puts [bean] on top, taking out an earlier entry of the same route. */
    fun add(bean: BusRouteBean) {
        val routes = getAll()
        routes.removeAll { it.busLinestrid == bean.busLinestrid }
        routes.add(0, bean)
        save(routes)
    }

    fun clear() {
        prefs.edit().remove(KEY_ROUTES).apply()
    }

    fun delete(bean: BusRouteBean) {
        val routes = getAll()
        routes.removeAll { it.busLinestrid == bean.busLinestrid }
        save(routes)
    }

    private fun save(routes: List<BusRouteBean>) {
        prefs.edit().putString(KEY_ROUTES, gson.toJson(routes)).apply()
    }
}
