/*
 * Shows the saved commute route as a single card in a list, or a placeholder that opens route
 * search when no route is stored. On the lazy fetch the fragment binds its layout and builds the
 * adapter. It then loads the stored route and wires the click handlers. After that it re-reads the
 * route each time an EventBus ROUTE event arrives. Each bound card asks BusLineRepository for line
 * details and fills in the stop name, route text, times and price from the callback. Tapping a
 * card opens BusInfoActivity, its collection icon offers deletion, and its route text opens a
 * station selector.
 */
package com.zallerix.bus.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.telravik.tool.base.ext.onClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jbase.base.fragment.LayoutBaseFragment
import com.jbase.bus.bean.BusInfoDetailBean
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.R
import com.zallerix.bus.activity.BusInfoActivity
import com.zallerix.bus.activity.SearchActivity
import com.zallerix.bus.databinding.FragmentCommuteBinding
import com.zallerix.bus.databinding.LayoutRouteEmptyBinding
import com.zallerix.bus.dialog.CommuteDeleteDialog
import com.zallerix.bus.dialog.StationSelectorDialog
import com.zallerix.bus.enum_.RouteType
import unnamed.BusLineRepository
import unnamed.EventBus
import unnamed.RouteStore
import unnamed.TextUtil
import unnamed.Tracker

class CommuteFragment : LayoutBaseFragment() {

    /**
     * Assigned only in lazyFetchData, so anything that touches the views must run after that call.
     */
    private lateinit var binding: FragmentCommuteBinding
    /**
     * Created in initRecyclerView; initData, initClick and observeRoutes all read it, so it must
     * exist before they run.
     */
    private lateinit var adapter: CommuteAdapter

    override fun getLayoutId(): Int = R.layout.fragment_commute

    /**
     * The order of the calls below matters: the recycler view and adapter must be set up before
     * data is loaded, listeners are attached and events are observed.
     */
    override fun lazyFetchData() {
        super.lazyFetchData()
        Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))

        binding = FragmentCommuteBinding.bind(v)

        initRecyclerView()
        initData()
        initClick()
        observeRoutes()
    }

    private fun initRecyclerView() {
        adapter = CommuteAdapter()
        binding.recyclerView.apply {
            setHasFixedSize(true)

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // The double-bang throws if no layout manager is attached when offsets are
                    // measured.
                    val count = parent.layoutManager!!.itemCount
                    val pos = parent.getChildAdapterPosition(view)
                    // only the last item also gets spacing at the bottom
                    when (pos) {
                        // A when takes the first matching branch, so with a single item (count 1,
                        // pos 0) this branch wins over the 0 branch and the lone card also gets
                        // 16dp at the bottom.
                        count - 1 -> {
                            outRect.set(
                                SizeUtils.dp2px(16f),
                                SizeUtils.dp2px(16f),
                                SizeUtils.dp2px(16f),
                                SizeUtils.dp2px(16f),
                            )
                        }

                        0 -> {
                            outRect.set(
                                SizeUtils.dp2px(16f),
                                SizeUtils.dp2px(16f),
                                SizeUtils.dp2px(16f),
                                0,
                            )
                        }

                        else -> {
                            outRect.set(
                                SizeUtils.dp2px(16f),
                                SizeUtils.dp2px(16f),
                                SizeUtils.dp2px(16f),
                                0,
                            )
                        }
                    }
                }
            })

            // The qualifier is needed because inside apply a bare adapter would resolve to the
            // RecyclerView's own adapter property.
            adapter = this@CommuteFragment.adapter
        }
    }

    @SuppressLint("")
    private fun createEmptyView(): View {
        // Each call inflates a fresh placeholder, since it is installed again whenever the list
        // becomes empty after a deletion.
        val emptyBinding = LayoutRouteEmptyBinding.inflate(LayoutInflater.from(requireContext()))

        emptyBinding.tvTitle.text = TextUtil.decode("")
        emptyBinding.area.text = TextUtil.decode("")

        // Opens the search screen through ARouter, tagged with the COMMUTE route type, then
        // records a tracking event after navigating.
        emptyBinding.area.onClick {
            ARouter.getInstance()
                .build(SearchActivity.PATH)
                .withInt(SearchActivity.EXTRA_ROUTE_TYPE, RouteType.COMMUTE.type)
                .withString(
                    TextUtil.decode(""),
                    TextUtil.decode("")
                )
                .navigation()
            Tracker.track(
                TextUtil.decode(""),
                TextUtil.decode(""),
                TextUtil.decode(""),
                TextUtil.decode(""),
                TextUtil.decode("")
            )
        }

        return emptyBinding.root
    }

    private fun initClick() {

        // Clicks on these child views reach setOnItemChildClickListener only after their ids are
        // registered here.
        adapter.addChildClickViewIds(R.id.iv_collection, R.id.tvBusLine)

        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_collection -> {
                    // Nothing is removed until the dialog invokes its callback, and the position
                    // used there is the one captured when the icon was tapped.
                    CommuteDeleteDialog(requireContext()).setCallback {
                        // The lambda's adapter parameter is untyped, hence the cast; the qualified
                        // field below is the same adapter with its concrete type.
                        val route = adapter.data[position] as BusRouteBean
                        // The route is dropped from the store first, then from the list, and only
                        // that one row is animated out.
                        RouteStore.removeRoute(route)
                        this@CommuteFragment.adapter.data.removeAt(position)
                        this@CommuteFragment.adapter.notifyItemRemoved(position)

                        // Removing the last card brings the placeholder back.
                        if (adapter.data.isEmpty()) {
                            this@CommuteFragment.adapter.setEmptyView(createEmptyView())
                        }
                    }.show()
                }

                R.id.tvBusLine -> StationSelectorDialog(requireContext(), adapter.data[position] as BusRouteBean).show()

                else -> {}
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val route = adapter.data[position] as BusRouteBean
            startBusInfoActivity(route)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeRoutes() {

        // The observer is bound to this fragment's lifecycle. The Int payload is ignored, and each
        // event replaces the list with the current commute route. A blank BusRouteBean is shown
        // when the store has none, so this path never installs the placeholder.
        EventBus.observe<Int>(EventBus.ROUTE, this) {
            if (adapter.data.isEmpty()) {
                val commuteRoute = RouteStore.getRoute(RouteType.COMMUTE.type) ?: BusRouteBean()
                adapter.setList(mutableListOf(commuteRoute))
            } else {
                val commuteRoute = RouteStore.getRoute(RouteType.COMMUTE.type) ?: BusRouteBean()
                adapter.setList(mutableListOf(commuteRoute))
            }
        }
    }

    private inner class CommuteAdapter : BaseQuickAdapter<BusRouteBean,BaseViewHolder>(R.layout.item_commute_route) {

        /**
         * The bean argument is unused; loadBusInfo looks the item up again by the holder's adapter
         * position.
         */
        override fun convert(holder: BaseViewHolder, bean: BusRouteBean) {
            loadBusInfo(holder)

        }

        private fun loadBusInfo(holder: BaseViewHolder) {
            val commuteRoute = data[holder.adapterPosition]
            // The card is written only inside the callback, so a detail without busLineInfo or
            // lineinfo leaves the card's text as it was. The end station goes in as an empty
            // string when it is null.
            BusLineRepository.fetchBusInfo(
                commuteRoute,
                commuteRoute.busEndstan ?: "",
                commuteRoute.isReverse,
                commuteRoute.busLinestrid
            ) { detail ->
                if (detail.busLineInfo == null || detail.busLineInfo.lineinfo == null) return@fetchBusInfo
                val info = detail.busLineInfo.lineinfo
                holder.setText(R.id.tv_bus_line, info?.busStaname)
                setRouteText(holder, commuteRoute)
                setTimeAndPrice(holder, info)
            }
        }

        @SuppressLint("")
        private fun setTimeAndPrice(
            helper: BaseViewHolder, info: BusInfoDetailBean.BusLineInfo.Lineinfo,
        ) {
            // Each of the three texts uses a fallback when its field is null or empty. Otherwise
            // it joins a decoded prefix or suffix with the value: the price is the amount plus a
            // suffix, and the start and end times are a prefix plus the time.
            var txtPrice: String = TextUtil.decode("")
            txtPrice += if (info.busMoney == null || info.busMoney.isEmpty()) TextUtil.decode("")
            else info.busMoney.toString() + TextUtil.decode("")

            var txtStart: String = if (info.firTime == null || info.firTime.isEmpty()) TextUtil.decode("")
            else TextUtil.decode("") + info.firTime.toString()

            var txtEnd: String = if (info.endTime == null || info.endTime.isEmpty()) TextUtil.decode("")
            else TextUtil.decode("") + info.endTime.toString()

            helper.setText(R.id.tv_bus_stop_time_start, txtStart)
            helper.setText(R.id.tv_bus_stop_time_end, txtEnd)
            helper.setText(R.id.tv_bus_stop_price, txtPrice)
        }

        private fun setRouteText(holder: BaseViewHolder, bean: BusRouteBean) {
            // The route text is the start station, a separator and the end station. The colour
            // span runs from the end of the start text to the builder's length right after the
            // separator. For a 5-char start it begins at index 5. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // the appended end station from taking the colour.
            val builder = SpannableStringBuilder()
            val start = bean.busStastan.toString()
            builder.append(start).append(TextUtil.decode(""))
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.route_divider)),
                start.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(bean.busEndstan.toString())
            holder.setText(R.id.tvBusLine, builder)

        }
    }

    /**
     * Launches from whatever activity is on top, and does nothing if there is none. It passes the
     * end station as the selected station, the whole route and an extra parameter.
     */
    private fun startBusInfoActivity(bean: BusRouteBean) {
        ActivityUtils.getTopActivity()?.run {

            startActivity(Intent(this, BusInfoActivity::class.java).apply {
                putExtra(BusInfoActivity.EXTRA_SELECTED_STATION, bean.busEndstan)
                putExtra(BusInfoActivity.EXTRA_ROUTE, bean)
                putExtra(BusInfoActivity.EXTRA_EXTRA_PARAM, TextUtil.decode(""))
            })
        }
    }

    private fun initData() {
        // Sets the first state: a stored route becomes a one-item list, and without one only the
        // placeholder is shown.
        val commuteRoute = RouteStore.getRoute(RouteType.COMMUTE.type)
        if (commuteRoute != null) {
            adapter.setList(mutableListOf(commuteRoute))
        } else {
            adapter.setEmptyView(createEmptyView())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
