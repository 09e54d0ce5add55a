/*
 * Dismisses the given station selector without saving anything.
 */
package com.zallerix.bus.dialog

class CancelClickAction(private val dialog: StationSelectorDialog): ()-> Unit{
    override fun invoke() {
        dialog.dismiss()
    }
}
