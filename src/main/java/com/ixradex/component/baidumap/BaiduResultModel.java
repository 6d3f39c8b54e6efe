/*
 * One keyword-search hit, held in read-only fields: name, address, province, city and a lat/lng
 * point. ExiuBaiDuMapPoolingDriveView lists these hits and turns the one tapped into BaiDuData.
 */
package com.ixradex.component.baidumap;

/**
 * One place found by IBaiduMapHttp.getKeyWords: {"name","address","province","city","location"}.
 */
public class BaiduResultModel {
    private String name;
    private String address;
    private String province;
    private String city;
    private EXGeoPoint location;

    public String getName() {
        return name;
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

    public EXGeoPoint getLocation() {
        return location;
    }
}
