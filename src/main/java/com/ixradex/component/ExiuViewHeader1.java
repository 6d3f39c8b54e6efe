/*
 * Rebuilds a coloured horizontal bar from the type number each time initView runs, choosing among
 * white text buttons, a title or a search box, and icon buttons. All overloads funnel into the
 * six-argument initView, which clears the old children first, so calling it again replaces the bar
 * rather than adding to it. The single listener is set on every clickable child and tells them
 * apart by view id. Children appear left to right in the order the branches run.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar built in code. Types: 0 back + title; 1 back + title + right button 100 (text btn);
 * 3 title only; 6 back + search box + button 100; 9 back + search box + search 107 + button 100;
 * 10 clickable, non-focusable search box + map 101, add 103, history 108.
 * Every button reports its id to the listener.
 */
public class ExiuViewHeader1 extends LinearLayout {
	public static final int BACK_ID = R.id.id_backView;
	public static final int SEARCH_CONTENT_ID = 105;
	private static final int DEFAULT_COLOR = Color.rgb(0xD5, 0x61, 0x33);

	private TextView mTitle;

	public ExiuViewHeader1(Context context) {
		super(context);
	}

	public ExiuViewHeader1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(String title, int type, OnClickListener listener) {
		initView(title, null, type, listener, DEFAULT_COLOR, null);
	}

	public void initView(String title, int type, OnClickListener listener, int color) {
		initView(title, null, type, listener, color, null);
	}

	/** A null color keeps the default colour. */
	public void initView(String titleOrHint, String btn, int type, OnClickListener listener, Integer color) {
		initView(titleOrHint, btn, type, listener, color == null ? DEFAULT_COLOR : color, null);
	}

	/** m is not used. */
	public void initView(String titleOrHint, String btn, int type, OnClickListener listener, int color,
			IExiuSelectView.SelectItemModel m) {
		removeAllViews();
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(dp(48));
		setBackgroundColor(color);
		// Reset so that mTitle refers only to a title made by this call; the search-box types
		// leave it null.
		mTitle = null;
		// Types 3 and 10 have no back button; any other number, including unlisted ones such as 2,
		// gets back + title.
		if (type != 3 && type != 10) {
			addText(BACK_ID, "返回", listener);
		}
		if (type == 6 || type == 9 || type == 10) {
			EditText search = new EditText(getContext());
			search.setId(SEARCH_CONTENT_ID);
			search.setHint(titleOrHint);
			search.setSingleLine(true);
			search.setBackgroundColor(Color.WHITE);
			search.setPadding(dp(8), dp(4), dp(8), dp(4));
			// For type 10 the box cannot take focus, so a tap opens no keyboard and instead
			// reaches the listener with id 105.
			if (type == 10) {
				search.setFocusable(false);
				search.setFocusableInTouchMode(false);
				search.setOnClickListener(listener);
			}
			// Zero width with weight 1 lets the box, or the title below, fill the space left
			// between the buttons.
			LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			lp.setMargins(dp(8), 0, dp(8), 0);
			addView(search, lp);
		} else {
			mTitle = new TextView(getContext());
			mTitle.setText(titleOrHint);
			mTitle.setTextColor(Color.WHITE);
			mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			mTitle.setGravity(Gravity.CENTER);
			mTitle.setSingleLine(true);
			addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		if (type == 9) {
			addIcon(107, android.R.drawable.ic_menu_search, listener);
		}
		// btn is null through the two shorter overloads, so button 100 then shows no text.
		if (type == 1 || type == 6 || type == 9) {
			addText(100, btn, listener);
		}
		if (type == 10) {
			addIcon(101, android.R.drawable.ic_menu_mapmode, listener);
			addIcon(103, android.R.drawable.ic_menu_add, listener);
			addIcon(108, android.R.drawable.ic_menu_recent_history, listener);
		}
	}

	public void setBgColor(int color) {
		setBackgroundColor(color);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	private void addText(int id, String text, OnClickListener listener) {
		TextView view = new TextView(getContext());
		view.setId(id);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		view.setPadding(dp(12), dp(12), dp(12), dp(12));
		view.setOnClickListener(listener);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	private void addIcon(int id, int resId, OnClickListener listener) {
		ImageView view = new ImageView(getContext());
		view.setId(id);
		view.setImageResource(resId);
		view.setPadding(dp(8), dp(8), dp(8), dp(8));
		view.setOnClickListener(listener);
		addView(view, new LayoutParams(dp(44), dp(44)));
	}

	private int dp(int value) {
		// Converts dp to pixels and truncates; e.g. 48 dp at density 1.5 gives 72 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
