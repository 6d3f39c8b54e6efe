package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixradex.component.IExiuSelectView.SelectItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every first-level node as a section title followed by its children, each child ticked on tap;
 * a first-level node without children is a choice itself.
 */
public class ExiuMultiSelectView extends ExiuSelectViewBase {

    private BaseAdapter mAdapter;
    private final List<SelectItemModel> mRows = new ArrayList<>();

    public ExiuMultiSelectView(Context context) {
        super(context);
    }

    @Override
    protected View buildContent() {
        if (mModel.getChildList() != null) {
            for (SelectItemModel group : mModel.getChildList()) {
                mRows.add(group);
                if (group.getChildList() != null) {
                    for (SelectItemModel child : group.getChildList()) {
                        if (child.getParentModel() == null) child.setParentModel(group);
                        mRows.add(child);
                    }
                }
            }
        }
        ListView list = new ListView(getContext());
        mAdapter = newAdapter(mRows);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectItemModel item = mRows.get(position);
                if (!item.hasChildren()) {
                    ExiuMultiSelectView.this.onItemClick(item.getParentModel(), item);
                }
            }
        });
        return list;
    }

    @Override
    protected View getRowView(SelectItemModel item, View convertView) {
        View row = super.getRowView(item, null);
        if (item.hasChildren()) {
            // A section title: grey, no mark.
            row.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
            ((TextView) ((android.view.ViewGroup) row).getChildAt(2)).setText("");
        }
        return row;
    }

    @Override
    protected void refresh() {
        mAdapter.notifyDataSetChanged();
    }
}
