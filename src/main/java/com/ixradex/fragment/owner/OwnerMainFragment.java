/*
 * Fills the owner's hub with four tabs, two entries that open screens by FragmentEnum, and two
 * buttons. Each button stores a route type in the pool and then lets CheckDPRUtils gate the drive
 * screen on a qualification check.
 */
package com.ixradex.fragment.owner;

import android.view.View;

import com.ixradex.Const;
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
		button("找代驾", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The find and provide buttons differ only in the pooled type and in the
				// qualification name that is checked.
				drive(Const.Owner.TYPE.DRIVE_FIND, "代驾消费者");
			}
		});
		button("我要代驾", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drive(Const.Owner.TYPE.DRIVE_PROVIDE, "代驾提供者");
			}
		});
	}

	/** the drive screen (type 1 find a driver, 2 offer to drive) opens once the server finds the owner qualified, else the profile to complete */
	private void drive(int type, String qualification) {
		// The type must be pooled before the check, because the drive screen reads
		// Keys.OwnerRouteType when it is built and falls back to finding a driver when it is
		// absent.
		put(Keys.OwnerRouteType, type);
		CheckDPRUtils.CheckQualification(FragmentEnum.OwnerRouteDriveFragment, qualification, this);
	}
}
