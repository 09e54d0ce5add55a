package com.zallerix.bus.dialog

import com.jbase.bus.bean.BusRouteBean
import com.jbase.bus.bean.BusStationListResponse

class InitDataAction(private val dialog: StationSelectorDialog) :
    (BusStationListResponse) -> Unit {
    override fun invoke(it: BusStationListResponse) {
        dialog.stationList = it.stationList as ArrayList<BusRouteBean>
        // every station but the last can be a start
        val startList = dialog.stationList.slice(0 until dialog.stationList.lastIndex)
        dialog.startAdapter = dialog.StationAdapter(startList)
        dialog.startSpinner?.adapter = dialog.startAdapter
        dialog.startSpinner?.setSelection(0)

        // every station but the first can be an end
        val endList = dialog.stationList.slice(1..dialog.stationList.lastIndex)
        dialog.endAdapter = dialog.StationAdapter(endList)
        dialog.endSpinner?.adapter = dialog.endAdapter
        dialog.endSpinner?.setSelection(endList.lastIndex )
    }
}
