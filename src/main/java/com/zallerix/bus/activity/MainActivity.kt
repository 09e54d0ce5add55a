/*
 * The launcher activity. All three tab fragments are added to main_container once, then switched
 * with show/hide and lifecycle caps. The location flow always ends in postLocation, which posts 1
 * or 0 on EventBus.LOCATION.
 */
package com.zallerix.bus.activity

import android.Manifest
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.zallerix.bus.R
import com.zallerix.bus.activity.resultcontract.LocationServiceResultContract
import com.zallerix.bus.dialog.AskLocationDialog
import com.zallerix.bus.fragment.CommuteFragment
import com.zallerix.bus.fragment.HomeFragment
import com.zallerix.bus.fragment.MeFragment
import unnamed.EventBus
import unnamed.PermissionUtil

/** The launcher: three tabs (Home, Commute, Me), Home first; asks for location where it isn't granted. */
class MainActivity : AppCompatActivity() {

    private lateinit var tabs: List<TextView>
    private lateinit var fragments: List<Fragment>

    /**
     * These launchers are registered by property initializers during construction, which meets the
     * rule that registration happens before the activity is started.
     */
    private val locationSettings = registerForActivityResult(LocationServiceResultContract()) { enabled ->
        postLocation(enabled)
    }

    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            when {
                // If every permission was denied, it posts 0. If any was granted, for example
                // coarse but not fine, it posts 1 when GPS is on; otherwise the settings contract
                // is launched and its result decides.
                grants.values.none { it } -> postLocation(false)
                PermissionUtil.isGpsOpen(this) -> postLocation(true)
                else -> locationSettings.launch("")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = listOf(findViewById(R.id.tab_home), findViewById(R.id.tab_commute), findViewById(R.id.tab_me))
        // Home and Me come from ARouter by path and are cast to Fragment; Commute is built
        // directly. The list order matches the tabs, so index 0 is Home.
        fragments = listOf(
            ARouter.getInstance().build(HomeFragment.PATH).navigation() as Fragment,
            CommuteFragment(),
            ARouter.getInstance().build(MeFragment.PATH).navigation() as Fragment
        )
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { transaction.add(R.id.main_container, it) }
        // commitNow adds the fragments at once, so the transaction showTab(0) builds next works on
        // fragments already added.
        transaction.commitNow()
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(index) } }
        showTab(0)

        // When permission is already held, no dialog is shown and no LOCATION event is posted from
        // here.
        if (!PermissionUtil.hasPermission()) {
            AskLocationDialog(this).setCallback { confirmed ->
                if (confirmed) {
                    locationPermission.launch(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    )
                } else {
                    postLocation(false)
                }
            }.show()
        }
    }

    /** Shows one tab; the others stay created but are held below RESUMED, so each loads on first show. */
    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                // Capping hidden tabs at STARTED pauses the previously shown tab on a switch and
                // keeps its onResume from running until it is shown again.
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        // Unlike onCreate, this commit is asynchronous. Tapping the current tab commits the same
        // state again.
        transaction.commit()
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.tab_selected else R.color.tab_normal))
        }
    }

    private fun postLocation(enabled: Boolean) {
        // Only 1 and 0 are sent: 1 when location is usable, and 0 after a refusal, a denial or
        // location settings left off.
        EventBus.post(EventBus.LOCATION, if (enabled) 1 else 0)
    }
}
