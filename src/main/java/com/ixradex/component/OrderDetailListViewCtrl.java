package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderDetailViewModel;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.util.ImageViewHelper;

/**
 * The products of a parts order, one row each: picture, name, unit price and count.
 */
public class OrderDetailListViewCtrl extends LinearLayout {

	public OrderDetailListViewCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void initView(BaseFragment fragment, AcrOrderViewModel order) {
		removeAllViews();
		if (order.getDetails() == null) return;
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		for (AcrOrderDetailViewModel detail : order.getDetails()) {
			LinearLayout row = new LinearLayout(getContext());
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad, pad, pad);
			ImageView picture = new ImageView(getContext());
			row.addView(picture, new LayoutParams(pad * 8, pad * 8));
			ImageViewHelper.displayImage(picture, ImageViewHelper.getFirstUrlFromPicStorages(detail.getProductPic()), null);
			TextView name = new TextView(getContext());
			name.setText(detail.getName());
			name.setPadding(pad, 0, pad, 0);
			row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			TextView price = new TextView(getContext());
			price.setGravity(Gravity.RIGHT);
			price.setText("￥" + detail.getUnitPrice() + "\nx" + detail.getCount());
			row.addView(price);
			addView(row);
		}
	}
}
