package com.ixradex.component.baidumap;

/**
 * Answer of IBaiduMapHttp.getLocation: where an address or city lies, {"location":{"lat":..,"lng":..}}.
 */
public class BaiduCityLocationModel {
    private EXGeoPoint location;

    public EXGeoPoint getLocation() {
        return location;
    }
}
