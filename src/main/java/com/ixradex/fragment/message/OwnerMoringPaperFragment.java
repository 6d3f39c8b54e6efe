/*
 * Shows a morning paper teaser: it requests the share of type ExiuPaper for the current user, and
 * on reply puts the share title and today's formatted date into the header. Tapping the header
 * stores the received share under "ShareViewModel" and launches ExiuMoringPaperDetailFragment
 * through the parent message fragment.
 */
package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.Share.GetShareRequest;
import com.ixradex.model.Share.ShareViewModel;
import com.ixradex.model.enums.EnumShareType;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.TimeUtils;

import java.util.Date;

public class OwnerMoringPaperFragment  extends BaseFragment{
	private OwnerMessageFragment ownerMessageFragment;
	/**
	 * Stays null until the share request answers; a tap before that stores null for the detail
	 * screen.
	 */
	private ShareViewModel shareViewModel = null; 
	public OwnerMoringPaperFragment() {
	}
	public   OwnerMoringPaperFragment(OwnerMessageFragment ownerMessageFragment) {
       this.ownerMessageFragment = ownerMessageFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Falls back to the parent fragment when created without the constructor argument; the
		// parent must then be an OwnerMessageFragment.
		if (ownerMessageFragment == null) ownerMessageFragment = (OwnerMessageFragment) getParentFragment();
		View view = inflater.inflate(R.layout.exiu_morning_paper,null);
		initView(view);
		return view;
	}
	private void initView(View view) {
		final TextView timeView=(TextView)view.findViewById(R.id.timeView);
		final TextView titleView=(TextView)view.findViewById(R.id.titleView);
		LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.top);
		ExiuCallBack exiuCallBack = new ExiuCallBack() {
			@Override
			public void onSuccess(Object result) {
				shareViewModel = (ShareViewModel) result;
				// The date shown is the device's current date at reply time, not a date taken from
				// the share.
				timeView.setText(TimeUtils.formatDatePool(new Date()));
				titleView.setText(shareViewModel.getTitle());
			}
		};
		GetShareRequest request  =new GetShareRequest();
		request.setType(EnumShareType.ExiuPaper);
		request.setUserId(Const.USER.getUserId());
		ExiuNetWorkFactory.getInstance().shareGet(request,exiuCallBack);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				put("ShareViewModel", shareViewModel);
				ownerMessageFragment.launch(true, ExiuMoringPaperDetailFragment.class);
			}
		});
		
	}
}
