/*
 * Shows a location-permission prompt that cannot be cancelled; its close, cancel and confirm
 * controls each pass a Boolean to an optional callback and then dismiss. Init inflates the layout,
 * so callers can chain setCallback and call setMessage after construction.
 */
package com.zallerix.bus.dialog

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import com.telravik.tool.base.ext.click
import com.noober.background.view.BLTextView
import com.zallerix.bus.R

class AskLocationDialog(context: Context) : AppCompatDialog(context, R.style.NoBackGroundDialog) {

    private var message: String = ""
    private var callback: ((Boolean) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_location_permission)
        findViewById<AppCompatImageView>(R.id.iv_close).click {
            callback?.invoke(false)
            dismiss()
        }
        findViewById<BLTextView>(R.id.tv_cancel).click {
            callback?.invoke(false)
            dismiss()
        }
        findViewById<BLTextView>(R.id.tv_confirm).click {
            callback?.invoke(true)
            dismiss()
        }
        // Back presses and outside taps do not close the dialog, so the user must answer through
        // one of the buttons.
        setCancelable(false)
    }

    fun setMessage(message: String) {
        this.message = message
        findViewById<TextView>(R.id.tv_content).text = message
    }

    fun setCallback(callback: (Boolean) -> Unit): AskLocationDialog{
        this.callback = callback
        return this
    }
}
