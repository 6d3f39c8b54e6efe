/*
 * Shows a paged list of stores that can be invited into one alliance. initView stores the alliance
 * and the done callback and then calls load. query asks allianceQueryInvitable for stores using
 * the alliance id and the current location. bind sets each row's text and an invite button. When
 * an invite succeeds, the button is disabled and the store is reported through the done callback.
 */
package com.ixradex.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.alliance.AllianceMemberViewModel;
import com.ixradex.model.alliance.AllianceViewModel;
import com.ixradex.model.alliance.ApplyRequest;
import com.ixradex.model.alliance.QueryMemberRequest;
import com.ixradex.model.base.GisPoint;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.FormatHelper;

/**
 * The stores near the alliance's creator that are not its members, each with a button inviting it.
 */
public class AllianceInviteListView extends PagedListView {
	private AllianceViewModel mAlliance;
	private BaseFragment.IProcessDone mDone;

	public AllianceInviteListView(Context context) {
		super(context);
	}

	public void initView(AllianceViewModel alliance, BaseFragment.IProcessDone done) {
		// These fields are set before load because query reads mAlliance; calling load first would
		// use a null alliance.
		mAlliance = alliance;
		mDone = done;
		load();
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		QueryMemberRequest request = new QueryMemberRequest();
		request.setStoreAlliId(mAlliance.getStoreAlliId());
		request.setUserLocation(GisPoint.ToGisPoint());
		ExiuNetWorkFactory.getInstance().allianceQueryInvitable(page, request, callBack);
	}

	@Override
	protected String bind(Object item, final Button button) {
		final AllianceMemberViewModel store = (AllianceMemberViewModel) item;
		// Every button property is set on each bind, so if the button last showed another item it
		// does not keep that item's invited state.
		button.setVisibility(VISIBLE);
		button.setEnabled(true);
		button.setText("邀请");
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplyRequest request = new ApplyRequest();
				request.setStoreId(store.getStoreId());
				request.setStoreAlliId(mAlliance.getStoreAlliId());
				ExiuNetWorkFactory.getInstance().allianceInvite(request, new ExiuCallBack<Integer>() {
					@Override
					public void onSuccess(Integer result) {
						// The invited state lives only on this button and is not stored in the
						// item.
						button.setText("已邀请");
						button.setEnabled(false);
						ToastUtil.showShort(getContext(), "已发送邀请");
						if (mDone != null) {
							mDone.done(true, store);
						}
					}
				});
			}
		});
		// The returned text is the row label: the name, then the address and the distance, so a
		// store 850 m away shows "850m".
		return store.getName() + "\n" + store.getAddress() + "  " + FormatHelper.formatDistance(store.getDistance());
	}
}
