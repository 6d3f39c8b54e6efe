/*
 * Works as a ViewPager whose inline adapter asks the listener for each page's view by position.
 * setPages sets the listener and the page count together, then refreshes the adapter. Every page
 * reports POSITION_NONE, so each refresh rebuilds the live pages from the listener.
 */
package com.ixradex.component.mapview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * The cards of the map's markers, one page each, built by the BaiDuPagerViewListener.
 */
public class ExiuPagerView extends ViewPager {

    /**
     * Null until setPages; mCount starts at 0, so no page is built before then.
     */
    private BaiDuPagerViewListener mListener;
    private int mCount;

    public ExiuPagerView(Context context) {
        super(context);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key that instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mListener.getBaiDuItempageView(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Makes notifyDataSetChanged drop and rebuild every live page instead of keeping
                // the old views.
                return POSITION_NONE;
            }
        });
    }

    void setPages(BaiDuPagerViewListener listener, int count) {
        mListener = listener;
        mCount = count;
        getAdapter().notifyDataSetChanged();
    }
}
