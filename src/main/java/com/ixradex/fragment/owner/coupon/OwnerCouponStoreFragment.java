/*
 * Declares a fragment that adds nothing to BaseFragment, so it behaves exactly like BaseFragment.
 */
package com.ixradex.fragment.owner.coupon;

import com.ixradex.fragment.BaseFragment;

public class OwnerCouponStoreFragment extends BaseFragment {}
