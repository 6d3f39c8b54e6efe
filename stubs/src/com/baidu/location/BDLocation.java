// Stand-in for Baidu Location SDK's BDLocation: one fix (or none) of the device.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62; // no fix

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
    private String province, city, district, addrStr;

    /** No fix, as the real client reports it. */
    public BDLocation() {
    }

    /** A GPS fix at this place; what a test or a run gives to LocationClient.setDeviceLocation. */
    public BDLocation(double latitude, double longitude, String province, String city, String district, String addrStr) {
        this.locType = TypeGpsLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
