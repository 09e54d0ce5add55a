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
import unnamed.BusInfoLoader
import unnamed.CollectRepository
import unnamed.EventHelper
import unnamed.StatusUtil
import unnamed.dataTracker
import unnamed.u112f

/**
 *  收藏页面
 **/
@Route(path = "/variant/CollectActivity")
class CollectActivity : BaseLoadingActivity<ActivityCollectionBinding>() {

    lateinit var collectionAdapter: CollectionAdapter

    override fun onResume() {
        super.onResume()

        refreshList()
    }

    override fun initView() {
        dataTracker(u112f.ᵉ(""), u112f.ᵉ(""), u112f.ᵉ(""), u112f.ᵉ(""), u112f.ᵉ(""))

        StatusUtil.setUseStatusBarColor(this, false)

        collectionAdapter = CollectionAdapter()
        binding.recycler.apply {
            setHasFixedSize(true)
            adapter = collectionAdapter
        }

        initClick()
    }

    fun initLayoutEmpty(): View {
        val layout = LayoutRouteEmptyBinding.inflate(LayoutInflater.from(this))
        layout.tips1.text = u112f.ᵉ("")
        layout.tips2.text = u112f.ᵉ("")

        layout.tips2.onClick {
            ARouter.getInstance().build(u112f.ᵉ(""))
                .withString(u112f.ᵉ(""), u112f.ᵉ(""))
                .navigation()

            dataTracker(u112f.ᵉ(""), u112f.ᵉ(""), u112f.ᵉ(""), u112f.ᵉ(""), u112f.ᵉ(""))
        }
        return layout.root
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCollectionBinding {
        return ActivityCollectionBinding.inflate(inflater)
    }

    fun openBusInfo(busRoute: BusRouteBean) {
        val activity = ActivityUtils.getTopActivity() ?: return

        Intent(activity, BusInfoActivity::class.java).run {
            putExtra(u112f.ᵉ(""), busRoute.busEndstan)
            putExtra(u112f.ᵉ(""), busRoute)
            putExtra(u112f.ᵉ(""), u112f.ᵉ(""))
            activity.startActivity(this)
        }
    }

    fun initClick() {
        binding.ivBack.onClick { finish() }
        collectionAdapter.`Ⅺ` { _, _, pos ->
            val model = collectionAdapter.data[pos]
            openBusInfo(model)

        }
    }

    /**
     * 注册收藏事件的监听
     */
    fun registerBusReceiver() {
        EventHelper.observe(u112f.ᵉ(""), this) {
            val busRoute = it.getSerializable(u112f.ᵉ("")) as BusRouteBean

            if (busRoute.select2delete) { // delete from collect list
                if (collectionAdapter.data.isEmpty()) {
                    return@observe
                }
                val delRoute = collectionAdapter.data.firstOrNull {
                    it.busLinestrid == busRoute.busLinestrid
                } ?: return@observe

                collectionAdapter.ൿ(delRoute)
                if (collectionAdapter.data.isEmpty()) collectionAdapter.ᶈ(
                    initLayoutEmpty()
                )
            } else { // refresh collect list
                val newList = CollectRepository.getCollectList()
                if (collectionAdapter.data.isEmpty()) collectionAdapter.Ẑ(newList)
                else collectionAdapter.Ⴭ(newList)
            }
        }
    }

    /**
     *  刷新收藏列表
     */
    override fun refreshList() {
        val dataList: MutableList<BusRouteBean> = CollectRepository.getCollectList()
        if (dataList.isNotEmpty()) collectionAdapter.Ẑ(dataList)
        else {
            // clear previous list data.
            if (collectionAdapter.data.isNotEmpty()) {
                collectionAdapter.data.clear()
                collectionAdapter.notifyDataSetChanged()
            }

            collectionAdapter.ᶈ(initLayoutEmpty())
        }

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
            params.bottomMargin = SizeUtils.dp2px(if (holder.adapterPosition != data.size - 1) 0f else 12f)

            // 站点名称
            holder.setText(
                R.id.tv_bus_number, item.busStanameView.takeIf { t -> !t.isNullOrEmpty() } ?: item.busStaname
            )
            // 方向
            holder.setText(R.id.tvTerminal, u112f.ᵉ("") + item.busEndstan)
            // 收藏图标
            val ivCollection = holder.getView<AppCompatImageView>(R.id.iv_collection)
            ivCollection.isSelected = true
            ivCollection.onClick {
                if (ivCollection.isSelected) {
                    ivCollection.isSelected = false

                    // 取消收藏
                    CollectRepository.removeCollect(item)

                    // 发送删除收藏路线的事件
                    item.select2delete = true
                    val args = Bundle()
                    args.putSerializable(u112f.ᵉ(""), item)
                    EventHelper.post(u112f.ᵉ(""), args)
                }
            }

            val anim = holder.getView<LottieAnimationView>(R.id.lottieAnim)
            // 查询线路实时到站信息
            BusInfoLoader.loadBusInfo(item, item.busEndstan ?: "", false, item.busLinestrid) {
                if (it.busLineInfo == null || it.busLineInfo.lineinfo == null) return@loadBusInfo

                when {
                    it.busLineInfo.nearbySiteInfoVoList?.isEmpty() == true -> {
                        holder.setText(R.id.tvBusStationInfo, u112f.ᵉ(""))

                        val stn = item.busStanameView.takeIf { t -> !t.isNullOrEmpty() } ?: item.busStaname
                        ToastUtils.showShort(u112f.ᵉ("") + stn + u112f.ᵉ(""))
                    }

                    else -> {
                        val nearbySite = it.busLineInfo.nearbySiteInfoVoList[0]
                        var infoTxt = ""
                        var infoColor = ""
                        when (nearbySite.status) {
                            0L -> {
                                infoTxt = u112f.ᵉ("")
                                infoColor = u112f.ᵉ("")
                                anim.setAnimation(u112f.ᵉ(""))
                            }

                            1L -> {
                                infoTxt = u112f.ᵉ("")
                                infoColor = u112f.ᵉ("")
                                anim.setAnimation(u112f.ᵉ(""))
                            }

                            2L -> {
                                infoTxt =
                                    "${nearbySite.remainingStops}${u112f.ᵉ("")}${nearbySite.remainingTime?.toDouble()?.toInt()}${u112f.ᵉ("")}"
                                infoColor = u112f.ᵉ("")
                                anim.setAnimation(u112f.ᵉ(""))
                            }

                            3L -> {
                                infoTxt = u112f.ᵉ("")
                                infoColor = u112f.ᵉ("")

                                anim.gone()
                            }

                            4L -> {
                                infoTxt = u112f.ᵉ("")
                                infoColor = u112f.ᵉ("")
                                anim.gone()
                            }

                            else -> {
                                try {
                                    if (nearbySite.remainingStops.isNullOrEmpty()) {
                                        infoTxt = u112f.ᵉ("")
                                        infoColor = u112f.ᵉ("")
                                        anim.gone()
                                    } else if (nearbySite.remainingDistance.toDouble() <= 0) {
                                        infoTxt = u112f.ᵉ("")
                                        infoColor = u112f.ᵉ("")
                                        holder.setVisible(R.id.lottieAnim, true)
                                        anim.setAnimation(u112f.ᵉ(""))
                                    } else if (nearbySite.remainingDistance.toDouble() <= 200) {
                                        infoTxt = u112f.ᵉ("")
                                        infoColor = u112f.ᵉ("")
                                        holder.setVisible(R.id.lottieAnim, true)
                                        anim.setAnimation(u112f.ᵉ(""))
                                    } else {
                                        infoTxt =
                                            "${nearbySite.remainingTime?.toDouble()?.toInt()}${u112f.ᵉ("")}${nearbySite.remainingStops}站"
                                        infoColor = u112f.ᵉ("")
                                        holder.setVisible(R.id.lottieAnim, true)
                                        anim.setAnimation(u112f.ᵉ(""))
                                    }

                                } catch (e: Exception) {
                                    infoTxt = u112f.ᵉ("")
                                    infoColor = u112f.ᵉ("")
                                    anim.gone()
                                }
                            }
                        }

                        holder.setText(R.id.tvBusStationInfo, infoTxt)
                        holder.setTextColor(R.id.tvBusStationInfo, Color.parseColor(infoColor))
                        holder.getView<LottieAnimationView>(R.id.lottieAnim).ծ()
                    }
                }
            }
        }
    }

}
