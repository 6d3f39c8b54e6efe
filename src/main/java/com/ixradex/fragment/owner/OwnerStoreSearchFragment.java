package com.ixradex.fragment.owner;

import com.ixradex.fragment.owner.pay.OwnerPaymentStoreFragment;

/**
 * The stores where a coupon that no one store is bound to (pool "Coupon") may be used; a tap opens
 * the payment to that store with the coupon.
 */
public class OwnerStoreSearchFragment extends OwnerPaymentStoreFragment {

	@Override
	protected Object coupon() {
		return get("Coupon");
	}
}
