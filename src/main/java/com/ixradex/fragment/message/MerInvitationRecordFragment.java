/*
 * Shows the current store's invitation records as a pull-to-refresh list, and lets the user
 * re-send an invitation from any row still marked re-invitable. The list component asks for each
 * page through getData, which queries records filtered by the store id in Const.STORE, and builds
 * each row through getInvitationItem. Tapping a row's button posts an invite request built from
 * that row's record. On success the returned message is toasted and, when invitation text comes
 * back, the device's SMS composer opens addressed to the record's phone. The header's back action
 * pops this fragment.
 */
package com.ixradex.fragment.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.custom.InviteOrAddRequest;
import com.ixradex.model.custom.InviteOrAddResponse;
import com.ixradex.model.custom.InviteRecordViewModel;
import com.ixradex.model.custom.QueryInviteRecordRequest;
import com.ixradex.net.ExiuNetWorkFactory;

public class MerInvitationRecordFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mer_invitation_record, container,
				false);
		initView(view);
		return view;
	}

	public void initView(View view) {
		ExiuViewHeader1 exiuViewHeader1 = (ExiuViewHeader1) view
				.findViewById(R.id.topbar);
		exiuViewHeader1.initView("邀请记录", 0, listeners,
				BaseActivity.getMainColor());

		ExiuPullToRefresh exiuPullToRefresh = (ExiuPullToRefresh) view
				.findViewById(R.id.personmessage);
		// Paging is owned by the pull-to-refresh component: it passes the Page and callback here,
		// and the records delivered to that callback later arrive one by one as the object in
		// getItemView.
		exiuPullToRefresh.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {
			@Override
			public void getData(Page page, ExiuCallBack callback) {
				QueryInviteRecordRequest request = new QueryInviteRecordRequest();
				request.setStoreId(Const.STORE.getStoreId());
				ExiuNetWorkFactory.getInstance().queryInviteRecord(page,
						request, callback, null);
			}

			@Override
			public View getItemView(final int position, View convertView, ViewGroup parent,
					Object object) {
				return getInvitationItem(convertView, object);
			}
		});
	}

	/**
	 * Standard view-holder recycling: a fresh row is inflated and its three child views are cached
	 * in the tag only when no recycled view is offered. Otherwise the cached holder is reused, so
	 * every field below must be set again for the new record.
	 */
	private View getInvitationItem(View convertView, Object object) {
		ViewHodler hodler;
		final InviteRecordViewModel inviteRecordViewModel = (InviteRecordViewModel) object;
		if (convertView == null) {

			hodler = new ViewHodler();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.mer_invitation_record_item, null);
			hodler.accountIdView = (TextView) convertView
					.findViewById(R.id.accountId);
			hodler.contentView = (TextView) convertView
					.findViewById(R.id.content);
			hodler.invitationbutton = (ImageView) convertView
					.findViewById(R.id.invitationbutton);
			convertView.setTag(hodler);
		}

		else {
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.accountIdView.setText(inviteRecordViewModel.getPhone());
		// A re-invitable record reads "<car code> owner has not downloaded, can keep inviting";
		// any other record reads "Congratulations, <car code> owner has downloaded".
		hodler.contentView.setText(inviteRecordViewModel.isReInviteable() ? ""
				+ inviteRecordViewModel.getSltCarCode() + "车主未下载可继续邀请"
				: ("恭喜您" + inviteRecordViewModel.getSltCarCode() + "车主已下载"));
		hodler.invitationbutton.setVisibility(inviteRecordViewModel
				.isReInviteable() ? View.VISIBLE : View.GONE);
		// The listener is replaced on every bind so a recycled row never invites the phone of the
		// record it showed before; the click uses the final record captured here.
		hodler.invitationbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InviteOrAddRequest inviteOrAddRequest = new InviteOrAddRequest();
				inviteOrAddRequest.setPhone(inviteRecordViewModel.getPhone());
				inviteOrAddRequest.setSltCarCode(inviteRecordViewModel
						.getSltCarCode());
				inviteOrAddRequest.setCarNumber(inviteRecordViewModel
						.getCarNumber());
				inviteOrAddRequest.setStoreId(Const.STORE.getStoreId());
				ExiuCallBack<InviteOrAddResponse> callBack = new ExiuCallBack<InviteOrAddResponse>() {

					@Override
					public void onSuccess(InviteOrAddResponse result) {
						if (result != null) {
							if (null != result.getMessage()) {
								ToastUtil.showShort(getContext(), result.getMessage());
							}
							// An empty invitation text means no SMS is composed; only the toast,
							// if there is a message, is shown.
							if (!result.getInviteSms().toString().isEmpty()) {
								Uri uri = Uri.parse("smsto:"
										+ inviteRecordViewModel.getPhone());
								Intent it = new Intent(Intent.ACTION_SENDTO,
										uri);
								it.putExtra("sms_body", result.getInviteSms()
										.toString());
								// NEW_TASK and EXCLUDE_FROM_RECENTS start the SMS app outside this
								// app's task and keep it out of the recents list.
								it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
								BaseActivity.getActivity()
										.startActivity(it);
							}

						}
					}
				};
				ExiuNetWorkFactory.getInstance().inviteOrAddCustomer(
						inviteOrAddRequest, callBack);
			}
		});
		return convertView;
	}

	/**
	 * Bound to the header in initView; the back action pops this fragment off the stack.
	 */
	View.OnClickListener listeners = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			popStack();
		}
	};

	/**
	 * Holds the row views looked up once at inflation, so rebinding a recycled row needs no
	 * findViewById calls.
	 */
	static class ViewHodler {
		public TextView accountIdView;
		public TextView contentView;
		public ImageView invitationbutton;
	}
}
