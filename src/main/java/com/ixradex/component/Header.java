/*
 * A header bar built by initView from a HeaderType. SearchRightMap inflates a layout with back,
 * search and map icons plus an editable title field. All icons report to one HeaderClickListener,
 * which tells them apart through the ids in Ids.
 */
package com.ixradex.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Header extends LinearLayout {
	private EditText editText;

	public EditText getEditText() {
		return editText;
	}

	public static class Ids {
		public static final int Back = R.id.back;
		public static final int Search = R.id.search;
		public static final int Map = R.id.map;
	}

	public enum HeaderType {
		/**
		 * This is the only header type. initView switches on the constant itself and never reads
		 * its number.
		 */
		SearchRightMap(1);
		HeaderType(int type) {
			this.type = type;
		}

		private int type;

		public int getValue() {
			return type;
		}
	}

	public Header(Context context) {
		super(context);
	}

	public Header(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(HeaderType type, String titleOrHint, String btn,
			HeaderClickListener listeners, int resColId,
			IExiuSelectView.SelectItemModel m) {
		View view = null;
		switch (type) {

		case SearchRightMap: {
			view = View.inflate(getContext(), R.layout.header_search_right_map,
					this);
			ImageView back = (ImageView) view.findViewById(Ids.Back);
			back.setOnClickListener(listeners);

			ImageView search = (ImageView) view.findViewById(Ids.Search);
			search.setOnClickListener(listeners);

			ImageView map = (ImageView) view.findViewById(Ids.Map);
			map.setOnClickListener(listeners);

			back = (ImageView) view.findViewById(Ids.Back);
			back.setOnClickListener(listeners);

			// getEditText returns null until initView has run with SearchRightMap. An empty or
			// null titleOrHint keeps the layout's own hint.
			editText = (EditText) view.findViewById(R.id.title);
			if (!TextUtils.isEmpty(titleOrHint)) {
				editText.setHint(titleOrHint);
			}
			// The value goes straight to setBackgroundColor, so it must be an ARGB color, not a
			// resource id. Passing 0 keeps the layout's background.
			if (resColId != 0) {
				view.setBackgroundColor(resColId);
			}
			break;
		}
		default:
			break;
		}

	}
}
