package com.ixradex.component.baidumap;

import com.baidu.mapapi.model.LatLng;

/**
 * The part of the map a search asks about: its centre.
 */
public class SearchInView {
    private final LatLng center;

    public SearchInView(LatLng center) {
        this.center = center;
    }
}
