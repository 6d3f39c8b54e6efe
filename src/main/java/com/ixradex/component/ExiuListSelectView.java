/*
 * Shows the model's direct children in one ListView. A tapped child goes to the base class's
 * onItemClick, with the model as its parent.
 */
package com.ixradex.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * One list of the children of the model; a child with children opens the next level.
 */
public class ExiuListSelectView extends ExiuSelectViewBase {

    private BaseAdapter mAdapter;

    public ExiuListSelectView(Context context) {
        super(context);
    }

    @Override
    protected View buildContent() {
        ListView list = new ListView(getContext());
        mAdapter = newAdapter(mModel.getChildList());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the model's child list directly, the same list given to
                // newAdapter, so the two stay in step.
                ExiuListSelectView.this.onItemClick(mModel, mModel.getChildList().get(position));
            }
        });
        return list;
    }

    @Override
    protected void refresh() {
        // Redraws from the model's current child list; call it after that list changes.
        mAdapter.notifyDataSetChanged();
    }
}
