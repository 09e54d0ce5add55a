/*
 * Shows the stored route history as a list, lets the user swipe entries away, and opens route
 * details when a row is tapped. lazyFetchData binds the view, sets up the list with its touch
 * helper, and registers the click listener. refreshList reloads from HistoryStore whenever the
 * page becomes visible. The binding is shared by refreshList and the adapter's removeItemAt, which
 * both switch between the list and the empty view. Removal updates the adapter data and
 * HistoryStore together, so the screen and the store stay in step.
 */
package com.zallerix.bus.fragment

import android.content.Intent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.ext.show
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jbase.base.fragment.LayoutBaseFragment
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.R
import com.zallerix.bus.activity.BusInfoActivity
import com.zallerix.bus.databinding.FragmentHistoryListBinding
import com.zallerix.bus.view.SimpleItemTouchHelperCallback
import kotlinx.android.synthetic.main.fragment_history_list.recyclerView
import unnamed.HistoryStore
import unnamed.RemovableAdapter
import unnamed.TextUtil

class HistoryStopFragment : LayoutBaseFragment() {


    /**
     * Created with the fragment, so the same instance is reused across every refresh and attached
     * once in initRecyclerView.
     */
    private val adapter = HistoryAdapter(R.layout.item_history_info)

    private lateinit var binding: FragmentHistoryListBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_history_list
    }

    /**
     * initRecyclerView assigns the lateinit binding that refreshList and removeItemAt read;
     * reading it before assignment throws.
     */
    override fun lazyFetchData() {
        super.lazyFetchData()
        initRecyclerView()
        setItemClickListener()
    }

    /**
     * Reloads on every show, so the list reflects the store's current contents rather than what
     * was loaded first.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshList()
        }
    }

    private fun refreshList() {
        val list = HistoryStore.getAll()
        // With an empty store the adapter keeps its previous data; only the visibility of the list
        // and the empty view changes.
        if (list.isNotEmpty()) {
            binding.recyclerView.show()
            binding.emptyView.hide()
            adapter.setList(list)
        } else {
            binding.recyclerView.hide()
            binding.emptyView.show()
        }
    }

    private fun setItemClickListener() {
        // position indexes the adapter's current data list, and the cast matches the adapter's
        // element type.
        adapter.setOnItemClickListener { adapter, view, position ->
            openBusInfo(adapter.data[position] as BusRouteBean)
        }
    }

    private fun initRecyclerView() {
        binding = FragmentHistoryListBinding.bind(rootView)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // The callback is given the adapter, which implements RemovableAdapter for removing items.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    private inner class HistoryAdapter(layoutId: Int) :
        BaseQuickAdapter<BusRouteBean, BaseViewHolder>(layoutId), RemovableAdapter {

        override fun convert(holder: BaseViewHolder, bean: BusRouteBean) {
            with(holder) {
                // Prefers the display name and falls back to the raw name when the display name is
                // null or empty.
                setText(
                    R.id.tvBusLine,
                    if (bean.busStanameView.isNullOrEmpty()) bean.busStaname else bean.busStanameView
                )
                setText(R.id.tvStartStation, bean.busStastan)
                setText(R.id.tvEndStation, bean.busEndstan)
            }
        }

        /**
         * The element is read before removal so the same object goes to HistoryStore.delete. Only
         * the removed row is notified, and when the last row goes the empty view replaces the
         * list, as in refreshList.
         */
        override fun removeItemAt(position: Int) {
            val element = data[position]
            data.remove(element)
            HistoryStore.delete(element)
            notifyItemRemoved(position)
            if (data.isEmpty()) {
                binding.recyclerView.hide()
                binding.emptyView.show()
            }
        }
    }

    /**
     * The top activity serves as the context; if there is none, nothing is started. The route's
     * end station is sent as the selected station.
     */
    private fun openBusInfo(bean: BusRouteBean) {
        ActivityUtils.getTopActivity()?.let {
            Intent(it, BusInfoActivity::class.java)
                .apply {
                    putExtra(BusInfoActivity.EXTRA_SELECTED_STATION, bean.busEndstan)
                    putExtra(BusInfoActivity.EXTRA_TARGET_STATION, "")
                    putExtra(BusInfoActivity.EXTRA_STATION_CODE, "")
                    putExtra(BusInfoActivity.EXTRA_ROUTE, bean)
                    putExtra(BusInfoActivity.EXTRA_EXTRA_PARAM, TextUtil.decode(""))
                }
                .run(it::startActivity)
        }
    }

}
