package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.jbase.bus.bean.CityBean

/**
 * The current city, saved as picked or located, and whether locating is enabled.
 */
object CityManager {

    private const val PREFS = "bus_city"
    private const val KEY_CITY = "current_city"
    private const val KEY_LOCATION_ENABLED = "location_enabled"

    private val gson = Gson()

    private val prefs get() = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The saved city, or an empty CityBean when none was saved. */
    fun getCurrentCity(): CityBean {
        val json = prefs.getString(KEY_CITY, null) ?: return CityBean()
        return gson.fromJson(json, CityBean::class.java) ?: CityBean()
    }

    fun isLocationEnabled(): Boolean = prefs.getBoolean(KEY_LOCATION_ENABLED, true)

    fun saveCity(city: CityBean) {
        prefs.edit().putString(KEY_CITY, gson.toJson(city)).apply()
    }
}
