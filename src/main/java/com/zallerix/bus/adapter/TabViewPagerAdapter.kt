package com.zallerix.bus.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jbase.base.fragment.BaseFragment

/**
 * The pages of a tab bar: one given fragment per tab.
 */
class TabViewPagerAdapter(
    private val fragments: List<BaseFragment>,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
