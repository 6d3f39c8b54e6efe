/*
 * Shows the stores the main list has already loaded on a map, with a paging strip of rows. Mode,
 * list and keyword come from the pool. Rows are built by a DataViewItemCreator, so tapping edit on
 * a map row fetches and opens the record just as the list does, and reports to the same
 * IPROCESS_DONE callback.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.mapview.BaiDuPagerViewListener;
import com.ixradex.component.mapview.ExiuMapMerchantListView;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrstore.AcrStoreForListItemDViewModel;
import com.ixradex.model.store.viewmodel.StoreForListItemDViewModel;

import java.util.List;

/**
 * The loaded stores of the main list on a map, each with its list row.
 */
public class DataMapFragment extends BaseFragment {
	/** DataMainFragment.MODE_STORE or MODE_AUTOPARTS */
	public static final String MAP_WHICH_MODE = genkey(DataMapFragment.class, "map_which_mode");
	public static final String DATA_MAP_LIST = genkey(DataMapFragment.class, "data_map_list");
	public static final String SEARCH_KEYWORD = genkey(DataMapFragment.class, "search_keyword");
	/** told when a store shown here was edited */
	public static final String IPROCESS_DONE = genkey(DataMapFragment.class, "iprocess_done");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Any mode other than MODE_STORE renders the rows as parts stores. The list's elements
		// must match the mode, or the cast inside the row builder fails.
		final boolean stores = (Integer) get(MAP_WHICH_MODE) == DataMainFragment.MODE_STORE;
		final List list = (List) get(DATA_MAP_LIST);
		String keyword = (String) get(SEARCH_KEYWORD);
		final DataViewItemCreator creator = new DataViewItemCreator((BaseActivity) getActivity(), this,
				(IProcessDone) get(IPROCESS_DONE));
		// TextUtils.isEmpty is true for both null and "", so with no keyword the title falls back
		// to 地图.
		LinearLayout root = screen(TextUtils.isEmpty(keyword) ? "地图" : keyword);
		ExiuMapMerchantListView map = new ExiuMapMerchantListView(getActivity(), null);
		map.initView(list, new BaiDuPagerViewListener() {
			@Override
			public View getBaiDuItempageView(int position) {
				// The page index wraps around the list: position 7 with 5 stores shows item 2.
				// Pages are built fresh each time, with no view passed in for reuse.
				return stores
						? creator.getStoreItem(0, null, (StoreForListItemDViewModel) list.get(position % list.size()))
						: creator.getAcrStoreItem(0, null, (AcrStoreForListItemDViewModel) list.get(position % list.size()));
			}
		});
		root.addView(map, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return root;
	}
}
