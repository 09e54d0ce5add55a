/*
 * Shows three guide steps for a scan type read from the launching intent. initData stores that
 * extra in scanText, and a missing extra becomes empty, which skips updateViews and keeps the
 * layout's default texts. updateViews compares scanText to one decoded string to choose between
 * two three-item step lists. It then writes the type and steps into the text views and sets all
 * three step indicators' selected state together.
 */
package com.zallerix.bus.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.ext.click
import com.jbase.base.activity.BaseLoadingActivity
import com.zallerix.bus.databinding.ActivityScanGuideBinding
import unnamed.StatusBarHelper
import unnamed.TextUtil
import unnamed.Tracker

@Route(path = ScanGuideActivity.PATH)
class ScanGuideActivity : BaseLoadingActivity<ActivityScanGuideBinding>() {

    companion object {
        const val PATH = "/variant/ScanGuideActivity"
        const val EXTRA_SCAN_TYPE = "scan_type"
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityScanGuideBinding {
        return ActivityScanGuideBinding.inflate(inflater)
    }

    override fun onReload() {

    }
    /**
     * Holds the received scan type. It stays empty until initData runs, and updateViews depends on
     * it being set first.
     */
    var scanText = ""
    override fun initData() {
        Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))

        StatusBarHelper.setStatusBar(this, false)

        scanText = intent.getStringExtra(EXTRA_SCAN_TYPE)?:""

        if(scanText.isNotEmpty()){
            updateViews()
        }
        initBackClick()
    }

    // Step descriptions differ depending on which scan type was passed in
    fun getSteps(isAdmin: Boolean) :List<String> {
        // Both branches return exactly three entries, which updateViews reads at indexes 0 to 2; a
        // shorter list would throw IndexOutOfBoundsException there.
        return if(isAdmin){
            listOf(TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""))
        }else{
            listOf(TextUtil.decode(""),TextUtil.decode(""),TextUtil.decode(""))
        }
    }

    fun initBackClick() {
        binding.ivBack.click {
            finish()
        }
    }

    fun updateViews() {
        if(scanText.isEmpty()) return

        val isAdmin = scanText == TextUtil.decode("")
        val steps = getSteps(isAdmin)
        binding.tvScanText.text = scanText

        binding.tvStep1.text = steps[0]
        binding.tvStep2.text = steps[1]
        binding.tvStep3.text = steps[2]

        binding.stepIndicator1.isSelected = isAdmin
        binding.stepIndicator2.isSelected = isAdmin
        binding.stepIndicator3.isSelected = isAdmin
    }

}
