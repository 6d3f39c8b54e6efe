/*
 * Shows a swipeable picture pager under a header. The pooled picture list feeds a pager adapter
 * that builds one ImageView per picture from its path, and the pager then opens at the pooled
 * position.
 */
package com.ixradex.fragment.owner.rent;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixradex.R;
import com.ixradex.component.exiulistview.MyPagerAdapter;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.base.PicStorage;
import com.ixradex.util.ImageViewHelper;

import java.util.List;

/**
 * Pages through the pictures in pool "condition_pics", from "condition_position", under "headerTitle".
 */
public class RentalConditionShowFrament extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = screen((String) get("headerTitle"));
		ViewPager pager = new ViewPager(getActivity());
		// The unchecked cast relies on the pool holding a List of PicStorage under
		// "condition_pics".
		pager.setAdapter(new MyPagerAdapter<PicStorage>((List<PicStorage>) get("condition_pics")) {
			@Override
			public View getView(PicStorage picture) {
				ImageView image = new ImageView(getActivity());
				ImageViewHelper.displayImage(image, picture.getPicPath(), R.drawable.sj_unupload);
				return image;
			}
		});
		// This is set after the adapter so the index refers to its pages; unboxing throws if
		// "condition_position" is missing.
		pager.setCurrentItem((Integer) get("condition_position"));
		// The pager fills the rest of the screen below the header.
		root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return root;
	}
}
