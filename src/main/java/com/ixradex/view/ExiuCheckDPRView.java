/*
 * Shows the user's profile and verification documents for editing and sends the edited result as
 * an account update. The screen is tailored to one of several numeric types. setType stores the
 * host fragment and type, then starts the inherited view setup with Const.USER and a layout.
 * doAfterViewReady runs initData, which binds the controls, loads the stored pictures and restores
 * field values from the model. It then hides sections according to the type. Tapping a document
 * image records the picture kind in mPicType, opens an upload dialog and registers a local
 * broadcast receiver that writes the returned path into the model. Confirm validates, saves,
 * checks and submits.
 */
package com.ixradex.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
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
import com.ixradex.component.ExiuGridSelectCtrl;
import com.ixradex.component.ExiuLetterListView;
import com.ixradex.component.ExiuSelectControl2;
import com.ixradex.component.ExiuStringControl;
import com.ixradex.component.ExiuSwitchCtrl;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.IExiuSelectView;
import com.ixradex.component.SelectCarPlateCtrl;
import com.ixradex.component.common.CircleImageView;
import com.ixradex.component.interfaces.PhotoChangeListener;
import com.ixradex.component.photo.ExiuPhotoHandler;
import com.ixradex.component.utils.StringUtils;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.CarCode;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.account.UpdateUserRequest;
import com.ixradex.model.account.UpdateUserType;
import com.ixradex.model.account.UserViewModel;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumApplyStatus;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.CheckDPRUtils;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.StringTransformUtil;
import com.ixradex.util.dialog.RepickDialog;

import java.util.ArrayList;
import java.util.List;

public class ExiuCheckDPRView extends ExiuEditView {
    /**
     * Host fragment; its popStack closes this screen on back, cancel-confirm and a successful
     * update.
     */
    private BaseFragment mFragment;

    private ExiuSelectControl2 mBrandCtrl;
    private SelectCarPlateCtrl mCarPlateCtrl;
    private ExiuGridSelectCtrl mCarSeatCtrl, mCarColorCtrl, mCarMileCtrl;
    private ExiuSwitchCtrl mGearSwitchCtrl;
    private CircleImageView mAvatar;
    private ImageView mCar , mInsurance,mDriverLicence,mDrivingLicence,mUserIdCard;
    /**
     * Same object as the inherited view model, cast in initData; pictures and saved fields are
     * written into it before submission.
     */
    private UserViewModel mUserModel;
    /**
     * Role type chosen by the caller: 2 and 5 hide car and insurance sections, 4 hides the ID row
     * and car details, 6 hides the driver licence block.
     */
    private int mType;
    private ExiuStringControl name, phone, mPersonalId;
    /**
     * Upload dialog of the latest picture tap; the broadcast receiver and the header back button
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Picture kind of the latest tap; it chooses both the dialog setup and the broadcast action
     * the receiver listens for, so it must be set before both calls.
     */
    private int mPicType;
    /**
     * At most one registered receiver is kept here; it is replaced on each picture tap and
     * unregistered when the view leaves the window.
     */
    private BroadcastReceiver receiver;

    /**
     * Picture kinds held in mPicType; each maps to a dialog title, a photo kind and one broadcast
     * action.
     */
    private static final int PIC_TYPE_CAR = 1;
    private static final int PIC_TYPE_INSURANCE = 2;
    private static final int PIC_TYPE_DRIVE = 3;
    private static final int PIC_TYPE_ID = 4;
    private static final int PIC_TYPE_DRIVING = 5;

    public ExiuCheckDPRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExiuCheckDPRView(Context context) {
        super(context);
        init();
    }

    /**
     * Registers each model property key against its control id in the inherited map; validateInput
     * later asks for checks by these same keys ("phone", "idNumber").
     */
    private void init() {
        m_ViewMap.put("realName", R.id.personal_name);
        m_ViewMap.put("phone", R.id.personal_phone);
        m_ViewMap.put("idNumber", R.id.personal_id);
        m_ViewMap.put("carCodeName", R.id.user_car_brand_ctrl);
        m_ViewMap.put("carNumber", R.id.select_car_plate_ctrl);
        m_ViewMap.put("gearBox", R.id.user_car_gear_ctrl);
        m_ViewMap.put("carColor", R.id.user_car_color_ctrl);
        m_ViewMap.put("drivingMileage", R.id.user_car_mile_ctrl);
        m_ViewMap.put("seatCount", R.id.user_car_seat_ctrl);
        m_ViewMap.put("nickName", R.id.nickName);
    }

    /**
     * Must be called before the view shows anything; with a null fragment no layout is built and
     * doAfterViewReady's later popStack calls would have no fragment.
     */
    public void setType(BaseFragment fragment, int type) {
        this.mType = type;
        this.mFragment = fragment;
        if (mFragment != null)
            initView(Const.USER, R.layout.view_owner_check_dpr);
    }

    /**
     * Runs once the inherited setup has inflated the layout, so every findViewById below depends
     * on view_owner_check_dpr being in place.
     */
    @Override
    protected void doAfterViewReady() {
        ExiuViewHeader1 mTop = (ExiuViewHeader1) findViewById(R.id.header);
        mTop.initView("个人资料", 0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.popStack();
            }
        }, BaseActivity.getMainColor());

        // Controls must be bound and filled before the type-specific hiding, which only changes
        // visibility.
        initData();

        // Any type other than 2, 4, 5 or 6 leaves every section visible.
        switch (mType) {
            case 2:
            case 5:
                singleUserInfoView();
                break;
            case 4:
                poolProvide();
                break;
            case 6:
                rentProvideView();
                break;
        }

    }

    private void initData() {
        // Cast without a check: the model handed to initView in setType is expected to be a
        // UserViewModel.
        mUserModel = (UserViewModel) m_ViewModel;

        name = (ExiuStringControl) findViewById(R.id.personal_name);
        phone = (ExiuStringControl) findViewById(R.id.personal_phone);
        mPersonalId = (ExiuStringControl) findViewById(R.id.personal_id);
        StringTransformUtil.setStringChangeListener(name, phone, mPersonalId);

        mBrandCtrl = (ExiuSelectControl2) findViewById(R.id.user_car_brand_ctrl);
        // The brand picker is filled from the local car code table and shown as a letter-indexed
        // list.
        IExiuSelectView.SelectItemModel selectItemModel = CarCode.setSelectmodelSingle(DBHelper.queryCarCodes(), 3);
        selectItemModel.setHeaderColor(BaseActivity.getMainColor());
        selectItemModel.setiExiuSelectViewClass(ExiuLetterListView.class);
        mBrandCtrl.initView(selectItemModel);
        mBrandCtrl.setBackgroundAndBorderEnable(0, false);


        mCarPlateCtrl = (SelectCarPlateCtrl) findViewById(R.id.select_car_plate_ctrl);
        // The plate control is seeded straight from the model; the grid controls below are seeded
        // the same way with their own type number.
        mCarPlateCtrl.initView(mUserModel.getCarNumber());

        mGearSwitchCtrl = (ExiuSwitchCtrl) findViewById(R.id.user_car_gear_ctrl);
        mGearSwitchCtrl.initView("自动,手动");

        mCarColorCtrl = (ExiuGridSelectCtrl) findViewById(R.id.user_car_color_ctrl);
        mCarColorCtrl.init(1, mUserModel.getCarColor());

        mCarMileCtrl = (ExiuGridSelectCtrl) findViewById(R.id.user_car_mile_ctrl);
        String mileString = mUserModel.getDrivingMileage();
        // strip the trailing unit text before handing the value to the grid
        if (!TextUtils.isEmpty(mileString)&& mileString.contains("千公里")) {
            // Drops the last three characters, so "5千公里" becomes "5"; a value with no such text is
            // passed through unchanged.
            mileString = mileString.substring(0, mileString.length() - 3);
        }
        mCarMileCtrl.init(3, mileString);

        mCarSeatCtrl = (ExiuGridSelectCtrl) findViewById(R.id.user_car_seat_ctrl);
        mCarSeatCtrl.init(2, mUserModel.getSeatCount());

        // Both buttons share one listener, which dispatches on the clicked view's id.
        findViewById(R.id.confirm_btn).setOnClickListener(onClickListener);
        findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);

        mAvatar = (CircleImageView) findViewById(R.id.user_avatar);
        mAvatar.setOnClickListener(onClickListener);

        mCar = (ImageView) findViewById(R.id.user_car_img);
        mCar.setOnClickListener(onClickListener);

        mInsurance = (ImageView) findViewById(R.id.personal_insurance_img);
        mInsurance.setOnClickListener(onClickListener);

        mDriverLicence = (ImageView) findViewById(R.id.personal_drive_licence_img);
        mDriverLicence.setOnClickListener(onClickListener);

        mDrivingLicence = (ImageView) findViewById(R.id.personal_drive_verhicle_licence_img);
        mDrivingLicence.setOnClickListener(onClickListener);

        mUserIdCard = (ImageView) findViewById(R.id.personal_id_img);
        mUserIdCard.setOnClickListener(onClickListener);

        // Pictures are loaded before restoreFromModel, and each falls back to its own placeholder
        // when the model has none.
        initPhoto();

        restoreFromModel();
    }

    /**
     * Shows the first stored picture of each document, then sets each document's status mark from
     * its auth status; the car picture and avatar have no mark.
     */
    private void initPhoto() {
        ImageViewHelper.displayImage(mAvatar, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getHeadPortrait()), R.drawable.unportrait);
        ImageViewHelper.displayImage(mCar, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getCarPics()), R.drawable.add_picture_dark);
        ImageViewHelper.displayImage(mInsurance, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getCompulsoryInsurancePic()), R.drawable.car_add_picture_j);
        ImageViewHelper.displayImage(mDriverLicence, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getDriverLicensePic()), R.drawable.driveing_licence);
        ImageViewHelper.displayImage(mDrivingLicence, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getDrivingLicensePic()), R.drawable.car_add_picture_x);
        ImageViewHelper.displayImage(mUserIdCard, ImageViewHelper.getFirstUrlFromPicStorages(mUserModel.getIdNumberPic()), R.drawable.proof_licence);


        doValidateAuth(mUserModel.getIdNumberAuthStatus(), R.id.personal_id_mark);
        doValidateAuth(mUserModel.getCompulsoryInsuranceAuthStatus(), R.id.personal_insurance_mark);
        doValidateAuth(mUserModel.getDriverLicenseAuthStatus(), R.id.personal_driver_mark);
        doValidateAuth(mUserModel.getDrivingLicenseAuthStatus(), R.id.personal_drive_mark);
    }

    /**
     * Approved shows the verified icon; applying or refused both show the waiting icon; any other
     * status leaves the layout's default image.
     */
    private void doValidateAuth(String status, int id) {
        if (status.equals(EnumApplyStatus.Approval)) {
            ((ImageView) findViewById(id)).setImageResource(R.drawable.authen);
        } else if (status.equals(EnumApplyStatus.Appling) || status.equals(EnumApplyStatus.Refuse)) {
            ((ImageView) findViewById(id)).setImageResource(R.drawable.authen_wait);
        }
    }

    /**
     * Carpool type: hides the ID number row and its divider as well as every car detail.
     */
    private void poolProvide() {
        findViewById(R.id.userid_num).setVisibility(View.GONE);
        findViewById(R.id.userid_num_line).setVisibility(View.GONE);
        findViewById(R.id.personal_userid).setVisibility(View.GONE);
        allGone();
    }

    /**
     * Hides car brand, color, seat, mileage and gearbox rows, their dividers and the car picture
     * block; shared by the carpool and single-user layouts.
     */
    private void allGone() {
        findViewById(R.id.car_brand).setVisibility(View.GONE);
        findViewById(R.id.user_car_color_layout).setVisibility(View.GONE);
        findViewById(R.id.user_car_seat_layout).setVisibility(View.GONE);
        findViewById(R.id.user_car_mile_layout).setVisibility(View.GONE);
        findViewById(R.id.car_brand_line).setVisibility(View.GONE);
        findViewById(R.id.user_car_color_layout_line).setVisibility(View.GONE);
        findViewById(R.id.user_car_mile_layout_line).setVisibility(View.GONE);
        findViewById(R.id.user_car_gear_layout_line).setVisibility(View.GONE);
        findViewById(R.id.user_car_gear_layout).setVisibility(View.GONE);
        findViewById(R.id.car_img).setVisibility(View.GONE);
        findViewById(R.id.line_width_2top_1px).setVisibility(View.GONE);
        findViewById(R.id.line_width_2).setVisibility(View.GONE);
        findViewById(R.id.line_width_2_1px).setVisibility(View.GONE);
    }

    private void singleUserInfoView() {
        findViewById(R.id.drive).setVisibility(View.GONE);
        findViewById(R.id.insurance).setVisibility(View.GONE);
        findViewById(R.id.user_car_plate_layout).setVisibility(View.GONE);
        findViewById(R.id.user_car_plate_layout_line).setVisibility(View.GONE);

        allGone();
    }

    /**
     * Type 6 keeps all car details and only hides the driver licence block.
     */
    private void rentProvideView() {
        findViewById(R.id.drive_licence).setVisibility(View.GONE);
    }

    /**
     * Nothing is sent unless input validation passes and the type's document check passes; each
     * early return leaves the model already updated by saveToModel.
     */
    private void requestUpdateUser() {
        if (validateInput()) {
            // Field values are copied into mUserModel before the checks so CheckDPRUtils sees the
            // edited data.
            saveToModel();
            UpdateUserRequest request = new UpdateUserRequest();
            request.setUser(mUserModel);
            // Each type picks the update kind the server receives; type 2 uses the same check
            // rules as type 5 but a different update kind. Any other type sends the request with
            // no kind set.
            switch (mType) {
                case 2:
                    if (CheckDPRUtils.checkInfo(mUserModel, 5)) {
                        request.setType(UpdateUserType.DDAuthFile);
                    } else {
                        return;
                    }
                    break;
                case 6:
                    if (CheckDPRUtils.checkInfo(mUserModel, 6)) {
                        request.setType(UpdateUserType.RentalCarProviderAuthFile);
                    } else {
                        return;
                    }
                    break;
                case 5:
                    if (CheckDPRUtils.checkInfo(mUserModel, 5)) {
                        request.setType(UpdateUserType.RentalCarConsumerAuthFile);
                    } else {
                        return;
                    }
                    break;
                case 4:
                    if (CheckDPRUtils.checkInfo(mUserModel, 4)) {
                        request.setType(UpdateUserType.CarpoolAuthFile);
                    } else {
                        return;
                    }
                    break;
            }

            // On success the locally edited model, not the returned one, becomes Const.USER, and
            // the screen closes; on failure the user stays on the screen with a toast.
            ExiuNetWorkFactory.getInstance().accountUpdate(request, new CallBack<UserViewModel>() {
                @Override
                public void onSuccess(UserViewModel model) {
                    Const.USER = (UserViewModel) m_ViewModel;
                    ToastUtil.showShort(getContext(), "更新个人信息成功");
                    mFragment.popStack();
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    ToastUtil.showShort(getContext(), "更新个人信息失败");
                }
            });
        }
    }

    /**
     * Builds a fresh dialog on every call and keeps it in the dialog field so the receiver can
     * close it. Each picture kind sets its own title, photo kind and request code.
     */
    private void showUploadDialog() {
        dialog = new Dialog(getContext(), R.style.Transparent);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload_pic, null);
        ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);

        ConfirmPhotoView photoView = (ConfirmPhotoView) view.findViewById(R.id.photo_view);
        // PIC_TYPE_DRIVING opens the vehicle licence upload and PIC_TYPE_DRIVE the driver licence
        // one, matching the ids that set them in the click listener.
        switch (mPicType) {
            case PIC_TYPE_CAR:
                mTop.initView("上传车辆照片", 0, onClickListener);
                photoView.initView(BaseActivity.getActivity(), view,
                        ConfirmPhotoView.CAR_PHOTO, 1001);
                break;
            case PIC_TYPE_INSURANCE:
                mTop.initView("上传强险照片", 0, onClickListener);
                photoView.initView(BaseActivity.getActivity(), view,
                        ConfirmPhotoView.INSURANCE_PHOTO, 1002);
                break;
            case PIC_TYPE_DRIVING:
                mTop.initView("上传行驶证", 0, onClickListener);
                photoView.initView(BaseActivity.getActivity(), view,
                        ConfirmPhotoView.CAR_LICENSE, 1005);
                break;
            case PIC_TYPE_DRIVE:
                mTop.initView("上传驾驶证", 0, onClickListener);
                photoView.initView(BaseActivity.getActivity(), view,
                        ConfirmPhotoView.DRIVER_LICENSE, 1003);
                break;
            case PIC_TYPE_ID:
                mTop.initView("上传身份证", 0, onClickListener);
                photoView.initView(BaseActivity.getActivity(), view,
                        ConfirmPhotoView.ID_CARD, 1004);
                break;
        }
        // The header colour is set after the switch, so it applies to every picture kind.
        mTop.setBgColor(getResources().getColor(R.color._f4712d));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The receiver answers whichever action the filter below allows. It closes the dialog first,
     * then shows the uploaded path on the matching image and stores it as a one-item picture list
     * on the model.
     */
    private void registerUploadPic() {
        // The receiver of an earlier tap is replaced, so one tap's broadcast is handled once.
        LocalBroadcastManager.getInstance(BaseActivity.getActivity()).unregisterReceiver(receiver);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (intent != null) {
                    String action = intent.getAction();
                    // The same "path" extra serves every action; it is both displayed and saved as
                    // the picture path.
                    final String picPath = intent.getStringExtra("path");
                    if ("UPDATE_USER_CAR".equals(action)) {
                        ImageViewHelper.displayImage(mCar, picPath, R.drawable.add_picture_dark);
                        mUserModel.setCarPics(url2Pic(picPath));
                    } else if ("UPDATE_USER_INSURANCE".equals(action)) {
                        ImageViewHelper.displayImage(mInsurance, picPath, R.drawable.authen_wait);
                        mUserModel.setCompulsoryInsurancePic(url2Pic(picPath));
                    } else if ("UPDATE_USER_DRIVE_LICENCE".equals(action)) {
                        // The "UPDATE_USER_DRIVE_LICENCE" action belongs to PIC_TYPE_DRIVING and
                        // so updates the vehicle licence image and field.
                        ImageViewHelper.displayImage(mDrivingLicence, picPath, R.drawable.authen_wait);
                        mUserModel.setDrivingLicensePic(url2Pic(picPath));
                    } else if ("UPDATE_USER_ID_CARD".equals(action)) {
                        ImageViewHelper.displayImage(mUserIdCard, picPath, R.drawable.authen_wait);
                        mUserModel.setIdNumberPic(url2Pic(picPath));
                    } else if ("UPDATE_USER_DRIVING_LICENCE".equals(action)) {
                        // The "UPDATE_USER_DRIVING_LICENCE" action belongs to PIC_TYPE_DRIVE and
                        // updates the driver licence image and field.
                        ImageViewHelper.displayImage(mDriverLicence, picPath, R.drawable.authen_wait);
                        mUserModel.setDriverLicensePic(url2Pic(picPath));
                    }
                }
            }
        };
        // Only the action of the current mPicType is registered, so a broadcast for another
        // picture kind is ignored by this receiver.
        IntentFilter intentFilter = null;
        switch (mPicType) {
            case PIC_TYPE_CAR:
                intentFilter = new IntentFilter("UPDATE_USER_CAR");
                break;
            case PIC_TYPE_INSURANCE:
                intentFilter = new IntentFilter("UPDATE_USER_INSURANCE");
                break;
            case PIC_TYPE_DRIVING:
                intentFilter = new IntentFilter("UPDATE_USER_DRIVE_LICENCE");
                break;
            case PIC_TYPE_DRIVE:
                intentFilter = new IntentFilter("UPDATE_USER_DRIVING_LICENCE");
                break;
            case PIC_TYPE_ID:
                intentFilter = new IntentFilter("UPDATE_USER_ID_CARD");
                break;
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseActivity.getActivity());
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * Wraps one path in a new list of one PicStorage, replacing whatever list the model held for
     * that document.
     */
    private List<PicStorage> url2Pic(String url) {
        List<PicStorage> list = new ArrayList<>();
        PicStorage picStorage = new PicStorage();
        picStorage.setPicPath(url);
        list.add(picStorage);
        return list;
    }

    /**
     * Phone is always checked; the ID number is checked for every type except carpool (4), whose
     * ID row is hidden. A non-empty message from doValidate fails the check and is shown as a
     * toast.
     */
    private boolean validateInput() {
        boolean result = true;
        String message = "";
        List<String> valList=new ArrayList<>();
        valList.add("phone");

        if(mType!=4)
            valList.add("idNumber");
        message=doValidate(valList);
        if (!StringUtils.isEmpty(message)) {
            result = false;
            ToastUtil.showShort(BaseActivity.getActivity(), message);
        }
        return result;
    }

    /**
     * The avatar skips the dialog and broadcast flow. The chosen bitmap is uploaded directly, and
     * on success the list is set on Const.USER and the first item is drawn into the avatar.
     */
    private void doUploadAvatar() {
        ExiuPhotoHandler photoHandler = new ExiuPhotoHandler();
        photoHandler.showMenu(new PhotoChangeListener() {
            @Override
            public void onPhotoChange(ExiuBitmap exiuBitmap) {
                final List<PicStorage> list = new ArrayList<PicStorage>();
                // The cast relies on the photo handler delivering a PicStorage; its type is set to
                // User before upload.
                PicStorage picStorage = (PicStorage) exiuBitmap;
                picStorage.setType(EnumUploadPicType.User);
                list.add(picStorage);

                ImageViewHelper.uploadPicStorages(list, new ExiuCallBack<List<PicStorage>>() {
                    @Override
                    public void onSuccess(List<PicStorage> object) {
                        Const.USER.setHeadPortrait(list);
                        list.get(0).listener.display(mAvatar, null);
                    }
                });
            }
        });
    }

    /**
     * Detaching unregisters the last receiver so no later broadcast touches this view's images or
     * model.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * One listener serves the buttons, the document images, the avatar and the dialog header back
     * button. The back check is separate from the chain below because it only closes the dialog.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ExiuViewHeader1.BACK_ID) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // The dialog is shown before the receiver is registered, and each tap's receiver
            // replaces the one from the tap before.
            if (id == R.id.user_car_img) {
                mPicType = PIC_TYPE_CAR;
                showUploadDialog();
                // The dialog is shown before the receiver is registered. Each tap's receiver
                // replaces the one of the tap before.
                registerUploadPic();
            } else if (id == R.id.personal_insurance_img) {
                mPicType = PIC_TYPE_INSURANCE;
                showUploadDialog();
                registerUploadPic();
            } else if (id == R.id.personal_drive_verhicle_licence_img) {
                mPicType = PIC_TYPE_DRIVING;
                showUploadDialog();
                registerUploadPic();
            } else if (id == R.id.confirm_btn) {
                requestUpdateUser();
            } else if (id == R.id.cancel_btn) {
                // Cancel asks for confirmation first; only confirming pops the fragment, and the
                // model keeps whatever it held.
                new RepickDialog(BaseActivity.getActivity()).show("确定退出吗？", new RepickDialog.RepickDialogListener() {
                    @Override
                    public void confirm() {
                        mFragment.popStack();
                    }
                });
            } else if (id == R.id.personal_id_img){
                mPicType = PIC_TYPE_ID;
                showUploadDialog();
                registerUploadPic();
            }else if (id == R.id.personal_drive_licence_img){
                mPicType = PIC_TYPE_DRIVE;
                showUploadDialog();
                registerUploadPic();
            }else if (id == R.id.user_avatar){
                doUploadAvatar();
            }
        }
    };
}
