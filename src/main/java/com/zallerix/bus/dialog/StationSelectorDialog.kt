/*
 * Lets the user pick a start and end stop on a bus route from two spinners that are filled
 * asynchronously. Init wires the spinners and buttons, then asks BusLineRepository for the line's
 * stations with InitDataAction, which sets stationList and both adapters. Spinner selections write
 * startStation and endStation, which ConfirmClickAction reads when it saves the route. For five
 * stations A to E, the start spinner lists A to D with A selected, and the end spinner lists B to
 * E with E selected.
 */
package com.zallerix.bus.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatDialog
import com.jbase.bus.bean.BusRouteBean
import com.noober.background.view.BLTextView
import com.telravik.tool.base.ext.click
import com.zallerix.bus.R
import com.zallerix.bus.view.CustomSpinner
import unnamed.BusLineRepository

@SuppressLint("")
class StationSelectorDialog(context: Context, route: BusRouteBean) : AppCompatDialog(context, R.style.NoBackGroundDialog) {

    var confirmCallback: (() -> Unit)? = null
    lateinit var stationList: ArrayList<BusRouteBean>
    private var context: Context = context
    var route: BusRouteBean = route
    /**
     * Stays null until its spinner reports a selection, and ConfirmClickAction refuses to save
     * while either station is null.
     */
    var startStation: BusRouteBean? = null
    var endStation: BusRouteBean? = null
    lateinit var startAdapter: StationAdapter
    lateinit var endAdapter: StationAdapter
    var startSpinner: CustomSpinner? = null
    var endSpinner: CustomSpinner? = null

    init {
        setContentView(R.layout.dialog_station_selector)
        startSpinner = findViewById(R.id.spinner_start)
        endSpinner = findViewById(R.id.spinner_end)
        // The listeners are set before the fetch, so the initial setSelection calls made by
        // InitDataAction also reach them.
        startSpinner?.onItemSelectedListener = onSelected { startStation = it }
        endSpinner?.onItemSelectedListener = onSelected { endStation = it }
        findViewById<BLTextView>(R.id.tv_confirm).click { ConfirmClickAction(this)() }
        findViewById<BLTextView>(R.id.tv_cancel).click { CancelClickAction(this)() }
        BusLineRepository.fetchStations(route.busLinestrid, InitDataAction(this))
    }

    /**
     * Builds a listener that reads the selected item back from the spinner's own adapter and hands
     * it to the given setter.
     */
    private fun onSelected(select: (BusRouteBean) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            select(parent!!.adapter.getItem(position) as BusRouteBean)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    inner class StationAdapter(private var stations: List<BusRouteBean>) : BaseAdapter() {
        override fun getCount(): Int {
            return stations.size
        }

        override fun getItem(position: Int): Any {
            return stations[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses the recycled row when the spinner passes one and inflates a new row
            // otherwise.
            val itemView = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_station_sprinner, parent, false)

            val routeBean = getItem(position) as BusRouteBean

            itemView.findViewById<BLTextView>(R.id.tv_station_name).text =
                routeBean.getBusStaname()

            return itemView
        }
    }
}
