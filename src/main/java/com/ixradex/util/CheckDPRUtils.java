/*
 * Controls entry into owner-service screens with a server-side qualification check, and validates
 * user-entered profile fields by showing a toast for the first problem found. CheckQualification
 * uses the static isfast flag as a debounce. The flag is set when a request starts and cleared
 * either directly after a rejection dialog is shown or by Handler timers at 800 ms and 1500 ms.
 * new Handler() needs a thread with a Looper, so CheckQualification must run on such a thread.
 * Both checkInfo overloads return true only when every check for the chosen case passes, and they
 * show messages through BaseActivity.getActivity().
 */
package com.ixradex.util;

import android.os.Handler;
import android.text.TextUtils;

import com.ixradex.Const;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.OwnerCheckDPRFragment;
import com.ixradex.model.account.CheckQualificationRequest;
import com.ixradex.model.account.UserViewModel;
import com.ixradex.model.base.CheckResult;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.dialog.RepickDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckDPRUtils {
	/**
	 * True while a qualification request is in flight or has just finished. Calls made during that
	 * window return immediately and send nothing.
	 */
	static boolean isfast;
	/**
	 * Marker searched for in the check-info type plus the fail type. It separates an incomplete
	 * profile, which opens the form, from other rejections, which open a dialog.
	 */
	private static final String CHECK_UserInfo = "信息不完整";

	/**
	 * type is sent to the server as the qualification type. It is also compared with six literals
	 * to pick the form type stored on the fragment.
	 */
	public static void CheckQualification(final Class<?> classFragment,
			final String type, final BaseFragment fragment) {
		// Setting the flag before the request goes out blocks repeated taps from sending duplicate
		// requests.
		if (isfast)
			return;
		isfast = true;
		CheckQualificationRequest request = new CheckQualificationRequest();
		// Const.USER must be non-null here, or the request is never built.
		request.setUserId(Const.USER.getUserId());
		request.setEnumQualificationType(type);
		ExiuNetWorkFactory.getInstance().checkQualification(request,
				new ExiuCallBack<CheckResult>() {

					@Override
					public void onSuccess(CheckResult result) {
						if (!result.getIsSuccess()) {
							// Concatenating the two fields lets the marker be found in either one.
							// A null field becomes the text "null" instead of throwing.
							if ((result.getCheckInfoType() + result
									.getFailType()).contains(CHECK_UserInfo)) {
								// A type matching none of the six literals stores no "type" value
								// but still launches the form.
								if ("拼车消费者".equals(type)) {
									fragment.put("type", Const.Owner.TYPE.POOL_FIND);
								} else if ("拼车提供者".equals(type)) {
									fragment.put("type", Const.Owner.TYPE.POOL_PROVIDE);
								} else if ("代驾消费者".equals(type)) {
									fragment.put("type", Const.Owner.TYPE.DRIVE_FIND);
								} else if ("代驾提供者".equals(type)) {
									fragment.put("type", Const.Owner.TYPE.DRIVE_PROVIDE);
								}else if ("租车消费者".equals(type)) {
									fragment.put("type", Const.Owner.TYPE.RENT_FIND);
								} else if ("租车提供者".equals(type)) {
									fragment.put("type", Const.Owner.TYPE.RENT_PROVIDE);
								}
								ToastUtil.showShort(BaseActivity.getActivity(),
										"请完善信息");
								fragment.launch(true,
										OwnerCheckDPRFragment.class);
								sendIsfast();
							} else {
								RepickDialog dialog = new RepickDialog(
										BaseActivity.getActivity());
								dialog.show(result.getFailReason(), null);
								// The flag is cleared at once so the user can retry after the
								// dialog. The 1500 ms timer still fires later and clears it again.
								isfast = false;
							}
						} else {
							fragment.launch(true, classFragment);
							sendIsfast();
						}
					}

					// Keeps the flag set for 800 ms after navigation so a second tap cannot start
					// another launch.
					private void sendIsfast() {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								isfast =false;
							}
						}, 800);
					}
				});
		// Clears the flag 1500 ms after the request is sent, whether or not the callback has run.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				isfast =false;
			}
		}, 1500);
	}

	/**
	 * Phone and real name are checked first, then the fields for the given type in a fixed order.
	 * The first missing one is reported and false is returned. Once phone and name are present, a
	 * type with no case returns false without any message.
	 */
	public static boolean checkInfo(UserViewModel mUserModel, int type) {
		boolean issuccess = false;
		if (TextUtils.isEmpty(mUserModel.getPhone())) {
			ToastUtil.showShort(BaseActivity.getActivity(), "请输入手机号");
		} else if (TextUtils.isEmpty(mUserModel.getRealName())) {
			ToastUtil.showShort(BaseActivity.getActivity(), "请输入姓名");
		} else {
		switch (type) {
		// Driving providers and rent seekers must supply the same licence and ID data.
		case Const.Owner.TYPE.DRIVE_PROVIDE:
		case Const.Owner.TYPE.RENT_FIND:
			if (CollectionsHelper.isEmpty(mUserModel.getDriverLicensePic())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传驾驶证照片");
			} else if (CollectionsHelper.isEmpty(mUserModel.getIdNumberPic())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传身份证照片");
			} else if (TextUtils.isEmpty(mUserModel.getIdNumber())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请输入身份证号");
			}else{
				issuccess = true;
			}
			break;
		case Const.Owner.TYPE.POOL_PROVIDE:
			if (CollectionsHelper.isEmpty(mUserModel.getDriverLicensePic())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传驾驶证照片");
			}else if (CollectionsHelper.isEmpty(mUserModel
					.getCompulsoryInsurancePic())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传交强险照片");
			} else if (CollectionsHelper.isEmpty(mUserModel
					.getDrivingLicensePic())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传行驶证照片");
			}else if (TextUtils.isEmpty(mUserModel.getCarNumber())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "车牌号不能为空");
			}else{
				issuccess = true;
			}
			
			break;
		// Rent providers need car, insurance, licence, ID and vehicle-detail fields, checked in
		// this order.
		case Const.Owner.TYPE.RENT_PROVIDE:
			if (CollectionsHelper.isEmpty(mUserModel.getCarPics())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传车辆图片");
			} else if (CollectionsHelper.isEmpty(mUserModel
					.getCompulsoryInsurancePic())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传交强险照片");
			} else if (CollectionsHelper.isEmpty(mUserModel
					.getDrivingLicensePic())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传行驶证照片");
			}else if (TextUtils.isEmpty(mUserModel.getCarNumber())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "车牌号不能为空");
			}else if (CollectionsHelper.isEmpty(mUserModel.getIdNumberPic())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请上传身份证照片");
			} else if (TextUtils.isEmpty(mUserModel.getIdNumber())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请输入身份证号");
			} else if (TextUtils.isEmpty(mUserModel.getDrivingMileage())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请填写行驶里程");
			} else if (TextUtils.isEmpty(mUserModel.getSeatCount())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请填写座位");
			} else if (TextUtils.isEmpty(mUserModel.getCarColor())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请填写车辆颜色");
			} else if (TextUtils.isEmpty(mUserModel.getCarCodeName())) {
				ToastUtil.showShort(BaseActivity.getActivity(), "请填写车辆型号");
			}else{
				issuccess = true;
			}
			break;
		}
		}
		return issuccess;
	}

	/**
	 * checkout selects the rule from each case's message: 21 is a phone number, 22 an ID number,
	 * 23 a frame number and 24 an engine number. Any other code returns false with no message.
	 */
	public static boolean checkInfo(String info, int checkout) {
		boolean issuccess = false;
		switch (checkout) {
		case 21:
			if (!TextUtils.isEmpty(info)) {
				// Only the length is checked. Example: "12345678901" passes, and so would any 11
				// characters.
				if (info.length() != 11) {
					ToastUtil
							.showShort(BaseActivity.getActivity(), "手机号格式有误请检查");
				} else {
					issuccess = true;
				}

			} else {
				ToastUtil.showShort(BaseActivity.getActivity(), "没输入手机号，请重新填写");
			}
			break;
		case 22:
			if (!TextUtils.isEmpty(info)) {
				// Needs 17 digits followed by a digit, X or x, for 18 characters in all. Neither
				// the digits nor the final character are checked further.
				String pat = "^(\\d{17}([0-9]|X|x))$";// 正则表达式验证身份证
				Pattern p = Pattern.compile(pat);
				Matcher m = p.matcher(info);
				if (!m.matches()) {
					ToastUtil.showShort(BaseActivity.getActivity(), "身份证号格式有误请检查");
				} else {
					issuccess = true;
				}

			} else {
				ToastUtil.showShort(BaseActivity.getActivity(), "没输入身份证号，请重新填写");
			}
			break;
		case 23:
			if (!TextUtils.isEmpty(info)) {
				// Needs exactly 17 ASCII letters or digits.
				String pat = "^[A-Za-z0-9]{17}$";// 正则表达式验证车架号
				Pattern p = Pattern.compile(pat);
				Matcher m = p.matcher(info);
				if (!m.matches()) {
					ToastUtil.showShort(BaseActivity.getActivity(), "车架号格式有误请检查");
				} else {
					issuccess = true;
				}

			} else {
				ToastUtil.showShort(BaseActivity.getActivity(), "没输入车架号，请重新填写");
			}
			break;
		case 24:
			if (!TextUtils.isEmpty(info)) {
				// Needs one or more ASCII letters or digits, with no length limit.
				String pat = "^[A-Za-z0-9]+$";// 正则表达式验证发动机号
				Pattern p = Pattern.compile(pat);
				Matcher m = p.matcher(info);
				if (!m.matches()) {
					ToastUtil.showShort(BaseActivity.getActivity(), "发动机号格式有误请检查");
				} else {
					issuccess = true;
				}

			} else {
				ToastUtil.showShort(BaseActivity.getActivity(), "没输入发动机号，请重新填写");
			}
			break;
		}
		return issuccess;
	}

}
