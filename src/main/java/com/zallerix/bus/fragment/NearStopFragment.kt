/*
 * Lists bus routes by nearby station. setStations flattens each station's routes into rows of
 * station name and route, and a quick adapter draws each row. lazyFetchData attaches that adapter
 * to rv_near_stop and sets the click handler, which opens BusInfoActivity with the row's station
 * and route. The adapter exists from construction, so setStations can fill it before the list is
 * attached.
 */
package com.zallerix.bus.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jbase.base.fragment.LayoutBaseFragment
import com.jbase.bus.bean.BusRouteBean
import com.jbase.bus.bean.NearStationBean
import com.zallerix.bus.R
import com.zallerix.bus.activity.BusInfoActivity

/**
 * The routes that stop at the stations near the city, nearest station first.
 */
class NearStopFragment : LayoutBaseFragment() {

    private class NearStop(val station: String, val route: BusRouteBean)

    private val adapter = object : BaseQuickAdapter<NearStop, BaseViewHolder>(R.layout.item_near_stop) {
        override fun convert(holder: BaseViewHolder, item: NearStop) {
            val route = item.route
            // Shows busStanameView when it has text and falls back to busStaname when it is null
            // or empty.
            holder.setText(
                R.id.tvBusLine,
                if (route.busStanameView.isNullOrEmpty()) route.busStaname else route.busStanameView
            )
            holder.setText(R.id.tvDirection, route.busEndstan)
            holder.setText(R.id.tvStation, item.station)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_near_stop
    }

    override fun lazyFetchData() {
        super.lazyFetchData()
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_near_stop)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // The handler reads adapter.data at click time, so it always follows the latest
        // setStations.
        adapter.setOnItemClickListener { _, _, position ->
            openBusInfo(adapter.data[position])
        }
    }

    /** Shows the routes of [stations] (nearest first), one row per route and station. */
    fun setStations(stations: List<NearStationBean>) {
        // Rows keep input order: each station in turn, then that station's routes. Stations A with
        // 2 routes and B with 1 give rows A1, A2, B1. setList replaces the rows, so an empty list
        // clears them.
        adapter.setList(stations.flatMap { station -> station.routes.map { NearStop(station.stationName, it) } })
    }

    private fun openBusInfo(stop: NearStop) {
        Intent(requireContext(), BusInfoActivity::class.java)
            .apply {
                putExtra(BusInfoActivity.EXTRA_SELECTED_STATION, stop.station)
                putExtra(BusInfoActivity.EXTRA_ROUTE, stop.route)
            }
            .run(::startActivity)
    }
}
