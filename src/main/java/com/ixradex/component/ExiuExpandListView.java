/*
 * Shows group beans, each followed by its child rows. Group names and child lists are read by
 * reflection, through getters named after the property names given to initView, so the groups need
 * no common type. The adapter reads the child-list property again on every call instead of caching
 * it, so the counts follow the bean's current list. initView sets all the fields and installs the
 * adapter. setEditable can redraw only after that.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Groups with their child rows, all expanded. A group row shows the group's name property; its
 * children come from its child-list property; child rows come from the listener. When editable, a
 * group row offers "添加", which reports the group to the listener.
 */
public class ExiuExpandListView extends ExpandableListView {

	/**
	 * getItemView must build every child row, because the adapter draws none itself. onClick
	 * receives the group whose "添加" cell was tapped.
	 */
	public interface IExiuExpendListViewListener {
		View getItemView(Object group, Object child);

		void onClick(Object group);
	}

	private List<?> mGroups;
	private String mNameProperty;
	private String mChildProperty;
	private IExiuExpendListViewListener mListener;
	private boolean mEditable;
	private BaseExpandableListAdapter mAdapter;

	public ExiuExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(List<?> groups, String groupNameProperty, String childListProperty,
			IExiuExpendListViewListener listener) {
		mGroups = groups;
		mNameProperty = groupNameProperty;
		mChildProperty = childListProperty;
		mListener = listener;
		mAdapter = new BaseExpandableListAdapter() {
			@Override
			public int getGroupCount() {
				return mGroups == null ? 0 : mGroups.size();
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				// A null child list counts as zero children, so the group shows with no rows
				// beneath it.
				List<?> children = (List<?>) property(getGroup(groupPosition), mChildProperty);
				return children == null ? 0 : children.size();
			}

			@Override
			public Object getGroup(int groupPosition) {
				return mGroups.get(groupPosition);
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return ((List<?>) property(getGroup(groupPosition), mChildProperty)).get(childPosition);
			}

			@Override
			public long getGroupId(int groupPosition) {
				// IDs are just positions, which is why hasStableIds returns false.
				return groupPosition;
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
				final Object group = getGroup(groupPosition);
				// A new row is built on every call and convertView is ignored, so a change to
				// mEditable shows up on the next redraw.
				LinearLayout row = new LinearLayout(getContext());
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
				int pad = dp(12);
				TextView name = new TextView(getContext());
				Object value = property(group, mNameProperty);
				name.setText(value == null ? "" : value.toString());
				// The name is indented by 36dp. At density 1.5 that is 54px, while the other sides
				// get 18px.
				name.setPadding(dp(36), pad, pad, pad);
				row.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				// The "添加" cell exists only while editable; when it is off, the row holds just the
				// name.
				if (mEditable) {
					TextView add = new TextView(getContext());
					add.setText("添加");
					add.setPadding(pad, pad, pad, pad);
					add.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// group is captured when the row is built, so the click reports the
							// bean shown in that row.
							mListener.onClick(group);
						}
					});
					row.addView(add);
				}
				return row;
			}

			@Override
			public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
					ViewGroup parent) {
				return mListener.getItemView(getGroup(groupPosition), getChild(groupPosition, childPosition));
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				// Child rows are not selectable, so any taps on them must be handled inside the
				// views from getItemView.
				return false;
			}
		};
		setAdapter(mAdapter);
		// Every group present at initView is expanded once, so child rows show without a tap.
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			expandGroup(i);
		}
	}

	/**
	 * Before initView this only stores the flag. After it, the redraw adds or removes the "添加"
	 * cells.
	 */
	public void setEditable(boolean editable) {
		mEditable = editable;
		if (mAdapter != null) mAdapter.notifyDataSetChanged();
	}

	/**
	 * Turns "name" into a call to getName(). A missing getter or a failing call becomes an
	 * IllegalArgumentException that names the property and the class.
	 */
	private static Object property(Object bean, String name) {
		try {
			return bean.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(bean);
		} catch (Exception e) {
			throw new IllegalArgumentException("no property " + name + " on " + bean.getClass(), e);
		}
	}

	/**
	 * Rounds to the nearest pixel; for example, 12dp at density 1.5 gives 12*1.5+0.5 = 18.5, which
	 * becomes 18.
	 */
	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
