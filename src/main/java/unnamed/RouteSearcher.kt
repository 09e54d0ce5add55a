package unnamed

import com.google.gson.reflect.TypeToken
import com.jbase.bus.BusApi
import com.jbase.bus.bean.BusRouteBean
import com.jbase.bus.bean.CityBean

/**
 * Searches the routes of a city whose name holds a keyword; a failed request calls back with an empty list.
 */
object RouteSearcher {

    fun search(city: CityBean, keyword: String, callback: (MutableList<BusRouteBean>) -> Unit) {
        BusApi.get<MutableList<BusRouteBean>>(
            "/search", mapOf("cityId" to city.cityId.toString(), "keyword" to keyword),
            object : TypeToken<MutableList<BusRouteBean>>() {}.type
        ) {
            callback(it ?: mutableListOf())
        }
    }
}
