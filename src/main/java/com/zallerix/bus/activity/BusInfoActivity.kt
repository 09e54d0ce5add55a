/*
 * Shows the live detail screen for one bus line: the route comes from the launching intent, its
 * stored fields are drawn at once, and each fetch result then redraws the fare, the times, the
 * nearby-bus status and the station strip. Control runs from onResume to loadBusData, then to a
 * BusLineRepository callback that fills busLineInfo and calls updateBusInfo. updateBusInfo posts
 * refreshTask 30 seconds later, which calls loadBusData again, so polling continues only while the
 * screen stays resumed. isReverse and otherLineId choose the line id for each query, and several
 * string fields hold values that later tracker calls read.
 */
package com.zallerix.bus.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.ext.click
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.ext.invisible
import com.telravik.tool.base.ext.show
import com.jbase.base.activity.BaseLoadingActivity
import com.jbase.base.utils.YangWangAdHelper
import com.jbase.base.view.MyHorizontalScrollView
import com.jbase.bus.bean.BusInfoDetailBean
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.R
import com.zallerix.bus.databinding.ActivityBusInfoBinding
import com.zallerix.bus.enum_.RouteType
import com.zallerix.bus.view.BusLineView

import unnamed.AdHelper
import unnamed.BusLineRepository
import unnamed.CityManager
import unnamed.CollectRepository
import unnamed.EventBus
import unnamed.HandlerUtil
import unnamed.HistoryStore
import unnamed.NearbySiteFormatter
import unnamed.StatusBarHelper
import unnamed.Tracker

/**
 * The binding is produced by inflateBinding, and initData runs the one-time setup. The network
 * work starts on each resume, not during creation.
 */
class BusInfoActivity : BaseLoadingActivity<ActivityBusInfoBinding>() {

    /**
     * Intent keys for starting this screen. Only EXTRA_ROUTE is required, because initData throws
     * when it is absent. A missing EXTRA_ROUTE_TYPE reads as -1, and the other missing string
     * extras read as null.
     */
    companion object {
        const val EXTRA_ROUTE = "bus_info_route"
        const val EXTRA_SELECTED_STATION = "bus_info_selected_station"
        const val EXTRA_TARGET_STATION = "bus_info_target_station"
        const val EXTRA_ROUTE_TYPE = "bus_info_route_type"
        const val EXTRA_STATION_CODE = "bus_info_station_code"
        const val EXTRA_EXTRA_PARAM = "bus_info_extra_param"
    }

    /** 公交路线数据 */
    private lateinit var busRouteBean: BusRouteBean

    /**
     * Stays null until the first fetch that returns both busLineInfo and lineinfo. loadBusData
     * uses this null state to decide whether otherLineId can be derived yet.
     */
    private var busLineInfo: BusInfoDetailBean.BusLineInfo? = null

    /** 是否返程 */
    private var isReverse = false

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityBusInfoBinding.inflate(inflater)

    // 选中站点名称
    private var selectedStation: String? = ""
    // 目标站点名称
    private var targetStation: String? = ""


    /**
     * A value of -1 means the screen was not opened for reselecting. Any other value shows the
     * reselect button and is compared with RouteType.HOME.type.
     */
    private var routeType = -1
    private var stationCode: String? = ""
    private var extraParam: String? = ""

    /**
     * The extras must be read before bindRouteInfo and initClick, because both check routeType and
     * selectedStation. historyCityId is set before HistoryStore.add so the stored entry carries
     * the current city.
     */
    override fun initData() {
        Tracker.track("", "", "", "", "")
        StatusBarHelper.setStatusBar(this, false)

        // 获取传递过来的参数
        busRouteBean =
            (intent.getSerializableExtra(EXTRA_ROUTE)
                ?: throw NullPointerException("")) as BusRouteBean
        // getStringExtra gives null for an absent key. A null selectedStation makes loadBusData
        // query by the route's end station, while an empty one stops loading with no request.
        selectedStation = intent.getStringExtra(EXTRA_SELECTED_STATION)
        targetStation = intent.getStringExtra(EXTRA_TARGET_STATION)
        routeType = intent.getIntExtra(EXTRA_ROUTE_TYPE, -1)
        stationCode = intent.getStringExtra(EXTRA_STATION_CODE)
        extraParam = intent.getStringExtra(EXTRA_EXTRA_PARAM)
        bindRouteInfo()

        cityName = CityManager.getCurrentCity().cityName ?: ""
        locationText = if (CityManager.getCurrentCity().isLocation) "" else ""
        // Prefers busStanameView when it is non-empty and falls back to busStaname, then to an
        // empty string.
        startStationName = if (busRouteBean.busStanameView.isNullOrEmpty()) {
            busRouteBean.busStaname ?: ""
        } else {
            busRouteBean.busStanameView ?: ""
        }
        // Initial tracker title built from the stored route, for example "North Gate-Harbor".
        // updateBusInfo replaces it with the fetched line's endpoints.
        routeTitle = "${busRouteBean.busStastan}-${busRouteBean.busEndstan}"

        initClick()

        // 记录浏览历史
        busRouteBean.historyCityId = CityManager.getCurrentCity().cityId
        HistoryStore.add(busRouteBean)

    }

    override fun onAdShow() {
        loadAd()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first one, fetches with the loading indicator shown.
        loadBusData(true)
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending refresh so no fetch is scheduled while paused. updateBusInfo also
        // checks for RESUMED before re-posting, which covers a fetch callback that arrives after
        // the pause.
        HandlerUtil.remove(refreshTask)
    }

    /**
     * Kept in one property so the same Runnable instance is posted and later removed.
     */
    private val refreshTask = Runnable {
        refreshData()
    }

    private var cityName = ""

    // 状态描述 用于 tracker 的参数
    private var statusText = ""

    private var locationText = ""

    // 起点站名称 用于 tracker 的参数
    private var startStationName = ""

    // 路线标题 用于 tracker 的参数
    private var routeTitle = ""

    /** 刷新数据 */
    private fun refreshData() {
        loadBusData(false)
    }

    private fun loadAd() {
        AdHelper.showAd(this, "", binding.flTopAd)
        YangWangAdHelper.loadAd("")
    }

    @SuppressLint("")
    private fun bindRouteInfo() {
        // Starts the status area in its no-data layout until a fetch result arrives.
        resetStatusViews()

        binding.tvBusStartLine.text = busRouteBean.busStastan
        binding.tvBusEndLine.text = busRouteBean.busEndstan
        binding.ivCollection.isSelected =
            CollectRepository.isCollected(busRouteBean)
        // Shows busStanameView unless it is null or empty, in which case busStaname is shown. The
        // same view acts as the direction-flip button in initClick.
        binding.tvBusNumber.text =
            busRouteBean.busStanameView.orEmpty().ifEmpty {
                busRouteBean.busStaname
            }
        // The reselect button appears only when a route type was passed in.
        if (routeType != -1) {
            binding.tvReselect.show()
        }

        // 标题
        if (selectedStation != null) {
            binding.tvBusStation.text =
                "" + selectedStation
        }

    }

    @SuppressLint("")
    private fun bindFareAndTime() {
        val line = busLineInfo?.lineinfo
        val farePrefix = ""
        // Each value falls back to fixed text when it is null or empty; otherwise it is used as
        // given. For example, firTime "06:00" becomes " 06:00" with a leading space.
        val busMoneyText = line?.busMoney.isNullOrEmpty()
            .let { if (it) "" else line?.busMoney }
        val stopTimeStartText = line?.firTime.isNullOrEmpty()
            .let { if (it) "" else " ${line?.firTime}" }
        val stopTimeEndText = line?.endTime.isNullOrEmpty()
            .let { if (it) "" else " ${line?.endTime}" }

        binding.tvBusStopTimeStart.text = stopTimeStartText
        binding.tvBusStopTimeEnd.text = stopTimeEndText
        binding.tvBusStopPrice.text = farePrefix + busMoneyText + ""
    }

    @SuppressLint("")
    private fun bindNearbySites() {
        binding.tvBusStateStart.show()
        binding.tvBusArriveTimeStart.show()
        binding.tvBusStateEnd.show()
        binding.tvBusArriveTimeEnd.show()

        // Called only when the list has at least two entries. The first entry drives the start
        // views and statusText, and the second drives the end views.
        val nearbyStart = busLineInfo!!.nearbySiteInfoVoList[0]
        val nearbyEnd = busLineInfo!!.nearbySiteInfoVoList[1]

        val animationStart = NearbySiteFormatter.getAnimationPath(nearbyStart)
        val animationEnd = NearbySiteFormatter.getAnimationPath(nearbyEnd)

        // This hides the end text views, but the end animation's visibility is decided again below
        // from animationEnd alone.
        if (nearbyEnd.remainingStops.isNullOrEmpty()) {
            binding.tvBusStateEnd.hide()
            binding.tvBusArriveTimeEnd.hide()
            binding.lottieAnimBusEnd.hide()
        }

        if (nearbyStart.remainingStops.isNullOrEmpty()) {
            // 无剩余站数时隐藏到站时间
            binding.tvBusArriveTimeStart.invisible()
        }

        if (animationStart == null) {
            binding.lottieAnimBusStart.hide()
        } else {
            binding.lottieAnimBusStart.setAnimation(animationStart)
            binding.lottieAnimBusStart.show()
        }

        if (animationEnd == null) {
            binding.lottieAnimBusEnd.hide()
        } else {
            binding.lottieAnimBusEnd.setAnimation(animationEnd)
            binding.lottieAnimBusEnd.show()
        }

        binding.tvBusStateStart.text = NearbySiteFormatter.getStatusName(nearbyStart)
        // getStatusColor must return a string Color.parseColor accepts, such as "#RRGGBB", because
        // parseColor throws on anything else.
        binding.tvBusStateStart.setTextColor(
            Color.parseColor(
                NearbySiteFormatter.getStatusColor(nearbyStart)
            )
        )

        binding.tvBusStateEnd.text = NearbySiteFormatter.getStatusName(nearbyEnd)
        binding.tvBusStateEnd.setTextColor(
            Color.parseColor(
                NearbySiteFormatter.getStatusColor(nearbyEnd)
            )
        )

        // Shows remaining stops, then remainingTime parsed as a double and truncated, so "4.7"
        // displays as 4.
        binding.tvBusArriveTimeStart.text =
            "${nearbyStart.remainingStops}${""}" +
                    "${nearbyStart.remainingTime?.toDoubleOrNull()?.toInt()}${""}"
        binding.tvBusArriveTimeEnd.text =
            "${nearbyEnd.remainingStops}${""}" +
                    "${nearbyEnd.remainingTime?.toDoubleOrNull()?.toInt()}${""}"

        // 初始状态描述（由 Handler 二次刷新时覆盖）
        statusText = when (nearbyStart.status) {
            0L -> ""
            1L -> ""
            2L -> ""
            3L -> ""
            4L -> ""
            else -> try {
                if (nearbyStart.remainingStops.isNullOrEmpty()) ""
                else if (nearbyStart.remainingDistance!!.toDouble() <= 0.0) ""
                else if (nearbyStart.remainingDistance!!.toDouble() <= 200.0) ""
                else ""
            } catch (_: Exception) {
                ""
            }
        }
    }

    @SuppressLint("")
    private fun bindSingleNearbySite() {
        binding.tvBusStateStart.show()
        binding.tvBusArriveTimeStart.show()
        binding.tvBusStateEnd.hide()
        binding.tvBusArriveTimeEnd.hide()
        binding.lottieAnimBusEnd.hide()

        val nearbyStart = busLineInfo!!.nearbySiteInfoVoList[0]
        // Forces status 3 on the list entry held in busLineInfo before the animation, name and
        // color are looked up. As a result, the single-site case always renders as status 3 and
        // statusText takes the 3L branch.
        nearbyStart.status = 3L
        val animationStart = NearbySiteFormatter.getAnimationPath(nearbyStart)
        if (animationStart == null) {
            binding.lottieAnimBusStart.hide()
        } else {
            binding.lottieAnimBusStart.setAnimation(animationStart)
            binding.lottieAnimBusStart.show()
        }

        binding.tvBusStateStart.text = NearbySiteFormatter.getStatusName(nearbyStart)
        binding.tvBusStateStart.setTextColor(
            Color.parseColor(
                NearbySiteFormatter.getStatusColor(nearbyStart)
            )
        )

        binding.tvBusArriveTimeStart.text =
            "${nearbyStart.remainingStops}${""}" +
                    "${nearbyStart.remainingTime?.toDoubleOrNull()?.toInt()}${""}"
        // Stricter than the two-site binder: the arrival text is hidden when either the stops or
        // the time is empty.
        if (nearbyStart.remainingStops.isNullOrEmpty() ||
            nearbyStart.remainingTime.isNullOrEmpty()
        ) {
            binding.tvBusArriveTimeStart.invisible()
        }

        // 初始状态描述（由 Handler 二次刷新时覆盖）
        statusText = when (nearbyStart.status) {
            0L -> ""
            1L -> ""
            2L -> ""
            3L -> ""
            4L -> ""
            else -> try {
                if (nearbyStart.remainingStops.isNullOrEmpty()) ""
                else if (nearbyStart.remainingDistance!!.toDouble() <= 0.0) ""
                else if (nearbyStart.remainingDistance!!.toDouble() <= 200.0) ""
                else ""
            } catch (_: Exception) {
                ""
            }
        }
    }

    private fun showNoNearbySite() {
        // The toast is shown only when viewing the reverse direction.
        if (isReverse) {
            ToastUtils.getDefaultMaker().setBgColor(ContextCompat.getColor(this, R.color.toast_bg))
                .setTextColor(Color.WHITE).show("")
        }
        // Clears the tracker status so later tracker events do not report the previous result.
        statusText = ""
        binding.tvBusStateStart.text = ""
        binding.tvBusStateStart.setTextColor(ContextCompat.getColor(this, R.color.bus_state_none))
        binding.tvBusStateStart.show()
        binding.lottieAnimBusStart.invisible()
        binding.tvBusArriveTimeStart.invisible()
        binding.tvBusStateEnd.hide()
        binding.tvBusArriveTimeEnd.hide()
        binding.lottieAnimBusEnd.hide()
    }

    /** 重置状态相关View为初始状态 */
    private fun resetStatusViews() {
        // Same layout that showNoNearbySite applies, minus the toast and the statusText reset.
        binding.tvBusStateStart.text = ""
        binding.tvBusStateStart.setTextColor(ContextCompat.getColor(this, R.color.bus_state_none))
        binding.tvBusStateStart.show()
        binding.lottieAnimBusStart.invisible()
        binding.tvBusArriveTimeStart.invisible()
        binding.tvBusStateEnd.hide()
        binding.tvBusArriveTimeEnd.hide()
        binding.lottieAnimBusEnd.hide()
    }

    /** 获取显示用的终点站名称 */
    private fun getDisplayEndStation(): String? {
        val line = busLineInfo?.lineinfo
        val selected = selectedStation
        // Returns selectedStation when it is non-empty and matches a station name, either directly
        // or with a fixed suffix appended on either side. Otherwise it returns lineinfo.endSta,
        // which is null before any fetch.
        return if (!selected.isNullOrEmpty() && busLineInfo?.stations?.any {
                selectedStation == it.busStaname ||
                        selectedStation == it.busStaname + "" ||
                        selectedStation + "" == it.busStaname
            } == true) {
            selectedStation
        } else line?.endSta
    }

    /** 加载公交车数据 */
    private fun loadBusData(refreshView: Boolean) {
        if (refreshView) {
            showLoading()
        }

        // Before the first result, the route's own id is always used. Afterwards, otherLineId is
        // computed once from lineinfo.otherLineid (falling back to the route id) and cached. For
        // example, with route "A" and other "B", the forward direction queries A, a flip queries
        // B, and flipping back queries A.
        val busLinestrid = if (busLineInfo != null) {
            if (otherLineId.isEmpty()) {
                otherLineId = (busLineInfo?.lineinfo?.otherLineid
                    ?: busRouteBean.busLinestrid).toString()
            }
            if (isReverse) otherLineId else busRouteBean.busLinestrid
        } else busRouteBean.busLinestrid

        // With no selected station, the query is keyed by the route's end station. When that name
        // is null, loading simply ends.
        if (selectedStation == null) {
            val endStaName = busRouteBean.busEndstan ?: run {
                hideLoading()
                return
            }
            BusLineRepository.fetchBusInfo(
                busRouteBean, endStaName, isReverse, busLinestrid
            ) {
                hideLoading()
                // hideLoading runs on every response. busLineInfo is replaced and redrawn only
                // when both levels are present, so an empty result keeps the previous view and
                // schedules no further refresh.
                if (it.busLineInfo != null &&
                    it.busLineInfo.lineinfo != null
                ) {
                    busLineInfo = it.busLineInfo
                    updateBusInfo()
                }
            }

        } else {
            if (selectedStation!!.isEmpty()) {
                hideLoading()
                return
            }
            BusLineRepository.fetchBusInfoByStation(
                busRouteBean, selectedStation ?: "", isReverse, busLinestrid
            ) {
                hideLoading()
                if (it.busLineInfo != null &&
                    it.busLineInfo.lineinfo != null
                ) {
                    busLineInfo = it.busLineInfo
                    updateBusInfo()
                }
            }
        }
    }

    // 记录otherLineId，初始化后用于反向查询
    private var otherLineId: String = ""

    /**
     * 创建点击事件
     */
    private fun initClick() {
        // 返回按钮
        binding.ivBack.click { finish() }

        // Collect star: adds or removes the route; select2delete tells the collection which
        binding.ivCollection.click {
            // select2delete records the state before the toggle, so true means the route was
            // collected and is now being removed. The repository call and the posted event both
            // see the route after this flag is set.
            busRouteBean.select2delete = it.isSelected
            if (it.isSelected) CollectRepository.removeCollect(busRouteBean) else CollectRepository.add(busRouteBean)
            it.isSelected = !it.isSelected
            EventBus.post(EventBus.COLLECT, Bundle().apply { putSerializable(CollectActivity.KEY_ROUTE, busRouteBean) })
        }

        // 翻转按钮点击事件
        binding.tvBusNumber.click {
            // Fires before isReverse flips, so the tracked status and titles describe the
            // direction being left.
            Tracker.track(
                "",
                "", "", "", "", "",
                targetStation ?: "",
                "", cityName,
                "", locationText,
                "", startStationName,
                "", routeTitle,
                "", statusText
            )
            // The next loadBusData picks otherLineId while isReverse is true, and the route's own
            // id otherwise.
            this.isReverse = !this.isReverse
            loadBusData(true)
        }

        // 横向滚动 Tracker
        binding.hScrollView.setOnScrollStateListener { type ->
            if (type == MyHorizontalScrollView.ScrollType.IDLE) {
                Tracker.track(
                    "",
                    "", "", "", "", "",
                    targetStation ?: "",
                    "", cityName,
                    "", locationText,
                    "", startStationName,
                    "", routeTitle,
                    "", statusText
                )
            }
        }

        // 重新选择 - Tracker
        if (routeType != -1) {          // 不等于-1为重新选择按钮显示
            binding.tvReselect.click {
                // HOME maps to RESELECT_HOME, and any other route type maps to RESELECT_COMMUTE.
                val stationType = if (routeType == RouteType.HOME.type) RouteType.RESELECT_HOME
                else RouteType.RESELECT_COMMUTE
                ARouter.getInstance()
                    .build(SearchActivity.PATH)
                    .withInt(SearchActivity.EXTRA_ROUTE_TYPE, stationType.type)
                    .withString("", "")
                    .navigation()
                Tracker.track("", "", "", "", "")
            }
        }

    }

    /** 重新查询到数据后刷新 */
    @SuppressLint("")
    private fun updateBusInfo() {
        // Runs only from fetch callbacks after busLineInfo has been set with a non-null lineinfo.
        val line = busLineInfo?.lineinfo
        binding.tvBusStartLine.text = line?.staSta
        binding.tvBusEndLine.text = line?.endSta

        // 只绑定票价和时间
        bindFareAndTime()

        // 显示终点站
        binding.tvBusStation.text = "" +
                getDisplayEndStation()

        // A null or empty list shows the no-site state, two or more entries use the two-site
        // binder, and exactly one uses the single-site binder.
        if (busLineInfo!!.nearbySiteInfoVoList.isNullOrEmpty()) {
            // 无最近站
            showNoNearbySite()
        } else if (busLineInfo!!.nearbySiteInfoVoList.size >= 2) {
            bindNearbySites()
        } else {
            bindSingleNearbySite()
        }

        // Both animations are started every time, including for views the binders just hid.
        binding.lottieAnimBusStart.playAnimation()
        binding.lottieAnimBusEnd.playAnimation()

        // 线路站点视图
        val buses = mutableListOf<BusLineView.Bus>()
        busLineInfo?.stations?.forEach { station ->
            buses.add(BusLineView.Bus(station))
        }
        // The station strip highlights whatever tvBusStation now shows, which comes from
        // getDisplayEndStation. Its scroll callback passes an x offset to the horizontal scroll
        // view.
        binding.busLineView.setBuses(busLineInfo?.buses)
            .setStations(buses, binding.tvBusStation.text.toString())
            .setOnScrollToListener {
                binding.hScrollView.smoothScrollTo(it, 0)
            }

        // Reported only when the line returned at least one station.
        if (buses.isNotEmpty()) {
            // tracker 上报
            Tracker.track(
                "",
                "", "", "", ""
            )
        }

        // Handler 轮训刷新数据（每30秒）
        HandlerUtil.remove(refreshTask)
        // The pending task is removed before being re-posted 30000 ms (30 seconds) ahead. Posting
        // happens only while resumed.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) HandlerUtil.postDelayed(refreshTask, 30000L)


        // 重置 tracker 参数
        startStationName = busLineInfo?.lineinfo?.busStaname.orEmpty()
        routeTitle = "${busLineInfo?.lineinfo?.staSta}-${busLineInfo?.lineinfo?.endSta}"
    }

}
