package com.zallerix.bus.dialog

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.telravik.tool.base.ext.click
import com.noober.background.view.BLTextView
import com.zallerix.bus.R
import unnamed.CommuteStore
import unnamed.EventTracker
import unnamed.TextUtil

class ClearDialog(context: Context) : AppCompatDialog(context, R.style.NoBackGroundDialog) {

    private var callback: (() -> Unit)? = null

    init {
        EventTracker.track(TextUtil.decode(""), TextUtil.decode(""),
            TextUtil.decode(""), TextUtil.decode(""),
            TextUtil.decode(""))
        setContentView(R.layout.dialog_clear)
        findViewById<ImageView>(R.id.iv_close).click {
            EventTracker.track(TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""))
            dismiss()
        }
        findViewById<BLTextView>(R.id.tv_cancel).click {
            EventTracker.track(TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""))
            dismiss()
        }
        findViewById<BLTextView>(R.id.tv_confirm).click {
            EventTracker.track(TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""))
            CommuteStore.clear()
            callback?.invoke()
            dismiss()
        }
    }

    fun setCallback(callback: (() -> Unit)): ClearDialog{
        this.callback = callback
        return this
    }
}
