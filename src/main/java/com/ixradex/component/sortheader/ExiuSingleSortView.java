/*
 * Works as a ListView menu view. initView lists the titles of the menu's children, checks the
 * child whose value equals the menu's value, and passes the tapped child to the chosen callback.
 * The view does not change the menu's value itself.
 */
package com.ixradex.component.sortheader;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixradex.component.ExiuListSortHeader;
import com.ixradex.component.ExiuListSortHeader.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list of a menu's children; the current choice (the menu's value) is checked.
 */
public class ExiuSingleSortView extends ListView implements ExiuListSortHeader.IMenuView {

	public ExiuSingleSortView(Context context) {
		super(context);
	}

	@Override
	public void initView(final MenuItem menu, final ExiuListSortHeader.IMenuChosen chosen) {
		final List<MenuItem> children = menu.getChildList();
		List<String> names = new ArrayList<String>();
		for (MenuItem child : children) {
			names.add(child.getNode());
		}
		setChoiceMode(CHOICE_MODE_SINGLE);
		setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, names));
		for (int i = 0; i < children.size(); i++) {
			// A child with a null value is never checked; in single-choice mode, if several
			// children match, the last match stays checked.
			if (children.get(i).getValue() != null && children.get(i).getValue().equals(menu.getValue())) {
				setItemChecked(i, true);
			}
		}
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes children directly, because the names were added in the same
				// order.
				chosen.chosen(children.get(position));
			}
		});
	}
}
