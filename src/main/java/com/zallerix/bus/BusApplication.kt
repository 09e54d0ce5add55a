/*
 * Runs once per process before any activity. It initializes the utility library and ARouter, which
 * the ARouter path lookups in MainActivity depend on.
 */
package com.zallerix.bus

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

class BusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ARouter.init(this)
    }
}
