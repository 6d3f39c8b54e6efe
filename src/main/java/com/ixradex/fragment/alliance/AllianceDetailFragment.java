/*
 * Shows the alliance detail form in an AllianceDetailEditView, which is itself returned as the
 * content view. With no model passed in, the form starts from a new model for the current store;
 * otherwise it is filled from the given alliance.
 */
package com.ixradex.fragment.alliance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.alliance.AllianceViewModel;
import com.ixradex.view.AllianceDetailEditView;

/**
 * 联盟详情
 */
public class AllianceDetailFragment extends BaseFragment
{
	public final static String	ALLIANCE_VIEW_MODEL	= genkey(AllianceDetailFragment.class, "alliance_view_model");
	/**
	 * Key for the done callback handed to the view; callers in this package put null.
	 */
	public final static String	IPROCESS_DONE	= genkey(AllianceDetailFragment.class, "iprocess_done");
	
	private AllianceDetailEditView view;
	private AllianceViewModel mModel;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
		IProcessDone done = (IProcessDone) get(IPROCESS_DONE);
		mModel = (AllianceViewModel) get(ALLIANCE_VIEW_MODEL);
		view = new AllianceDetailEditView(BaseActivity.getActivity(), this, done);
		// A missing model means creating an alliance, with state 0 and a new model owned by the
		// current store; an existing model uses state 2.
		if(mModel==null)
		{//新建联盟
			mModel = new AllianceViewModel();
			mModel.setStoreId(Const.STORE.getStoreId());
			view.setState(0);
		}
		else
		{
			view.setState(2);
		}
		
		view.initView(mModel, R.layout.alliance_create);
		
		return view;
    }
}
