/*
 * Lists stores page by page using an empty store query. Tapping a store pools that store and the
 * value of coupon(), then opens the store-payment screen. Subclasses change only coupon() to carry
 * a coupon into that payment.
 */
package com.ixradex.fragment.owner.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.model.store.viewmodel.QueryStoreForCRequest;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.PagedListView;

/**
 * 到店付款: the stores; a tap opens the payment to that store, with the coupon of coupon().
 */
public class OwnerPaymentStoreFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new PagedListView(getActivity()) {
			{
				load();
				// The listener is set inside the initializer, where mList already exists for the
				// anonymous list.
				mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// One is subtracted because list positions run one ahead of the item
						// indices: the first item sits at position 1 and maps to index 0.
						put(Keys.StoreDetailModel, mList.getItems().get(position - 1));
						// coupon() is called when the tap happens, so a subclass reads the pool as
						// it stands at that moment, not as it stood when the screen was built.
						put("Coupon", coupon());
						launch(true, FragmentEnum.OwnerPayStoreFragment);
					}
				});
			}

			@Override
			protected void query(Page page, ExiuCallBack callBack) {
				// Every page uses a fresh, unfilled QueryStoreForCRequest; only the page changes
				// between calls.
				ExiuNetWorkFactory.getInstance().storeQuery(page, new QueryStoreForCRequest(), null, callBack);
			}

			@Override
			protected String bind(Object item, Button button) {
				StoreViewModel store = (StoreViewModel) item;
				// Each row shows the store name, with the address on the line below.
				return store.getName() + "\n" + store.getAddress();
			}
		}.screen(this, "到店付款");
	}

	/** the coupon used at the tapped store: none when paying from the pay tab */
	protected Object coupon() {
		return null;
	}
}
