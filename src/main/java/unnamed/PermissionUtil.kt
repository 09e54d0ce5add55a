/*
 * Answers two location checks. The first is whether the app holds either location permission,
 * checked against the application context. The second is whether a location provider is on, asked
 * through the given context's LocationManager.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * Location permission and location service state.
 */
object PermissionUtil {

    /** Whether fine or coarse location is granted. */
    fun hasPermission(): Boolean {
        val app = Utils.getApp()
        return ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }

    /** Whether the location service is on. */
    fun isGpsOpen(context: Context): Boolean {
        // Without a LocationManager the service counts as off.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        // Either the GPS or the network provider being enabled counts as on.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
