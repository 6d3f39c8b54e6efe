package com.ixradex.fragment.owner.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.model.store.viewmodel.QueryStoreForCRequest;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.PagedListView;

/**
 * 到店付款: the stores; a tap opens the payment to that store, with no coupon.
 */
public class OwnerPaymentStoreFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ExiuViewHeader1 header = new ExiuViewHeader1(getActivity());
		header.initView("到店付款", 0, v -> popStack(), BaseActivity.getMainColor());
		root.addView(header);
		root.addView(new PagedListView(getActivity()) {
			{
				load();
				mList.setOnItemClickListener((parent, view, position, id) -> {
					put(Keys.StoreDetailModel, mList.getItems().get(position - 1));
					put("Coupon", null);
					launch(true, FragmentEnum.OwnerPayStoreFragment);
				});
			}

			@Override
			protected void query(Page page, ExiuCallBack callBack) {
				ExiuNetWorkFactory.getInstance().storeQuery(page, new QueryStoreForCRequest(), null, callBack);
			}

			@Override
			protected String bind(Object item, Button button) {
				StoreViewModel store = (StoreViewModel) item;
				return store.getName() + "\n" + store.getAddress();
			}
		});
		return root;
	}
}
