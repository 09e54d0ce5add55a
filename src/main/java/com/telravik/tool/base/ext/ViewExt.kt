/*
 * View extensions for clicks and visibility. click and onClick do nothing on a null receiver.
 * show/visible and hide/gone are aliases that set the same state.
 */
package com.telravik.tool.base.ext

import android.view.View

fun <T : View> T?.click(action: (T) -> Unit) {
    this?.setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        action(it as T)
    }
}

fun <T : View> T?.onClick(action: (T) -> Unit) = click(action)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.invisible() {
    visibility = View.INVISIBLE
}
