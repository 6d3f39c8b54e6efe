/*
 * initView lays out a header with back and title, a keyword row, a map and a result list. A search
 * asks the map service for the keyword within the city and refills results, display names and
 * markers in the same order. A tap on a list row or a marker finds its result by index, and post
 * turns that result into BaiDuData for the listener.
 */
package com.ixradex.component.mapview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.baidumap.BaiduResultModel;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.net.ExiuNetWorkFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place (dialog content): a keyword is searched in the city through the map service, the
 * places found are shown on the map and listed, and the one tapped is posted as BaiDuData.
 */
public class ExiuBaiDuMapPoolingDriveView extends LinearLayout {

    /**
     * Receives the place the user picked.
     */
    public interface ThrowPoolDriveDateListener {
        void postAddressData(BaiDuData baiDuData);
    }

    /**
     * mResults, mNames and the markers are filled in the same order, and search clears all three
     * together so their indexes match.
     */
    private final List<BaiduResultModel> mResults = new ArrayList<>();
    private PlainMapView mMap;
    /**
     * mAdapter shows this list directly, so changes appear after notifyDataSetChanged.
     */
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * The city is passed with every search to narrow it.
     */
    private String mCity;
    /**
     * While this is null, picks are ignored.
     */
    private ThrowPoolDriveDateListener mListener;

    public ExiuBaiDuMapPoolingDriveView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /** text: a place already chosen, searched at once when not empty. */
    public void initView(final Dialog dialog, int color, String city, LatLng centre, String text) {
        mCity = city;
        // 12 dp in pixels, used as the padding of every label.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(color);
        TextView back = label("返回", Color.WHITE, pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the dialog and posts nothing.
                dialog.dismiss();
            }
        });
        header.addView(back);
        TextView title = label("选择地点", Color.WHITE, pad);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);

        LinearLayout searchRow = new LinearLayout(getContext());
        final EditText keyword = new EditText(getContext());
        keyword.setSingleLine();
        keyword.setHint("请输入地点");
        keyword.setText(text);
        searchRow.addView(keyword, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView search = label("搜索", Color.DKGRAY, pad);
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed, so search refuses one made only of spaces.
                search(keyword.getText().toString().trim());
            }
        });
        searchRow.addView(search);
        addView(searchRow);

        mMap = new PlainMapView(getContext());
        mMap.setCenter(centre);
        mMap.setOnMarkerClickListener(new PlainMapView.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(int index) {
                // A marker's index is its position in mResults because search adds both in the
                // same loop.
                post(mResults.get(index));
            }
        });
        // The map and the list each get half of the space below the search row: both have height 0
        // and weight 1.
        addView(mMap, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        ListView list = new ListView(getContext());
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mNames);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                post(mResults.get(position));
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // A place chosen earlier is searched at once, so its results show when the view opens.
        if (!TextUtils.isEmpty(text)) search(text);
    }

    public void setAddressDateListener(ThrowPoolDriveDateListener listener) {
        mListener = listener;
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword only shows a prompt. No request is made and the earlier results
            // stay.
            ToastUtil.showShort(getContext(), "请输入地点");
            return;
        }
        ExiuNetWorkFactory.getBaiduHttpInstance().getKeyWords(keyword, mCity, new ExiuCallBack<List<BaiduResultModel>>() {
            @Override
            public void onSuccess(List<BaiduResultModel> result) {
                // Old results are dropped even when the new answer is empty, so a search that
                // finds nothing empties both the list and the map.
                mResults.clear();
                mNames.clear();
                mMap.clearMarkers();
                if (result == null || result.isEmpty()) {
                    ToastUtil.showShort(getContext(), "没有找到相关地点");
                } else {
                    for (BaiduResultModel r : result) {
                        mResults.add(r);
                        // The name with the address on a second line when there is one, for
                        // example "Station" over "No. 1 Road".
                        mNames.add(r.getName() + (TextUtils.isEmpty(r.getAddress()) ? "" : "\n" + r.getAddress()));
                        // A result without a location passes null for both coordinates.
                        mMap.addMarker(r.getName(), r.getLocation() == null ? null : r.getLocation().getLat(),
                                r.getLocation() == null ? null : r.getLocation().getLng());
                    }
                }
                // Runs in both branches so the list shows the cleared or refilled names.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void post(BaiduResultModel r) {
        // Without a listener a tap does nothing.
        if (mListener == null) return;
        // A result without a location gets the map's current centre.
        LatLng latLng = r.getLocation() == null ? mMap.getCenter()
                : new LatLng(r.getLocation().getLat(), r.getLocation().getLng());
        // With an empty address the name is used instead: a result named "Station" with no address
        // posts "Station".
        String address = TextUtils.isEmpty(r.getAddress()) ? r.getName() : r.getAddress();
        mListener.postAddressData(new BaiDuData(address, r.getProvince(), r.getCity(), latLng));
    }

    private TextView label(String text, int color, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** The map is a plain view: the map lifecycle has nothing to keep. */
    public void onResumeMap() {
    }

    public void onPauseMap() {
    }

    public void onDestoryMap() {
    }
}
