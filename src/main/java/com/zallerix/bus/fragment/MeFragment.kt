package com.zallerix.bus.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.ext.onClick
import com.jbase.base.fragment.LayoutBaseFragment
import com.jbase.base.web.OnlineCustomerServiceWebViewActivity
import com.zallerix.bus.R
import kotlinx.android.synthetic.main.fragment_me.*
import unnamed.PolicyNavigator
import unnamed.TextUtil
import unnamed.Tracker
import unnamed.WebRouter

@Route(path = "/variant/MeFragment")
class MeFragment : LayoutBaseFragment() {

    override fun lazyFetchData() {
        super.lazyFetchData()

        Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
        Tracker.track(
            TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""),
            TextUtil.decode(""), TextUtil.decode("")
        )

        ll_feedback.onClick {
            Tracker.track(
                TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode("")
            )
            OnlineCustomerServiceWebViewActivity.open(requireContext())
        }
        ll_user_policy.onClick {
            PolicyNavigator.openUserPolicy(activity)
        }
        ll_user_protocol.onClick {
            PolicyNavigator.openUserProtocol(activity)
        }
        ll_about.onClick {
            WebRouter.instance.open(TextUtil.decode(""), activity)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }
}
