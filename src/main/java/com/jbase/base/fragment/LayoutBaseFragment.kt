package com.jbase.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates getLayoutId(); lazyFetchData runs once, on the first resume. ViewPager2 calls no
 * setUserVisibleHint, so every resume after that calls setUserVisibleHint(true) itself.
 */
abstract class LayoutBaseFragment : BaseFragment() {

    lateinit var rootView: View

    val v: View
        get() = rootView

    private var fetched = false

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getLayoutId(), container, false)
        fetched = false
        return rootView
    }

    open fun lazyFetchData() {}

    override fun onResume() {
        super.onResume()
        if (!fetched) {
            fetched = true
            lazyFetchData()
        }
        @Suppress("DEPRECATION")
        setUserVisibleHint(true)
    }
}
