/*
 * Shows a scan entry screen registered at PATH. Each of its two buttons opens ScanGuideActivity
 * with a scan type string under EXTRA_SCAN_TYPE, then calls Tracker.track. initData sets the
 * status bar and wires the clicks, and the back button only closes the screen. The type passed
 * here is what ScanGuideActivity compares to pick its step texts.
 */
package com.zallerix.bus.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.ext.click
import com.jbase.base.activity.BaseLoadingActivity
import com.zallerix.bus.databinding.ActivityScanBinding
import unnamed.StatusBarHelper
import unnamed.TextUtil
import unnamed.Tracker

@Route(path = ScanActivity.PATH)
class ScanActivity : BaseLoadingActivity<ActivityScanBinding>() {

    companion object {
        const val PATH = "/variant/ScanActivity"
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityScanBinding {
        return ActivityScanBinding.inflate(inflater)
    }

    override fun onReload() {

    }

    override fun initData() {
        Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))

        StatusBarHelper.setStatusBar(this, false)
        initClick()
    }

    fun initClick() {
        binding.ivBack.click {
            finish()
        }
        // The string passed here becomes ScanGuideActivity.scanText, and an empty one leaves that
        // screen's texts and indicators unchanged.
        binding.primaryScanButton.click {
            ARouter.getInstance()
                .build(ScanGuideActivity.PATH)
                .withString(ScanGuideActivity.EXTRA_SCAN_TYPE, TextUtil.decode(""))
                .navigation(applicationContext)
            Tracker.track(TextUtil.decode(""), TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""))
        }

        binding.secondaryScanButton.click {
            ARouter.getInstance().build(ScanGuideActivity.PATH)
                .withString(ScanGuideActivity.EXTRA_SCAN_TYPE, TextUtil.decode(""))
                .navigation(applicationContext)
            Tracker.track(TextUtil.decode(""), TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""))
        }
    }


}
