package com.ixradex.component.baidumap;

/**
 * A point as latitude and longitude (also the "location" object of the map service's answers).
 */
public class EXGeoPoint {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
