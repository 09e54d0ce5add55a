/*
 * Writes the chosen start and end station names onto the dialog's route, saves it through
 * RouteStore, then notifies and closes. If either station is unset, the click does nothing.
 */
package com.zallerix.bus.dialog

import unnamed.RouteStore

class ConfirmClickAction(private val dialog: StationSelectorDialog) : () -> Unit {
    override fun invoke() {
        dialog.run {
            if (startStation == null || endStation == null) return@run
            route.setBusStastan(startStation?.getBusStaname())
            route.setBusEndstan(endStation?.getBusStaname())
            RouteStore.save(route)
            confirmCallback?.invoke()
            dismiss()
        }
    }
}
