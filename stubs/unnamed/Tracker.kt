// Stand-in for the analytics service: logs each event's parameters and sends nothing.
package unnamed

import android.util.Log

object Tracker {
    fun track(vararg params: String) {
        Log.d("Tracker", params.joinToString(","))
    }
}
