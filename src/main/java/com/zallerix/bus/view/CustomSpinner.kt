package com.zallerix.bus.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/** The station selector's drop-down list of stations. */
class CustomSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs)
