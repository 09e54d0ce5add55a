/*
 * Asks the user to confirm clearing history. A Tracker event fires when the dialog is created and
 * on each button click. Only confirm calls HistoryStore.clear and then the optional callback
 * before dismissing. setCancelable is never called, so a back press closes the dialog without any
 * tracker event.
 */
package com.zallerix.bus.dialog

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.telravik.tool.base.ext.click
import com.noober.background.view.BLTextView
import com.zallerix.bus.R
import unnamed.HistoryStore
import unnamed.TextUtil
import unnamed.Tracker

class ClearDialog(context: Context) : AppCompatDialog(context, R.style.NoBackGroundDialog) {

    private var callback: (() -> Unit)? = null

    init {
        Tracker.track(TextUtil.decode(""), TextUtil.decode(""),
            TextUtil.decode(""), TextUtil.decode(""),
            TextUtil.decode(""))
        setContentView(R.layout.dialog_clear)
        findViewById<ImageView>(R.id.iv_close).click {
            Tracker.track(TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""))
            dismiss()
        }
        findViewById<BLTextView>(R.id.tv_cancel).click {
            Tracker.track(TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""))
            dismiss()
        }
        // History is cleared before the callback runs, so the callback sees the store after clear
        // has returned.
        findViewById<BLTextView>(R.id.tv_confirm).click {
            Tracker.track(TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""))
            HistoryStore.clear()
            callback?.invoke()
            dismiss()
        }
    }

    /**
     * Returns this so the callback can be chained right after construction.
     */
    fun setCallback(callback: (() -> Unit)): ClearDialog{
        this.callback = callback
        return this
    }
}
