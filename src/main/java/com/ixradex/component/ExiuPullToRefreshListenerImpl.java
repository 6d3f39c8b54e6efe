/*
 * Reuses list rows by keeping a holder in each row's tag: a new row gets a fresh holder from
 * getHolder, a recycled row gets its stored holder back, and either way setData rebinds that
 * holder to the item.
 */
package com.ixradex.component;

import android.view.View;
import android.view.ViewGroup;

import com.ixradex.component.exiulistview.MyViewHolder;

/**
 * Pull-to-refresh listener whose rows come from a MyViewHolder kept in the row's tag.
 */
public abstract class ExiuPullToRefreshListenerImpl<T> implements ExiuPullToRefresh.IExiuPullToRefreshListener<T> {

	public abstract MyViewHolder<T> getHolder();

	@Override
	@SuppressWarnings("unchecked")
	public View getItemView(int position, View convertView, ViewGroup parent, T item) {
		MyViewHolder<T> holder;
		if (convertView == null) {
			holder = getHolder();
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder<T>) convertView.getTag();
		}
		holder.setData(item, position, convertView, parent);
		return convertView;
	}
}
