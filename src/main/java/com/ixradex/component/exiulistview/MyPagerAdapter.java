/*
 * Gives a ViewPager one page per item. getView makes each page when the pager needs it, and the
 * page is added to the container and used as its own key. The page is removed again when the pager
 * drops it.
 */
package com.ixradex.component.exiulistview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager adapter with one page per item, built by getView.
 */
public abstract class MyPagerAdapter<T> extends PagerAdapter {
	protected List<T> data;

	public MyPagerAdapter(List<T> data) {
		this.data = data;
	}

	public abstract View getView(T item);

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Expects a non-null list; with null data getCount is 0, so the pager asks for no page.
		View view = getView(data.get(position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
