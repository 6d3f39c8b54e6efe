package com.ixradex.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixradex.component.ExiuExpandListView;
import com.ixradex.model.product.ProductViewModel;

import java.util.List;

/**
 * A store's services (type 1, with their prices) or packages (type 2, with the items in each),
 * grouped under the groups' names; read only.
 */
public class ExiuStorePackageView extends ExiuExpandListView {

	public ExiuStorePackageView(Context context) {
		super(context, null);
	}

	public void initView(List groups, final int type, String groupNameProperty, String childListProperty) {
		initView(groups, groupNameProperty, childListProperty, new IExiuExpendListViewListener() {
			@Override
			public View getItemView(Object group, Object child) {
				ProductViewModel product = (ProductViewModel) child;
				TextView row = new TextView(getContext());
				row.setText(type == 1 && product.getPrice() != null ? product.getName() + "  ￥" + product.getPrice() : product.getName());
				return row;
			}

			@Override
			public void onClick(Object group) {
			}
		});
	}
}
