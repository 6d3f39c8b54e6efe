/*
 * setViewPager builds one equal-width tab per adapter page, so the pager needs an adapter already
 * set. It also adds a page listener that stores the current position and scroll fraction, redraws,
 * and then forwards each event to the delegate. onDraw reads those two values to draw a full-width
 * underline, an indicator under the current tab slid toward the next one, and dividers between
 * tabs. Tabs are built only inside setViewPager, so later changes to the adapter's count are not
 * shown until it is called again.
 */
package com.ixradex.component.psts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager (titles from the adapter's getPageTitle); tapping a tab shows its
 * page, and an indicator under the tabs follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private final LinearLayout mTabs;
	private final Paint mPaint = new Paint();
	private ViewPager mPager;
	/**
	 * The strip adds its own listener to the pager, so callers get page events through this field.
	 */
	private ViewPager.OnPageChangeListener mDelegate;
	/**
	 * The tab the indicator starts from; onDraw returns early when this is at or past the tab
	 * count.
	 */
	private int mCurrent;
	/**
	 * A fraction from 0 to 1 of the way toward the next tab.
	 */
	private float mOffset;
	/**
	 * Also the text colour of the selected tab.
	 */
	private int mIndicatorColor = 0xFF666666;
	private int mUnderlineColor = 0x1A000000;
	private int mDividerColor = 0x1A000000;
	private int mIndicatorHeight = dp(3);
	private final int mUnderlineHeight = dp(1);

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the weighted tabs stretch across the full width when they are narrower than the
		// strip.
		setFillViewport(true);
		// Without this the scroll view skips onDraw, where the indicator is drawn.
		setWillNotDraw(false);
		mTabs = new LinearLayout(context);
		addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Example: halfway through a swipe from page 1 to page 2, this stores 1 with an
				// offset of 0.5, and the indicator is drawn halfway between the two tabs.
				mCurrent = position;
				mOffset = positionOffset;
				invalidate();
				if (mDelegate != null) mDelegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				mCurrent = position;
				mOffset = 0;
				selectTab(position);
				if (mDelegate != null) mDelegate.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (mDelegate != null) mDelegate.onPageScrollStateChanged(state);
			}
		});
		// Rebuilds the tabs from scratch, so a repeated call does not add duplicates.
		mTabs.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(dp(12), dp(10), dp(12), dp(10));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives every tab an equal share of the row.
			mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		mCurrent = pager.getCurrentItem();
		// Marks the starting tab before any page event arrives.
		selectTab(mCurrent);
	}

	/** Receives the pager's page changes after the strip has handled them. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mDelegate = listener;
	}

	public void setIndicatorColor(int color) {
		mIndicatorColor = color;
		invalidate();
	}

	/** In pixels. */
	public void setIndicatorHeight(int height) {
		mIndicatorHeight = height;
		invalidate();
	}

	public void setUnderlineColor(int color) {
		mUnderlineColor = color;
		invalidate();
	}

	public void setDividerColorResource(int resId) {
		mDividerColor = getResources().getColor(resId);
		invalidate();
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			TextView tab = (TextView) mTabs.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? mIndicatorColor : Color.DKGRAY);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = mTabs.getChildCount();
		if (count == 0 || mCurrent >= count) return;
		int height = getHeight();
		View current = mTabs.getChildAt(mCurrent);
		float left = current.getLeft();
		float right = current.getRight();
		// Example: the current tab spans 0 to 100 and the next 100 to 200; an offset of 0.25 gives
		// an indicator from 25 to 125.
		if (mOffset > 0 && mCurrent < count - 1) {
			View next = mTabs.getChildAt(mCurrent + 1);
			left += mOffset * (next.getLeft() - left);
			right += mOffset * (next.getRight() - right);
		}
		mPaint.setColor(mUnderlineColor);
		// Drawn before the indicator, so the indicator covers it.
		canvas.drawRect(0, height - mUnderlineHeight, mTabs.getWidth(), height, mPaint);
		mPaint.setColor(mIndicatorColor);
		canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
		mPaint.setColor(mDividerColor);
		for (int i = 0; i < count - 1; i++) {
			float x = mTabs.getChildAt(i).getRight();
			// Draws a 1px divider at the right edge of every tab but the last, inset 12dp at the
			// top and bottom.
			canvas.drawRect(x, dp(12), x + 1, height - dp(12), mPaint);
		}
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
