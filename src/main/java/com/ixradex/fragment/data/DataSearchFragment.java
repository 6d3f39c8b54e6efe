/*
 * Shows only a search header. A search click reads the typed text, pops this screen and calls
 * done(true, keyword) on IPROCESS_DONE. A back click only pops, so the launcher hears nothing. The
 * search box starts filled with SEARCH_KEYWORD and is empty when that is null.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;

/**
 * 关键字搜索: hands the keyword back to the launcher as the callback's tag.
 */
public class DataSearchFragment extends BaseFragment {
	public static final String IPROCESS_DONE = genkey(DataSearchFragment.class, "iprocess_done");
	public static final String SEARCH_KEYWORD = genkey(DataSearchFragment.class, "search_keyword");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ExiuViewHeader1 header = new ExiuViewHeader1(getActivity());
		final IProcessDone done = (IProcessDone) get(IPROCESS_DONE);
		header.initView("请输入关键字", "搜索", 6, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Id 100 is the search click; ids other than 100 and BACK_ID are ignored.
				if (v.getId() == 100) {
					String keyword = ((EditText) header.findViewById(ExiuViewHeader1.SEARCH_CONTENT_ID)).getText().toString();
					popStack();
					done.done(true, keyword);
				} else if (v.getId() == ExiuViewHeader1.BACK_ID) {
					popStack();
				}
			}
		}, BaseActivity.getMainColor(), null);
		((EditText) header.findViewById(ExiuViewHeader1.SEARCH_CONTENT_ID)).setText((String) get(SEARCH_KEYWORD));
		return header;
	}
}
