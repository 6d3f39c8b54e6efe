/*
 * Shows one paged favourites list whose kind is chosen by the runtime class: experts, products or
 * stores, each with its own server query, row text and title. Taps act only on store rows, which
 * fetch the full store before pooling it and opening the owner's store screen.
 */
package com.ixradex.fragment.owner.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.account.favorite.QueryFavoriteRequest;
import com.ixradex.model.expert.ExpertViewModel;
import com.ixradex.model.product.ProductViewModel;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.net.IExiuNetWork;
import com.ixradex.view.PagedListView;

/**
 * 收藏的商家, and through its two subclasses 收藏的专家 and 收藏的商品: the user's favourites of that
 * kind, paged; a store's row opens the store's page.
 */
public class OwnerUserCollectMerFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The kind is fixed by the subclass, not by arguments. The two flags are never both true,
		// and when both are false this class shows the store list.
		final boolean expert = this instanceof OwnerUserCollectExpFragment, product = this instanceof OwnerUserCollectProductFragment;
		return new PagedListView(getActivity()) {
			{
				load();
				mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
						// Subtracting one maps the list position back to the item index, so the
						// first item sits at position 1.
						Object item = mList.getItems().get(position - 1);
						// Expert and product rows fall through this check, so tapping them does
						// nothing.
						if (item instanceof StoreViewModel) {
							// The store is fetched again by its id, and the fetched result, not
							// the row's own object, is pooled for the store screen.
							ExiuNetWorkFactory.getInstance().storeGet(((StoreViewModel) item).getStoreId(), new ExiuCallBack<StoreViewModel>() {
								@Override
								public void onSuccess(StoreViewModel result) {
									put(Keys.StoreDetailModel, result);
									launch(true, FragmentEnum.OwnerStoreMainFragment);
								}
							});
						}
					}
				});
			}

			@Override
			protected void query(Page page, ExiuCallBack callBack) {
				IExiuNetWork net = ExiuNetWorkFactory.getInstance();
				// Each kind has its own query, and all of them pass an empty QueryFavoriteRequest
				// with the current page.
				if (expert) {
					net.favoriteQueryFavoriteExpert(page, new QueryFavoriteRequest(), callBack);
				} else if (product) {
					net.favoriteQueryFavoriteProduct(page, new QueryFavoriteRequest(), callBack);
				} else {
					net.favoriteQueryFavoriteStore(page, new QueryFavoriteRequest(), callBack);
				}
			}

			@Override
			protected String bind(Object item, Button button) {
				// Experts show their real name, products show their name, and stores show their
				// name with the address on a second line.
				return expert ? ((ExpertViewModel) item).getRealName() : product ? ((ProductViewModel) item).getName()
						: ((StoreViewModel) item).getName() + "\n" + ((StoreViewModel) item).getAddress();
			}
		}.screen(this, expert ? "收藏的专家" : product ? "收藏的商品" : "收藏的商家");
	}
}
