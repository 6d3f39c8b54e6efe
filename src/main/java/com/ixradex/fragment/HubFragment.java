package com.ixradex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixradex.R;

/**
 * A role's main screen: its tab screens show above a bottom bar, its other screens open over it.
 */
public abstract class HubFragment extends BaseFragment {
	private LinearLayout mBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hub, container, false);
		mBar = (LinearLayout) view.findViewById(R.id.hub_bar);
		addButtons();
		return view;
	}

	/** adds the role's tabs and entries to the bar */
	protected abstract void addButtons();

	/** a tab shows its screen above the bar and, as a pager does, tells it that the user now sees it; the first tab shows at once */
	protected void tab(String title, final Fragment screen) {
		button(title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getChildFragmentManager().beginTransaction()
						.replace(R.id.hub_content, screen).commitAllowingStateLoss();
				screen.setUserVisibleHint(true);
			}
		});
		if (mBar.getChildCount() == 1) {
			mBar.getChildAt(0).performClick();
		}
	}

	/** an entry puts the key/value pairs of pool, then opens its screen over this one */
	protected void entry(String title, final Class screen, final Object... pool) {
		button(title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < pool.length; i += 2) {
					put((String) pool[i], pool[i + 1]);
				}
				launch(true, screen);
			}
		});
	}

	protected void button(String title, View.OnClickListener listener) {
		Button button = new Button(getActivity());
		button.setText(title);
		button.setOnClickListener(listener);
		mBar.addView(button);
	}
}
