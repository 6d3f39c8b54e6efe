/*
 * Turns the model's flat child list into one scrolling list of section titles and choices, with a
 * column of section labels beside it. buildContent groups the children by the upper-cased first
 * character of getFirstLetter, in TreeMap key order. Any hot children go into a leading section.
 * Each row in mRows is a String for a title or a SelectItemModel for a choice. The adapter, the
 * click handler and the label bar all index into this one list, so the title positions stored as
 * bar tags match the list positions.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixradex.component.IExiuSelectView.SelectItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The children of the model grouped under their first letters (hot ones also under "热门" on top),
 * with a letter bar on the right that jumps to a group.
 */
public class ExiuLetterListView extends ExiuSelectViewBase {
	private static final String HOT = "热门";

	/** Group titles (String) and choices (SelectItemModel), in shown order. */
	private final List<Object> mRows = new ArrayList<Object>();
	private BaseAdapter mAdapter;

	public ExiuLetterListView(Context context) {
		super(context);
	}

	@Override
	protected View buildContent() {
		// TreeMap keeps the letters sorted, so "#" (0x23) comes before "A" (0x41). Within a
		// letter, items keep the model's order.
		TreeMap<String, List<SelectItemModel>> groups = new TreeMap<String, List<SelectItemModel>>();
		List<SelectItemModel> hot = new ArrayList<SelectItemModel>();
		if (mModel.getChildList() != null) {
			for (SelectItemModel item : mModel.getChildList()) {
				// For example, "beijing" gives "B", while a null or empty first letter gives "#".
				String letter = item.getFirstLetter() == null || item.getFirstLetter().length() == 0
						? "#" : item.getFirstLetter().substring(0, 1).toUpperCase();
				if (!groups.containsKey(letter)) groups.put(letter, new ArrayList<SelectItemModel>());
				groups.get(letter).add(item);
				// A hot item also stays in its letter group, so it appears twice in the list.
				if (item.isHot()) hot.add(item);
			}
		}
		// The hot section goes in before any letter, so it is always at the top when present.
		if (!hot.isEmpty()) {
			mRows.add(HOT);
			mRows.addAll(hot);
		}
		for (String letter : groups.keySet()) {
			mRows.add(letter);
			mRows.addAll(groups.get(letter));
		}

		final ListView list = new ListView(getContext());
		mAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return mRows.size();
			}

			@Override
			public Object getItem(int position) {
				return mRows.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public boolean isEnabled(int position) {
				// Title rows are disabled, so clicks reach only SelectItemModel rows and the cast
				// in onItemClick holds.
				return mRows.get(position) instanceof SelectItemModel;
			}

			@Override
			public int getViewTypeCount() {
				// Two view types keep title and choice views from being recycled into each other,
				// so convertView is always a TextView in the title branch.
				return 2;
			}

			@Override
			public int getItemViewType(int position) {
				return isEnabled(position) ? 0 : 1;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Object row = mRows.get(position);
				if (row instanceof SelectItemModel) {
					return getRowView((SelectItemModel) row, convertView);
				}
				TextView title = convertView == null ? new TextView(getContext()) : (TextView) convertView;
				title.setText((String) row);
				title.setPadding(dp(12), dp(4), dp(12), dp(4));
				title.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
				return title;
			}
		};
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ExiuLetterListView.this.onItemClick(mModel, (SelectItemModel) mRows.get(position));
			}
		});

		final LinearLayout bar = new LinearLayout(getContext());
		bar.setOrientation(VERTICAL);
		bar.setGravity(Gravity.CENTER);
		// One label per title row; its tag is that title's position in mRows, ready for
		// setSelection.
		for (int i = 0; i < mRows.size(); i++) {
			if (mRows.get(i) instanceof String) {
				TextView letter = new TextView(getContext());
				String text = (String) mRows.get(i);
				// The hot section gets the one-character label "热" to keep the bar narrow.
				letter.setText(HOT.equals(text) ? "热" : text);
				letter.setTag(i);
				letter.setGravity(Gravity.CENTER);
				letter.setPadding(dp(6), dp(1), dp(6), dp(1));
				bar.addView(letter);
			}
		}
		// Touching or sliding over the bar jumps to the group under the finger.
		bar.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The event's y and each label's top and bottom are all in the bar's coordinates,
				// so the label under the finger is the one whose band holds y.
				for (int i = 0; i < bar.getChildCount(); i++) {
					View letter = bar.getChildAt(i);
					if (event.getY() >= letter.getTop() && event.getY() < letter.getBottom()) {
						list.setSelection((Integer) letter.getTag());
					}
				}
				// The touch is always consumed, so move events keep arriving and the list follows
				// a slide along the bar.
				return true;
			}
		});

		LinearLayout content = new LinearLayout(getContext());
		content.addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		content.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		return content;
	}

	@Override
	protected void refresh() {
		// Only redraws the rows; mRows is filled in buildContent, so the grouping is not rebuilt
		// here.
		mAdapter.notifyDataSetChanged();
	}
}
