/*
 * Fills a vertical list with a head row and then one grey line per product with its name and
 * count, such as "Wiper  x2". The head row has the store name on the left and the order status in
 * orange on the right. initView clears earlier views first, so it can be called again.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.order.OrderProductViewModel;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.util.DisplayUtil;

/**
 * Head of an owner's order detail: the store, the order state, and a line per product with its
 * count.
 */
public class OwnerUserOrderDetailFirstCtrl extends LinearLayout {

    public OwnerUserOrderDetailFirstCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initView(BaseFragment fragment, OrderViewModel order) {
        removeAllViews();
        LinearLayout head = new LinearLayout(getContext());
        // A missing store shows an empty name instead of failing.
        TextView store = line(order.getStore() == null ? "" : order.getStore().getStoreName(), 16, Color.BLACK);
        head.addView(store, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // DisplayUtil.handleOrderStatus turns the status into display text.
        head.addView(line(DisplayUtil.handleOrderStatus(order.getStatus()), 14, Color.rgb(0xf4, 0x71, 0x2d)));
        addView(head);
        // With a null product list only the head row is shown.
        if (order.getProducts() != null) {
            for (OrderProductViewModel product : order.getProducts()) {
                addView(line(product.getName() + "  x" + product.getCount(), 14, Color.DKGRAY));
            }
        }
    }

    private TextView line(String text, int size, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(size);
        tv.setTextColor(color);
        // Padding is 8 dp at the sides and 4 dp at the top and bottom, converted to pixels with
        // the screen density.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }
}
