/*
 * Shows and edits the car owner's profile: text fields through m_ViewMap, plus an avatar, an ID
 * card image and a driving licence image, each with its approval mark. setModel stores the
 * UserViewModel, shares it with ExiuInfoTextCtr and runs doAfterViewReady, which wires the image
 * clicks, draws the photos and marks, and restores the text fields. Tapping the ID card or licence
 * sets mPicType, opens an upload dialog and registers a local receiver for the matching action.
 * When that broadcast arrives, the new path is put on mUserModel and requestUpdateUser saves it.
 * The avatar is uploaded first, then saved the same way. After a save the user is fetched again,
 * and Const.USER and mUserModel are replaced and the photos redrawn.
 */
package com.ixradex.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.CallBack;
import com.ixradex.component.ConfirmPhotoView;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuBitmap;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuEditView;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.common.CircleImageView;
import com.ixradex.component.interfaces.PhotoChangeListener;
import com.ixradex.component.photo.ExiuPhotoHandler;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.model.account.GetUserRequest;
import com.ixradex.model.account.GetUserResponse;
import com.ixradex.model.account.UpdateUserRequest;
import com.ixradex.model.account.UpdateUserType;
import com.ixradex.model.account.UserViewModel;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumApplyStatus;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.ImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class OwnerUserPersonalInfoView extends ExiuEditView {
	/**
	 * Holds the most recent upload dialog; the header's back button and the upload receiver
	 * dismiss it.
	 */
	private Dialog dialog;

	/**
	 * The initializer only captures m_ViewModel as it is when the superclass constructor returns;
	 * doAfterViewReady and each successful refetch replace it.
	 */
	private UserViewModel mUserModel = (UserViewModel) m_ViewModel;

	private CircleImageView mAvatar;
	private ImageView mUserIdCard, mDriverLicence;

	public OwnerUserPersonalInfoView(Context context) {
		super(context);
		init();
	}

	public OwnerUserPersonalInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		m_ViewMap.put("userName", R.id.personal_account);
		m_ViewMap.put("realName", R.id.personal_name);
		m_ViewMap.put("nickName", R.id.personal_nickname);
		m_ViewMap.put("sex", R.id.user_sex);
		m_ViewMap.put("driverYears", R.id.personal_driveyear);
		m_ViewMap.put("phone", R.id.personal_phone);
		m_ViewMap.put("idNumber", R.id.personal_id);
	}

	/**
	 * Only inflates the layout into this view and ignores object; no model is set and nothing is
	 * populated until setModel runs.
	 */
	@Override
	public void initView(Object object, int layoutID) {
		inflate(getContext(), layoutID, this);
	}

	public void setModel(UserViewModel model) {
		m_ViewModel = model;
		// The text controls read the user from this static setter, so it is set before
		// doAfterViewReady fills them.
		ExiuInfoTextCtr.setUserModel(model);
		doAfterViewReady();
	}

	@Override
	protected void doAfterViewReady() {
		mUserModel = (UserViewModel) m_ViewModel;
		((ExiuInfoTextCtr) findViewById(R.id.personal_driveyear)).setInputValue(mUserModel.getDriverYears(), 10);
		((ExiuInfoTextCtr) findViewById(R.id.personal_account)).setClickable(false);

		mAvatar = (CircleImageView) findViewById(R.id.user_avatar);
		mAvatar.setOnClickListener(onClickListener);
		mUserIdCard = (ImageView) findViewById(R.id.personal_id_img);
		mUserIdCard.setOnClickListener(onClickListener);
		mDriverLicence = (ImageView) findViewById(R.id.personal_drive_licence_img);
		mDriverLicence.setOnClickListener(onClickListener);

		initPhoto();

		restoreFromModel();
	}

	private void initPhoto() {
		ImageViewHelper.displayImage(mAvatar, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getHeadPortrait()), R.drawable.unportrait);
		ImageViewHelper.displayImage(mDriverLicence, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getDriverLicensePic()), R.drawable.driveing_licence);
		ImageViewHelper.displayImage(mUserIdCard, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getIdNumberPic()), R.drawable.proof_licence);

		doValidateAuth(mUserModel.getIdNumberAuthStatus(), R.id.personal_id_mark, mUserIdCard);
		doValidateAuth(mUserModel.getDriverLicenseAuthStatus(), R.id.personal_driver_mark, mDriverLicence);
	}

	/**
	 * Approved shows the approved mark and keeps the image tappable. Applying or refused shows the
	 * waiting mark and disables the image, so no new upload can start. Any other status enables
	 * the image and leaves the mark as it was. auth must be non-null.
	 */
	private void doValidateAuth(String auth, int id, ImageView img) {
		if (auth.equals(EnumApplyStatus.Approval)) {
			((ImageView) findViewById(id)).setImageResource(R.drawable.authen);
			img.setEnabled(true);
		} else if (auth.equals(EnumApplyStatus.Appling) || auth.equals(EnumApplyStatus.Refuse)) {
			((ImageView) findViewById(id)).setImageResource(R.drawable.authen_wait);
			img.setEnabled(false);
		} else {
			img.setEnabled(true);
		}
	}

	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The upload dialog's header is given this same listener, so its back button lands
			// here and closes the dialog.
			if (id == ExiuViewHeader1.BACK_ID) {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();

			} else if (id == R.id.personal_id_img) {
				// mPicType is set first because showUploadDialog picks the title and photo mode
				// from it, and registerUploadPic picks the broadcast action from it.
				mPicType = PIC_TYPE_ID;
				showUploadDialog();
				registerUploadPic();
			} else if (id == R.id.personal_drive_licence_img) {
				mPicType = PIC_TYPE_DRIVE;
				showUploadDialog();
				registerUploadPic();
			} else if (id == R.id.user_avatar) {
				doUploadAvatar();
			}
		}
	};

	/**
	 * Set by the last image tap; it picks the dialog title, the photo mode and the intent filter.
	 */
	private int mPicType;
	/**
	 * The one upload receiver kept registered at a time; it is replaced on each tap and
	 * unregistered on detach.
	 */
	private BroadcastReceiver br;
	private static final int PIC_TYPE_ID = 4;
	private static final int PIC_TYPE_DRIVE = 3;

	/**
	 * A new Dialog is built on each tap and replaces the dialog field.
	 */
	private void showUploadDialog() {
		dialog = new Dialog(getContext(), R.style.Transparent);
		 View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload_pic, null);
		ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		ConfirmPhotoView photoView = (ConfirmPhotoView) view.findViewById(R.id.photo_view);
		switch (mPicType) {
		case PIC_TYPE_DRIVE:
			mTop.initView("上传驾驶证", 0, onClickListener);
			photoView.initView(BaseActivity.getActivity(), view, ConfirmPhotoView.DRIVER_LICENSE, 1003);
			break;
		case PIC_TYPE_ID:
			mTop.initView("上传身份证", 0, onClickListener);
			photoView.initView(BaseActivity.getActivity(), view, ConfirmPhotoView.ID_CARD, 1004);
			break;
		}

		// The header background is set after the switch, so it applies to both picture types.
		mTop.setBgColor(getResources().getColor(R.color._f4712d));// 改颜色
		dialog.setContentView(view);
		dialog.show();
	}

	private void registerUploadPic() {
		// The receiver of an earlier tap is replaced, so one upload saves the user once.
		LocalBroadcastManager.getInstance(BaseActivity.getActivity()).unregisterReceiver(br);
		// The dialog is dismissed first. The action then chooses which picture list on mUserModel
		// gets the new path, and the whole user is saved.
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				if (dialog != null && dialog.isShowing())
					dialog.dismiss();

				if (intent != null) {
					String action = intent.getAction();
					String path = intent.getStringExtra("path");
					if ("UPDATE_USER_ID_CARD".equals(action)) {
						mUserModel.setIdNumberPic(url2Pic(path));
					} else if ("UPDATE_USER_DRIVING_LICENCE".equals(action)) {
						mUserModel.setDriverLicensePic(url2Pic(path));
					}
					requestUpdateUser();
				}
			}
		};
		IntentFilter filter = null;
		// The filter matches only the action for the current mPicType, so this receiver handles
		// only the picture the user tapped.
		switch (mPicType) {
		case PIC_TYPE_DRIVE:
			filter = new IntentFilter("UPDATE_USER_DRIVING_LICENCE");
			break;
		case PIC_TYPE_ID:
			filter = new IntentFilter("UPDATE_USER_ID_CARD");
			break;
		}
		// getInstance returns one manager for the whole application, so the unregister calls that
		// use getContext() reach the receiver registered here.
		LocalBroadcastManager broadManager = LocalBroadcastManager.getInstance(BaseActivity.getActivity());
		broadManager.registerReceiver(br, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the receiver on detach keeps it from updating a view that is gone.
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(br);
	}

	/**
	 * Wraps one path in a one-element list with only the path set, the form the user model stores
	 * pictures in.
	 */
	private List<PicStorage> url2Pic(String url) {
		List<PicStorage> pics = new ArrayList<PicStorage>();
		PicStorage pic = new PicStorage();
		pic.setPicPath(url);
		pics.add(pic);
		return pics;
	}

	/**
	 * The picked photo is treated as a PicStorage and tagged as a User picture. After it uploads,
	 * it becomes the head portrait on Const.USER, and then the user is saved.
	 */
	private void doUploadAvatar() {
		ExiuPhotoHandler photoHandler = new ExiuPhotoHandler();
		photoHandler.showMenu(new PhotoChangeListener() {
			@Override
			public void onPhotoChange(ExiuBitmap bitmap) {

				final List<PicStorage> pics = new ArrayList<PicStorage>();
				PicStorage pic = (PicStorage) bitmap;
				pic.setType(EnumUploadPicType.User);
				pics.add(pic);

				ImageViewHelper.uploadPicStorages(pics, new ExiuCallBack<List<PicStorage>>() {
					@Override
					public void onSuccess(List<PicStorage> result) {
						// The list that was sent to the upload is stored, not the result list;
						// pics is final so this callback can use it.
						Const.USER.setHeadPortrait(pics);
						requestUpdateUser();
					}
				});
			}
		});

	}

	/**
	 * 更新用户信息
	 */
	private void requestUpdateUser() {
		UpdateUserRequest request = new UpdateUserRequest();
		// The whole mUserModel is sent with the CarOwnerUserCenterUpdate type, so every field it
		// holds is saved, not just the changed picture.
		request.setType(UpdateUserType.CarOwnerUserCenterUpdate);
		request.setUser(mUserModel);
		ExiuNetWorkFactory.getInstance().accountUpdate(request, new CallBack() {
			@Override
			public void onSuccess(Object obj) {
				// UPDATE_USER_INFO is broadcast as soon as the save succeeds, before the fresh
				// copy comes back.
				Intent intent = new Intent();
				intent.setAction("UPDATE_USER_INFO");
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

				GetUserRequest getUserRequest = new GetUserRequest();
				getUserRequest.setUserId(mUserModel.getUserId());
				ExiuNetWorkFactory.getInstance().accountGet(getUserRequest, new ExiuCallBack<GetUserResponse>() {
					@Override
					public void onSuccess(GetUserResponse response) {
						// A null response leaves Const.USER and mUserModel as they were.
						if (response != null) {
							Const.USER = response.getUser();
							mUserModel = Const.USER;
							// Redraws the photos and approval marks from the server copy and
							// shares it with the text controls; the text fields are not refilled
							// here.
							initPhoto();
							ExiuInfoTextCtr.setUserModel(mUserModel);
						}
					}
				});
			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {
				// Only a failed save shows this toast; a failed refetch has no handler here.
				ToastUtil.showShort(getContext(), "更新个人信息失败");
			}

		});
	}
}
