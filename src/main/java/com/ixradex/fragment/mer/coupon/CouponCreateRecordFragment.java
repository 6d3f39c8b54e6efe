/*
 * Adds no members to BaseFragment, so it behaves exactly like it.
 */
package com.ixradex.fragment.mer.coupon;

import com.ixradex.fragment.BaseFragment;

public class CouponCreateRecordFragment extends BaseFragment {}
