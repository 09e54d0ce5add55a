package unnamed

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/** Draws the screen under a transparent status bar (the layouts' FakeStatusBar keeps the space). */
object StatusBarHelper {
    fun setStatusBar(activity: Activity, darkText: Boolean) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, darkText)
    }
}
