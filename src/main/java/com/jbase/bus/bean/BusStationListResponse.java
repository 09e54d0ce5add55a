package com.jbase.bus.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations of a line, in order; each station is a BusRouteBean whose busStaname is its name.
 */
public class BusStationListResponse {

    private List<BusRouteBean> stationList = new ArrayList<>();

    public List<BusRouteBean> getStationList() {
        return stationList;
    }

    public void setStationList(List<BusRouteBean> stationList) {
        this.stationList = stationList;
    }
}
