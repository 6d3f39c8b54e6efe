package com.ixradex.fragment.account;

import com.ixradex.fragment.BaseFragment;

public class AccountRegisterFragment extends BaseFragment {
	/** true to register, false to reset a forgotten password */
	public static final String IS_REGISTER = genkey(AccountRegisterFragment.class, "is_register");
}
