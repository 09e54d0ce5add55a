/*
 * Asks the user to confirm a commute deletion. Cancel only dismisses, while confirm runs the
 * optional callback and then dismisses, so the caller does the actual deletion.
 */
package com.zallerix.bus.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.telravik.tool.base.ext.click
import com.noober.background.view.BLTextView
import com.zallerix.bus.R

class CommuteDeleteDialog(context: Context) : AppCompatDialog(context, R.style.NoBackGroundDialog) {

    private var callback: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_commute_delete)
        findViewById<BLTextView>(R.id.tv_cancel).click {
            dismiss()
        }
        findViewById<BLTextView>(R.id.tv_confirm).click {
            callback?.invoke()
            dismiss()
        }
    }

    /**
     * Returns the dialog so creation and wiring fit in one expression.
     */
    fun setCallback(callback: (() -> Unit)): CommuteDeleteDialog {
        this.callback = callback
        return this
    }
}
