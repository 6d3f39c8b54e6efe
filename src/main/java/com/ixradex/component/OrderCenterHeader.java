/*
 * Builds a two-row header: two round count buttons above a row of four equal-width tabs. initView
 * creates every child and must run before showClickStyle, changeDoingStyle or initCount, which all
 * reach into those views. The counts live in mLivingCount and mCompleteCount, so a rebuild by
 * initView shows the last counts given. Taps only call the listener; the header changes its own
 * look only when showClickStyle or changeDoingStyle is called.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.activity.BaseActivity;
import com.ixradex.model.acrorder.LivingAndCompleteCountViewModel;

/**
 * Head of the order center: two circles, 进行中 (11) and 已完成 (12), with their counts, over the
 * tabs 待付款 (1), 待发货 (2), 已发货 (3) and 退款中 (5). Clicks report the type; the shown style
 * follows showClickStyle.
 */
public class OrderCenterHeader extends LinearLayout {
	private static final int DOING = 11;
	private static final int FINISH = 12;
	/**
	 * Parallel to TAB_NAMES: the tab at index i shows TAB_NAMES[i] and reports TAB_TYPES[i].
	 */
	private static final int[] TAB_TYPES = {1, 2, 3, 5};
	private static final String[] TAB_NAMES = {"待付款", "待发货", "已发货", "退款中"};

	public interface onClickTabListener {
		void onClickTab(int type);

		void onClickCircle(int type);
	}

	private onClickTabListener mListener;
	private final TextView[] mTabs = new TextView[TAB_TYPES.length];
	private TextView mDoing;
	private TextView mFinish;
	private int mLivingCount;
	private int mCompleteCount;

	public OrderCenterHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void initView(int type) {
		removeAllViews();
		LinearLayout circles = new LinearLayout(getContext());
		circles.setGravity(Gravity.CENTER);
		mDoing = circle(DOING);
		mFinish = circle(FINISH);
		circles.addView(mDoing);
		circles.addView(mFinish);
		addView(circles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout tabs = new LinearLayout(getContext());
		for (int i = 0; i < TAB_TYPES.length; i++) {
			// Copied to a final local so each click listener reports its own tab's type.
			final int tabType = TAB_TYPES[i];
			mTabs[i] = new TextView(getContext());
			mTabs[i].setText(TAB_NAMES[i]);
			mTabs[i].setGravity(Gravity.CENTER);
			mTabs[i].setPadding(0, dp(12), 0, dp(12));
			mTabs[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks made before a listener is set are ignored, here and on the circles.
					if (mListener != null) mListener.onClickTab(tabType);
				}
			});
			tabs.addView(mTabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		showCounts();
		showClickStyle(type);
	}

	public void setOnClickTabListener(onClickTabListener listener) {
		mListener = listener;
	}

	/** Marks the tab of type, or the 已完成 circle for 12 (then no tab is marked). */
	public void showClickStyle(int type) {
		int color = BaseActivity.getMainColor();
		for (int i = 0; i < TAB_TYPES.length; i++) {
			mTabs[i].setTextColor(TAB_TYPES[i] == type ? color : Color.DKGRAY);
		}
		// Every type other than 12 fills 进行中. Type 2 therefore colours 待发货 and fills 进行中, while 11
		// fills 进行中 and colours no tab.
		mark(mDoing, type != FINISH);
		mark(mFinish, type == FINISH);
	}

	/** Marks 进行中 again when leaving 已完成. */
	public void changeDoingStyle() {
		mark(mDoing, true);
		mark(mFinish, false);
	}

	public void initCount(LivingAndCompleteCountViewModel count) {
		mLivingCount = count.getLivingCount();
		mCompleteCount = count.getCompleteCount();
		showCounts();
	}

	private void showCounts() {
		// The newline puts the count under the label, e.g. "进行中\n3".
		mDoing.setText("进行中\n" + mLivingCount);
		mFinish.setText("已完成\n" + mCompleteCount);
	}

	private TextView circle(final int type) {
		TextView circle = new TextView(getContext());
		circle.setGravity(Gravity.CENTER);
		circle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) mListener.onClickCircle(type);
			}
		});
		LayoutParams lp = new LayoutParams(dp(80), dp(80));
		lp.setMargins(dp(16), dp(12), dp(16), dp(12));
		circle.setLayoutParams(lp);
		return circle;
	}

	private void mark(TextView circle, boolean marked) {
		int color = BaseActivity.getMainColor();
		// A fresh oval is made on each call. Marked circles are filled with the main colour and
		// have white text; unmarked ones are white, with the main colour for outline and text.
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(marked ? color : Color.WHITE);
		shape.setStroke(dp(1), color);
		circle.setBackgroundDrawable(shape);
		circle.setTextColor(marked ? Color.WHITE : color);
	}

	private int dp(int value) {
		// Adding 0.5 before truncating rounds to the nearest pixel; e.g. 80 dp at density 1.5
		// gives 120 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
