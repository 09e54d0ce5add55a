package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jbase.bus.bean.BusRouteBean

/**
 * The collected routes, newest first; a route (by busLinestrid) is collected once.
 */
object CollectRepository {

    private const val PREFS = "bus_collect"
    private const val KEY_ROUTES = "routes"

    private val gson = Gson()

    private val prefs get() = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getCollectList(): MutableList<BusRouteBean> {
        val json = prefs.getString(KEY_ROUTES, null) ?: return mutableListOf()
        return gson.fromJson(json, object : TypeToken<MutableList<BusRouteBean>>() {}.type)
    }

    fun isCollected(bean: BusRouteBean): Boolean =
        getCollectList().any { it.busLinestrid == bean.busLinestrid }

    fun add(bean: BusRouteBean) {
        val routes = getCollectList()
        if (routes.any { it.busLinestrid == bean.busLinestrid }) return
        routes.add(0, bean)
        save(routes)
    }

    fun removeCollect(bean: BusRouteBean) {
        val routes = getCollectList()
        routes.removeAll { it.busLinestrid == bean.busLinestrid }
        save(routes)
    }

    private fun save(routes: List<BusRouteBean>) {
        prefs.edit().putString(KEY_ROUTES, gson.toJson(routes)).apply()
    }
}
