/*
 * Offers a bottom menu for getting a photo from the camera or the gallery, sends the chosen image
 * through the system crop activity, and reports the cropped file to a PhotoChangeListener.
 * showMenu saves the listener, registers this object for activity results and shows the dialog. A
 * button starts a camera or pick request, and onActivityResult routes each returned photo into
 * crop, whose CROP result ends the chain. The camera and crop output Uris wait in fields between
 * each request and its result, and both files go into the DCIM/exiu folder that the constructor
 * prepares.
 */
package com.ixradex.component.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.IActivityResultHandler;
import com.ixradex.component.interfaces.PhotoChangeListener;
import com.ixradex.component.interfaces.PhotoHandler;
import com.ixradex.model.base.PicStorage;
import com.ixradex.util.DeviceUtil;
import com.ixradex.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class ExiuPhotoHandler implements PhotoHandler, IActivityResultHandler {
	/**
	 * Each request code is distinct so that onActivityResult can tell the camera, gallery and crop
	 * results apart, since all three come back through the same method.
	 */
	final static int TAKE_REQUEST_CODE = 1001;// 拍照
	final static int CHOOSE_REQUEST_CODE = 1002;// 选图
	final static int CROP_REQUEST_CODE = 1003;// 裁剪

	/**
	 * Set just before the camera starts, and the camera writes the photo to this file. The TAKE
	 * branch reads the path from here rather than from the returned Intent.
	 */
	private Uri mTakePhotoUri;//获取普通图片
	/**
	 * crop must set this before a CROP result is handled, because that branch reads the cropped
	 * file's path from it.
	 */
	private Uri mCropPhotoUri;//通过裁剪获取图片
	private PhotoChangeListener mPhotoChangeListener;
	
	/**
	 * Absolute path of the exiu folder, filled in by the constructor. New captures and crops are
	 * both named inside it.
	 */
	private String mPhotoTargetFolder = "";
	
	private AlertDialog mDialog;
	private View mMenuView;
	
	private final BaseActivity mActivity;
	public ExiuPhotoHandler() {
		mActivity = BaseActivity.getActivity();
		
		initMenuView();

		File photoFolder = new File(DeviceUtil.getExternalSdCardPath(), "/DCIM/exiu/");
		if (!photoFolder.exists()) {
			photoFolder.mkdirs();
		}

		// The .nomedia marker makes Android's media scanner skip this folder, so the photos and
		// crops saved here stay out of the gallery. An IOException here is only printed.
		File nomedia = new File(photoFolder, ".nomedia");
		if (!nomedia.exists()) {
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		mPhotoTargetFolder = photoFolder.getAbsolutePath();
	}
	
	private void initMenuView(){
		mDialog = new AlertDialog.Builder(mActivity).create();
		mMenuView = LayoutInflater.from(mActivity).inflate(R.layout.select_pic_dialog, null);
		Button btnTakePhoto = (Button) mMenuView.findViewById(R.id.btn_one);
		Button btnPickPhoto = (Button) mMenuView.findViewById(R.id.btn_two);

		Button btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btnTakePhoto.setOnClickListener(itemsOnClick);
		btnPickPhoto.setOnClickListener(itemsOnClick);
		btnCancel.setOnClickListener(itemsOnClick);
		
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lifting a finger above the top edge of the pop_layout panel dismisses the
				// dialog. Returning true consumes every touch on the menu view.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						if (mDialog != null &&  mDialog.isShowing()) {
							mDialog.dismiss();
						}
					}
				}
				return true;
			}
		});
	}

	@Override
	public void showMenu(PhotoChangeListener listener) {
		mPhotoChangeListener = listener;
		// This object is registered with the activity before the dialog shows, so that the results
		// of the requests started from the menu can reach onActivityResult. The listener saved
		// here is the one the CROP result later notifies.
		mActivity.setActivityResultHandler(this);
		mDialog.show();
		Window window = mDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		// The menu layout replaces the default AlertDialog content after show(), and the window is
		// pinned to the bottom with the AnimBottom animation.
		window.setContentView(mMenuView);
	}
	
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) 
		{
			if (v.getId() == R.id.btn_one) 
			{
				takePhotoAction();
			} 
			else if (v.getId() == R.id.btn_two) 
			{
				pickPhotoAction();
			}
			
			// Every button, cancel included, closes the menu once its action has started.
			if(mDialog != null && mDialog.isShowing()){
				mDialog.dismiss();
			}
		}
	};

	private void takePhotoAction() {

		//配置拍照生成的图片存放路径
		File takePhotoFolder = new File(mPhotoTargetFolder);
		
		// The timestamped name, for example IMG_123456.jpg, gives each capture a new file. If
		// makeFolders fails, no camera is started and nothing is reported.
		File toFile = new File(takePhotoFolder, "IMG_"+ System.currentTimeMillis() +".jpg");
		boolean suc = FileUtil.makeFolders(toFile);
		
		if(suc){
			mTakePhotoUri = Uri.fromFile(toFile);
			//生成意图
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
			//启动意图
			mActivity.startActivityForResult(captureIntent, TAKE_REQUEST_CODE);
		}
	}

	private void pickPhotoAction() {

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");

		// The pick intent is wrapped in an untitled chooser, and the selected image comes back as
		// the result's data Uri.
		Intent wrapperIntent = Intent.createChooser(intent, null);
		mActivity.startActivityForResult(wrapperIntent, CHOOSE_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		String photoPath;
		Uri photoUri;

		if (requestCode == TAKE_REQUEST_CODE && resultCode == Activity.RESULT_OK
				&& this.mTakePhotoUri != null) 
		{
			photoPath = this.mTakePhotoUri.getPath();
			photoPath = "file://" + photoPath;
			Log.d("SS", "拍照照片路径 : " + photoPath);
			photoUri = Uri.parse(photoPath);
			crop(photoUri);
		}

		// Camera and gallery results both feed into crop, so the listener only hears about a photo
		// once the crop returns OK. A cancelled crop leaves the listener uncalled.
		if (requestCode == CHOOSE_REQUEST_CODE && resultCode == Activity.RESULT_OK
				&& data.getData() != null) 
		{
			photoUri = data.getData();
			crop(photoUri);
			Log.d("SS", "选取照片路径 : " + photoUri.toString());
		}

		if (requestCode == CROP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			photoPath = this.mCropPhotoUri.getPath();
			photoPath = "file://" + photoPath;
			Log.d("SS", "裁剪照片路径 : " + photoPath);
			if (this.mPhotoChangeListener != null
					&& !TextUtils.isEmpty(photoPath)) {
				PicStorage picStorage = new PicStorage();
				picStorage.setLocalPath(photoPath);
				this.mPhotoChangeListener.onPhotoChange(picStorage);
			}
		}
	}

	/**
	 * 裁剪照片到指定文件夹
	 * @param uri   源照片路径
	 */
	private void crop(Uri uri) {

		//配置剪切照片存放路径
		File takePhotoFolder = new File(mPhotoTargetFolder);
		
		// The IMG_CROP_ prefix keeps crops apart from raw captures in the same folder.
		// mCropPhotoUri points to the same file given as EXTRA_OUTPUT, so the CROP result reads
		// back what the crop activity wrote.
		File toFile = new File(takePhotoFolder, "IMG_CROP_"+ System.currentTimeMillis() +".jpg");
		mCropPhotoUri = Uri.fromFile(toFile);
		
		//生成意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		//设置源文件路径和数据类型
		intent.setDataAndType(uri, "image/*");
		//设置裁剪属性
		intent.putExtra("crop", "true");
		// Setting both aspectX and aspectY to 1 asks the crop activity for a square selection.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		//将剪切得到的图片保存到指定路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(toFile));
		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);
		//启动意图
		mActivity.startActivityForResult(intent, CROP_REQUEST_CODE);
	}
}
