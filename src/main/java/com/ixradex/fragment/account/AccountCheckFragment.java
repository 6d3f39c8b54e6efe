package com.ixradex.fragment.account;

import com.ixradex.fragment.BaseFragment;

public class AccountCheckFragment extends BaseFragment {}
