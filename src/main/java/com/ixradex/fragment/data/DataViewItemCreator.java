/*
 * Builds list rows for repair stores and parts stores from one shared layout. Both public methods
 * go through getItem, which sets the name, wires the edit button and shows or hides the experts
 * and services buttons; getStoreItem then wires those two buttons. An edit click fetches the full
 * record by id and opens the matching edit fragment with EDIT_MODE 1 and this creator's done
 * callback.
 */
package com.ixradex.fragment.data;

import android.view.View;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrstore.AcrStoreForListItemDViewModel;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.model.store.viewmodel.StoreForListItemDViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.ExiuDataServiceListView;

/**
 * Rows of the collected stores: each opens its record for editing; a repair store also opens its
 * experts and services. The same rows serve the main list (mode 0) and the history (mode 1).
 */
public class DataViewItemCreator {
	/**
	 * Context used to inflate rows and build the services view.
	 */
	private BaseActivity mActivity;
	/**
	 * Its pool and launch open every follow-up screen.
	 */
	private BaseFragment mFragment;
	/**
	 * Passed unchanged to each edit screen this creator opens.
	 */
	private BaseFragment.IProcessDone mDone;

	public DataViewItemCreator(BaseActivity activity, BaseFragment fragment, BaseFragment.IProcessDone done) {
		mActivity = activity;
		mFragment = fragment;
		mDone = done;
	}

	public View getStoreItem(int mode, View convertView, final StoreForListItemDViewModel store) {
		View view = getItem(convertView, store.getName(), View.VISIBLE,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The row holds only the store id, so the complete StoreViewModel is
						// fetched first; the editor opens only once onSuccess runs.
						ExiuNetWorkFactory.getInstance().storeGet(store.getStoreId(), new ExiuCallBack<StoreViewModel>() {
							@Override
							public void onSuccess(StoreViewModel result) {
								// All three puts come before launch, so the editor finds them when
								// it builds its view.
								mFragment.put(DataStoreEditFragment.VIEW_MODEL, result);
								mFragment.put(DataStoreEditFragment.EDIT_MODE, 1);
								mFragment.put(DataStoreEditFragment.IPROCESS_DONE, mDone);
								mFragment.launch(true, BaseFragment.FragmentEnum.DataStoreEditFragment);
							}
						});
					}
				});
		// These listeners are set again on every call, so a recycled row never keeps another
		// store's handler.
		view.findViewById(R.id.data_item_experts).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFragment.put(DataExpertListFragment.STORE, store);
				mFragment.launch(true, BaseFragment.FragmentEnum.DataExpertListFragment);
			}
		});
		view.findViewById(R.id.data_item_services).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the service list view for the store's id and titles it with the store's
				// name.
				ExiuDataServiceListView services = new ExiuDataServiceListView(mActivity);
				services.initView(store.getStoreId());
				services.setTitle(store.getName());
			}
		});
		return view;
	}

	/**
	 * Parts stores have no experts or services, so their rows hide both buttons. If the row was
	 * recycled its old listeners remain, but the hidden buttons cannot be tapped.
	 */
	public View getAcrStoreItem(int mode, View convertView, final AcrStoreForListItemDViewModel store) {
		return getItem(convertView, store.getName(), View.GONE,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ExiuNetWorkFactory.getInstance().getAcrStore(store.getAcrStoreId(), new ExiuCallBack<AcrStoreViewModel>() {
							@Override
							public void onSuccess(AcrStoreViewModel result) {
								mFragment.put(DataAutoPartsEditFragment.VIEW_MODEL, result);
								mFragment.put(DataAutoPartsEditFragment.EDIT_MODE, 1);
								mFragment.put(DataAutoPartsEditFragment.IPROCESS_DONE, mDone);
								mFragment.launch(true, BaseFragment.FragmentEnum.DataAutoPartsEditFragment);
							}
						});
					}
				});
	}

	/**
	 * Resets all per-row state, because convertView may have been built for the other kind of
	 * store.
	 */
	private View getItem(View convertView, String name, int storeButtons, View.OnClickListener edit) {
		// Reuses the recycled row when one is supplied; otherwise inflates a new one.
		View view = convertView != null ? convertView : View.inflate(mActivity, R.layout.view_dat_store_item, null);
		((TextView) view.findViewById(R.id.data_item_name)).setText(name);
		view.findViewById(R.id.data_item_edit).setOnClickListener(edit);
		view.findViewById(R.id.data_item_experts).setVisibility(storeButtons);
		view.findViewById(R.id.data_item_services).setVisibility(storeButtons);
		return view;
	}
}
