package com.zallerix.bus.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.ext.click
import com.jbase.base.activity.BaseLoadingActivity
import com.zallerix.bus.databinding.ActivityScanBinding
import unnamed.EventReporter
import unnamed.StatusBarHelper
import unnamed.TextUtil

@Route(path = "/variant/ScanActivity")
class ScanActivity : BaseLoadingActivity<ActivityScanBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityScanBinding {
        return ActivityScanBinding.inflate(inflater)
    }

    override fun onReload() {

    }

    override fun initData() {
        EventReporter.report(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))

        StatusBarHelper.setLightStatusBar(this, false)
        initClick()
    }

    fun initClick() {
        binding.ivBack.click {
            finish()
        }
        binding.primaryScanButton.click {
            ARouter.getInstance()
                .build(TextUtil.decode(""))
                .withString(TextUtil.decode(""), TextUtil.decode(""))
                .navigation(applicationContext)
            EventReporter.report(TextUtil.decode(""), TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""))
        }

        binding.secondaryScanButton.click {
            ARouter.getInstance().build(TextUtil.decode(""))
                .withString(TextUtil.decode(""), TextUtil.decode(""))
                .navigation(applicationContext)
            EventReporter.report(TextUtil.decode(""), TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""))
        }
    }


}
