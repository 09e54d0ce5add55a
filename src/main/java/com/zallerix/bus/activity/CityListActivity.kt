/*
 * Two lists use one adapter type: rvCityList holds every city from initData, and rvCitySearch,
 * inside blCitySearch, shows a filtered copy while the search box has text. Each text change
 * filters cityAdapter's data again. Picking a city saves it, posts its id on EventBus.CITY and
 * closes the screen.
 */
package com.zallerix.bus.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jbase.base.activity.BaseLoadingActivity
import com.jbase.bus.BusNetManager
import com.jbase.bus.bean.CityBean
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.onClick
import com.telravik.tool.base.ext.visible
import com.zallerix.bus.databinding.ActivityCityListBinding
import unnamed.CityManager
import unnamed.EventBus
import unnamed.StatusBarHelper

/**
 * The server's cities; typing filters them, picking one makes it the current city.
 */
@Route(path = CityListActivity.PATH)
class CityListActivity : BaseLoadingActivity<ActivityCityListBinding>() {

    companion object {
        const val PATH = "/variant/CityListActivity"
    }

    /**
     * Uses the platform's one-line item layout and fills its text1 view with the city name only.
     */
    private class CityAdapter : BaseQuickAdapter<CityBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: CityBean) {
            holder.setText(android.R.id.text1, item.cityName)
        }
    }

    private val cityAdapter = CityAdapter()
    private val searchAdapter = CityAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ActivityCityListBinding {
        return ActivityCityListBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarHelper.setStatusBar(this, true)

        binding.rvCityList.adapter = cityAdapter
        binding.rvCitySearch.adapter = searchAdapter

        // The position belongs to the list that was tapped, so a pick from the search list reads
        // from the filtered data, not from the full list.
        cityAdapter.setOnItemClickListener { _, _, position -> pickCity(cityAdapter.data[position]) }
        searchAdapter.setOnItemClickListener { _, _, position -> pickCity(searchAdapter.data[position]) }

        binding.ivBack.onClick { finish() }
        // Clearing the text fires afterTextChanged with an empty keyword, and filter then hides
        // the search panel.
        binding.ivCancel.onClick { binding.edtSearch.setText("") }
    }

    override fun initData() {
        showLoading()
        // loadCities passes an empty list when the request fails, so the loading bar is hidden and
        // the list stays empty.
        BusNetManager.loadCities { cities ->
            hideLoading()
            cityAdapter.setList(cities)
        }
    }

    override fun addSearchWatcher() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                filter(s?.toString()?.trim() ?: "")
            }
        })
    }

    /**
     * The keyword arrives trimmed. An empty one hides the panel but leaves searchAdapter's old
     * results in place. Example: "SH" matches a city whose cityPinyin is "shanghai", because
     * contains ignores case.
     */
    private fun filter(keyword: String) {
        if (keyword.isEmpty()) {
            binding.blCitySearch.gone()
            return
        }
        searchAdapter.setList(cityAdapter.data.filter {
            it.cityName?.contains(keyword, true) == true || it.cityPinyin?.contains(keyword, true) == true
        })
        binding.blCitySearch.visible()
    }

    private fun pickCity(city: CityBean) {
        CityManager.saveCity(city)
        EventBus.post(EventBus.CITY, city.cityId)
        finish()
    }
}
