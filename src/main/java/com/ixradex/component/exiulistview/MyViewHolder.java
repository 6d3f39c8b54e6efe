package com.ixradex.component.exiulistview;

import android.view.View;
import android.view.ViewGroup;

/**
 * A list row: getView builds the row once, setData fills it for each item bound to it.
 */
public interface MyViewHolder<T> {
	View getView();

	void setData(T item, int position, View convertView, ViewGroup parent);
}
