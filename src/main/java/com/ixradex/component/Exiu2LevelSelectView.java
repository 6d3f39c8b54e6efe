/*
 * Puts two lists side by side. The left list shows the model's direct children. The right list
 * shows the children of the left item opened last. Tapping a left item that has children refills
 * the right column. A left leaf, or any right row, goes to the base class's onItemClick together
 * with its parent. mRightRows is the list handed to newAdapter for the right column, so
 * showChildren clears and refills it in place.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixradex.component.IExiuSelectView.SelectItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Two columns: the first level on the left, the children of the tapped one on the right.
 */
public class Exiu2LevelSelectView extends ExiuSelectViewBase {

    private BaseAdapter mLeftAdapter, mRightAdapter;
    private SelectItemModel mCurrent;
    private final List<SelectItemModel> mRightRows = new ArrayList<>();

    public Exiu2LevelSelectView(Context context) {
        super(context);
    }

    @Override
    protected View buildContent() {
        LinearLayout content = new LinearLayout(getContext());
        ListView left = new ListView(getContext());
        left.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
        ListView right = new ListView(getContext());
        // The weights split the width 2:3; for example, a 500px view gives the left list 200px and
        // the right list 300px.
        content.addView(left, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        content.addView(right, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        mLeftAdapter = newAdapter(mModel.getChildList());
        mRightAdapter = newAdapter(mRightRows);
        left.setAdapter(mLeftAdapter);
        right.setAdapter(mRightAdapter);
        left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectItemModel item = mModel.getChildList().get(position);
                // An item with children opens them on the right. A leaf is chosen at once, with
                // the root model reported as its parent.
                if (item.hasChildren()) {
                    showChildren(item);
                } else {
                    Exiu2LevelSelectView.this.onItemClick(mModel, item);
                }
            }
        });
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mCurrent is the left item whose children fill the right column, so it is
                // reported as the parent of the tapped row.
                Exiu2LevelSelectView.this.onItemClick(mCurrent, mRightRows.get(position));
            }
        });
        // Opens the first left item at the start so the right column is not blank; a null or empty
        // child list leaves it empty.
        if (mModel.getChildList() != null && !mModel.getChildList().isEmpty()) {
            showChildren(mModel.getChildList().get(0));
        }
        return content;
    }

    private void showChildren(SelectItemModel item) {
        mCurrent = item;
        mRightRows.clear();
        if (item.getChildList() != null) {
            for (SelectItemModel child : item.getChildList()) {
                // Links a child back to this item only when it has no parent yet, so a parent set
                // earlier is kept.
                if (child.getParentModel() == null) child.setParentModel(item);
                mRightRows.add(child);
            }
        }
        // The right column only redraws here, after mRightRows has been refilled.
        mRightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void refresh() {
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
    }
}
