/*
 * Nested holders with getters and setters, three levels deep. The detail wraps one BusLineInfo,
 * which carries a Lineinfo summary and lists of arrival estimates, stations and buses. The
 * nearby-arrival entries and buses are top-level nested classes, but BusLineInfo holds their
 * lists. The stations list reuses BusRouteBean, whose busStaname serves as the station name.
 */
package com.jbase.bus.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of one direction of a line: its info, the nearest buses before a station, its stations and buses.
 */
public class BusInfoDetailBean {

    /**
     * Null until set; a new detail holds no line info.
     */
    private BusLineInfo busLineInfo;

    public BusLineInfo getBusLineInfo() {
        return busLineInfo;
    }

    public void setBusLineInfo(BusLineInfo busLineInfo) {
        this.busLineInfo = busLineInfo;
    }

    /**
     * Its three lists start empty rather than null, so a fresh instance can be iterated at once. A
     * setter can still replace a list with null.
     */
    public static class BusLineInfo {

        /**
         * Unlike the lists, lineinfo starts null.
         */
        private Lineinfo lineinfo;
        private List<NearbySiteInfoVo> nearbySiteInfoVoList = new ArrayList<>();
        private List<BusRouteBean> stations = new ArrayList<>();
        /**
         * Each Bus gives a stationIndex; by the Bus class comment, this refers to a station in the
         * stations list.
         */
        private List<Bus> buses = new ArrayList<>();

        public Lineinfo getLineinfo() {
            return lineinfo;
        }

        public void setLineinfo(Lineinfo lineinfo) {
            this.lineinfo = lineinfo;
        }

        public List<NearbySiteInfoVo> getNearbySiteInfoVoList() {
            return nearbySiteInfoVoList;
        }

        public void setNearbySiteInfoVoList(List<NearbySiteInfoVo> nearbySiteInfoVoList) {
            this.nearbySiteInfoVoList = nearbySiteInfoVoList;
        }

        public List<BusRouteBean> getStations() {
            return stations;
        }

        public void setStations(List<BusRouteBean> stations) {
            this.stations = stations;
        }

        public List<Bus> getBuses() {
            return buses;
        }

        public void setBuses(List<Bus> buses) {
            this.buses = buses;
        }

        /**
         * Every field is a String, including the fare and the first and last times, so any parsing
         * or formatting is up to the caller.
         */
        public static class Lineinfo {

            private String busStaname;
            private String staSta;
            private String endSta;
            private String busMoney;
            private String firTime;
            private String endTime;
            /**
             * Null unless set; it is text like every other field here.
             */
            private String otherLineid;

            public String getBusStaname() {
                return busStaname;
            }

            public void setBusStaname(String busStaname) {
                this.busStaname = busStaname;
            }

            public String getStaSta() {
                return staSta;
            }

            public void setStaSta(String staSta) {
                this.staSta = staSta;
            }

            public String getEndSta() {
                return endSta;
            }

            public void setEndSta(String endSta) {
                this.endSta = endSta;
            }

            public String getBusMoney() {
                return busMoney;
            }

            public void setBusMoney(String busMoney) {
                this.busMoney = busMoney;
            }

            public String getFirTime() {
                return firTime;
            }

            public void setFirTime(String firTime) {
                this.firTime = firTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getOtherLineid() {
                return otherLineid;
            }

            public void setOtherLineid(String otherLineid) {
                this.otherLineid = otherLineid;
            }
        }
    }

    /**
     * A bus coming to a station: status 0 arrived, 1 arriving, 2 on the way, 3 waiting at the first station,
     * 4 no bus; stops left, minutes and metres as text.
     */
    public static class NearbySiteInfoVo {

        /**
         * A boxed Long, so an unset status stays null instead of reading as 0, which means
         * arrived. Unboxing a null status throws NullPointerException.
         */
        private Long status;
        /**
         * The stops, minutes and metres are kept as text, so they must be parsed before they can
         * be compared or added.
         */
        private String remainingStops;
        private String remainingTime;
        private String remainingDistance;

        public Long getStatus() {
            return status;
        }

        public void setStatus(Long status) {
            this.status = status;
        }

        public String getRemainingStops() {
            return remainingStops;
        }

        public void setRemainingStops(String remainingStops) {
            this.remainingStops = remainingStops;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getRemainingDistance() {
            return remainingDistance;
        }

        public void setRemainingDistance(String remainingDistance) {
            this.remainingDistance = remainingDistance;
        }
    }

    /**
     * A bus on the line: the index of the station it is at or has just left, and whether it is at that station.
     */
    public static class Bus {

        /**
         * An unset bus reads as stationIndex 0 with atStation false.
         */
        private int stationIndex;
        private boolean atStation;

        public int getStationIndex() {
            return stationIndex;
        }

        public void setStationIndex(int stationIndex) {
            this.stationIndex = stationIndex;
        }

        /**
         * The "is" getter with setAtStation forms a JavaBeans boolean property named atStation.
         */
        public boolean isAtStation() {
            return atStation;
        }

        public void setAtStation(boolean atStation) {
            this.atStation = atStation;
        }
    }
}
