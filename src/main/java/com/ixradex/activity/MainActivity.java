package com.ixradex.activity;

import android.os.Bundle;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.fragment.BaseFragment;

/**
 * The role main activities: the login screen first, or the owner's main screen when
 * WelcomeFragment has already logged the car owner in (action Home_Main).
 */
public abstract class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_framelayout);
		new BaseFragment().launch(Const.Action.Home_Main.equals(getIntent().getAction())
				? BaseFragment.FragmentEnum.OwnerMainFragment
				: BaseFragment.FragmentEnum.AccountLoginFragment, false);
	}
}
