package com.ixradex.fragment.owner.pay;

import com.ixradex.fragment.BaseFragment;

public class OwnerPaymentStoreFragment extends BaseFragment {}
