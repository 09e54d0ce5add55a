/*
 * Reports connectivity from the app ConnectivityManager's deprecated activeNetworkInfo.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.Utils

/**
 * Network state.
 */
object NetworkUtil {

    /** Whether a network is connected. */
    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean {
        // A missing service or no active network reads as not connected.
        val manager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
