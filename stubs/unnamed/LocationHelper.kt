/*
 * Stands for the map SDK's locator, which can't be had: takes the host's last known position from Android's
 * LocationManager and asks the bus server replacement which region and city it lies in.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.blankj.utilcode.util.Utils
import com.jbase.bus.BusApi

object LocationHelper {

    /** A located position: its region code and city ("" where the server knows none). */
    class LocatedPosition(val adCode: String, val city: String, val latitude: Double, val longitude: Double)

    private class Region {
        var adCode: String? = null
        var city: String? = null
    }

    /** Calls back on the main looper with the last known position; without one, does not call back. */
    fun locate(callback: (LocatedPosition) -> Unit) {
        val position = lastKnownPosition() ?: return
        BusApi.get<Region>(
            "/locate", mapOf("lat" to position.latitude.toString(), "lng" to position.longitude.toString()),
            Region::class.java
        ) {
            callback(LocatedPosition(it?.adCode ?: "", it?.city ?: "", position.latitude, position.longitude))
        }
    }

    private fun lastKnownPosition(): Location? {
        val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        return try {
            manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }
}
