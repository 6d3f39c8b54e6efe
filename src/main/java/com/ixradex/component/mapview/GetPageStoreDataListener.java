package com.ixradex.component.mapview;

import com.ixradex.component.baidumap.SearchInView;

/** Asked by the search map for the next page of stores; answer with refreshMapMarker(page). */
public interface GetPageStoreDataListener {
    void pageGetData(SearchInView searchInView, int mCurrentPageNo);
}
