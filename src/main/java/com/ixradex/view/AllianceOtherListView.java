/*
 * Lists alliances for the current store, either its own or the ones near it that it has not
 * joined, depending on the mine flag. query sends the store id from Const.STORE and the current
 * location to allianceQueryMine or allianceQueryOther. bind shows each alliance's name and
 * description. Tapping a row opens AllianceAlliesFragment with the chosen alliance and the flag.
 */
package com.ixradex.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixradex.Const;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.alliance.AllianceAlliesFragment;
import com.ixradex.model.alliance.AllianceViewModel;
import com.ixradex.model.alliance.QueryMemberRequest;
import com.ixradex.model.base.GisPoint;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * The store's own alliances (mine), or those near it that it has not joined; a tap opens one, where
 * the store invites to its own or applies to another.
 */
public class AllianceOtherListView extends PagedListView {
	private boolean mMine;

	public AllianceOtherListView(Context context) {
		super(context);
	}

	public void initView(final BaseFragment fragment, final boolean mine) {
		// mMine is set before load because query picks the endpoint from it.
		mMine = mine;
		load();
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position is reduced by one to match the list's items, so a tap at
				// position 1 opens item 0.
				fragment.put(AllianceAlliesFragment.ALLIANCE_VIEW_MODEL, mList.getItems().get(position - 1));
				// The flag is passed on so the opened page knows whether the alliance is the
				// store's own or another one.
				fragment.put(AllianceAlliesFragment.MY_OR_OHTER, mine);
				fragment.launch(true, BaseFragment.FragmentEnum.AllianceAlliesFragment);
			}
		});
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		QueryMemberRequest request = new QueryMemberRequest();
		// Const.STORE must be set here; after UserUtil.switchUser clears it, this line throws
		// NullPointerException.
		request.setStoreId(Const.STORE.getStoreId());
		request.setUserLocation(GisPoint.ToGisPoint());
		if (mMine) {
			ExiuNetWorkFactory.getInstance().allianceQueryMine(page, request, callBack);
		} else {
			ExiuNetWorkFactory.getInstance().allianceQueryOther(page, request, callBack);
		}
	}

	@Override
	protected String bind(Object item, Button button) {
		AllianceViewModel alliance = (AllianceViewModel) item;
		return alliance.getName() + "\n" + alliance.getDesc();
	}
}
