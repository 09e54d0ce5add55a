package com.zallerix.bus.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatDialog
import com.jbase.bus.bean.BusRouteBean
import com.noober.background.view.BLTextView
import com.zallerix.bus.R
import com.zallerix.bus.view.CustomSpinner

@SuppressLint("")
class StationSelectorDialog protected constructor() : AppCompatDialog(null) {

    var confirmCallback: (() -> Unit)? = null
    lateinit var stationList: ArrayList<BusRouteBean>
    private lateinit var context: Context
    lateinit var route: BusRouteBean
    var startStation: BusRouteBean? = null
    var endStation: BusRouteBean? = null
    lateinit var startAdapter: StationAdapter
    lateinit var endAdapter: StationAdapter
    var startSpinner: CustomSpinner? = null
    var endSpinner: CustomSpinner? = null

    inner class StationAdapter(private var stationListResponse: List<BusRouteBean>) : BaseAdapter() {
        override fun getCount(): Int {
            return stationListResponse.size
        }

        override fun getItem(position: Int): Any {
            return stationListResponse[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val bindingView = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_station_sprinner, parent, false)

            val routeBean = getItem(position) as BusRouteBean

            bindingView.findViewById<BLTextView>(R.id.tv_station_name).text =
                routeBean.getBusStaname()

            return bindingView
        }
    }
}
