/*
 * Stores a route list as one JSON string under a single key in its named prefs file. load parses
 * it back into a mutable list, save overwrites it whole and clear drops the key.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jbase.bus.bean.BusRouteBean

/** A list of routes kept as JSON in the SharedPreferences file [name]. */
class RouteListPrefs(private val name: String) {

    private val gson = Gson()

    private val prefs get() = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun load(): MutableList<BusRouteBean> {
        // With no saved key the result is a new empty list, which callers can add to and save.
        val json = prefs.getString(KEY_ROUTES, null) ?: return mutableListOf()
        return gson.fromJson(json, object : TypeToken<MutableList<BusRouteBean>>() {}.type)
    }

    fun save(routes: List<BusRouteBean>) {
        prefs.edit().putString(KEY_ROUTES, gson.toJson(routes)).apply()
    }

    fun clear() {
        prefs.edit().remove(KEY_ROUTES).apply()
    }

    private companion object {
        const val KEY_ROUTES = "routes"
    }
}
