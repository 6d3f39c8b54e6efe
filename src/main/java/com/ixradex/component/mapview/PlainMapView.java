/*
 * Stores each marker as a TextView child: its index is its child position, and its latitude and
 * longitude live in the view's tag. onLayout places markers by translation from the centre, scaled
 * by the largest offset. select recolours all markers. addMarker reapplies the current selection,
 * so a new marker takes the default colour.
 */
package com.ixradex.component.mapview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

/**
 * The map drawn plainly: each marker is a tappable label placed by its offset from the centre,
 * scaled so all markers fit.
 */
class PlainMapView extends FrameLayout {

    interface OnMarkerClickListener {
        void onMarkerClick(int index);
    }

    /**
     * Stays at 0,0 until setCenter; setCenter ignores null but still requests a layout.
     */
    private LatLng mCenter = new LatLng(0, 0);
    /**
     * -1 means no marker is selected, so every marker shows the default blue.
     */
    private int mSelected = -1;
    private OnMarkerClickListener mListener;

    PlainMapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xe8, 0xee, 0xe0));
    }

    void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mListener = listener;
    }

    void setCenter(LatLng center) {
        if (center != null) mCenter = center;
        requestLayout();
    }

    LatLng getCenter() {
        return mCenter;
    }

    /** Adds a marker; lat/lng null put it at the centre. Returns its index. */
    int addMarker(String name, Double lat, Double lng) {
        // The index is the child count at the time of adding; it matches the child position
        // because markers are only ever removed all at once.
        final int index = getChildCount();
        TextView marker = new TextView(getContext());
        marker.setText("● " + (name == null ? "" : name));
        // NaN stands for a missing coordinate; onLayout treats it as zero offset, which puts the
        // marker on the centre line.
        marker.setTag(new double[]{lat == null ? Double.NaN : lat, lng == null ? Double.NaN : lng});
        marker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
                if (mListener != null) mListener.onMarkerClick(index);
            }
        });
        addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Colours the new marker, and keeps the selected one red.
        select(mSelected);
        return index;
    }

    void clearMarkers() {
        removeAllViews();
        mSelected = -1;
    }

    void select(int index) {
        mSelected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.RED : Color.rgb(0x00, 0x5a, 0xb4));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The minimum half-span in degrees, so markers close to the centre are not pushed to the
        // edge, and nothing divides by zero when every marker sits on the centre.
        double span = 0.005;
        for (int i = 0; i < getChildCount(); i++) {
            double[] p = (double[]) getChildAt(i).getTag();
            // A marker with no latitude does not widen the span.
            if (!Double.isNaN(p[0])) {
                span = Math.max(span, Math.max(Math.abs(p[0] - mCenter.latitude), Math.abs(p[1] - mCenter.longitude)));
            }
        }
        // Uses 80% of half the shorter side as a margin; a marker at exactly one span from the
        // centre lands on that radius.
        float half = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            double[] p = (double[]) child.getTag();
            double dx = Double.isNaN(p[1]) ? 0 : (p[1] - mCenter.longitude) / span;
            double dy = Double.isNaN(p[0]) ? 0 : (p[0] - mCenter.latitude) / span;
            // Example: a 400x400 view gives half = 160; a marker one full span east has dx = 1, so
            // its centre sits at x = 360, and half its own width is subtracted to centre it.
            child.setTranslationX((float) (getWidth() / 2f + dx * half - child.getWidth() / 2f));
            // The sign is subtracted because screen y grows downward while latitude grows
            // northward.
            child.setTranslationY((float) (getHeight() / 2f - dy * half - child.getHeight() / 2f));
        }
    }
}
