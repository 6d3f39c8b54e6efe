package com.ixradex.component.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.ixradex.component.psts.PagerSlidingTabStrip;

/**
 * Tab titles of a ViewPager; the same strip as PagerSlidingTabStrip.
 */
public class TabPageIndicator extends PagerSlidingTabStrip {

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
