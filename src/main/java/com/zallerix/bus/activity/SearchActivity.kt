/*
 * A bus route search screen. Each edit in the search box cleans the text into keyword and restarts
 * a 500 ms timer, so search() runs only once typing pauses. A non-empty keyword swaps the history
 * list for a result list filled by RouteSearcher. An empty keyword brings back the history list
 * through loadHistory. Tapping a result records it in HistoryStore and opens BusInfoActivity,
 * while tapping a history row opens it without recording. For home or commute route types, each
 * result row shows a select button that saves the route through RouteStore, or reopens
 * BusInfoActivity for the reselect types, and then closes this screen.
 */
package com.zallerix.bus.activity

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.invisible
import com.telravik.tool.base.ext.onClick
import com.telravik.tool.base.ext.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jbase.base.activity.BaseLoadingActivity
import com.jbase.base.utils.YangWangAdHelper
import com.jbase.bus.bean.BusRouteBean
import com.noober.background.view.BLTextView
import com.zallerix.bus.R
import com.zallerix.bus.databinding.ActivityBusSearchListBinding
import com.zallerix.bus.databinding.LayoutBusSearchEmptyBinding
import com.zallerix.bus.dialog.ClearDialog
import com.zallerix.bus.enum_.RouteType
import unnamed.AdHelper
import unnamed.CityManager
import unnamed.HandlerUtil
import unnamed.HistoryStore
import unnamed.RouteSearcher
import unnamed.RouteStore
import unnamed.StatusBarHelper
import unnamed.StringUtil
import unnamed.TextUtil
import unnamed.Tracker
import java.util.regex.Pattern

/**
 * 车次查询
 */
@Route(path = SearchActivity.PATH)
class SearchActivity : BaseLoadingActivity<ActivityBusSearchListBinding>() {

    /**
     * PATH is this screen's router path, and EXTRA_ROUTE_TYPE is the intent key that initView
     * reads into routeType.
     */
    companion object {
        const val PATH = "/variant/SearchActivity"
        const val EXTRA_ROUTE_TYPE = "search_route_type"
    }

    @JvmField
    @Autowired
    var extraValue = ""

    /**
     * Holds the latest cleaned search text, written by the text watcher and read when
     * searchRunnable runs and whenever searchAdapter binds a row, so highlighting follows the
     * current text at bind time.
     */
    var keyword = ""
    /**
     * Stays -1 when no route type is supplied; it is compared with RouteType values to decide
     * whether result rows offer a select button and what that button does.
     */
    private var routeType = -1

    private val historyAdapter = object : BaseQuickAdapter<BusRouteBean, BaseViewHolder>(
        R.layout.item_bus_search
    ) {
        override fun convert(holder: BaseViewHolder, item: BusRouteBean) {
            // Falls back to busStaname when busStanameView is null or empty, and shows "" if the
            // chosen value is itself null.
            holder.setText(
                R.id.tvBusLine,
                item.busStanameView.let { it.isNullOrEmpty() }.let {
                    if (it) item.busStaname else item.busStanameView
                } ?: ""
            )

            holder.setText(
                R.id.tvStation,
                (item.busStastan + TextUtil.decode("")) + "${item.busEndstan}"
            )
        }
    }

    private val searchAdapter = object : BaseQuickAdapter<BusRouteBean, BaseViewHolder>(
        R.layout.item_bus_search
    ) {
        // Result rows show the same texts as history rows, plus keyword highlighting, a hidden
        // history icon and the select button.
        override fun convert(holder: BaseViewHolder, item: BusRouteBean) {
            holder.setText(
                R.id.tvStation,
                (item.busStastan + TextUtil.decode("")) + "${item.busEndstan}"
            )

            var name = item.busStanameView.let { it.isNullOrEmpty() }.let {
                if (it) item.busStaname else item.busStanameView
            } ?: ""

            // 关键字按原文匹配，不作为正则表达式
            val p = Pattern.compile(Pattern.quote(keyword))
            val m = p.matcher(name)

            val starts = mutableListOf<Int>()
            // find() resumes after the previous match, so matches never overlap: keyword "11" in
            // the name "111" yields only start 0, while keyword "1" in "11路" yields starts 0 and
            // 1.
            while (m.find()) {
                starts.add(m.start())
            }

            val ss = SpannableString(name)

            starts.forEach {
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(
                    this@SearchActivity, R.color.search_keyword
                ))

                // Each span covers one match, from its start to start plus keyword.length;
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
                ss.setSpan(
                    foregroundColorSpan,
                    it,
                    it + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

            holder.setText(R.id.tvBusLine, ss)
            holder.setGone(R.id.iv_history, true)

            val tvSelected = holder.getView<BLTextView>(R.id.tv_selected)
            // Only these four route types show the select button; any other value, including the
            // default -1, hides it.
            if (routeType == RouteType.HOME.type ||
                routeType == RouteType.COMMUTE.type ||
                routeType == RouteType.RESELECT_HOME.type ||
                routeType == RouteType.RESELECT_COMMUTE.type
            ) {
                tvSelected.visibility = View.VISIBLE
            } else {
                tvSelected.visibility = View.GONE
            }
        }
    }

    /**
     * Kept as one instance so HandlerUtil.remove can cancel the pending search, and it reads
     * keyword when it runs, not when it was posted.
     */
    private val searchRunnable = Runnable { search(keyword) }

    override fun initView() {
        StatusBarHelper.setStatusBar(this, false)
        
        Tracker.track(
            TextUtil.decode(""), TextUtil.decode(""),
            TextUtil.decode(""), TextUtil.decode(""),
            TextUtil.decode("")
        )

        routeType = intent.getIntExtra(EXTRA_ROUTE_TYPE, -1)

        binding.rvSearch.adapter = searchAdapter
        binding.rvHistory.adapter = historyAdapter

        // The screen opens in history mode before any text is typed.
        loadHistory()

        initClick()
        initAd()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing the pending search stops it from touching views after the activity is
        // destroyed.
        HandlerUtil.remove(searchRunnable)
    }

    private fun search(keyword: String) {
        val city = CityManager.getCurrentCity()
        // Results mode: the delete icon shows, while the history list and the clear button are
        // hidden before the results arrive.
        if (keyword.isNotEmpty()) {
            binding.ivEditDelete.visible()

            binding.rvSearch.visible()
            binding.tvClear.gone()
            binding.rvHistory.gone()

            // A non-empty list replaces the results and shows the header; an empty list clears
            // them and installs a freshly inflated empty view on every call.
            RouteSearcher.search(city, keyword) { busRouteList ->
                if (busRouteList.isNotEmpty()) {
                    searchAdapter.setList(busRouteList)

                    binding.tvHistory.visible()
                    binding.tvHistory.text = TextUtil.decode("")

                    Tracker.track(
                        TextUtil.decode(""), TextUtil.decode(""),
                        TextUtil.decode(""), TextUtil.decode(""),
                        TextUtil.decode("")
                    )
                } else {
                    binding.tvHistory.gone()

                    searchAdapter.setList(mutableListOf())
                    val emptyBinding =
                        LayoutBusSearchEmptyBinding.inflate(LayoutInflater.from(this@SearchActivity))
                    emptyBinding.tvEmpty.text = TextUtil.decode("")
                    searchAdapter.setEmptyView(emptyBinding.root)
                }
            }
        } else {
            // invisible rather than gone, so the icon still keeps its space in the layout.
            binding.ivEditDelete.invisible()

            loadHistory()
        }
    }

    /**
     * Always switches to history mode: it shows the header and history list and hides the results,
     * then fills the list from HistoryStore.
     */
    private fun loadHistory() {
        binding.tvHistory.visible()
        binding.tvHistory.text = TextUtil.decode("")
        binding.rvHistory.visible()
        binding.rvSearch.gone()

        val history = HistoryStore.getAll()
        if (history.isNotEmpty()) {
            binding.tvClear.visible()
            historyAdapter.setList(history)
        } else {
            binding.tvClear.gone()
            // 历史记录为空时显示的布局
            val emptyBinding = LayoutBusSearchEmptyBinding.inflate(LayoutInflater.from(this))
            emptyBinding.tvEmpty.text = TextUtil.decode("")
            // The adapter shows its empty view only when its data is empty, so rows left from
            // before a clear are removed first.
            if (historyAdapter.data.isNotEmpty()) {
                historyAdapter.data.clear()
                historyAdapter.notifyDataSetChanged()
            }
            historyAdapter.setEmptyView(emptyBinding.root)
        }
    }

    private fun initClick() {
        binding.ivBack.onClick {
            finish()
        }

        binding.tvClear.onClick {
            // On confirmation the store is cleared and loadHistory re-runs, which hides the clear
            // button and shows the empty view.
            ClearDialog(this@SearchActivity).setCallback {
                HistoryStore.clear()
                loadHistory()
            }.show()
        }

        binding.ivEditDelete.onClick {
            // Clearing the text goes through the text watcher, so a debounced search with an empty
            // keyword returns the screen to history.
            binding.edtSearch.setText("")
        }

        binding.edtSearch.onClick {
            Tracker.track(
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode("")
            )
        }

        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as BusRouteBean

            // Only result taps are added to history; history taps below open the route without
            // adding it again.
            HistoryStore.add(item)
            // 查车次
            openBusInfo(item, TextUtil.decode(""))
            // 添加点击查车次回传
            Tracker.track(
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode("")
            )
        }

        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as BusRouteBean

            // 查车次
            openBusInfo(item, TextUtil.decode(""))
            // 添加点击历史回传
            Tracker.track(
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode(""), TextUtil.decode(""),
                TextUtil.decode("")
            )

        }

        // The child id must be registered, or the child click listener never fires for
        // tv_selected.
        searchAdapter.addChildClickViewIds(R.id.tv_selected)
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_selected) {
                // A button that is already selected is ignored.
                if (view.isSelected.not()) {
                    val item = adapter.data[position] as BusRouteBean
                    // Reselect types are mapped to their base type, RESELECT_HOME to HOME and
                    // otherwise COMMUTE, and then open the info screen; HOME and COMMUTE save
                    // under routeType directly. Both paths finish this screen.
                    if (routeType == RouteType.RESELECT_HOME.type || routeType == RouteType.RESELECT_COMMUTE.type) {
                        val type = if (routeType == RouteType.RESELECT_HOME.type) {
                            RouteType.HOME
                        } else {
                            RouteType.COMMUTE
                        }
                        openBusInfoForRoute(item, TextUtil.decode(""), type.type)
                    } else {
                        RouteStore.saveRoute(item, routeType)
                    }

                    finish()
                }
            }
        }
    }

    /**
     * Passes the route and the extra string under BusInfoActivity's keys, without any flags.
     */
    private fun openBusInfo(item: BusRouteBean, type: String) {
        val busInfoIntent = Intent(this@SearchActivity, BusInfoActivity::class.java)
        busInfoIntent.putExtra(BusInfoActivity.EXTRA_ROUTE, item)
        busInfoIntent.putExtra(BusInfoActivity.EXTRA_EXTRA_PARAM, type)

        startActivity(busInfoIntent)
    }

    private fun openBusInfoForRoute(item: BusRouteBean, type: String, routeType: Int) {
        // The route is saved under the given type before launching. With CLEAR_TOP, if
        // BusInfoActivity is already in the task, the activities above it are closed and it
        // receives this intent.
        RouteStore.saveRoute(item, routeType)
        val busInfoIntent = Intent(this@SearchActivity, BusInfoActivity::class.java)
        busInfoIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        busInfoIntent.putExtra(BusInfoActivity.EXTRA_ROUTE_TYPE, routeType)
        busInfoIntent.putExtra(BusInfoActivity.EXTRA_ROUTE, item)
        busInfoIntent.putExtra(BusInfoActivity.EXTRA_EXTRA_PARAM, type)

        startActivity(busInfoIntent)
    }

    /**
     * Shows an ad in flTopAd and triggers a second helper's ad load.
     */
    private fun initAd() {
        AdHelper.showAd(this, TextUtil.decode(""), binding.flTopAd)
        YangWangAdHelper.loadAd(TextUtil.decode(""))
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityBusSearchListBinding.inflate(inflater)

    override fun addSearchWatcher() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only this callback acts: remove-then-post restarts the timer on every edit, so
            // typing "1" then "2" within 500 ms runs a single search for "12".
            override fun afterTextChanged(s: Editable?) {
                keyword = StringUtil.cleanKeyword(s.toString())

                // 延迟500毫秒搜索
                HandlerUtil.remove(searchRunnable)
                HandlerUtil.postDelayed(searchRunnable, 500L)
            }
        })
    }
}
