/*
 * Builds a store page with a header holding the store's name and a tab strip over a ViewPager with
 * three pages: introduction, services and packages. The page fragments are created once in the
 * constructor and served by index through a FragmentPagerAdapter on the child fragment manager.
 * The tab indicator is bound to the pager after the adapter is set, so it can read the page
 * titles.
 */
package com.ixradex.fragment.acr.store;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.viewpagerindicator.TabPageIndicator;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.store.OwnerStoreDetailFragment;
import com.ixradex.model.store.StoreViewModel;

public class StoreMainFragment extends BaseFragment {

	/**
	 * These are the tab titles. Their length sets the page count, so each entry must line up by
	 * index with the fragments array.
	 */
	private final String[] CONTENT = new String[] { "简介", "服务项目", "套餐" };

	private Fragment[] fragments;

	public StoreMainFragment() {
		// The introduction page gets this fragment as its outer fragment. The same instances are
		// returned every time the adapter asks for a page.
		fragments = new Fragment[] { new OwnerStoreDetailFragment(this),
				new StoreServiceFragment(), new StorePackageFragment() };
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated through a cloned inflater themed with StyledIndicators, so the
		// tab indicator takes that style.
		Context contextThemeWrapper = new ContextThemeWrapper(BaseActivity
				.getActivity(), R.style.StyledIndicators);

		LayoutInflater localInflater = inflater
				.cloneInContext(contextThemeWrapper);
		View root = localInflater.inflate(R.layout.exiu_storedetail_layout,
				container, false);

		// A StoreViewModel must be stored under this key, since its name is read for the header
		// right away.
		StoreViewModel model = (StoreViewModel) get(BaseFragment.Keys.StoreDetailModel);

		LinearLayout headlLinearLayout = (LinearLayout) root
				.findViewById(R.id.head);
		ExiuViewHeader1 exiuViewHeader1 = new ExiuViewHeader1(getActivity());

		exiuViewHeader1.initView(model.getName(), 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back pops the activity's fragment back stack, not the child stack that holds the
				// pages.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});

		headlLinearLayout.addView(exiuViewHeader1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// The child fragment manager keeps the nested pages tied to this fragment's lifecycle.
		MyAdatper adapter = new MyAdatper(getChildFragmentManager());

		ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) root
				.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		return root;
	}

	private class MyAdatper extends FragmentPagerAdapter {

		public MyAdatper(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		@Override
		public Fragment getItem(int position) {
			// The position indexes straight into fragments, so the page at index 0 is the
			// introduction.
			return fragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return CONTENT[position];
		}
	}
}
