/*
 * The store owner's hub. addButtons registers a messages tab, plain entries that launch screens,
 * and two entries with extra steps: one loads the store's own record before opening the merchant
 * screen, the other creates an alliance and then shows its allies.
 */
package com.ixradex.fragment.mer;

import android.view.View;

import com.ixradex.Const;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.HubFragment;
import com.ixradex.fragment.alliance.AllianceAlliesFragment;
import com.ixradex.fragment.alliance.AllianceDetailFragment;
import com.ixradex.fragment.message.ExiuMessageFragment;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * 商家主界面
 */
public class MerMainFragment extends HubFragment {

	@Override
	protected void addButtons() {
		tab("消息", ExiuMessageFragment.newInstance(this));
		entry("订单中心", FragmentEnum.AcrOrderCenterFragment);
		// The search screen opens with an empty string under the key keyword.
		entry("订单搜索", FragmentEnum.OrderSearchFragment, "keyword", "");
		entry("客户管理", FragmentEnum.MerCustomerMangageFragment);
		button("店铺资料", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store record is fetched anew on each tap, then put under storeData for the
				// merchant screen.
				ExiuNetWorkFactory.getInstance().storeGet(Const.STORE.getStoreId(), new ExiuCallBack<StoreViewModel>() {
					@Override
					public void onSuccess(StoreViewModel result) {
						put("storeData", result);
						launch(true, FragmentEnum.ACRMERCHANTFRAGMENT);
					}
				});
			}
		});
		// a new alliance opens as the store's own alliance once it is created
		entry("创建联盟", FragmentEnum.AllianceDetailFragment, AllianceDetailFragment.ALLIANCE_VIEW_MODEL, null,
				AllianceDetailFragment.IPROCESS_DONE, new IProcessDone() {
					@Override
					public void done(boolean success, Object alliance) {
						// Whatever alliance object is handed to done becomes the allies screen's
						// model.
						put(AllianceAlliesFragment.ALLIANCE_VIEW_MODEL, alliance);
						put(AllianceAlliesFragment.MY_OR_OHTER, true);
						launch(true, FragmentEnum.AllianceAlliesFragment);
					}
				});
		entry("我的联盟", FragmentEnum.AllianceMyJoinedFragment);
		entry("更多联盟", FragmentEnum.AllianceOtherFragment);
	}
}
