/*
 * A login form view that copies the user name and password from its edit fields into a
 * LoginRequest, checks them, and sends them to the login service chosen by the build's terminal
 * type in Const.APP. The constructor fills the field and button maps, and doAfterViewReady then
 * binds them. After that, submit leads to accountLogin, which saves credentials in per-user
 * SPHelper storage and sets static Const state. For the store, accessory-store and expert builds,
 * a second step reads the returned application status and opens a check, main or edit screen.
 * After an expert edit, the shared callbackEditDone re-runs submit.
 */
package com.ixradex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixradex.Const;
import com.ixradex.LoginInfo;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuEditView;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.WelcomeFragment;
import com.ixradex.fragment.account.AccountRegisterFragment;
import com.ixradex.fragment.data.DataAutoPartsEditFragment;
import com.ixradex.fragment.data.DataExpertDetailFragment;
import com.ixradex.fragment.data.DataStoreEditFragment;
import com.ixradex.model.account.DLoginResponse;
import com.ixradex.model.account.LoginRequest;
import com.ixradex.model.account.LoginResponse;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.model.enums.EnumApplyStatus;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.expert.ExpertViewModel;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.net.IExiuNetWork;
import com.ixradex.net.netutils.ClientCommonInfo;
import com.ixradex.util.AppUtil;
import com.ixradex.util.CommonUtil;
import com.ixradex.util.SPHelper;

/**
 * 
 * 登录界面
 * 
 */
public class AccountLoginView extends ExiuEditView {

	/**
	 * Host fragment that receives the parameters passed with put and performs every screen change
	 * through launch.
	 */
	private BaseFragment mFragment;
	private BaseActivity mActivity;

	/**
	 * Layout-inflation constructor: sets neither field nor either map, so register, forgetPwd and
	 * submit need the two-argument constructor.
	 */
	public AccountLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The context must be a BaseActivity or the cast throws ClassCastException.
	 */
	public AccountLoginView(Context context, BaseFragment mFragment) {
		super(context);
		this.mActivity = (BaseActivity) context;
		this.mFragment = mFragment;

		// The keys userName and password match the LoginRequest getters read in submit.
		m_ViewMap.put("userName", R.id.account_login_uname_edt);
		m_ViewMap.put("password", R.id.account_login_pwd_edt);

		// The names match the public methods submit, register and forgetPwd below.
		m_BtnlistnerMap.put(R.id.account_login_btn, "submit");
		m_BtnlistnerMap.put(R.id.account_register, "register");
		m_BtnlistnerMap.put(R.id.account_forget_pwd, "forgetPwd");
	}

	@Override
	protected void doAfterViewReady() {

		// Keeps a model that was already set, so values that accountLogin put in earlier reappear
		// in the fields through restoreFromModel.
		if (m_ViewModel == null) {
			m_ViewModel = new LoginRequest();
		}

		registerBtnListener();
		restoreFromModel();

		// The version label is shown only in the data-collection build.
		if (TerminalSource.Android_DataCollect == Const.APP) {
			TextView versionTv = (TextView) findViewById(R.id.version);
			versionTv.setVisibility(View.VISIBLE);
			versionTv.setText("版本号：" + AppUtil.getAppVersionName(getContext()));
		}

		loadingStyleSwitch();
	}

	/**
	 * 注册页面
	 */
	public void register() {
		// Registration and password reset open the same fragment; only the IS_REGISTER flag, true
		// here and false in forgetPwd, tells them apart.
		mFragment.put(AccountRegisterFragment.IS_REGISTER, true);
		mFragment.launch(true, BaseFragment.FragmentEnum.AccountRegisterFragment);
	}

	/**
	 * 忘记密码页面
	 */
	public void forgetPwd() {
		mFragment.put(AccountRegisterFragment.IS_REGISTER, false);
		mFragment.launch(true, BaseFragment.FragmentEnum.AccountRegisterFragment);
	}

	/**
	 * 登录事件
	 */
	public void submit() {
		// Copies the current field text into m_ViewModel first; without this the checks below
		// would read stale or empty values.
		saveToModel();
		IExiuNetWork exiuNetWork = ExiuNetWorkFactory.getInstance();

		LoginRequest request = (LoginRequest) m_ViewModel;
		// The user name is checked before the password, so if both are empty only the user-name
		// toast appears and no request is sent.
		if (TextUtils.isEmpty(request.getUserName())) {
			ToastUtil.show(mActivity, "请输入用户名", Toast.LENGTH_LONG);
		} else if (TextUtils.isEmpty(request.getPassword())) {
			ToastUtil.show(mActivity, "请输入密码", Toast.LENGTH_LONG);
		} else {
			accountLogin(exiuNetWork, request);
		}
	}

	/**
	 * 账户登录
	 */
	public void accountLogin(IExiuNetWork exiuNetWork, final LoginRequest loginRequest) {
		// Public so a caller can log in with a ready-made request; the request replaces the model
		// and is written back into the fields.
		m_ViewModel = loginRequest;
		restoreFromModel();
		// Global storage holds only CURRENTUSERNAME, while the password and other values go to a
		// store keyed by the user name.
		final SPHelper globalInstance = SPHelper.getInstance();
		if (Const.APP == TerminalSource.Android_DataCollect) {
			// The data-collection build uses dLogin and overrides no onFailure, so failures get
			// only the ExiuCallBack default handling.
			exiuNetWork.dLogin(loginRequest, new ExiuCallBack<DLoginResponse>() {
				@Override
				public void onSuccess(DLoginResponse loginResponse) {
					// A null response is reported as a wrong user name or password, and nothing is
					// stored.
					if (loginResponse == null) {
						ToastUtil.showShort(getContext(), "用户名或密码错误");
						return;
					}
					globalInstance.putString("CURRENTUSERNAME", loginRequest.getUserName());

					SPHelper instance = SPHelper.getInstance(loginRequest.getUserName());
					instance.putString("Password", loginRequest.getPassword());
					instance.putInt("dataTypistId", loginResponse.getDataTypistId());
					instance.putInt("gpsIntervalInMinute", loginResponse.getGpsIntervalInMinute());
					instance.putInt("distanceThreshold", loginResponse.getDistanceThreshold());
					// The returned id becomes both the client data info and the current user id
					// before the main screen opens.
					LoginInfo.setClientDataInfo(loginResponse);
					ClientCommonInfo.getInstance().setCurrentUserId(loginResponse.getDataTypistId());

					mFragment.launch(true, BaseFragment.FragmentEnum.DataMainFragment);
					CommonUtil.hideImm(getContext(), mFragment.getView());
				}
			});
		} else {
			exiuNetWork.login(loginRequest, new ExiuCallBack<LoginResponse>() {
				@Override
				public void onSuccess(LoginResponse loginResponse) {
					if (loginResponse == null) {
						ToastUtil.showShort(getContext(), "用户名或密码错误");
						return;
					}
					// Sets global state before routing; later code in this class reads Const.USER
					// through the response rather than this field.
					Const.USER = loginResponse.getUser();
					// 记录当前账号
					globalInstance.putString("CURRENTUSERNAME", loginRequest.getUserName());

					SPHelper instance = SPHelper.getInstance(loginRequest.getUserName());
					instance.putString("Password", loginRequest.getPassword());

					ClientCommonInfo.getInstance().setCurrentUserId(loginResponse.getUser().getUserId());
					// 设置APP资源配置
					Const.initResources = loginResponse.getResourcesInit();
					// Forces a password change when a 6-character password is the tail of the user
					// name, e.g. user 13800123456 with password 123456; no IM token is saved and
					// no status check runs in that case.
					if (loginRequest.getPassword().length() == 6 && loginRequest.getUserName().endsWith(loginRequest.getPassword())) {
						ToastUtil.showShort(getContext(), "为了您的账户安全，请立即修改账户密码");
						mFragment.launch(true, BaseFragment.FragmentEnum.ACRMODIFYFRAGMENT);
					} else if (Const.APP == TerminalSource.Android_Store) {
						instance.putString("ImToken", loginResponse.getUser().getImToken().getStore());
						loginStoreVerification(loginResponse, loginRequest);
					} else if (Const.APP == TerminalSource.Android_AcrStore) {
						instance.putString("ImToken", loginResponse.getUser().getImToken().getAcrStore());
						loginAcrStoreVerification(loginResponse, loginRequest);
					} else if (Const.APP == TerminalSource.Android_Expert) {
						instance.putString("ImToken", loginResponse.getUser().getImToken().getExpert());
						loginExpertVerification(loginResponse, loginRequest);
					} else if (Const.APP == TerminalSource.Android_CarOwner) {
						instance.putString("ImToken", loginResponse.getUser().getImToken().getCarOwner());
						mFragment.launch(BaseFragment.FragmentEnum.OwnerMainFragment, false);
					}
				}

				@Override
				public void onFailure(ErrorInfo errorInfo) {
					// Clears the stored password for this user. The login screen opens only when
					// the login began from WelcomeFragment, because elsewhere it is already in
					// view.
					super.onFailure(errorInfo);
					SPHelper instance = SPHelper.getInstance(loginRequest.getUserName());
					instance.putString("Password", null);
					if (mFragment instanceof WelcomeFragment) {
						mFragment.launch(BaseFragment.FragmentEnum.AccountLoginFragment, false);
					}
				}
			});
		}
	}

	/**
	 * 商家登录验证
	 */
	private void loginStoreVerification(LoginResponse loginResponse, LoginRequest loginRequest) {
		// With no store, the no-shop screen opens. Appling opens the check screen, Approval opens
		// the merchant main screen, and Refuse reloads the store for editing. Any other status
		// opens nothing.
		if (loginResponse.getStore() != null) {
			Const.STORE = loginResponse.getStore();
			if (Const.STORE.getApplyStatus().equals(EnumApplyStatus.Appling))
				mFragment.launch(true, BaseFragment.FragmentEnum.AccountCheckFragment);
			else if (Const.STORE.getApplyStatus().equals(EnumApplyStatus.Approval))
				mFragment.launch(BaseFragment.FragmentEnum.MERMAINFRAGMENT, false);
			else if (Const.STORE.getApplyStatus().equals(EnumApplyStatus.Refuse)) {
				ToastUtil.showShort(mActivity, "您的店铺注册申请未通过，请补充信息.");
				requestStore();
			}
		} else {
			mFragment.launch(true, BaseFragment.FragmentEnum.AccountNoShopFragment);
		}
	}

	/**
	 * Same routing as loginStoreVerification, applied to the accessory-store part of the response
	 * and its own main screen.
	 */
	private void loginAcrStoreVerification(LoginResponse loginResponse, LoginRequest loginRequest) {
		if (loginResponse.getAcrStore() != null) {
			Const.ACRSTORE = loginResponse.getAcrStore();
			if (Const.ACRSTORE.getApplyStatus().equals(EnumApplyStatus.Appling))
				mFragment.launch(true, BaseFragment.FragmentEnum.AccountCheckFragment);
			else if (Const.ACRSTORE.getApplyStatus().equals(EnumApplyStatus.Approval))
				mFragment.launch(BaseFragment.FragmentEnum.ACRMAINFRAGMENT, false);
			else if (Const.ACRSTORE.getApplyStatus().equals(EnumApplyStatus.Refuse)) {
				ToastUtil.showShort(mActivity, "您的店铺注册申请未通过，请补充信息.");
				requestAcrStore();
			}
		} else {
			mFragment.launch(true, BaseFragment.FragmentEnum.AccountNoShopFragment);
		}
	}

	/**
	 * Same status routing for experts, except that a missing expert opens an empty ExpertViewModel
	 * for editing with callbackEditDone attached.
	 */
	private void loginExpertVerification(LoginResponse loginResponse, LoginRequest loginRequest) {
		if (loginResponse.getExpert() != null) {
			Const.EXPERT = loginResponse.getExpert();
			if (Const.EXPERT.getApplyStatus().equals(EnumApplyStatus.Appling))
				mFragment.launch(true, BaseFragment.FragmentEnum.AccountCheckFragment);
			else if (Const.EXPERT.getApplyStatus().equals(EnumApplyStatus.Approval))
				mFragment.launch(BaseFragment.FragmentEnum.ExpMainFragment, false);
			else if (Const.EXPERT.getApplyStatus().equals(EnumApplyStatus.Refuse)) {
				ToastUtil.showShort(mActivity, "您的专家注册申请未通过，请补充信息.");
				requestExper();
			}
		} else {
			ToastUtil.showShort(mActivity, "请完善资料");
			ExpertViewModel expertViewModel = new ExpertViewModel();
			mFragment.put(DataExpertDetailFragment.VIEW_MODEL, expertViewModel);
			mFragment.put(DataExpertDetailFragment.CAN_EDIT, true);
			mFragment.put(DataExpertDetailFragment.CALLBACK_EDIT_EXPERT, callbackEditDone);
			mFragment.launch(true, BaseFragment.FragmentEnum.DataExpertDetailFragment);
		}
	}

	/**
	 * 获取商家信息
	 */
	private void requestStore() {
		// Reads the store by the id saved in Const.STORE, so it must run after
		// loginStoreVerification sets that field; the edit screen opens with mode 2 and no done
		// callback.
		ExiuNetWorkFactory.getInstance().storeGet(Const.STORE.getStoreId(), new ExiuCallBack<StoreViewModel>() {
			@Override
			public void onSuccess(StoreViewModel t) {
				mFragment.put(DataStoreEditFragment.VIEW_MODEL, t);
				mFragment.put(DataStoreEditFragment.EDIT_MODE, 2);
				mFragment.put(DataStoreEditFragment.IPROCESS_DONE, null);
				mFragment.launch(true, BaseFragment.FragmentEnum.DataStoreEditFragment);
			}
		});
	}

	/**
	 * 获取配件商信息
	 */
	private void requestAcrStore() {
		// Same as requestStore but for the accessory store stored in Const.ACRSTORE.
		ExiuNetWorkFactory.getInstance().getAcrStore(Const.ACRSTORE.getStoreId(), new ExiuCallBack<AcrStoreViewModel>() {
			@Override
			public void onSuccess(AcrStoreViewModel t) {
				mFragment.put(DataAutoPartsEditFragment.VIEW_MODEL, t);
				mFragment.put(DataAutoPartsEditFragment.EDIT_MODE, 2);
				mFragment.put(DataAutoPartsEditFragment.IPROCESS_DONE, null);
				mFragment.launch(true, BaseFragment.FragmentEnum.DataAutoPartsEditFragment);
			}
		});
	}

	private void requestExper() {
		// Uses a raw ExiuCallBack, so the result arrives as Object and is cast to ExpertViewModel.
		ExiuNetWorkFactory.getInstance().getExpert(Const.EXPERT.getExpertId(), new ExiuCallBack() {
			@Override
			public void onSuccess(Object t) {
				ExpertViewModel expertViewModel = (ExpertViewModel) t;
				mFragment.put(DataExpertDetailFragment.VIEW_MODEL, expertViewModel);
				mFragment.put(DataExpertDetailFragment.CAN_EDIT, true);
				mFragment.put(DataExpertDetailFragment.CALLBACK_EDIT_EXPERT, callbackEditDone);
				mFragment.launch(true, BaseFragment.FragmentEnum.DataExpertDetailFragment);
			}
		});
	}

	/**
	 * Ignores refresh and tag and calls submit again, which re-reads the fields and logs in afresh
	 * to pick up the edited expert's new status.
	 */
	BaseFragment.IProcessDone callbackEditDone = new BaseFragment.IProcessDone() {
		@Override
		public void done(boolean refresh, Object tag) {
			submit();
		}
	};

	/**
	 * 加载风格切换
	 */
	private void loadingStyleSwitch() {
		// The data-collection build also hides the bottom layout and replaces the tip text; the
		// other builds change only the header title.
		if (Const.APP == TerminalSource.Android_DataCollect) {
			setTitle("采集端登录");
			RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.account_login_bottom_layout);
			TextView account_login_tip = (TextView) findViewById(R.id.account_login_tip);
			account_login_tip.setText("欢迎登陆");
			relativeLayout.setVisibility(View.GONE);
		} else if (Const.APP == TerminalSource.Android_AcrStore) {
			setTitle("配件商登录");
		} else if (Const.APP == TerminalSource.Android_Store) {
			setTitle("商家登录");
		} else if (Const.APP == TerminalSource.Android_Expert) {
			setTitle("专家端登录");
		} else if (Const.APP == TerminalSource.Android_CarOwner) {
			setTitle("逸休联盟");
		}
		// The login button background comes from BaseActivity in every build.
		Button login_btn = (Button) findViewById(R.id.account_login_btn);
		login_btn.setBackgroundResource(BaseActivity.getCommonCornerBtBgr());
	}

	/**
	 * 设置标题样式
	 * 
	 * @param title
	 */
	private void setTitle(String title) {
		// The header's click listener does nothing, so tapping it has no effect.
		ExiuViewHeader1 header1 = (ExiuViewHeader1) findViewById(R.id.header_login);
		header1.initView(title, "", 3, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		}, BaseActivity.getMainColor(), null);
	}
}
