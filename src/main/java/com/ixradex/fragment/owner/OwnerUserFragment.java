/*
 * Shows the user's personal centre: it fills an avatar, name, friend count, income and level from
 * the shared Const.USER model, and routes taps on the menu rows to other screens through
 * OwnerMainFragment.launch. Const.USER is the shared state: each time the fragment is marked
 * visible it is replaced from an account request and the counters are redrawn. Two local broadcast
 * receivers redraw the name and avatar when "UPDATE_USER_INFO" is sent; they are registered while
 * the view is built and removed in onDestroyView. The exit and update rows open dialogs that share
 * one dialog field, and the update row asks the server for the latest build and can force a
 * download.
 */
package com.ixradex.fragment.owner;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.common.CircleImageView;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.download.AppDownload;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.account.GetUserRequest;
import com.ixradex.model.account.GetUserResponse;
import com.ixradex.model.account.UserViewModel;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.systems.GetLastedSoftRequest;
import com.ixradex.model.systems.SoftUpgradeViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.AppUtil;
import com.ixradex.util.ClickUtil;
import com.ixradex.util.EmptyViewUtil;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.SdkUtil;
import com.ixradex.util.UserUtil;

import java.util.List;

/**
 * 个人中心fragment
 */
public class OwnerUserFragment extends BaseFragment {

    private static final String TAG = OwnerUserFragment.class.getSimpleName();
	/**
	 * Holds whichever dialog was shown last, the exit dialog or the update dialog; the button
	 * handlers of both dismiss through this field, so each new show replaces the reference.
	 */
	private AlertDialog dialog;
	
    /**
     * Target of every launch call in onClickListener; set by the constructor or, after recreation,
     * in onCreateView.
     */
    private OwnerMainFragment mOwnerMainFragment;
    private CircleImageView mUserAvatar; //用户头像
    private TextView mUserRealName; //用户姓名

    public OwnerUserFragment() {
    }

    /**
     * All navigation in onClickListener goes through the OwnerMainFragment passed here. Recreated
     * through the no-argument constructor, the fragment takes its parent, the owner's main screen.
     */
    public OwnerUserFragment(OwnerMainFragment ownerMainFragment) {
        this.mOwnerMainFragment = ownerMainFragment;
    }

    /**
     * Equivalent to the one-argument constructor; the returned fragment keeps the given parent for
     * navigation.
     */
    public static OwnerUserFragment newInstance(OwnerMainFragment ownerMainFragment) {
        return new OwnerUserFragment(ownerMainFragment);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before any click reaches onClickListener, since every navigation branch
        // dereferences this field; the cast assumes the parent fragment is an OwnerMainFragment.
        if (mOwnerMainFragment == null) mOwnerMainFragment = (OwnerMainFragment) getParentFragment();
        View view = inflater.inflate(R.layout.fragment_owner_user, container, false);
        initView(view);
        return view;
    }

    /**
     * Binds views in a fixed order: avatar and its receiver, then name and its receiver, then one
     * click listener per menu row, then the counters. The receivers are registered here, so each
     * new view gets a fresh pair that onDestroyView later removes.
     */
    private void initView(View view) {
        //初始化用户头像
        mUserAvatar = (CircleImageView) view.findViewById(R.id.fragment_user_icon);
        //加载用户头像
        requestUserAvatar(mUserAvatar, Const.USER);
        //注册用户头像改变监听
        registerRefreshAvatar();
        
        //初始化用户姓名
        mUserRealName = (TextView) view.findViewById(R.id.fragment_user_name);
        // Reads Const.USER as it stands now; later name changes arrive through the receiver from
        // registerRefreshName.
        mUserRealName.setText(Const.USER.getRealName());
        //注册用户名改变监听
        registerRefreshName();
        
        // Every row below shares the one onClickListener, which tells them apart by view id.
        view.findViewById(R.id.fragment_user_fans_layout).setOnClickListener(this.onClickListener);
        ( (TextView)view.findViewById(R.id.fragment_user_fans_tv)).setText("好友数 "+Const.USER.getDownlineCount());
        view.findViewById(R.id.fragment_user_income_layout).setOnClickListener(this.onClickListener);
        ( (TextView)view.findViewById(R.id.fragment_user_income_tv)).setText("收益 "+Const.USER.getIncome()+"元");
        view.findViewById(R.id.level).setOnClickListener(onClickListener);
        view.findViewById(R.id.fragment_user_prompt_layout).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_link).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_personal_info).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_car_info).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_my_account).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_my_order).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_collect_merchant).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_collect_expert).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_collect_goods).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_history).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_feedback).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_update).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_about).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_exit).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.fragment_user_modify).setOnClickListener(this.onClickListener);
        
        // initData writes the friend and income labels again from the same model and adds the
        // level text, so these labels end as initData leaves them.
        initData(view);
    }
    
    /**
     * Redraws the three counters from Const.USER; it is also called from the visibility refresh
     * with getView(), so it looks the views up by id instead of keeping references. For example a
     * downline count of 5 and an income that prints as 12.5 give "好友数 5" and "收益 12.5元".
     */
    private void initData(View view ){
    	( (TextView)view.findViewById(R.id.fragment_user_fans_tv)).setText("好友数 "+Const.USER.getDownlineCount());
        ( (TextView)view.findViewById(R.id.fragment_user_income_tv)).setText("收益 "+Const.USER.getIncome()+"元");
        ( (TextView)view.findViewById(R.id.level)).setText(Const.USER.getLevel());
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser); 
    	// Only a true hint triggers a fetch of the current user by id; hiding the fragment
    	// requests nothing.
    	if(isVisibleToUser){
    		
    		GetUserRequest request = new GetUserRequest( );
    		request.setUserId(Const.USER.getUserId());
    		ExiuNetWorkFactory.getInstance().accountGet(request, new ExiuCallBack<GetUserResponse>() {
    			
    			@Override
    			public void onSuccess(GetUserResponse result) {
    				// A null result leaves Const.USER untouched; otherwise the whole shared model
    				// is replaced, so later reads of Const.USER, including the receivers here, see
    				// the new user.
    				if(result!=null){
    					Const.USER = result.getUser( );
    					// The response can arrive when no view exists, in which case only the
    					// shared model changes. Name and avatar are not redrawn here; they change
    					// only on an UPDATE_USER_INFO broadcast.
    					if( getView( )!=null ){
    						initData( getView( ) );
    					}
    				}
    				
    			}
    		});
    		
    	}
    }
    
	private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	int viewId = v.getId();
        	// Exit and update are handled before the fast-click check, so they act on every tap;
        	// the other rows act only when ClickUtil.isFastClick() returns false.
        	if(viewId == R.id.fragment_user_exit){
    			showExitDialog();
    		}else if(viewId == R.id.fragment_user_update){
    			requestUpdate();
    		}
        	if(!ClickUtil.isFastClick()){
        		if (viewId == R.id.fragment_user_fans_layout) {
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerMyFansFragment);
	            } else if (viewId == R.id.fragment_user_income_layout) {
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserMyIncomeFragment);
	            } else if (viewId == R.id.fragment_user_prompt_layout) { // 专属推广
	            	// The prompt and link rows open the same promote fragment and differ only in
	            	// the value put under "title": null for this row, "专属链接" for the link row.
	            	put("title", null);
	    			mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserPromoteFragment);
	            } else if (viewId == R.id.fragment_user_link) {
	            	put("title", "专属链接");
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserPromoteFragment);
	            } else if (viewId == R.id.fragment_user_personal_info) {
	            	put("source", null);
	            	put("type", null);
	            	put("target", null);
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserPersonalInfoFragment);
	            } else if (viewId == R.id.fragment_user_car_info) {
	            	put("source", null);
	            	put("FromIllegal", null);
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserCarInfoFragment);
	            } else if (viewId == R.id.fragment_user_my_account) {
	                mOwnerMainFragment.launch(true, FragmentEnum.UserAccountFragment);
	            } else if (viewId == R.id.fragment_user_my_order) {
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserOrderFragment);
	            } else if (viewId == R.id.fragment_user_collect_merchant) {
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserCollectMerFragment);
	            } else if (viewId == R.id.fragment_user_collect_expert) {
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserCollectExpFragment);
	            } else if (viewId == R.id.fragment_user_collect_goods) {
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserCollectProductFragment);
	            } else if (viewId == R.id.fragment_user_history) {
	                mOwnerMainFragment.launch(true, FragmentEnum.OwnerUserHistoryFragment);
	            } else if (viewId == R.id.fragment_user_modify) {
	                mOwnerMainFragment.launch(true, FragmentEnum.ACRMODIFYFRAGMENT);
	            } else if (viewId == R.id.fragment_user_feedback) {
	                mOwnerMainFragment.launch(true, FragmentEnum.FeedbackFragment);
	            }else if (R.id.fragment_user_switch == viewId) { // 切换账户
	                UserUtil.getInstance(getActivity()).switchUser();
	            }else if (viewId == R.id.fragment_user_about) {
	                mOwnerMainFragment.launch(true, FragmentEnum.AboutFragment);
	            }else if (viewId == R.id.level) {
	            	// Shows a dialog in place, so this row does not go through mOwnerMainFragment.
	            	EmptyViewUtil.getVIPlevelDialog( ).show( );
	            }
	        }
        }
    };
    
	/**
	 * Builds a two-choice dialog: one row ends the process, the other switches account through
	 * UserUtil.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(BaseActivity.getActivity(), R.layout.personcenter_exit, null);
		LinearLayout exit = (LinearLayout) view.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
				// System.exit(0) ends the whole process, so dismissing the dialog first is the
				// only cleanup done here.
				System.exit(0);
			}
		});

		LinearLayout switchuser = (LinearLayout) view.findViewById(R.id.switchuser);
		switchuser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserUtil.getInstance(getActivity()).switchUser();
			}
		});
		builder.setView(view);
		// show() creates and displays the dialog in one step; the result is kept so the exit row
		// can dismiss it.
		dialog = builder.show();
	}

    /**
     * The callback is raw, so the result arrives as Object and is cast to SoftUpgradeViewModel
     * below; the request carries the app id from Const.APP and the installed version code.
     */
    @SuppressWarnings("rawtypes")
    private void requestUpdate(){
        GetLastedSoftRequest request = new GetLastedSoftRequest();
        int verCode = AppUtil.getAppVersionCode(getActivity());
        request.setSoftId(Const.APP.getValue());
        request.setVersionNum(verCode);
        ExiuNetWorkFactory.getInstance().getLastedSoft(request, new ExiuCallBack() {

            @Override
            public void onSuccess(Object result) {
                // A null result and a model marked latest both end in the same "已是最新版本" toast;
                // only a model that is not latest opens the update dialog.
                if(result == null){
                    ToastUtil.showShort(BaseActivity.getActivity(),"已是最新版本");
                }else{
                    SoftUpgradeViewModel model = (SoftUpgradeViewModel)result ;
                    if(model.getIsLatest()){
                        ToastUtil.showShort(BaseActivity.getActivity(),"已是最新版本");
                    }else{
                        showUpdateDialog(model);
                    }

                }
            }
        });
    }
    
    private void showUpdateDialog(final SoftUpgradeViewModel model){
		// Uses the device-default light theme when SdkUtil.more(ICE_CREAM_SANDWICH) returns true,
		// otherwise the Holo light theme.
		AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getActivity(),SdkUtil.more(Build.VERSION_CODES.ICE_CREAM_SANDWICH) ? AlertDialog.THEME_DEVICE_DEFAULT_LIGHT : AlertDialog.THEME_HOLO_LIGHT);
		View view = View.inflate(BaseActivity.getActivity(), R.layout.dialog_owner_update, null);
		TextView content = (TextView) view.findViewById(R.id.update_content);
		List<String> contentList = model.getSoftUpgradeContents();
		// When the server gives no content list, the update dialog shows no content.
		if(contentList != null){
			// Each entry is followed by a newline, so a list of A and B becomes A, newline, B,
			// newline.
			StringBuilder sb = new StringBuilder();
			for(int i = 0;i < contentList.size();i++){
				sb.append(contentList.get(i)+"\n");
			}
			content.setText(sb);
		}
			final Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
			Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
		
			cancel_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dialog!=null&&dialog.isShowing()){
						dialog.dismiss();
					}
				}
			});
			confirm_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dialog!=null&&dialog.isShowing()){
						dialog.dismiss();
					}
					// The dialog is dismissed first, then AppDownload receives the whole model to
					// start the download.
					AppDownload.getInstance().doDownloadApp(BaseActivity.getActivity(),model);
					
				}
			});
			builder.setView(view);
			// The shown dialog replaces the shared field, so the cancel and confirm handlers above
			// dismiss this dialog.
			dialog=builder.show();
			// For a forced update, the back key and outside touches no longer close the dialog and
			// the cancel button is removed, leaving confirm, which starts the download, as the
			// only way out.
			if(model.getIsForceUpdate() == true ){
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				cancel_btn.setVisibility(View.GONE);
			}
		
	}

    /**
     * 加载用户头像
     */
    private void requestUserAvatar(CircleImageView circleImageView, UserViewModel userViewModel) {
        // Uses the first URL taken from the head-portrait list, with R.drawable.mine_portrait
        // passed as the default image.
        ImageViewHelper.displayImage(circleImageView, ImageViewHelper.getFirstUrlFromPicStorages(userViewModel.getHeadPortrait()), R.drawable.mine_portrait);
    }
    
    /**
     * Both receivers listen for the same UPDATE_USER_INFO action; the fields keep the instances so
     * unregisterReceiver can remove exactly these.
     */
    private BroadcastReceiver nameReceiver, avatarReceiver;

    /**
     * 注册广播，监听用户名字改变
     */
    private void registerRefreshName(){
        nameReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The name comes from Const.USER, not from the intent, so a sender must update
                // Const.USER before broadcasting.
                if(intent != null && intent.getAction().equals("UPDATE_USER_INFO")){//更新用户信息
                    mUserRealName.setText(Const.USER.getRealName());
                }
            }
        };
        //注册广播
        IntentFilter intentFilter = new IntentFilter("UPDATE_USER_INFO");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(nameReceiver, intentFilter);
    }

    /**
     * 注册广播，监听用户头像改变
     */
    private void registerRefreshAvatar() {
        // Same action as nameReceiver, so one broadcast refreshes avatar and name together; the
        // portrait list is read from Const.USER when the broadcast arrives.
        avatarReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent != null && intent.getAction().equals("UPDATE_USER_INFO")){
                    List<PicStorage > picStorages = Const.USER.getHeadPortrait();

                    ImageViewHelper.displayImage(mUserAvatar,
                            ImageViewHelper.getFirstUrlFromPicStorages(picStorages), R.drawable.mine_portrait);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("UPDATE_USER_INFO");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(avatarReceiver, intentFilter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the receivers stop writing to views that
        // have been destroyed.
        unregisterReceiver();
    }

    /**
     * 注销广播
     */
    private void unregisterReceiver() {
        // The null checks cover a view destroyed before initView registered the receivers.
        if (nameReceiver != null) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
            lbm.unregisterReceiver(nameReceiver);
        }
        if (avatarReceiver != null) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
            lbm.unregisterReceiver(avatarReceiver);
        }
    }
}
