/*
 * Profile page registered with the router under PATH. On lazy load it records tracking events and
 * wires four rows to open OnlineCustomerServiceWebViewActivity. The feedback row opens it without
 * a URL argument. The policy, protocol and about rows each pass their own address. Click handlers
 * exist only after lazyFetchData has run.
 */
package com.zallerix.bus.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.ext.onClick
import com.jbase.base.fragment.LayoutBaseFragment
import com.jbase.base.web.OnlineCustomerServiceWebViewActivity
import com.zallerix.bus.R
import kotlinx.android.synthetic.main.fragment_me.*
import unnamed.TextUtil
import unnamed.Tracker

@Route(path = MeFragment.PATH)
class MeFragment : LayoutBaseFragment() {

    companion object {
        const val PATH = "/variant/MeFragment"
    }

    override fun lazyFetchData() {
        super.lazyFetchData()

        // Two events are logged on each lazyFetchData call, before any click handler is set.
        Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
        Tracker.track(
            TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""),
            TextUtil.decode(""), TextUtil.decode("")
        )

        // The feedback click logs its own event before opening the page.
        ll_feedback.onClick {
            Tracker.track(
                TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode("")
            )
            OnlineCustomerServiceWebViewActivity.open(requireContext())
        }
        // The policy and protocol rows take their addresses from the web activity's own fields.
        ll_user_policy.onClick {
            OnlineCustomerServiceWebViewActivity.open(requireContext(), OnlineCustomerServiceWebViewActivity.userPolicyUrl)
        }
        ll_user_protocol.onClick {
            OnlineCustomerServiceWebViewActivity.open(requireContext(), OnlineCustomerServiceWebViewActivity.userProtocolUrl)
        }
        ll_about.onClick {
            OnlineCustomerServiceWebViewActivity.open(requireContext(), TextUtil.decode(""))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }
}
