package com.ixradex.view;

import android.content.Context;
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
 * The alliances near the store that it has not joined; a tap opens one, where the store may apply.
 */
public class AllianceOtherListView extends PagedListView {

	public AllianceOtherListView(Context context) {
		super(context);
	}

	public void initView(final BaseFragment fragment) {
		load();
		mList.setOnItemClickListener((parent, view, position, id) -> {
			fragment.put(AllianceAlliesFragment.ALLIANCE_VIEW_MODEL, mList.getItems().get(position - 1));
			fragment.put(AllianceAlliesFragment.MY_OR_OHTER, false);
			fragment.launch(true, BaseFragment.FragmentEnum.AllianceAlliesFragment);
		});
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		QueryMemberRequest request = new QueryMemberRequest();
		request.setStoreId(Const.STORE.getStoreId());
		request.setUserLocation(GisPoint.ToGisPoint());
		ExiuNetWorkFactory.getInstance().allianceQueryOther(page, request, callBack);
	}

	@Override
	protected String bind(Object item, Button button) {
		AllianceViewModel alliance = (AllianceViewModel) item;
		return alliance.getName() + "\n" + alliance.getDesc();
	}
}
