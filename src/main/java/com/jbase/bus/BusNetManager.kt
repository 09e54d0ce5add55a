package com.jbase.bus

import com.google.gson.reflect.TypeToken
import com.jbase.bus.bean.CityBean
import com.jbase.bus.bean.NearStationBean

/**
 * Loads the stations near the current city (kept for the nearby-stops tab) and the city list.
 */
object BusNetManager {

    /** The stations near the city of the last [loadStations], nearest first. */
    var stations: List<NearStationBean> = emptyList()
        private set

    fun loadStations(city: CityBean, callback: (Boolean) -> Unit, stationsCallback: () -> Unit) {
        BusApi.get<List<NearStationBean>>(
            "/nearby", mapOf("lat" to city.lat, "lng" to city.lng),
            object : TypeToken<List<NearStationBean>>() {}.type
        ) {
            stations = it ?: emptyList()
            callback(it != null)
            stationsCallback()
        }
    }

    fun loadCities(callback: (List<CityBean>) -> Unit) {
        BusApi.get<List<CityBean>>("/cities", emptyMap(), object : TypeToken<List<CityBean>>() {}.type) {
            callback(it ?: emptyList())
        }
    }
}
