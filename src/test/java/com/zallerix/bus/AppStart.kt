package com.zallerix.bus

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import busserver.BusServer
import com.alibaba.android.arouter.launcher.RouteTable
import com.jbase.bus.BusApi
import com.zallerix.bus.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (`mvn -B -ntp test -Dtest=AppStart`; left out of the ordinary test run):
 * starts the bus server replacement and opens the app as a user would, prints what the first screen
 * shows and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = BusServer.start(0)
        BusApi.baseUrl = "http://localhost:${server.port()}"
        RouteTable.load(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val screen = activity.window.decorView
        println("First screen: " + texts(screen).joinToString(" | "))
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog over it: " + texts(it.window!!.decorView).joinToString(" | "))
        }
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start-screen.png")
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
