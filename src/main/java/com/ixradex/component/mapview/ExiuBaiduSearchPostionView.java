package com.ixradex.component.mapview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.component.Page;
import com.ixradex.component.baidumap.SearchInView;
import com.ixradex.util.LBSInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores on a map around the device. Tapping a marker fills the pop view through the listener and
 * shows it; tapping the map hides it. "更多" asks the GetPageStoreDataListener for the next page,
 * whose stores come back through refreshMapMarker.
 */
public class ExiuBaiduSearchPostionView extends FrameLayout {

    public interface ShowPopModelResultListener {
        void showPopModelResult(IMapdataMode mode);
    }

    private final PlainMapView mMap;
    private final List<IMapdataMode> mModes = new ArrayList<>();
    private GetPageStoreDataListener mPageListener;
    private ShowPopModelResultListener mPopListener;
    private View mPopView;
    private int mPageNo = 1;

    public ExiuBaiduSearchPostionView(Context context) {
        this(context, null);
    }

    public ExiuBaiduSearchPostionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new PlainMapView(context);
        addView(mMap, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopView != null) mPopView.setVisibility(GONE);
            }
        });
        mMap.setOnMarkerClickListener(new PlainMapView.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(int index) {
                if (mPopListener != null) mPopListener.showPopModelResult(mModes.get(index));
                if (mPopView != null) mPopView.setVisibility(VISIBLE);
            }
        });
        TextView more = new TextView(context);
        more.setText("更多");
        more.setTextColor(Color.WHITE);
        more.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        more.setPadding(30, 15, 30, 15);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageListener != null) mPageListener.pageGetData(new SearchInView(mMap.getCenter()), ++mPageNo);
            }
        });
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setGetPageStoreDataListener(GetPageStoreDataListener listener) {
        mPageListener = listener;
    }

    /** data: the stores loaded so far (page 1 on); popView: shown at the bottom for the tapped store. */
    public void initView(List<? extends IMapdataMode> data, ShowPopModelResultListener listener, View popView) {
        mPopListener = listener;
        if (mPopView != null) removeView(mPopView);
        mPopView = popView;
        popView.setVisibility(GONE);
        addView(popView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        clear();
        mMap.setCenter(new LatLng(LBSInfo.getInstance().getLatitude(), LBSInfo.getInstance().getLongitude()));
        addModes(data);
    }

    /** Shows the stores of a page not on the map yet: page 1 (a new search) replaces the markers. */
    public void refreshMapMarker(Page page) {
        if (page.getPageNo() == 1) clear();
        addModes(page.getDataList());
    }

    private void clear() {
        mModes.clear();
        mMap.clearMarkers();
        mPageNo = 1;
    }

    private void addModes(List<?> data) {
        if (data == null) return;
        for (Object item : data) {
            IMapdataMode mode = (IMapdataMode) item;
            if (!isShown(mode)) {
                mModes.add(mode);
                mMap.addMarker(mode.getName(), mode.getLatitude(), mode.getLongitude());
            }
        }
    }

    // The list and the map both page the same query, so a store may arrive twice.
    private boolean isShown(IMapdataMode mode) {
        for (IMapdataMode m : mModes) {
            if (same(m.getName(), mode.getName()) && same(m.getLatitude(), mode.getLatitude())
                    && same(m.getLongitude(), mode.getLongitude())) return true;
        }
        return false;
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The map is a plain view: the map lifecycle has nothing to keep. */
    public void onResumeMap() {
    }

    public void onPauseMap() {
    }

    public void onDestoryMap() {
        mModes.clear();
        mMap.clearMarkers();
    }
}
