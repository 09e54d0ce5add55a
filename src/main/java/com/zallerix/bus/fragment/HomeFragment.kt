/*
 * Runs the home screen of a bus app: it shows the current city, two saved routes (home and
 * commute), a location indicator and a two-page pager of stop lists. On its first lazy load it
 * binds the view, reads both routes from RouteStore, wires clicks, subscribes to EventBus and
 * builds the pager, then either locates the device or loads stations for the stored city. Station
 * loading goes through BusNetManager, whose station list is handed to the first pager page.
 * EventBus messages for location, city and route keep the shown city, routes and labels in step
 * after other screens change them.
 */
package com.zallerix.bus.fragment

import android.content.Intent
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.ext.onClick
import com.telravik.tool.base.ext.show
import com.jbase.base.fragment.BaseFragment
import com.jbase.base.fragment.LayoutBaseFragment
import com.jbase.bus.BusNetManager
import com.jbase.bus.bean.BusRouteBean
import com.jbase.bus.bean.CityBean
import com.zallerix.bus.R
import com.zallerix.bus.activity.BusInfoActivity
import com.zallerix.bus.activity.CityListActivity
import com.zallerix.bus.activity.SearchActivity
import com.zallerix.bus.adapter.TabViewPagerAdapter
import com.zallerix.bus.databinding.FragmentHomeBinding
import com.zallerix.bus.enum_.RouteType
import unnamed.CityManager
import unnamed.EventBus
import unnamed.LocationHelper
import unnamed.NetworkUtil
import unnamed.PermissionUtil
import unnamed.RegionRepository
import unnamed.RouteStore
import unnamed.SettingsUtil
import unnamed.TextUtil
import unnamed.Tracker

/**
 * Registers PATH with ARouter so other modules can build this fragment by that path string.
 */
@Route(path = HomeFragment.PATH)
class HomeFragment : LayoutBaseFragment() {

    companion object {
        const val PATH = "/variant/HomeFragment"
    }

    /**
     * Assigned in bindRoutes, and reassigned in onResume when the city changes; any use before
     * lazyFetchData would throw.
     */
    private lateinit var binding: FragmentHomeBinding

    /**
     * Null means no route of that type is saved, so a click on its row opens the search page
     * instead of the bus info page.
     */
    private var homeRoute: BusRouteBean? = null
    private var commuteRoute: BusRouteBean? = null

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Page order matters: index 0 is NearStopFragment, which onStationsLoaded casts to, and index
     * 1 is HistoryStopFragment.
     */
    private val fragments = ArrayList<BaseFragment>()

    /**
     * Read once at construction; onResume compares its cityId against CityManager to spot a city
     * picked elsewhere.
     */
    private var city = CityManager.getCurrentCity()
    /**
     * Holds the success flag from the last loadStations callback.
     */
    private var isDataLoaded = true

    /**
     * bindRoutes must run first because it assigns binding, and initViewPager must run before
     * loadBusInfo so the stations callback finds a first fragment.
     */
    override fun lazyFetchData() {
        super.lazyFetchData()

        Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))

        bindRoutes()
        initClick()
        registerEvents()
        initViewPager()

        // Only when location is enabled, permission is granted, GPS is on and the stored city is a
        // located one does it locate; requestLocation then posts a CITY event that leads to
        // loadBusInfo. Every other path loads stations at once.
        if (CityManager.isLocationEnabled()) {
            val hasPermission = PermissionUtil.hasPermission() &&
                PermissionUtil.isGpsOpen(Utils.getApp())

            if (hasPermission) {
                binding.locationView.show()
                if (CityManager.getCurrentCity().isLocation) {
                    requestLocation()
                } else {
                    loadBusInfo()
                }
            } else {
                binding.locationView.hide()
                loadBusInfo()
            }
        } else {
            loadBusInfo()
            binding.locationView.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        val latest = CityManager.getCurrentCity()
        // Reloads only on a cityId change, for example stored city 10 and current city 20;
        // returning with the same city keeps the shown data.
        if (latest.cityId != city.cityId) {
            binding = FragmentHomeBinding.bind(rootView)
            city = latest
            loadBusInfo()
        }
    }

    /**
     * Index 0 highlights the home tab, and any other index highlights the commute tab; the pager
     * then jumps to that index.
     */
    private fun switchTab(index: Int) {
        if (index == 0) {
            binding.homeTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_selected))
            binding.commuteTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_normal))
        } else {
            binding.commuteTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_selected))
            binding.homeTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_normal))
        }
        binding.pager.currentItem = index
    }

    /**
     * Opens the search screen and passes the route type, so the chosen stop can later be saved as
     * a home or commute route.
     */
    private fun openPage(type: Int) {
        ARouter.getInstance().build(SearchActivity.PATH)
            .withInt(SearchActivity.EXTRA_ROUTE_TYPE, type)
            .withString(TextUtil.decode(""), TextUtil.decode(""))
            .navigation()

        Tracker.track(
            TextUtil.decode(""),
            TextUtil.decode(""),
            TextUtil.decode(""),
            TextUtil.decode(""),
            TextUtil.decode("")
        )
    }

    /**
     * A null adCode is sent as an empty string. The new CityBean is saved only when the server
     * returns a region mapping; a missing cityId becomes 0 and a missing name falls back to the
     * device's city. The CITY event is posted in both cases, so the observer reloads with whatever
     * CityManager holds.
     */
    private fun requestLocation() {
        LocationHelper.locate { location ->
            Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))

            RegionRepository.fetchRegion(location.adCode ?: "") { bean ->
                binding.locationView.show()

                if (bean != null && bean.mapRegionCodeToCityIdVO != null) {
                    val newCity = CityBean()
                    newCity.cityId = bean.mapRegionCodeToCityIdVO?.cityId ?: 0
                    newCity.cityName = bean.mapRegionCodeToCityIdVO?.cityName ?: location.city
                    newCity.cityPinyin = bean.mapRegionCodeToCityIdVO?.cityName ?: ""
                    if (!TextUtils.isEmpty(location.adCode)) {
                        // Parsed only when adCode is non-empty; otherwise regionCode keeps the
                        // CityBean default.
                        newCity.regionCode = location.adCode.toInt()
                    }
                    newCity.isLocation = true

                    // When the name matches the decoded value, coordinates come from the server
                    // mapping and fall back to the device fix; for any other name the device fix
                    // is used.
                    if (newCity.cityName == TextUtil.decode("")) {
                        newCity.lat = bean.mapRegionCodeToCityIdVO!!.lat ?: location.latitude.toString()
                        newCity.lng = bean.mapRegionCodeToCityIdVO!!.lng ?: location.longitude.toString()
                    } else {
                        newCity.lat = location.latitude.toString()
                        newCity.lng = location.longitude.toString()
                    }

                    CityManager.saveCity(newCity)
                    city = newCity
                }

                EventBus.post(EventBus.CITY, 1)
            }
        }
    }
    /**
     * Each label prefers busStanameView and falls back to busStaname, so view "" with name "X"
     * shows "X" plus the decoded suffix. A null route leaves its label untouched.
     */
    private fun bindRoutes() {
        binding = FragmentHomeBinding.bind(rootView)

        homeRoute = RouteStore.getRoute(RouteType.HOME.type)
        commuteRoute = RouteStore.getRoute(RouteType.COMMUTE.type)

        homeRoute?.let { bean ->
            val text = if (bean.busStanameView.isNullOrEmpty()) bean.busStaname ?: "" else bean.busStanameView ?: ""
            binding.homeStopText.text = text + TextUtil.decode("")
        }

        commuteRoute?.let { bean ->
            val text = if (bean.busStanameView.isNullOrEmpty()) bean.busStaname ?: "" else bean.busStanameView ?: ""
            binding.commuteStopText.text = text + TextUtil.decode("")
        }

        // Shows the location view only when permission is held and GPS is on; it is never hidden
        // here.
        if (PermissionUtil.hasPermission() &&
            PermissionUtil.isGpsOpen(requireContext())) {
            binding.locationView.show()
        }
    }

    /**
     * Sets the city label at once, then fetches stations. The location view stays visible only
     * when permission and GPS are present and the load succeeded; otherwise it is hidden and the
     * tip and status texts are set.
     */
    private fun loadBusInfo() {
        binding.cityText.text = city.cityName
        updateCityView()
        BusNetManager.loadStations(city, callback = { success ->
            isDataLoaded = success
            val hasLocationPermission = PermissionUtil.hasPermission() &&
                PermissionUtil.isGpsOpen(Utils.getApp())

            if (hasLocationPermission) {
                if (!isDataLoaded) {
                    binding.locationView.hide()
                    binding.tipText.text = TextUtil.decode("")
                    binding.statusText.text = TextUtil.decode("")
                } else {
                    binding.locationView.show()
                }
            } else {
                binding.locationView.hide()
                binding.tipText.text = TextUtil.decode("")
                binding.statusText.text = TextUtil.decode("")
            }
        }, stationsCallback = {
            onStationsLoaded()
        })
    }

    /**
     * Assumes initViewPager has already filled fragments; first() throws on an empty list.
     */
    private fun onStationsLoaded() {
        (fragments.first() as NearStopFragment).setStations(BusNetManager.stations)
    }


    /** Marks the city label as the located city or a picked one. */
    private fun updateCityView() {
        // The selected state lets the label's drawable or text selector tell a located city from a
        // picked one.
        binding.cityText.isSelected = city.isLocation
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    private fun initClick() {
        binding.cityText.onClick {
            ARouter.getInstance()
                .build(CityListActivity.PATH)
                .withString(TextUtil.decode(""), TextUtil.decode(""))
                .navigation()

            Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
        }

        binding.searchEntry.onClick {
            ARouter.getInstance()
                .build(SearchActivity.PATH)
                .withString(TextUtil.decode(""), TextUtil.decode(""))
                .navigation()

            Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
        }

        binding.locationView.onClick {
            // Both branches open the city list; they differ only in the string extra and the
            // tracked values, chosen by the current status text.
            if (binding.statusText.text == TextUtil.decode("")) {
                ARouter.getInstance()
                    .build(CityListActivity.PATH)
                    .withString(TextUtil.decode(""), TextUtil.decode(""))
                    .navigation()

                Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
            } else {
                ARouter.getInstance()
                    .build(CityListActivity.PATH)
                    .navigation()
                Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
            }
        }

        binding.homeTab.onClick {
            switchTab(0)
            Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
        }

        binding.commuteTab.onClick {
            switchTab(1)
            Tracker.track(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""))
        }

        binding.homeRouteItem.onClick {
            // Reads the field at click time, so a route set or cleared by a ROUTE event takes
            // effect on the next tap.
            if (homeRoute == null) {
                openPage(RouteType.HOME.type)
            } else {
                openBusInfo(RouteType.HOME.type, homeRoute!!)
            }
        }

        binding.commuteRouteItem.onClick {
            if (commuteRoute == null) {
                openPage(RouteType.COMMUTE.type)
            } else {
                openBusInfo(RouteType.COMMUTE.type, commuteRoute!!)
            }
        }
    }

    private fun initViewPager() {
        fragments.add(NearStopFragment())
        fragments.add(HistoryStopFragment())
        // Swiping is off, so pages change only through switchTab and the tab colours cannot fall
        // out of step.
        binding.pager.setUserInputEnabled(false)
        binding.pager.adapter = TabViewPagerAdapter(fragments, requireActivity())
        switchTab(0)
    }

    private fun registerEvents() {
        // Value 1 asks for a fresh location. Any other value shows a toast whose text depends on
        // the saved settings key and on network availability.
        EventBus.observe<Int>(EventBus.LOCATION, this) { type ->
            when (type) {
                1 -> {
                    requestLocation()
                }

                else -> {
                    ToastUtils.showShort(
                        if (SettingsUtil.getSavedKey(requireContext()) == TextUtil.decode("") && NetworkUtil.isAvailable()) TextUtil.decode("") else TextUtil.decode("")
                    )
                }
            }
        }

        // Posted by requestLocation and possibly by other screens; it re-reads the stored city and
        // reloads stations.
        EventBus.observe<Int>(EventBus.CITY, this) {
            city = CityManager.getCurrentCity()
            loadBusInfo()

        }

        EventBus.observe<Int>(EventBus.ROUTE, this) {

            // HOME or RESELECT_HOME reloads the home route and its label, and the commute types do
            // the same for commute; -1 and -2 clear the home or commute route, so the next tap
            // opens search. Other values are ignored.
            if (it == RouteType.HOME.type || it == RouteType.RESELECT_HOME.type) {
                homeRoute = RouteStore.getRoute(RouteType.HOME.type)
                val bus = homeRoute
                binding.homeStopText.text =
                    (if (bus?.busStanameView.isNullOrEmpty()) bus?.busStaname ?: "" else bus?.busStanameView ?: "") +
                        TextUtil.decode("")
            } else if (it == RouteType.COMMUTE.type || it == RouteType.RESELECT_COMMUTE.type) {
                commuteRoute = RouteStore.getRoute(RouteType.COMMUTE.type)
                val bus = commuteRoute
                binding.commuteStopText.text =
                    (if (bus?.busStanameView.isNullOrEmpty()) bus?.busStaname ?: "" else bus?.busStanameView ?: "") +
                        TextUtil.decode("")
            } else if (it == -1) {
                homeRoute = null
                binding.homeStopText.text = TextUtil.decode("")
            } else if (it == -2) {
                commuteRoute = null
                binding.commuteStopText.text = TextUtil.decode("")
            }
        }

    }



    /**
     * Uses an explicit Intent instead of ARouter and passes the route bean itself, so
     * BusInfoActivity gets the saved route without a fresh lookup.
     */
    private fun openBusInfo(type: Int, bean: BusRouteBean) {
        val intent = Intent(requireContext(), BusInfoActivity::class.java)
        intent.putExtra(BusInfoActivity.EXTRA_ROUTE_TYPE, type)
        intent.putExtra(BusInfoActivity.EXTRA_ROUTE, bean)
        intent.putExtra(BusInfoActivity.EXTRA_EXTRA_PARAM, TextUtil.decode(""))
        startActivity(intent)
    }

    /**
     * Clears the map when the view is destroyed, so no View outlives its layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }
}
