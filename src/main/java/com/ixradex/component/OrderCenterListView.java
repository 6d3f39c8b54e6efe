/*
 * Shows the orders in a ListView with a bottom bar for choosing them. Each LongClickItem's
 * isDelete flag is the one record of a choice: row check boxes, long presses and the "全选" box all
 * write it, and showSum reads it. mChoosing is set only by showBar and decides whether rows get
 * check boxes and whether the bar shows. initView builds the list and the bar and must run before
 * any other method here.
 */
package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderDetailViewModel;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.model.custom.LongClickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of the order center (each an AcrOrderViewModel in a LongClickItem). A tap opens the
 * order's detail. In the store app's choosing bars (batch pay, choose all) every row has a check
 * box (LongClickItem.isDelete, also toggled by a long press) and the bar a "全选" box; the batch
 * pay bar also sums the chosen orders.
 */
public class OrderCenterListView extends LinearLayout {
	private BaseFragment mFragment;
	/**
	 * Replaced, not copied, by initView and refreshData; the adapter and listeners read whichever
	 * list is current.
	 */
	private List<LongClickItem> mItems = new ArrayList<LongClickItem>();
	private ListView mList;
	private LinearLayout mBar;
	private CheckBox mAll;
	private TextView mSum;
	private boolean mChoosing;

	private final BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is built on every call and convertView is ignored, so no old listener can
			// carry over to another item.
			final LongClickItem item = mItems.get(position);
			AcrOrderViewModel order = (AcrOrderViewModel) item.object;
			LinearLayout row = new LinearLayout(getContext());
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(dp(12), dp(8), dp(12), dp(8));
			if (mChoosing) {
				CheckBox check = new CheckBox(getContext());
				// The checked state is set before the listener is attached, so showing a row does
				// not fire it.
				check.setChecked(item.isDelete);
				check.setFocusable(false);
				check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						item.isDelete = isChecked;
						showSum();
					}
				});
				row.addView(check);
			}
			StringBuilder names = new StringBuilder();
			int count = 0;
			if (order.getDetails() != null) {
				for (AcrOrderDetailViewModel detail : order.getDetails()) {
					// E.g. details A×2 and B×1 give the text "A、B" and "共3件".
					if (names.length() > 0) names.append("、");
					names.append(detail.getName());
					count += detail.getCount();
				}
			}
			TextView text = new TextView(getContext());
			text.setText("订单号：" + order.getAcrOrderNo() + "\n" + names + "\n共" + count + "件  合计：￥"
					+ order.getAmount());
			row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			return row;
		}
	};

	public OrderCenterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void initView(BaseFragment fragment, List<LongClickItem> items) {
		mFragment = fragment;
		mItems = items;
		removeAllViews();
		mList = new ListView(getContext());
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AcrOrderViewModel order = (AcrOrderViewModel) mItems.get(position).object;
				mFragment.put(BaseFragment.Keys.OrderId, String.valueOf(order.getAcrOrderId()));
				mFragment.launch(true, BaseFragment.FragmentEnum.OrderDetailFragment);
			}
		});
		mList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Outside the choosing bars the long press is left unconsumed.
				if (!mChoosing) return false;
				mItems.get(position).isDelete = !mItems.get(position).isDelete;
				// The list is redrawn so the row's check box shows the flag just flipped.
				mAdapter.notifyDataSetChanged();
				showSum();
				return true;
			}
		});
		addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		mBar = new LinearLayout(getContext());
		mBar.setGravity(Gravity.CENTER_VERTICAL);
		mBar.setPadding(dp(12), 0, dp(12), 0);
		mAll = new CheckBox(getContext());
		mAll.setText("全选");
		mAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (LongClickItem item : mItems) {
					// isChecked already holds the new state when onClick runs, so every order
					// follows the box; unticking a single row does not untick the box.
					item.isDelete = mAll.isChecked();
				}
				mAdapter.notifyDataSetChanged();
				showSum();
			}
		});
		mBar.addView(mAll);
		mSum = new TextView(getContext());
		mSum.setGravity(Gravity.RIGHT);
		mBar.addView(mSum, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mBar.setVisibility(GONE);
		addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(45)));
	}

	public void refreshData(List<LongClickItem> items) {
		mItems = items;
		// The flags in the new list are kept as given; only the "全选" box is reset.
		mAll.setChecked(false);
		mAdapter.notifyDataSetChanged();
		showSum();
	}

	/** Store app, orders awaiting payment: choose orders and see their sum. */
	public void showMerBatchPayLayout() {
		showBar(true);
		mSum.setVisibility(VISIBLE);
	}

	/** Store app, finished orders: choose orders. */
	public void showMerChooseAllLayout() {
		showBar(true);
		mSum.setVisibility(GONE);
	}

	public void showMerNullLayout() {
		showBar(false);
	}

	public void hideAcrBottom() {
		// Same effect as showMerNullLayout: the bar hides and rows lose their check boxes, but the
		// isDelete flags stay as they were.
		showBar(false);
	}

	public void merChooseNone() {
		for (LongClickItem item : mItems) {
			item.isDelete = false;
		}
		mAll.setChecked(false);
		mAdapter.notifyDataSetChanged();
		showSum();
	}

	public void setListPadding0() {
		mList.setPadding(0, 0, 0, 0);
	}

	public void setListPadding45() {
		// 45 dp matches the bar's height.
		mList.setPadding(0, 0, 0, dp(45));
	}

	private void showBar(boolean choosing) {
		mChoosing = choosing;
		mBar.setVisibility(choosing ? VISIBLE : GONE);
		mAdapter.notifyDataSetChanged();
		showSum();
	}

	private void showSum() {
		double sum = 0;
		for (LongClickItem item : mItems) {
			Double amount = ((AcrOrderViewModel) item.object).getAmount();
			// Orders with a null amount add nothing; e.g. chosen amounts 10.5 and 20 show
			// "合计：￥30.5". The sum is recomputed even while its line is hidden.
			if (item.isDelete && amount != null) sum += amount;
		}
		mSum.setText("合计：￥" + sum);
	}

	private int dp(int value) {
		// Rounds to the nearest pixel; 45 dp at density 1.5 gives 68 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
