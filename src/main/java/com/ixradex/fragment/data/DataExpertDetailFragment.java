/*
 * Builds an expert detail screen from values stored under this class's keys before launch.
 * onCreateView reads the edit flag, the expert view model and an edit callback, and substitutes an
 * empty ExpertViewModel when no model was stored. It then builds an ExiuExpDetailView with the
 * expert edit layout. refreshView later swaps the model into that same view.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.expert.ExpertViewModel;
import com.ixradex.view.ExiuExpDetailView;

public class DataExpertDetailFragment extends BaseFragment
{
    /**
     * 是否可编辑
     */
    public static final String CAN_EDIT = genkey(DataExpertDetailFragment.class, "can_edit");

    /**
     * 专家ViewModel
     */
    public static final String VIEW_MODEL = genkey(DataExpertDetailFragment.class, "view_model");

    public static final String CALLBACK_EDIT_EXPERT = genkey(DataExpertDetailFragment.class, "callback_edit_expert");

    private ExpertViewModel mModel;

    private ExiuExpDetailView mEditView;
    private Boolean mCanEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The flag is a boxed Boolean cast straight from the stored value, so an unset key passes
        // null on to the view.
        mCanEdit = (Boolean) get(CAN_EDIT);
        mModel = (ExpertViewModel) get(VIEW_MODEL);
        if(mModel == null){
            mModel = new ExpertViewModel();
        }
        IProcessDone done = (IProcessDone)get(CALLBACK_EDIT_EXPERT);
        mEditView = new ExiuExpDetailView(BaseActivity.getActivity(), this, mCanEdit,done);
        mEditView.initView(mModel, R.layout.view_dat_expert_edit);
        return mEditView;
    }

    /**
     * mEditView is assigned only in onCreateView, so this must not be called before the view has
     * been created.
     */
    public void refreshView(ExpertViewModel model){
        mModel = model;
        mEditView.refreshView(mModel);
    }
}
