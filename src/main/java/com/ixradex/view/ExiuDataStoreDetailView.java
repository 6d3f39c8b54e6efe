/*
 * Shows a store record in an editable form bound to a StoreViewModel, and submits it. The
 * constructor pairs model keys with view ids and button ids with handler method names. Once the
 * view model is set, doAfterViewReady builds the header, map picker, category selectors, brand
 * list and picture lists. It then restores the inputs, starts picture downloads and adapts the
 * form to the app type and edit mode. doCommit checks the upload flag and validation, copies the
 * form into mModel and sends it with the network call that mEditMode selects; a successful call
 * pops the fragment stack and notifies mDone.
 */
package com.ixradex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.Const;
import com.ixradex.LoginInfo;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.DialogUtil;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuBitmap;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuLetterListView;
import com.ixradex.component.ExiuMultiSelectCtrl;
import com.ixradex.component.ExiuPictureListControl;
import com.ixradex.component.ExiuSelectControl;
import com.ixradex.component.ExiuStringControl;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.IExiuSelectView;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixradex.component.mapview.ExiuBaiDuMapSelectAddressCtr;
import com.ixradex.component.photo.ExiuPhotoHandler;
import com.ixradex.component.utils.StringUtils;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.CarCode;
import com.ixradex.database.table.StoreCategory;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.account.AccountLoginFragment;
import com.ixradex.fragment.data.IDataConst;
import com.ixradex.model.account.LoginRequest;
import com.ixradex.model.account.LoginResponse;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.store.AppealResponse;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.model.store.viewmodel.CheckAccountRequest;
import com.ixradex.model.store.viewmodel.CheckAccountResponse;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.LBSInfo;
import com.ixradex.util.SPHelper;
import com.ixradex.util.dialog.StoreComplainDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class ExiuDataStoreDetailView extends PictureProcessView implements IDataConst
{
	private StoreViewModel mModel;
	private BaseFragment mFragment;
	private BaseActivity mActivity;
	/**
	 * Chooses both the submit call in submitForm and the layout changes in changeUI. Values 0 to 4
	 * are handled; any other value submits nothing and changes no layout.
	 */
	private int mEditMode;
	private BaseFragment.IProcessDone mDone;

	/**
	 * Shared by all three picture controls through one UploadListener. It is set when an upload
	 * starts and cleared on success or failure, and doCommit refuses to submit while it is set.
	 */
	private boolean isUploadingPic = false;

	public ExiuDataStoreDetailView(Context context, BaseFragment fragment, int editmode, BaseFragment.IProcessDone done)
	{
		super(context);
		mActivity = (BaseActivity) context;
		mFragment = fragment;
		mEditMode = editmode;
		mDone = done;

		// Keys are the names later passed to restoreFromModel and doValidate, such as
		// "sltCategory", "name" and "storePicsForCtrl", each paired with the view that holds that
		// value.
		m_ViewMap.put("userName", R.id.id_userName);
		m_ViewMap.put("password", R.id.id_password);
		m_ViewMap.put("name", R.id.id_storeName);
		m_ViewMap.put("baiDuDataCtrl", R.id.selectmack);
		m_ViewMap.put("contact", R.id.id_contact);
		m_ViewMap.put("contactTel", R.id.id_tel_list_region);
		m_ViewMap.put("contactMobile", R.id.id_mobile_list_region);
		m_ViewMap.put("mainFeatures", R.id.id_mainFeatures);
		m_ViewMap.put("openTime", R.id.id_clock);
		m_ViewMap.put("storeLabels", R.id.label_ctrl);
		m_ViewMap.put("sltCategory", R.id.ids_StoreMainBusiness);
		m_ViewMap.put("sltSecCategory", R.id.ids_storeSecBusiness);
		m_ViewMap.put("sltSpecialBrands", R.id.selectcontrol);
		m_ViewMap.put("businessLicencesForCtrl", R.id.id_business_linears);
		m_ViewMap.put("ownerIdentityForCtrl", R.id.id_personal_linears);
		m_ViewMap.put("storePicsForCtrl", R.id.id_storePics_linears);

		// Pairs each button id with the name of the method in this class that handles it;
		// registerBtnListener is called in doAfterViewReady.
		m_BtnlistnerMap.put(R.id.checkValid, "doCheck");
		m_BtnlistnerMap.put(R.id.id_save, "doCommit");
		m_BtnlistnerMap.put(R.id.id_delete, "doDelete");
		m_BtnlistnerMap.put(R.id.store_bt_claim, "doClaim");
	}

	@Override
	protected void doAfterViewReady()
	{
		// The view model arrives untyped from the base class and is cast once, so every later
		// method can read store fields through mModel.
		mModel = (StoreViewModel) m_ViewModel;
		// Only the store app gets a save action in the header, and a click whose id is 100 commits
		// the form. Other apps get a back action alone and rely on the save button in the layout.
		// doClaim and changeUI look up the same id 100 to show or hide that action.
		if (Const.APP == TerminalSource.Android_Store)
		{
			ExiuViewHeader1 header = (ExiuViewHeader1) findViewById(R.id.header_store);
			header.initView("商家编辑", "保存", 1, new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (v.getId() == ExiuViewHeader1.BACK_ID)
					{
						mFragment.popStack();
					}
					else if (v.getId() == 100)
					{
						doCommit();
					}
				}
			}, BaseActivity.getMainColor());
		}
		else
		{
			ExiuViewHeader1 header = (ExiuViewHeader1) findViewById(R.id.header_store);
			header.initView("商家编辑", 0, new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (v.getId() == ExiuViewHeader1.BACK_ID)
					{
						mFragment.popStack();
					}
				}
			}, BaseActivity.getMainColor());
		}

		ExiuBaiDuMapSelectAddressCtr bdCtrl = (ExiuBaiDuMapSelectAddressCtr) findViewById(R.id.selectmack);
		LatLng latLng;
		// The stored coordinates are used only when both latitude and longitude are present.
		// Otherwise the map starts at the device's current location from LBSInfo.
		if (mModel.getLatitude() != null && mModel.getLongitude() != null)
		{
			latLng = new LatLng(mModel.getLatitude(), mModel.getLongitude());
		}
		else
		{
			latLng = new LatLng(LBSInfo.getInstance().getLatitude(), LBSInfo.getInstance().getLongitude());
		}
		String address = mModel.getAddress();
		// An empty stored address falls back to the current location's address string, so a new
		// store opens with a filled-in address.
		if (TextUtils.isEmpty(address))
		{
			address = LBSInfo.getInstance().getAddrStr();
		}
		bdCtrl.initView(latLng, BaseActivity.getMainColor(), LBSInfo.getInstance().getCity(), address);

		ExiuSelectControl mainBusCtrl = (ExiuSelectControl) findViewById(R.id.ids_StoreMainBusiness);
		mainBusCtrl.initView(StoreCategory.getCategoryData(false, "主营类别"), "请选择主营类别");
		// Changing the main category can change whether the brand selector applies, so each
		// finished selection reruns showOrHideSpecial.
		mainBusCtrl.setCtrlSelectDone(new ExiuSelectControl.ICtrlSelectDone()
		{
			@Override
			public void selectStart()
			{
			}

			@Override
			public void selectDone(boolean confirm)
			{
				showOrHideSpecial();
			}
		});

		ExiuSelectControl secBusCtrl = (ExiuSelectControl) findViewById(R.id.ids_storeSecBusiness);
		IExiuSelectView.SelectItemModel secBusItemModel = StoreCategory.getCategoryData(true, "兼营类别");
		// Caps the secondary categories at 4.
		secBusItemModel.setMax(4);

		// Turns the ';'-separated selection into display text and empties the detail list. For
		// example "A;B" becomes "A  B  ", with two spaces after each item, while "A" stays "A".
		secBusItemModel.setConvertForShow(new IExiuSelectView.SelectItemModel.IConvertForShow()
		{
			@Override
			public String convert(String result, List<String> detail)
			{
				StringBuffer sb = new StringBuffer();
				detail.clear();
				if (result.contains(";"))
				{
					String[] all = result.split(";");
					for (int i = 0; i < all.length; i++)
					{
						sb.append(all[i]);
						sb.append("  ");
					}
				}
				else
				{
					sb.append(result);
				}
				return sb.toString();
			}
		});

		secBusCtrl.initView(secBusItemModel, "请选择兼营类别");
		secBusCtrl.setCtrlSelectDone(new ExiuSelectControl.ICtrlSelectDone()
		{
			@Override
			public void selectStart()
			{
			}

			@Override
			public void selectDone(boolean confirm)
			{
				showOrHideSpecial();
			}
		});

		ExiuMultiSelectCtrl ctrl = (ExiuMultiSelectCtrl) findViewById(R.id.selectcontrol);
		ctrl.initView(getSpecialBrandModel());

		initPictureListCtrl();

		// Listeners are registered before the inputs are restored. showOrHideSpecial runs after
		// restoreFromModel so it sees the restored categories. changeUI runs last so its mode
		// rules win over the earlier visibility settings.
		registerBtnListener();
		restoreFromModel();
		showOrHideSpecial();

		getBitmapFromServer();

		changeUI();
	}

	@Override
	protected void doneAfterDownload(boolean success)
	{
		// When the downloads finish, only the three picture lists are restored again, so text the
		// user has typed meanwhile is left alone.
		List<String> list = new ArrayList<String>();
		list.add("businessLicencesForCtrl");
		list.add("ownerIdentityForCtrl");
		list.add("storePicsForCtrl");
		restoreFromModel(list);
	}

	public void doCommit()
	{
		// Blocks submission while a picture upload is in progress, so the model is not sent before
		// the pictures are stored.
		if (isUploadingPic)
		{
			ToastUtil.showShort(getContext(), "正在上传图片，请稍等！");
			return;
		}
		if (validateInput())
		{
			saveToModel();
			submitForm();
		}
	}

	public void doCheck()
	{
		// Stores the form input in the model first, so the request carries the user name now in
		// the field rather than the one loaded earlier.
		super.saveToModel();
		CheckAccountRequest request = new CheckAccountRequest();
		request.setStoreId(mModel.getStoreId());
		request.setUserName(mModel.getUserName());

		ExiuNetWorkFactory.getInstance().storeCheckStoreAccount(request, new ExiuCallBack<CheckAccountResponse>()
		{
			@Override
			public void onSuccess(CheckAccountResponse result)
			{
				String msg;
				// A rejected name shows the server's message, or a generic failure text when that
				// message is empty.
				if (result.getResult())
				{
					msg = "该号码可以使用";
				}
				else
				{
					if (StringUtils.isEmpty(result.getMessage()))
					{
						msg = "验证失败";
					}
					else
					{
						msg = result.getMessage();
					}
				}
				ToastUtil.showShort(getContext(), msg);
			}

		});
	}

	public void doDelete()
	{
		DialogUtil.showDialog(mActivity, "确认删除吗？", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1)
			{
				// Runs only after the user confirms the dialog. The store id is read from the view
				// model at that moment.
				ExiuNetWorkFactory.getInstance().deleteStore(((StoreViewModel) m_ViewModel).getStoreId(), new ExiuCallBack()
				{
					@Override
					public void onSuccess(Object result)
					{
						// The callback result is read as a Boolean. Only true shows the success
						// toast and leaves the screen; false keeps the user on the form.
						boolean bol = (Boolean) result;
						if (bol)
						{
							ToastUtil.showShort(mActivity, "删除成功");
							mFragment.popStack();
						}
						else
						{
							ToastUtil.showShort(mActivity, "删除失败");
						}
					}
				});
			}
		});
	}

	public void doClaim()
	{
		// A store with no owner can be taken over at once: the header save action appears, the
		// claim button hides and the fields unlock. A store that already has an owner opens the
		// complaint dialog instead.
		if (mModel.getStoreOwnerId() == null)
		{
			findViewById(R.id.header_store).findViewById(100).setVisibility(View.VISIBLE);
			findViewById(R.id.store_bt_claim).setVisibility(View.GONE);
			ToastUtil.showShort(getContext(), "您现在可以编辑店铺信息");
			setEditable(true);
		}
		else
		{
			StoreComplainDialog dialog = new StoreComplainDialog(getContext(), mModel, mFragment);
			dialog.show();
		}

	}

	/**
	 * Builds a letter-indexed, multi-select list with one entry per car brand from the local
	 * database. Each entry carries its first letter, name, hot flag and icon URL.
	 */
	private IExiuSelectView.SelectItemModel getSpecialBrandModel()
	{
		List<CarCode> list = DBHelper.queryCarCodes();
		IExiuSelectView.SelectItemModel selectItemModel = new IExiuSelectView.SelectItemModel();
		List<IExiuSelectView.SelectItemModel> childList = new ArrayList<IExiuSelectView.SelectItemModel>();
		for (int i = 0; i < list.size(); i++)
		{
			CarCode carCode = list.get(i);
			IExiuSelectView.SelectItemModel model = new IExiuSelectView.SelectItemModel();
			model.setFirstLetter(carCode.getCodeFirstLetter());
			model.setNode(carCode.getName());
			model.setHot(carCode.isHot());
			model.setIconUrl(carCode.getBrandPicUrl());
			model.setShowIconListener(new IExiuSelectView.SelectItemModel.ShowIconListener()
			{
				@Override
				public void showIcon(ImageView imageView, String url)
				{
					// Loads each brand icon through ImageViewHelper, with the not-uploaded
					// drawable as its placeholder.
					ImageViewHelper.displayImage(imageView, url, R.drawable.qc_unupload);
				}
			});

			childList.add(model);
		}
		selectItemModel.setiExiuSelectViewClass(ExiuLetterListView.class);
		selectItemModel.setChildList(childList);
		selectItemModel.setMulti(true);
		selectItemModel.setHeadTitle("品牌选择");
		selectItemModel.setHeaderColor(BaseActivity.getMainColor());
		return selectItemModel;
	}

	private void initPictureListCtrl()
	{
		ExiuPictureListControl mBusinessCtrl;
		ExiuPictureListControl mPersonalCtrl;
		ExiuPictureListControl mStorePicsCtrl;

		mBusinessCtrl = (ExiuPictureListControl) findViewById(R.id.id_business_linears);
		mPersonalCtrl = (ExiuPictureListControl) findViewById(R.id.id_personal_linears);
		mStorePicsCtrl = (ExiuPictureListControl) findViewById(R.id.id_storePics_linears);

		// One photo handler and one upload listener serve all three picture lists. Licence and
		// identity photos use the StoreAuthen type and store photos use the Store type.
		ExiuPhotoHandler handler = new ExiuPhotoHandler();

		UploadListener uploadListener = new UploadListener();

		mBusinessCtrl.initView(handler, 1);
		mBusinessCtrl.setPictureType(EnumUploadPicType.StoreAuthen);
		mBusinessCtrl.setUploadPicListener(uploadListener);

		mPersonalCtrl.initView(handler, 1);
		mPersonalCtrl.setPictureType(EnumUploadPicType.StoreAuthen);
		mPersonalCtrl.setUploadPicListener(uploadListener);

		mStorePicsCtrl.initView(handler, 5);
		mStorePicsCtrl.setPictureType(EnumUploadPicType.Store);
		mStorePicsCtrl.setUploadPicListener(uploadListener);
	}

	private void getBitmapFromServer()
	{
		// Merges the licence, identity and store picture lists into one request at a 100 by 100
		// target size. Results come back through doneAfterDownload.
		List<PicStorage> list = new ArrayList<PicStorage>();
		list.addAll(mModel.getBusinessLicencesPicPath());
		list.addAll(mModel.getOwnerIdentityPicPath());
		list.addAll(mModel.getStorePics());
		ImageSize imageSize = ImageViewHelper.customImageSize(100, 100);
		downloadPictures(list, imageSize, mActivity);
	}

	private class UploadListener implements ExiuPictureListControl.UploadPicListener
	{
		@Override
		public void doUpload(ExiuBitmap exiuBitmap, String pictureType)
		{
			// Assumes each bitmap from the picture controls is a PicStorage, and tags it with the
			// control's picture type before uploading it.
			PicStorage picStorage = (PicStorage) exiuBitmap;
			picStorage.setType(pictureType);
			isUploadingPic = true;
			ImageViewHelper.uploadPicStorage(picStorage, new ExiuCallBack<PicStorage>()
			{
				@Override
				public void onSuccess(PicStorage result)
				{
					ToastUtil.showShort(getContext(), "上传成功");
					isUploadingPic = false;
				}

				@Override
				public void onFailure(ErrorInfo errorInfo)
				{
					super.onFailure(errorInfo);
					ToastUtil.showShort(getContext(), "上传失败");
					isUploadingPic = false;
				}
			});
		}
	}

	/**
	 * Does nothing for an empty result. Otherwise it shows the brand selector only for the three
	 * categories 修理厂, 4S店 and 换油中心.
	 */
	private void showOrHideSpecial(String result)
	{
		if (!StringUtils.isEmpty(result))
		{
			ExiuMultiSelectCtrl mSpecialCtrl = (ExiuMultiSelectCtrl) findViewById(R.id.selectcontrol);
			if (result.equals("修理厂") || result.equals("4S店") || result.equals("换油中心"))
			{
				mSpecialCtrl.setVisibility(View.VISIBLE);
			}
			else
			{
				mSpecialCtrl.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Collects the main category and each ';'-separated secondary category, then shows the brand
	 * selector if any of them is 修理厂, 4S店 or 换油中心.
	 */
	private void showOrHideSpecial()
	{
		List<String> businessList = new ArrayList<String>();
		ExiuSelectControl mainBusCtrl = (ExiuSelectControl) findViewById(R.id.ids_StoreMainBusiness);
		ExiuSelectControl secBusCtrl = (ExiuSelectControl) findViewById(R.id.ids_storeSecBusiness);
		ExiuMultiSelectCtrl mSpecialCtrl = (ExiuMultiSelectCtrl) findViewById(R.id.selectcontrol);
		String temp = mainBusCtrl.getInputValue();
		if (!TextUtils.isEmpty(temp))
		{
			businessList.add(temp);
		}
		temp = secBusCtrl.getInputValue();
		// A single secondary value without ';' is added only when it is non-empty, so an unset
		// selector adds nothing.
		if (temp.contains(";"))
		{
			String[] all = temp.split(";");
			for (int i = 0; i < all.length; i++)
			{
				businessList.add(all[i]);
			}
		}
		else
		{
			if (!TextUtils.isEmpty(temp))
			{
				businessList.add(temp);
			}
		}
		// A non-match hides the selector, but the first match shows it and stops the loop, so any
		// match wins. For example, main 洗车 with secondary "4S店" ends visible. An empty list leaves
		// visibility unchanged.
		for (String result : businessList)
		{

			if (result.equals("修理厂") || result.equals("4S店") || result.equals("换油中心"))
			{
				mSpecialCtrl.setVisibility(View.VISIBLE);
				break;
			}
			else
			{
				mSpecialCtrl.setVisibility(View.GONE);
			}

		}

	}

	private boolean validateInput()
	{
		List<String> valList = new ArrayList<String>();
		valList.add("sltCategory");
		valList.add("name");
		ExiuSelectControl exiuSelectCtrl = (ExiuSelectControl) findViewById(R.id.ids_StoreMainBusiness);

		// Store pictures are required for every main category except 停车场. The category and name
		// are always checked.
		if (!exiuSelectCtrl.getInputValue().equals("停车场"))
		{
			valList.add("storePicsForCtrl");
		}

		// An empty result from doValidate means every checked field passed. Otherwise the message
		// is shown and nothing is submitted.
		String result = doValidate(valList);
		if (StringUtils.isEmpty(result))
		{
			return true;
		}
		else
		{
			ToastUtil.showShort(getContext(), result);
			return false;
		}

	}

	private void submitForm()
	{
		// Modes 0 and 1 create or update the store under the current data typist's id. Success
		// pops one level of the stack.
		if (mEditMode == 0 || mEditMode == 1)
		{
			mModel.setDataTypistId(LoginInfo.getClientDataInfo().getDataTypistId());
			ExiuNetWorkFactory.getInstance().createOrUpdateStore(mModel, new ExiuCallBack<Integer>()
			{

				@Override
				public void onSuccess(Integer result)
				{
					mFragment.popStack();
					doCallback(true);
				}

				@Override
				public void onFailure(ErrorInfo errorInfo)
				{
					doCallback(false);
				}
			});
		}
		else if (mEditMode == 2)
		{
			// Modes 2 and 3 set the logged-in user as owner. On success they pop back to the login
			// fragment and broadcast a re-login.
			mModel.setStoreOwnerId(Const.USER.getUserId());
			ExiuNetWorkFactory.getInstance().storeRegistStore(mModel, new ExiuCallBack<Integer>()
			{

				@Override
				public void onSuccess(Integer result)
				{
					mFragment.popStack(AccountLoginFragment.class.getName());
					AccountLoginFragment.sendBroadcastReLogin();
					doCallback(true);
				}

				@Override
				public void onFailure(ErrorInfo errorInfo)
				{
					doCallback(false);
				}

			});

		}
		else if (mEditMode == 3)
		{
			mModel.setStoreOwnerId(Const.USER.getUserId());
			ExiuNetWorkFactory.getInstance().storeAppeal(mModel, new ExiuCallBack<AppealResponse>()
			{

				@Override
				public void onSuccess(AppealResponse result)
				{
					mFragment.popStack(AccountLoginFragment.class.getName());
					AccountLoginFragment.sendBroadcastReLogin();
					doCallback(true);
				}

				@Override
				public void onFailure(ErrorInfo errorInfo)
				{
					doCallback(false);
				}
			});
		}
		else if (mEditMode == 4)
		{
			ExiuNetWorkFactory.getInstance().storeUpdate(mModel, new ExiuCallBack<Integer>()
			{

				@Override
				public void onSuccess(Integer result)
				{
					// log in again with the stored credentials to refresh the cached store
					LoginRequest request = getLocalLoginInfo();

					ExiuNetWorkFactory.getInstance().login(request, new ExiuCallBack<LoginResponse>()
					{

						@Override
						public void onSuccess(LoginResponse result)
						{
							// The fresh login response replaces the cached global store, so other
							// screens see the updated data.
							Const.STORE = result.getStore();
							mFragment.popStack();
							doCallback(true);
						}
					});

				}

				@Override
				public void onFailure(ErrorInfo errorInfo)
				{
					doCallback(false);
				}

			});
		}
	}

	/**
	 * Returns null when no current user name or password is stored. The password comes from that user's own
	 * preference store.
	 */
	private LoginRequest getLocalLoginInfo()
	{
		LoginRequest login = null;
		String username = SPHelper.getInstance().getString("CURRENTUSERNAME", "");
		if (!TextUtils.isEmpty(username))
		{
			String password = SPHelper.getInstance(username).getString("Password", "");
			if (!TextUtils.isEmpty(password))
			{
				login = new LoginRequest();
				login.setUserName(username);
				login.setPassword(password);
			}
		}
		return login;
	}

	/**
	 * Only success is acted on: it shows a toast and calls mDone with (true, null) if a listener
	 * was given. A failure calls nothing here.
	 */
	private void doCallback(boolean success)
	{
		if (success)
		{
			ToastUtil.showShort(mActivity, "提交成功");
			if (mDone != null)
			{
				mDone.done(true, null);
			}
		}
	}

	private void changeUI()
	{
		// App-type rules run before the mode rules. The data-collect app hides delete and labels,
		// and the store app hides the account section and both the delete and save buttons.
		if (Const.APP == TerminalSource.Android_DataCollect)
		{
			findViewById(R.id.id_delete).setVisibility(View.GONE);
			findViewById(R.id.label_ctrl).setVisibility(View.GONE);
		}
		else if (Const.APP == TerminalSource.Android_Store)
		{
			findViewById(R.id.cus_store_actpwd).setVisibility(View.GONE);
			findViewById(R.id.id_delete).setVisibility(View.GONE);
			findViewById(R.id.id_save).setVisibility(View.GONE);
		}
		switch (mEditMode)
		{
			case 0:
				findViewById(R.id.id_delete).setVisibility(View.GONE);
				break;
			case 1:
				// In mode 1 a store that already has an account name gets a locked user name
				// field, with the password row and check button hidden.
				if (!TextUtils.isEmpty(mModel.getUserName()))
				{
					ExiuStringControl userName = (ExiuStringControl) findViewById(R.id.id_userName);
					userName.setEditable(false);
					findViewById(R.id.layout_password).setVisibility(View.GONE);
					findViewById(R.id.checkValid).setVisibility(View.GONE);
				}
				break;
			case 2:
				findViewById(R.id.label_ctrl).setVisibility(View.GONE);
				break;
			case 3:
				// Mode 3 opens read-only with the header save action hidden. The claim button is
				// the only way forward, and doClaim can unlock the form.
				setEditable(false);
				findViewById(R.id.header_store).findViewById(100).setVisibility(View.INVISIBLE);
				findViewById(R.id.label_ctrl).setVisibility(View.GONE);
				Button clainBt = (Button) findViewById(R.id.store_bt_claim);
				clainBt.setVisibility(View.VISIBLE);
				// The button text follows the same owner test as doClaim: claim when the store has
				// no owner, appeal when it does.
				if (mModel.getStoreOwnerId() == null)
				{
					clainBt.setText("这是我的店铺     我要领取");
				}
				else
				{
					clainBt.setText("这是我的店铺     我要申诉");
				}

				break;
			default:
				break;
		}
	}
}
