/*
 * Shows the user's saved bus routes as a list and keeps it in step with CollectRepository. On each
 * resume, refreshList reads the saved routes, either fills CollectionAdapter or shows an empty
 * view that links to SearchActivity, and then subscribes to COLLECT events. Each row shows the
 * route's station and direction, fetches live arrival data through BusLineRepository and sets a
 * coloured status line from the first nearby-site entry. Tapping a row's icon removes the route
 * from the store and posts a COLLECT event, which the activity's observer handles by dropping that
 * row; tapping the row itself opens BusInfoActivity.
 */
package com.zallerix.bus.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.onClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jbase.base.activity.BaseLoadingActivity
import com.jbase.bus.bean.BusRouteBean
import com.noober.background.view.BLConstraintLayout
import com.zallerix.bus.R
import com.zallerix.bus.databinding.ActivityCollectionBinding
import com.zallerix.bus.databinding.LayoutRouteEmptyBinding
import unnamed.BusLineRepository
import unnamed.CollectRepository
import unnamed.EventBus
import unnamed.NearbySiteFormatter
import unnamed.StatusBarHelper
import unnamed.TextUtil
import unnamed.Tracker

/**
 *  收藏页面
 **/
@Route(path = CollectActivity.PATH)
class CollectActivity : BaseLoadingActivity<ActivityCollectionBinding>() {

    companion object {
        const val PATH = "/variant/CollectActivity"
        /** The route in a COLLECT event's Bundle. */
        const val KEY_ROUTE = "collect_route"
    }

    /**
     * Assigned in initView. initClick, refreshList and the COLLECT observer all read it, so
     * reading it before initView runs throws UninitializedPropertyAccessException.
     */
    lateinit var collectionAdapter: CollectionAdapter

    override fun onResume() {
        super.onResume()

        // Rereads the saved routes every time the screen returns to the front, so routes saved or
        // removed on other screens appear here.
        refreshList()
    }

    override fun initView() {
        // Sends a Tracker event when the view is set up.
        Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))

        StatusBarHelper.setStatusBar(this, false)

        collectionAdapter = CollectionAdapter()
        binding.recycler.apply {
            // Tells RecyclerView that its own size does not depend on the adapter's contents, so
            // item changes skip a full relayout.
            setHasFixedSize(true)
            adapter = collectionAdapter
        }

        // Runs after collectionAdapter is assigned, because initClick sets a listener on it.
        initClick()
    }

    fun initLayoutEmpty(): View {
        // Inflates a new view on every call, so the adapter never receives a view that is already
        // attached to another parent.
        val layout = LayoutRouteEmptyBinding.inflate(LayoutInflater.from(this))
        layout.tips1.text = TextUtil.decode("")
        layout.tips2.text = TextUtil.decode("")

        // Tapping tips2 opens SearchActivity with one string extra and logs a Tracker event.
        layout.tips2.onClick {
            ARouter.getInstance().build(SearchActivity.PATH)
                .withString(TextUtil.decode(""), TextUtil.decode(""))
                .navigation()

            Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
        }
        return layout.root
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCollectionBinding {
        return ActivityCollectionBinding.inflate(inflater)
    }

    fun openBusInfo(busRoute: BusRouteBean) {
        // Launches from the topmost activity rather than from this one. If there is no top
        // activity, the tap does nothing.
        val activity = ActivityUtils.getTopActivity() ?: return

        Intent(activity, BusInfoActivity::class.java).run {
            // The end station is passed as the selected station, and the whole bean goes in as an
            // extra, so BusRouteBean must be serializable.
            putExtra(BusInfoActivity.EXTRA_SELECTED_STATION, busRoute.busEndstan)
            putExtra(BusInfoActivity.EXTRA_ROUTE, busRoute)
            putExtra(BusInfoActivity.EXTRA_EXTRA_PARAM, TextUtil.decode(""))
            activity.startActivity(this)
        }
    }

    fun initClick() {
        binding.ivBack.onClick { finish() }
        // Reads the adapter's current data at the clicked position, so the route opened is the one
        // shown on that row.
        collectionAdapter.setOnItemClickListener { _, _, pos ->
            val model = collectionAdapter.data[pos]
            openBusInfo(model)

        }
    }

    /**
     * 注册收藏事件的监听
     */
    fun registerBusReceiver() {
        // The observer is bound to this activity as lifecycle owner. The adapter's icon click is
        // one of the posters.
        EventBus.observe<Bundle>(EventBus.COLLECT, this) {
            val busRoute = it.getSerializable(KEY_ROUTE) as BusRouteBean

            // Matching is by busLinestrid, not by reference, and firstOrNull removes only the
            // first row with that id.
            if (busRoute.select2delete) { // delete from collect list
                if (collectionAdapter.data.isEmpty()) {
                    return@observe
                }
                val delRoute = collectionAdapter.data.firstOrNull {
                    it.busLinestrid == busRoute.busLinestrid
                } ?: return@observe

                collectionAdapter.remove(delRoute)
                // Shows the empty view as soon as the last row is removed.
                if (collectionAdapter.data.isEmpty()) collectionAdapter.setEmptyView(
                    initLayoutEmpty()
                )
            } else { // refresh collect list
                // Any COLLECT event not flagged for deletion reloads the whole list from the
                // repository.
                val newList = CollectRepository.getCollectList()
                if (collectionAdapter.data.isEmpty()) collectionAdapter.setList(newList)
                else collectionAdapter.setList(newList)
            }
        }
    }

    /**
     *  刷新收藏列表
     */
    override fun refreshList() {
        // For example, three saved routes replace the list with those three. With none saved, any
        // old rows are cleared and the empty view is shown.
        val dataList: MutableList<BusRouteBean> = CollectRepository.getCollectList()
        if (dataList.isNotEmpty()) collectionAdapter.setList(dataList)
        else {
            // clear previous list data.
            if (collectionAdapter.data.isNotEmpty()) {
                // Clears the rows and notifies the adapter so stale rows disappear before the
                // empty view is set.
                collectionAdapter.data.clear()
                collectionAdapter.notifyDataSetChanged()
            }

            collectionAdapter.setEmptyView(initLayoutEmpty())
        }

        // Subscribes to COLLECT events each time the list is refreshed, after the data has been
        // loaded.
        registerBusReceiver()
    }

    /**
     * 收藏页面线路列表数据适配器
     */
    inner class CollectionAdapter :
        BaseQuickAdapter<BusRouteBean, BaseViewHolder>(R.layout.item_bus_collection) {

        override fun convert(holder: BaseViewHolder, item: BusRouteBean) {
            // 设置Item的间距
            val params = holder.getView<BLConstraintLayout>(R.id.constraint)
                .layoutParams as RecyclerView.LayoutParams
            params.topMargin = SizeUtils.dp2px(12f)
            params.marginStart = SizeUtils.dp2px(16f)
            params.marginEnd = SizeUtils.dp2px(16f)
            // Only the last row gets a bottom margin, so the gap between rows comes from top
            // margins alone. With three rows, positions 0 and 1 get 0 and position 2 gets 12dp.
            params.bottomMargin = SizeUtils.dp2px(if (holder.adapterPosition != data.size - 1) 0f else 12f)

            // 站点名称
            holder.setText(
                R.id.tv_bus_number, item.busStanameView.takeIf { t -> !t.isNullOrEmpty() } ?: item.busStaname
            )
            // 方向
            holder.setText(R.id.tvTerminal, TextUtil.decode("") + item.busEndstan)
            // 收藏图标
            val ivCollection = holder.getView<AppCompatImageView>(R.id.iv_collection)
            // Every listed route is saved, so each bound row starts with its icon selected.
            ivCollection.isSelected = true
            ivCollection.onClick {
                // The isSelected guard turns a second tap into a no-op until the row is bound
                // again.
                if (ivCollection.isSelected) {
                    ivCollection.isSelected = false

                    // 取消收藏
                    CollectRepository.removeCollect(item)

                    // 发送删除收藏路线的事件
                    item.select2delete = true
                    // select2delete was set on the item just above, so the observer takes its
                    // deletion branch and removes this row by busLinestrid.
                    val args = Bundle()
                    args.putSerializable(KEY_ROUTE, item)
                    EventBus.post(EventBus.COLLECT, args)
                }
            }

            val anim = holder.getView<LottieAnimationView>(R.id.lottieAnim)
            // 查询线路实时到站信息
            BusLineRepository.fetchBusInfo(item, item.busEndstan ?: "", false, item.busLinestrid) {
                // With no line info, the row keeps whatever status text it had.
                if (it.busLineInfo == null || it.busLineInfo.lineinfo == null) return@fetchBusInfo

                when {
                    // With no nearby-site entries, the status text is set and a toast names the
                    // station. The name follows the same busStanameView-then-busStaname rule as
                    // the row title.
                    it.busLineInfo.nearbySiteInfoVoList.isNullOrEmpty() -> {
                        holder.setText(R.id.tvBusStationInfo, TextUtil.decode(""))

                        val stn = item.busStanameView.takeIf { t -> !t.isNullOrEmpty() } ?: item.busStaname
                        ToastUtils.showShort(TextUtil.decode("") + stn + TextUtil.decode(""))
                    }

                    else -> {
                        // Only the first nearby-site entry drives the status line.
                        val nearbySite = it.busLineInfo.nearbySiteInfoVoList[0]
                        var infoTxt = ""
                        var infoColor = ""
                        // Statuses 0, 1 and 2 show the animation; 3 and 4 hide it. Any other
                        // status is decided by the stop and distance fields below.
                        when (nearbySite.status) {
                            0L -> {
                                infoTxt = TextUtil.decode("")
                                infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                holder.setVisible(R.id.lottieAnim, true)
                                anim.setAnimation(NearbySiteFormatter.getAnimationPath(nearbySite)!!)
                            }

                            1L -> {
                                infoTxt = TextUtil.decode("")
                                infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                holder.setVisible(R.id.lottieAnim, true)
                                anim.setAnimation(NearbySiteFormatter.getAnimationPath(nearbySite)!!)
                            }

                            2L -> {
                                // remainingTime is parsed as a double and truncated, so "3.7"
                                // becomes 3.
                                infoTxt =
                                    "${nearbySite.remainingStops}${TextUtil.decode("")}${nearbySite.remainingTime?.toDoubleOrNull()?.toInt()}${TextUtil.decode("")}"
                                infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                holder.setVisible(R.id.lottieAnim, true)
                                anim.setAnimation(NearbySiteFormatter.getAnimationPath(nearbySite)!!)
                            }

                            3L -> {
                                infoTxt = TextUtil.decode("")
                                infoColor = NearbySiteFormatter.getStatusColor(nearbySite)

                                // Branches that show the animation call setVisible explicitly,
                                // because a recycled row may have been hidden here earlier.
                                anim.gone()
                            }

                            4L -> {
                                infoTxt = TextUtil.decode("")
                                infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                anim.gone()
                            }

                            else -> {
                                try {
                                    if (nearbySite.remainingStops.isNullOrEmpty()) {
                                        infoTxt = TextUtil.decode("")
                                        infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                        anim.gone()
                                    } else if (nearbySite.remainingDistance.toDouble() <= 0) {
                                        infoTxt = TextUtil.decode("")
                                        infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                        holder.setVisible(R.id.lottieAnim, true)
                                        anim.setAnimation(NearbySiteFormatter.getAnimationPath(nearbySite)!!)
                                    } else if (nearbySite.remainingDistance.toDouble() <= 200) {
                                        infoTxt = TextUtil.decode("")
                                        infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                        holder.setVisible(R.id.lottieAnim, true)
                                        anim.setAnimation(NearbySiteFormatter.getAnimationPath(nearbySite)!!)
                                    } else {
                                        infoTxt =
                                            "${nearbySite.remainingTime?.toDouble()?.toInt()}${TextUtil.decode("")}${nearbySite.remainingStops}站"
                                        infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                        holder.setVisible(R.id.lottieAnim, true)
                                        anim.setAnimation(NearbySiteFormatter.getAnimationPath(nearbySite)!!)
                                    }

                                } catch (e: Exception) {
                                    infoTxt = TextUtil.decode("")
                                    infoColor = NearbySiteFormatter.getStatusColor(nearbySite)
                                    anim.gone()
                                }
                            }
                        }

                        holder.setText(R.id.tvBusStationInfo, infoTxt)
                        // Every branch above sets infoColor from getStatusColor before it is
                        // parsed here.
                        holder.setTextColor(R.id.tvBusStationInfo, Color.parseColor(infoColor))
                        // Starts whichever animation the branch set. Branches that hid the view
                        // still reach this call.
                        holder.getView<LottieAnimationView>(R.id.lottieAnim).playAnimation()
                    }
                }
            }
        }
    }

}
