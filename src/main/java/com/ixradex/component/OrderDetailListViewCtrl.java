/*
 * Builds one horizontal row per product of a parts order each time initView runs, after removing
 * any earlier rows. A row whose product has an after-sale record also becomes clickable and opens
 * an after-sale detail screen through the given fragment.
 */
package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderDetailViewModel;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.util.ImageViewHelper;

/**
 * The products of a parts order, one row each: picture, name, unit price and count; a product
 * under after-sale opens its after-sale request.
 */
public class OrderDetailListViewCtrl extends LinearLayout {

	public OrderDetailListViewCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void initView(final BaseFragment fragment, AcrOrderViewModel order) {
		// Rebuilding from scratch lets initView be called again with a new order without stacking
		// duplicate rows. An order with null details leaves the control empty.
		removeAllViews();
		if (order.getDetails() == null) return;
		// This is 8 dp in pixels. On a density-2 screen pad is 16, so the picture is 128 by 128
		// px.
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
			// Width 0 with weight 1 lets the name take all the space left by the picture and
			// price, which pushes the price to the right end.
			row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			TextView price = new TextView(getContext());
			price.setGravity(Gravity.RIGHT);
			// A unit price of 12.5 and a count of 2 show "￥12.5" with "x2" on the line below.
			price.setText("￥" + detail.getUnitPrice() + "\nx" + detail.getCount());
			row.addView(price);
			if (detail.getAfterService() != null) {
				// a product under after-sale opens its after-sale request
				final String orderId = String.valueOf(order.getAcrOrderId());
				// The values are copied into finals so each row's listener keeps its own order and
				// product.
				final int productId = detail.getProductId();
				price.append("\n售后详情 ›");
				row.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						fragment.put(BaseFragment.Keys.OrderId, orderId);
						fragment.put("productId", productId);
						// The store build (TerminalSource.Android_Store) opens the merchant
						// after-sale screen, and any other build opens the parts-order one. The
						// order id and product id are stored on the fragment before the launch.
						fragment.launch(true, Const.APP == TerminalSource.Android_Store
								? BaseFragment.FragmentEnum.MerAfterSaleDetailFragment : BaseFragment.FragmentEnum.AcrAfterSaleDetailFragment);
					}
				});
			}
			addView(row);
		}
	}
}
