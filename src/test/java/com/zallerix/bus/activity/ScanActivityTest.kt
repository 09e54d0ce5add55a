/*
 * Checks that ScanActivity's buttons open ScanGuideActivity and that the guide shows the scan type
 * it was given, reading started intents from the application's Robolectric shadow. The first test
 * loads the route table before building the scan screen; the second builds the guide directly from
 * an intent carrying EXTRA_SCAN_TYPE.
 */
package com.zallerix.bus.activity

import android.content.Intent
import com.alibaba.android.arouter.launcher.RouteTable
import com.zallerix.bus.BusApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    private val app = RuntimeEnvironment.getApplication() as BusApplication

    @Test
    fun eachScanButtonOpensTheGuideWithAScanType() {
        RouteTable.load(app)
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        for (button in listOf(scan.binding.primaryScanButton, scan.binding.secondaryScanButton)) {
            button.performClick()
            // nextStartedActivity removes the intent it returns, so each loop pass reads the one
            // its own button started.
            val guide = shadowOf(app).nextStartedActivity
            assertEquals(ScanGuideActivity::class.java.name, guide.component!!.className)
            assertTrue(guide.hasExtra(ScanGuideActivity.EXTRA_SCAN_TYPE))
        }
        // The back icon finishes the screen instead of starting another.
        scan.binding.ivBack.performClick()
        assertTrue(scan.isFinishing)
    }

    @Test
    fun theGuideShowsTheScanTypeItIsOpenedWith() {
        val intent = Intent(app, ScanGuideActivity::class.java).putExtra(ScanGuideActivity.EXTRA_SCAN_TYPE, "bus card")
        val guide = Robolectric.buildActivity(ScanGuideActivity::class.java, intent).setup().get()
        // The extra's text appears unchanged in tvScanText.
        assertEquals("bus card", guide.binding.tvScanText.text.toString())
        guide.binding.ivBack.performClick()
        assertTrue(guide.isFinishing)
    }
}
