/*
 * Debounces scroll changes: each change reports SCROLL at once and restarts one delayed idle
 * check, so IDLE is reported once IDLE_DELAY (100 ms) passes with no further change.
 */
package com.jbase.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** A HorizontalScrollView that reports SCROLL while it moves and IDLE once it has stopped. */
class MyHorizontalScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    enum class ScrollType { IDLE, SCROLL }

    private var listener: ((ScrollType) -> Unit)? = null

    private val idleCheck = Runnable { listener?.invoke(ScrollType.IDLE) }

    fun setOnScrollStateListener(listener: (ScrollType) -> Unit) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.invoke(ScrollType.SCROLL)
        // Removing the pending check first keeps at most one queued. Without this, every scroll
        // step would post its own check and IDLE would be reported many times.
        removeCallbacks(idleCheck)
        postDelayed(idleCheck, IDLE_DELAY)
    }

    private companion object {
        const val IDLE_DELAY = 100L
    }
}
