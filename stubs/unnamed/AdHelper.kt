// Stand-in for the ad service: the app asks it for an ad in a container; it shows none.
package unnamed

import android.app.Activity
import android.view.ViewGroup

object AdHelper {
    fun showAd(activity: Activity, placement: String, container: ViewGroup) {
    }
}
