package com.ixradex.fragment.owner;

import com.ixradex.fragment.HubFragment;
import com.ixradex.fragment.message.OwnerMessageFragment;
import com.ixradex.fragment.owner.coupon.OwnerCouponAllFragment;
import com.ixradex.util.CheckDPRUtils;

/**
 * 车主主界面
 */
public class OwnerMainFragment extends HubFragment {

	@Override
	protected void addButtons() {
		tab("消息", OwnerMessageFragment.newInstance(this));
		tab("支付", OwnerPayFragment.newInstance(this));
		tab("券卡", new OwnerCouponAllFragment(this));
		tab("我的", OwnerUserFragment.newInstance(this));
		entry("领券中心", FragmentEnum.OwnerCouponClaimFragment);
		entry("道路救援", FragmentEnum.OwnerRescueFragment);
		// the drive screen opens once the server finds the owner qualified, else the profile to complete
		button("代驾", v -> CheckDPRUtils.CheckQualification(FragmentEnum.OwnerRouteDriveFragment, "代驾消费者", this));
	}
}
