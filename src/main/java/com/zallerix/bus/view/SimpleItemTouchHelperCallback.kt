/*
 * Lets an ItemTouchHelper turn a finished sideways swipe on a list row into a removal through the
 * RemovableAdapter passed in. The helper first asks getMovementFlags what a row may do, then calls
 * onSwiped once the swipe completes.
 */
package com.zallerix.bus.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import unnamed.RemovableAdapter

/**
 * Swiping a row sideways removes it from the adapter; rows are not dragged.
 */
class SimpleItemTouchHelperCallback(private val adapter: RemovableAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Drag flags are 0, so no drag ever starts and onMove is never reached. START and END
        // follow the layout direction, so both sideways swipes count.
        return makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.removeItemAt(viewHolder.bindingAdapterPosition)
    }
}
