package com.zallerix.bus.activity.resultcontract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.Utils
import unnamed.LocationServiceChecker
import unnamed.TextUtil

class LocationServiceResultContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(TextUtil.decode(""))
    }

    // The result is whether location services are enabled once the user returns
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return LocationServiceChecker.isLocationServiceEnabled(Utils.getApp())
    }
}
