/*
 * Opens the system location settings screen and, on return, reports whether GPS is on, ignoring
 * the String input, result code and returned intent.
 */
package com.zallerix.bus.activity.resultcontract

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.Utils
import unnamed.PermissionUtil

class LocationServiceResultContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    }

    // The result is whether location services are enabled once the user returns
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Checked afresh on return, so backing out of settings still yields the current state.
        return PermissionUtil.isGpsOpen(Utils.getApp())
    }
}
