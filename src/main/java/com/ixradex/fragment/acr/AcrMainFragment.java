/*
 * Fills the parts store hub with one message tab and several entries that open screens, some of
 * which put pool values before launching.
 */
package com.ixradex.fragment.acr;

import com.ixradex.Const;
import com.ixradex.fragment.HubFragment;
import com.ixradex.fragment.message.ExiuMessageFragment;

/**
 * 配件商主界面
 */
public class AcrMainFragment extends HubFragment {

	@Override
	protected void addButtons() {
		// Put into the pool once when the bar is built, before any tab or entry exists.
		put("launchType", 0);
		// As the first button, this tab is shown at once by HubFragment.tab.
		tab("消息", ExiuMessageFragment.newInstance(0));
		entry("订单中心", FragmentEnum.AcrOrderCenterFragment);
		entry("订单搜索", FragmentEnum.OrderSearchFragment, "keyword", "");
		entry("客户管理", FragmentEnum.CUSTOMERMANAGE);
		entry("店铺资料", FragmentEnum.ACRMERCHANTFRAGMENT);
		// The store id is read while the buttons are built, so Const.ACRSTORE must already be set.
		entry("店铺主页", FragmentEnum.MERSTOREDETAIL, "acrStoreId", Const.ACRSTORE.getStoreId());
		entry("物流模板", FragmentEnum.ACRSHOPPINGFRAGMENT, "form", null);
		entry("修改密码", FragmentEnum.ACRMODIFYFRAGMENT);
	}
}
