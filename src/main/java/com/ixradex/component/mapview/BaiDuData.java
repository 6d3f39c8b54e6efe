/*
 * Immutable value handed to ThrowPoolDriveDateListener when a place is picked. If the search gave
 * no address, ExiuBaiDuMapPoolingDriveView puts the place name in address; if it gave no location,
 * it uses the map's current centre.
 */
package com.ixradex.component.mapview;

import com.baidu.mapapi.model.LatLng;

/**
 * A place chosen on the map: its address, province, city and position.
 */
public class BaiDuData {
    private final String address;
    private final String province;
    private final String city;
    private final LatLng mLatLng;

    public BaiDuData(String address, String province, String city, LatLng latLng) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.mLatLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public LatLng getmLatLng() {
        return mLatLng;
    }
}
