package com.jbase.bus.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A station near a position: its name, its distance in metres and the routes that stop there.
 */
public class NearStationBean {

    private String stationName;
    private int distance;
    private List<BusRouteBean> routes = new ArrayList<>();

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<BusRouteBean> getRoutes() {
        return routes;
    }

    public void setRoutes(List<BusRouteBean> routes) {
        this.routes = routes;
    }
}
