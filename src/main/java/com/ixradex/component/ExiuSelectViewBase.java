/*
 * buildSelectView picks the view class, builds it by reflection and shows it in a dialog. It wraps
 * the caller's callback so that the callback runs once and a cancel puts the old selection back.
 * initView links the children to their level, then lays out the header and the subclass's content.
 * onItemClick applies the choosing rules to a tapped row. newAdapter and getRowView draw the rows.
 * Opening a node with children stacks another dialog on this one, and its confirmed result is
 * merged into this level's selection.
 */
package com.ixradex.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.IExiuSelectView.SelectItemModel;
import com.ixradex.component.utils.ToastUtil;

import java.util.List;

/**
 * Base of the select views: a header (back, title, and confirm for a multi choice) over the
 * content of the subclass, plus the rules of choosing. A leaf of a single choice is marked alone
 * and confirms at once; a leaf of a multi choice toggles; a node with children opens its own
 * level (its view class, else the class of this view).
 */
public abstract class ExiuSelectViewBase extends LinearLayout implements IExiuSelectView {

    /**
     * The level this view shows; its isMulti, max and header settings drive the header and
     * onItemClick.
     */
    protected SelectItemModel mModel;
    /**
     * The wrapped callback from buildSelectView; finish forwards to it, so initView must run
     * before any finish.
     */
    private ISelectDone mDone;

    public ExiuSelectViewBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /** Opens a full-screen dialog with the select view of model (its class, else a list); done hears the result. */
    public static Dialog buildSelectView(Context context, final SelectItemModel model, final ISelectDone done) {
        // A model without its own view class is shown as ExiuListSelectView.
        Class<?> cls = model.getiExiuSelectViewClass() != null ? model.getiExiuSelectViewClass() : ExiuListSelectView.class;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        // A left or cancelled choice puts back the selection the tree had when opened.
        final String before = model.getSelectedValues();
        // A one-element array so that the anonymous callback can change it. The back button, the
        // confirm button and a dialog cancel may each reach finish, but the restore, dismiss and
        // caller callback happen once.
        final boolean[] finished = {false};
        final ISelectDone finish = new ISelectDone() {
            @Override
            public void selectDone(boolean isConfirm) {
                if (finished[0]) return;
                finished[0] = true;
                if (!isConfirm) model.setSelectedValues(before);
                dialog.dismiss();
                if (done != null) done.selectDone(isConfirm);
            }
        };
        IExiuSelectView view;
        try {
            // The class needs a public constructor taking a Context. Any failure to build it is
            // turned into an IllegalArgumentException.
            view = (IExiuSelectView) cls.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("no select view " + cls, e);
        }
        view.initView(model, finish);
        // The cast means the chosen class must also be a View.
        dialog.setContentView((View) view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                finish.selectDone(false);
            }
        });
        dialog.show();
        return dialog;
    }

    @Override
    public void initView(SelectItemModel model, ISelectDone done) {
        mModel = model;
        mDone = done;
        // Links must exist before any tap, because the single-choice scope walk in onItemClick
        // climbs through getParentModel.
        link(model);
        // Clearing first lets a repeated initView rebuild the view instead of stacking a second
        // header and content.
        removeAllViews();
        addView(buildHeader(), new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        // Height 0 with weight 1 gives the content all the space below the 48 dp header.
        addView(buildContent(), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** The list (or lists) of choices below the header. */
    protected abstract View buildContent();

    /** Redraws the choices after the selection changed. */
    protected abstract void refresh();

    protected void finish(boolean confirm) {
        mDone.selectDone(confirm);
    }

    /** A tap on item, one of the children of level. */
    protected void onItemClick(final SelectItemModel level, final SelectItemModel item) {
        // Several choices are allowed if either the tapped level or this view's own model allows
        // them.
        final boolean multi = level.isMulti() || mModel.isMulti();
        if (item.hasChildren()) {
            buildSelectView(getContext(), item, new ISelectDone() {
                @Override
                public void selectDone(boolean isConfirm) {
                    // A cancelled nested choice was already put back by its own dialog, so nothing
                    // changes here.
                    if (!isConfirm) return;
                    if (multi) {
                        refresh();
                        return;
                    }
                    // A single choice keeps only the path through item: the siblings are cleared,
                    // item's own flag is reset, and this level confirms too, which closes the
                    // dialogs in turn.
                    for (SelectItemModel other : level.getChildList()) {
                        if (other != item) other.clearSelected();
                    }
                    item.setSelected(false);
                    finish(true);
                }
            });
        } else if (multi) {
            // The limit only blocks adding, and a max of 0 or less means no limit. For example,
            // with max 3 and 3 chosen, tapping a fourth leaf shows the toast, while tapping a
            // chosen leaf unselects it.
            if (!item.isSelected() && mModel.getMax() > 0 && mModel.getSelectedCount() >= mModel.getMax()) {
                ToastUtil.showShort(getContext(), "最多只能选择" + mModel.getMax() + "项");
                return;
            }
            item.setSelected(!item.isSelected());
            refresh();
        } else {
            // A single choice replaces every choice up to the nearest multi level.
            SelectItemModel scope = level;
            // Climbs while the parent is not multi. For example, in root(multi) > A > B, a leaf
            // tapped at level B climbs to A and stops there, since root is multi, and A's
            // selection is then cleared.
            while (scope.getParentModel() != null && !scope.getParentModel().isMulti()) {
                scope = scope.getParentModel();
            }
            scope.clearSelected();
            item.setSelected(true);
            finish(true);
        }
    }

    /** One row: icon, the node's text, and a mark (✓ chosen, › has a next level). */
    protected View getRowView(SelectItemModel item, View convertView) {
        // A recycled row is taken to be one built here: a LinearLayout holding icon, text and mark
        // in that order.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            ImageView icon = new ImageView(getContext());
            row.addView(icon, new LayoutParams(dp(30), dp(30)));
            TextView text = new TextView(getContext());
            text.setTextSize(16);
            text.setPadding(dp(8), 0, dp(8), 0);
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView mark = new TextView(getContext());
            mark.setTextSize(16);
            row.addView(mark);
        }
        ImageView icon = (ImageView) row.getChildAt(0);
        // A bitmap comes before the icon listener; with neither, the icon slot is hidden so the
        // text moves left.
        if (item.getBitmap() != null) {
            icon.setVisibility(VISIBLE);
            icon.setImageBitmap(item.getBitmap());
        } else if (item.getShowIconListener() != null) {
            icon.setVisibility(VISIBLE);
            item.getShowIconListener().showIcon(icon, item.getIconUrl());
        } else {
            icon.setVisibility(GONE);
        }
        ((TextView) row.getChildAt(1)).setText(item.toString());
        // A node that is not chosen itself but has chosen items below shows both marks, as "✓ ›".
        String mark = item.isSelected() || item.getSelectedCount() > 0 ? "✓" : "";
        if (item.hasChildren()) mark += " ›";
        ((TextView) row.getChildAt(2)).setText(mark);
        return row;
    }

    /** An adapter over rows that draws them with getRowView. */
    protected BaseAdapter newAdapter(final List<SelectItemModel> rows) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // Null rows count as an empty list, so getItem and getView are never asked for a
                // position.
                return rows == null ? 0 : rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position is the id, so ids are not stable when the rows change.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getRowView(rows.get(position), convertView);
            }
        };
    }

    protected int dp(float value) {
        // Adds 0.5 to round rather than truncate: dp(5) at density 1.5 is 7.5, giving 8 instead of
        // 7.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void link(SelectItemModel model) {
        // A leaf has no child list and nothing to link.
        if (model.getChildList() == null) return;
        for (SelectItemModel child : model.getChildList()) {
            // Links only the direct children and keeps any parent already set; deeper levels are
            // linked when their own view opens.
            if (child.getParentModel() == null) child.setParentModel(model);
        }
    }

    private View buildHeader() {
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        int color = mModel.getHeaderColor();
        // A header color of 0 means none was set, so the app's main color is used.
        header.setBackgroundColor(color != 0 ? color : BaseActivity.getMainColor());
        header.addView(headerText("返回", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(false);
            }
        }));
        TextView title = headerText(mModel.getHeadTitle(), null);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = headerText("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(true);
            }
        });
        // INVISIBLE rather than GONE keeps the button's space, so the title's share of the header
        // is the same in single and multi mode.
        confirm.setVisibility(mModel.isMulti() ? VISIBLE : INVISIBLE);
        header.addView(confirm);
        return header;
    }

    private TextView headerText(String text, OnClickListener l) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(17);
        tv.setPadding(dp(12), 0, dp(12), 0);
        // The title passes null and so takes no clicks.
        if (l != null) tv.setOnClickListener(l);
        return tv;
    }
}
