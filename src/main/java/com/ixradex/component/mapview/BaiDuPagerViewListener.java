package com.ixradex.component.mapview;

import android.view.View;

/** Gives the card shown for a marker in the map's pager. */
public interface BaiDuPagerViewListener {
    View getBaiDuItempageView(int position);
}
