/*
 * Shows one document or vehicle photo slot whose placeholder depends on the type constant; a tap
 * opens the photo handler's menu. When a picture arrives it is uploaded as a user-authentication
 * image. On success the user is told, and the ID card or driving licence list is stored on the
 * global user. A local broadcast named for the type then carries the picture path. initView must
 * run before any tap or photo callback.
 */
package com.ixradex.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.interfaces.PhotoChangeListener;
import com.ixradex.component.photo.ExiuPhotoHandler;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.util.ImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPhotoView extends RelativeLayout implements PhotoChangeListener{

    private Activity mActivity;
    protected int mPictureType;
	/**
	 * Values passed as type to initView; they choose the placeholder image and, after upload, the
	 * broadcast action.
	 */
	public static final int ID_CARD = 0;
	public static final int DRIVER_LICENSE = 1;
	public static final int CAR_LICENSE = 2;
	public static final int CAR_PHOTO = 3;
	public static final int INSURANCE_PHOTO = 4;
	private ImageView photo;
	private int mType;
	private ExiuPhotoHandler mPhotoHandler;

	public ConfirmPhotoView(Context context) {
		super(context);
	}

	public ConfirmPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void initView(Activity activity, View wrapView, int type, int requstCode) {
		mActivity = activity;
		this.mType = type;
		mPhotoHandler = new ExiuPhotoHandler();

		View v = View.inflate(getContext(), R.layout.view_photo_confirm, this);
		photo = (ImageView) v.findViewById(R.id.photo);
		ImageView desc = (ImageView) v.findViewById(R.id.desc);

		// Only the car photo uses its own explanatory image; every other type shares one.
		if (type == CAR_PHOTO) {
			desc.setImageResource(R.drawable.explain3);
		} else {
			desc.setImageResource(R.drawable.indieate);
		}

		switch (type) {
			case ID_CARD:
				photo.setImageResource(R.drawable.card_w);
				break;
			case DRIVER_LICENSE:
				photo.setImageResource(R.drawable.driving_w);
				break;
			case CAR_LICENSE:
				photo.setImageResource(R.drawable.papers_w);
				break;
			case CAR_PHOTO:
				photo.setImageResource(R.drawable.explm_image_w);
				break;
			case INSURANCE_PHOTO:
				photo.setImageResource(R.drawable.vehicle);
				break;
			default:
				break;
		}
		photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Hands this view, which implements PhotoChangeListener, to the handler's menu.
                mPhotoHandler.showMenu(ConfirmPhotoView.this);
			}
		});
	}

    @Override
    public void onPhotoChange(ExiuBitmap exiuBitmap) {
        // The cast requires the delivered bitmap to be a PicStorage.
        final PicStorage ps = (PicStorage) exiuBitmap;
        final List<PicStorage> list = new ArrayList<PicStorage>();
        // Tags the picture as a user-authentication upload. The one-element list is also what gets
        // stored on the user for the ID card and driving licence.
        ps.setType(EnumUploadPicType.UserAuthen);
        list.add(ps);
        ImageViewHelper.uploadPicStorages(list,
                new ExiuCallBack<List<PicStorage>>() {
					@Override
					public void onSuccess(List<PicStorage> result) {
						ToastUtil.showShort(mActivity, "上传成功");
						String path = ps.getPicPath();
						Intent intent = null;
						switch (mType) {
							case ID_CARD:// 身份证
								Const.USER.setIdNumberPic(list);
								intent = new Intent("UPDATE_USER_ID_CARD");
								break;
							case DRIVER_LICENSE:// 驾驶证
								Const.USER.setDriverLicensePic(list);
								intent = new Intent("UPDATE_USER_DRIVING_LICENCE");
								break;
							case CAR_LICENSE:// 行驶证
								// Car licence, car and insurance photos are only broadcast;
								// nothing is stored on the global user for them.
								intent = new Intent("UPDATE_USER_DRIVE_LICENCE");
								break;
							case CAR_PHOTO:// 车辆照片
								intent = new Intent("UPDATE_USER_CAR");
								break;
							case INSURANCE_PHOTO:// 保险照片
								intent = new Intent("UPDATE_USER_INSURANCE");
								break;
							default:
								break;
						}
						// Receivers read the local picture path from the "path" extra.
						intent.putExtra("path", path);
						LocalBroadcastManager.getInstance(getContext())
								.sendBroadcast(intent);

					}
				});
    }
}
