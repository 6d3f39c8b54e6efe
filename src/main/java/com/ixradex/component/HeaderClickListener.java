/*
 * Routes a click by view id to one of three overridable hooks: back, search or map, matching
 * Header.Ids. The hooks do nothing by default, and clicks from any other id are ignored.
 */
package com.ixradex.component;

import android.view.View;

public abstract class HeaderClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {

		final int id = v.getId();
		if (id == Header.Ids.Back) {
			onClickBack(v);
		} else if (id == Header.Ids.Search) {
			onClickSearch(v);
		} else if (id == Header.Ids.Map) {
			onClickMap(v);
		}
	}

	public void onClickBack(View view) {
	}

	public void onClickSearch(View view) {
	}

	public void onClickMap(View view) {
	}
}
