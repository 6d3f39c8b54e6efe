package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A bar of sort options (type 1) and filter menus (type 2), one cell per child of the root item.
 * Each choice reports [sort map, filter map]: the sort map holds the chosen sort's key with "desc"
 * or "asc" (a second tap on the chosen sort flips it); the filter map holds each menu's key with
 * the value of the child picked in it.
 */
public class ExiuListSortHeader {

	/** The view a type-2 menu opens (MenuItem.displayClassName), built with a (Context) constructor. */
	public interface IMenuView {
		/** Shows the children of menu (its value is the current choice); chosen hears the pick. */
		void initView(MenuItem menu, IMenuChosen chosen);
	}

	public interface IMenuChosen {
		void chosen(MenuItem child);
	}

	public interface IHeaderResultListener {
		void getResult(List<HashMap<String, String>> resultList);
	}

	public static class MenuItem {
		private String node;
		private int type;
		private String key;
		private String value;
		/** Direction when the sort is chosen: 1 (or 0) descending, 2 ascending. */
		private int sortState;
		private int nodeLevel;
		private Class<?> displayClassName;
		private List<MenuItem> childList;
		private MenuItem parentItem;

		public String getNode() { return node; }
		public void setNode(String node) { this.node = node; }
		public int getType() { return type; }
		public void setType(int type) { this.type = type; }
		public String getKey() { return key; }
		public void setKey(String key) { this.key = key; }
		public String getValue() { return value; }
		public void setValue(String value) { this.value = value; }
		public int getSortState() { return sortState; }
		public void setSortState(int sortState) { this.sortState = sortState; }
		public void setNodeLevel(int nodeLevel) { this.nodeLevel = nodeLevel; }
		public Class<?> getDisplayClassName() { return displayClassName; }
		public void setDisplayClassName(Class<?> displayClassName) { this.displayClassName = displayClassName; }
		public List<MenuItem> getChildList() { return childList; }
		public void setChildList(List<MenuItem> childList) { this.childList = childList; }
		public void setParentItem(MenuItem parentItem) { this.parentItem = parentItem; }
	}

	private final MenuItem mRoot;
	private final Context mContext;
	private final HashMap<String, String> mSortMap = new HashMap<String, String>();
	private final HashMap<String, String> mFilterMap = new HashMap<String, String>();
	private boolean mHideLine;
	private MenuItem mSorted;

	public ExiuListSortHeader(MenuItem root, Context context) {
		mRoot = root;
		mContext = context;
	}

	public void setHideLine(boolean hideLine) {
		mHideLine = hideLine;
	}

	/** The bar; color marks the chosen sort, indicator is the arrow shown right of menus and the chosen sort. */
	public View buildHeader(final IHeaderResultListener listener, final int color, final Drawable indicator) {
		final LinearLayout header = new LinearLayout(mContext);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setBackgroundColor(Color.WHITE);
		final LinearLayout cells = new LinearLayout(mContext);
		header.addView(cells, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		if (!mHideLine) {
			View line = new View(mContext);
			line.setBackgroundColor(Color.LTGRAY);
			header.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		if (indicator != null) {
			indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
		}
		for (final MenuItem item : mRoot.getChildList()) {
			final TextView cell = new TextView(mContext);
			cell.setText(item.getNode());
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.DKGRAY);
			cell.setCompoundDrawables(null, null, item.getType() == 2 ? indicator : null, null);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.getType() == 2) {
						openMenu(header, item, cell, listener);
						return;
					}
					if (mSorted == item) {
						item.setSortState(item.getSortState() == 2 ? 1 : 2);
					}
					mSorted = item;
					mSortMap.clear();
					mSortMap.put(item.getKey(), item.getSortState() == 2 ? "asc" : "desc");
					for (int i = 0; i < cells.getChildCount(); i++) {
						MenuItem other = mRoot.getChildList().get(i);
						if (other.getType() == 2) continue;
						TextView otherCell = (TextView) cells.getChildAt(i);
						otherCell.setTextColor(other == item ? color : Color.DKGRAY);
						otherCell.setCompoundDrawables(null, null, other == item ? indicator : null, null);
					}
					report(listener);
				}
			});
			cells.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		return header;
	}

	private void openMenu(View anchor, final MenuItem menu, final TextView cell, final IHeaderResultListener listener) {
		IMenuView menuView;
		try {
			menuView = (IMenuView) menu.getDisplayClassName().getConstructor(Context.class).newInstance(mContext);
		} catch (Exception e) {
			throw new IllegalArgumentException("no menu view " + menu.getDisplayClassName(), e);
		}
		final PopupWindow popup = new PopupWindow((View) menuView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popup.setOutsideTouchable(true);
		menuView.initView(menu, new IMenuChosen() {
			@Override
			public void chosen(MenuItem child) {
				popup.dismiss();
				menu.setValue(child.getValue());
				cell.setText(child.getNode());
				mFilterMap.put(menu.getKey(), child.getValue());
				report(listener);
			}
		});
		popup.showAsDropDown(anchor);
	}

	private void report(IHeaderResultListener listener) {
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		result.add(new HashMap<String, String>(mSortMap));
		result.add(new HashMap<String, String>(mFilterMap));
		listener.getResult(result);
	}
}
