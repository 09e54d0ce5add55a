package unnamed

import com.jbase.bus.BusApi

/**
 * Looks a region code up on the bus server; a failed request calls back with null.
 */
object RegionRepository {

    fun fetchRegion(adCode: String, callback: (RegionBean?) -> Unit) {
        BusApi.get("/region", mapOf("code" to adCode), RegionBean::class.java, callback)
    }
}
