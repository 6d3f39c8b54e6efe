package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;

/**
 * A paged list whose rows are a line of text and an optional button.
 */
public abstract class PagedListView extends LinearLayout {
	protected ExiuPullToRefresh mList;

	public PagedListView(Context context) {
		super(context);
	}

	public PagedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** (re)loads the list from its first page */
	protected void load() {
		if (mList == null) {
			mList = (ExiuPullToRefresh) View.inflate(getContext(), R.layout.exiu_personmessage_listview, this)
					.findViewById(R.id.personmessage);
		}
		mList.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {
			@Override
			public void getData(Page page, ExiuCallBack callBack) {
				query(page, callBack);
			}

			@Override
			public View getItemView(int position, View convertView, ViewGroup parent, Object item) {
				View row = convertView != null ? convertView : View.inflate(getContext(), R.layout.view_list_item, null);
				Button button = (Button) row.findViewById(R.id.item_button);
				button.setVisibility(GONE);
				((TextView) row.findViewById(R.id.item_text)).setText(bind(item, button));
				return row;
			}
		});
	}

	/** the fragment's screen: the role's header with the title (its back pops the fragment) over this list */
	public View screen(BaseFragment fragment, String title) {
		ViewGroup root = fragment.screen(title);
		root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	/** asks the server for one page of items */
	protected abstract void query(Page page, ExiuCallBack callBack);

	/** the item's text; the item may also show and set up the button */
	protected abstract String bind(Object item, Button button);
}
