/*
 * Posts and cancels delayed runnables on the main thread through one lazily made Handler, reused
 * across calls.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Delayed work on the main looper.
 */
object HandlerUtil {

    private var handler: Handler? = null

    private fun handler(): Handler {
        val main = Looper.getMainLooper()
        // A new handler is made when the cached one is bound to another looper.
        return handler?.takeIf { it.looper == main } ?: Handler(main).also { handler = it }
    }

    fun postDelayed(runnable: Runnable, delayMs: Long) {
        handler().postDelayed(runnable, delayMs)
    }

    fun remove(runnable: Runnable) {
        handler().removeCallbacks(runnable)
    }
}
