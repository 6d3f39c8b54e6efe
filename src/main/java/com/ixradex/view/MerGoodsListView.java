/*
 * Pages the products of the parts store whose id initView stores, showing each one as name and
 * brand over its price. A tap puts the product id into the fragment and launches MERGOODSDETAIL.
 */
package com.ixradex.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrproduct.AcrProductViewModel;
import com.ixradex.model.acrproduct.QueryProductRequest;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * The goods of one parts store; a tap opens the product.
 */
public class MerGoodsListView extends PagedListView {
	private int mAcrStoreId;

	public MerGoodsListView(Context context) {
		super(context);
	}

	public void initView(final BaseFragment fragment, int acrStoreId) {
		mAcrStoreId = acrStoreId;
		// load creates mList, so it runs before the listener is set.
		load();
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 turns the tapped row into its item index, row 1 being item 0.
				fragment.put("acrProductId", ((AcrProductViewModel) mList.getItems().get(position - 1)).getAcrProductId());
				fragment.launch(true, BaseFragment.FragmentEnum.MERGOODSDETAIL);
			}
		});
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		QueryProductRequest request = new QueryProductRequest();
		request.setAcrStoreId(mAcrStoreId);
		// The request filters only by store id; the last argument is passed as null.
		ExiuNetWorkFactory.getInstance().queryAcrProduct(page, request, callBack, null);
	}

	@Override
	protected String bind(Object item, Button button) {
		AcrProductViewModel product = (AcrProductViewModel) item;
		// Two lines: name and brand separated by two spaces, then ￥ and the price.
		return product.getName() + "  " + product.getBrand() + "\n￥" + product.getPrice();
	}
}
