/*
 * A Serializable route record with JavaBeans accessors. It also serves as a station entry, and
 * then only busStaname matters. Being Serializable, it can go where Java serialization is needed,
 * such as an Intent extra.
 */
package com.jbase.bus.bean;

import java.io.Serializable;

/**
 * A bus route (one direction of a line); in a station list, a station whose busStaname is its name.
 */
public class BusRouteBean implements Serializable {

    private String busStaname;
    private String busStanameView;
    private String busStastan;
    private String busEndstan;
    private String busLinestrid;
    /**
     * Primitive fields default when unset: historyCityId to 0, and select2delete and isReverse to
     * false.
     */
    private int historyCityId;
    private boolean select2delete;
    private boolean isReverse;

    public String getBusStaname() {
        return busStaname;
    }

    public void setBusStaname(String busStaname) {
        this.busStaname = busStaname;
    }

    public String getBusStanameView() {
        return busStanameView;
    }

    public void setBusStanameView(String busStanameView) {
        this.busStanameView = busStanameView;
    }

    public String getBusStastan() {
        return busStastan;
    }

    public void setBusStastan(String busStastan) {
        this.busStastan = busStastan;
    }

    public String getBusEndstan() {
        return busEndstan;
    }

    public void setBusEndstan(String busEndstan) {
        this.busEndstan = busEndstan;
    }

    public String getBusLinestrid() {
        return busLinestrid;
    }

    public void setBusLinestrid(String busLinestrid) {
        this.busLinestrid = busLinestrid;
    }

    public int getHistoryCityId() {
        return historyCityId;
    }

    public void setHistoryCityId(int historyCityId) {
        this.historyCityId = historyCityId;
    }

    /**
     * This boolean getter uses the "get" prefix, so Kotlin callers see it as select2delete, not as
     * an is-named property.
     */
    public boolean getSelect2delete() {
        return select2delete;
    }

    public void setSelect2delete(boolean select2delete) {
        this.select2delete = select2delete;
    }

    /**
     * The field keeps its "is" prefix, but the accessor pair isReverse()/setReverse(boolean) forms
     * a property named reverse for JavaBeans tools.
     */
    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }
}
