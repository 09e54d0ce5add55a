// Stand-in for the BackgroundLibrary view of this name, which no registry here serves: a plain
// RelativeLayout that ignores the library's background attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class BLRelativeLayout extends RelativeLayout {
    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
