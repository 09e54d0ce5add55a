package com.jbase.base.view.textview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text drawn in a medium weight: regular glyphs with a thin stroke. */
class MediumTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 0.6f
    }
}
