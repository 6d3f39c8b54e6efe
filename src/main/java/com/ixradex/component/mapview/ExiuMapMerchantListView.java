package com.ixradex.component.mapview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.util.LBSInfo;

import java.util.List;

/**
 * Stores on the map with a pager of their cards below: tapping a marker turns to its card, and
 * turning to a card marks its store.
 */
public class ExiuMapMerchantListView extends LinearLayout {

    private final PlainMapView mMap;
    private final ExiuPagerView mPager;
    private BaiDuPagerViewListener mListener;

    public ExiuMapMerchantListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMap = new PlainMapView(context);
        mPager = new ExiuPagerView(context);
        addView(mMap, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (150 * getResources().getDisplayMetrics().density)));
        mMap.setOnMarkerClickListener(new PlainMapView.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(int index) {
                mPager.setCurrentItem(index);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mMap.select(position);
            }
        });
    }

    /** data: the stores (IMapdataMode); listener: the card of each. */
    public void initView(List data, BaiDuPagerViewListener listener) {
        mListener = listener;
        mMap.clearMarkers();
        mMap.setCenter(new LatLng(LBSInfo.getInstance().getLatitude(), LBSInfo.getInstance().getLongitude()));
        refreshMapMarker(data, 0);
    }

    /** Adds the markers of more stores and shows the card at currentPosition. */
    public void refreshMapMarker(List addDatas, int currentPosition) {
        if (addDatas != null) {
            for (Object item : addDatas) {
                IMapdataMode mode = (IMapdataMode) item;
                mMap.addMarker(mode.getName(), mode.getLatitude(), mode.getLongitude());
            }
        }
        mPager.setPages(mListener, mMap.getChildCount());
        if (mMap.getChildCount() > 0) {
            mPager.setCurrentItem(currentPosition);
            mMap.select(mPager.getCurrentItem());
        }
    }

    public ExiuPagerView getIPagerView() {
        return mPager;
    }
}
