/*
 * A ViewBinding activity base: subclasses supply inflateBinding and override the empty hooks. The
 * progress bar is added over the content right after setContentView, so any hook may call
 * showLoading or hideLoading. onReload and refreshList are never called here.
 */
package com.jbase.base.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Screen base: inflates the binding, then runs initView, initData and addSearchWatcher, then onAdShow.
 * A centred progress bar over the content is the loading view.
 */
abstract class BaseLoadingActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any hook runs. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    private lateinit var loadingView: ProgressBar

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        loadingView = ProgressBar(this)
        loadingView.visibility = View.GONE
        // addContentView puts the bar into the window's content frame after binding.root, so it is
        // drawn on top of it, centred and at its own size.
        addContentView(
            loadingView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        initView()
        initData()
        addSearchWatcher()
        onAdShow()
    }

    open fun initView() {}

    open fun initData() {}

    open fun addSearchWatcher() {}

    open fun onAdShow() {}

    open fun onReload() {}

    open fun refreshList() {}

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }
}
