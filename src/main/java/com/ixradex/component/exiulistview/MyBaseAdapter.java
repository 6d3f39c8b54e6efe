/*
 * Supplies list rows from a data list. The subclass's holder builds a new row only when there is
 * none to recycle, and the holder is stored on that row. Each bind passes the item, its position
 * and the row to the holder.
 */
package com.ixradex.component.exiulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list whose rows come from MyViewHolder, kept in the row's tag for reuse.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected List<T> data;

	public MyBaseAdapter(List<T> data) {
		this.data = data;
	}

	public abstract MyViewHolder<T> getMyViewHolder();

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		// Needs a non-null list. getCount reports 0 for a null list, so the list asks for no items
		// then.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder<T> holder;
		if (convertView == null) {
			holder = getMyViewHolder();
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder stored when it was built.
			holder = (MyViewHolder<T>) convertView.getTag();
		}
		holder.setData(getItem(position), position, convertView, parent);
		return convertView;
	}
}
