/*
 * Shows a bottom popup offering to take a photo or pick one from the gallery, and can then start
 * the system crop activity at a set size. Every launch uses startActivityForResult with the
 * request code stored by the latest showPopuwindow call. The calling activity can tell which path
 * ran from the static mPictureType, and it finds the written files through the static mpath and
 * zoompath. These statics are shared by all instances, so the most recent launch decides their
 * values.
 */
package com.ixradex.component.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ixradex.component.R;

import java.io.File;

public class PictureUtil {

    /**
     * Set just before each launch to TAKEPHOTO_OK, GETPHOTO_OK or ZOOMPHOTO_OK, and 0 before any
     * launch.
     */
    public static int mPictureType = 0;
    public static final int GETPHOTO_OK = 1;
    public static final int TAKEPHOTO_OK = 2;
    public static final int ZOOMPHOTO_OK = 3;
    /**
     * Path of the latest crop output file; it stays empty until zoomPhoto runs.
     */
    public static String zoompath = "";
    /**
     * Path of the latest camera output file; it stays null until the camera button is used.
     */
    public static String mpath;
    private Activity mActivity;
    /**
     * Crop aspect ratio and output size; a value of zero or less still goes into the aspect extra,
     * but the output size on that side falls back to 300.
     */
    private int zoomW;
    private int zoomH;

    /**
     * Kept so that zoomPhoto reuses the code of the latest popup; it is 0 if no popup was shown.
     */
    private int mRequestCode;

    public PictureUtil(Activity activity, int zoomW, int zoomH) {
        super();
        this.mActivity = activity;
        this.zoomW = zoomW;
        this.zoomH = zoomH;
    }

    /**
     * 弹出选择图片窗口
     *
     * @param rentalFlag 是否出租页面
     * @param type       REQUESTCODE
     */
    public void showPopuwindow(final View view, int type, int rentalFlag) {

        mRequestCode = type;
        if (mActivity != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mActivity);

            //弹出框  相机相册
            final View popuView
                    = rentalFlag == 2 ?
                    layoutInflater.inflate(R.layout.component_exiupicturelistedit_popwindow_rental, null)
                    :
                    layoutInflater.inflate(R.layout.component_exiupicturelistedit_popwindow, null);

            final PopupWindow m_popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Measures the content with unspecified size before the popup is shown.
            m_popupWindow.getContentView().measure(0, 0);
            m_popupWindow.setBackgroundDrawable(new BitmapDrawable());
            m_popupWindow.setOutsideTouchable(true);
            m_popupWindow.setTouchable(true);
            m_popupWindow.setFocusable(true);
            m_popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    boolean flag = false;
                    // A touch above the popup's top edge has a negative y in popup coordinates; it
                    // closes the popup and is consumed by returning true.
                    if (event.getY() < 0) {
                        m_popupWindow.dismiss();
                        flag = true;
                    }
                    return flag;
                }
            });

            //取消   弹出框
            Button btn_cancle = (Button) popuView.findViewById(R.id.item_popupwindows_cancel);
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    m_popupWindow.dismiss();
                }
            });

            //拍照    弹出框
            Button btn_camera = (Button) popuView
                    .findViewById(R.id.item_popupwindows_camera);
            btn_camera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mPictureType = TAKEPHOTO_OK;

                    Intent openCameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);

                    // The file name is the current time in milliseconds plus ".jpg", in a myimage
                    // folder on external storage, so each shot gets a new name.
                    File saveFile = new File(
                            Environment.getExternalStorageDirectory() + "/myimage/",
                            System.currentTimeMillis() + ".jpg");

                    // A new file needs its parent folders so the camera can write it; a file that
                    // already exists with the same millisecond name is deleted instead.
                    if (!saveFile.exists()) {
                        File dir = saveFile.getParentFile();
                        dir.mkdirs();
                    } else if (saveFile.exists()) {
                        saveFile.delete();
                    }
                    // The camera writes the image to the EXTRA_OUTPUT URI, so the result handler
                    // has to find it through mpath.
                    mpath = saveFile.getPath();
                    Uri uri = Uri.fromFile(saveFile);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    if (mActivity != null) {
                        mActivity.startActivityForResult(openCameraIntent, mRequestCode);

                    }

                    m_popupWindow.dismiss();
                }
            });

            //选择图片      弹出框
            Button btn_photo = (Button) popuView
                    .findViewById(R.id.item_popupwindows_Photo);
            btn_photo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mPictureType = GETPHOTO_OK;

                    // The pick intent is limited to images and wrapped in a chooser with no title.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");//实现图片类型约束
                    Intent wrapperIntent = Intent
                            .createChooser(intent, null);
                    if (mActivity != null) {

                        mActivity.startActivityForResult(wrapperIntent,
                                mRequestCode);
                    }
                    m_popupWindow.dismiss();
                }
            });

            // With no anchor view, the popup anchors to the activity's window.
            if (view != null) {
            	m_popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}else{
				m_popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
        }

    }

    /**
     * 弹出选择图片窗口
     *
     * @param type REQUESTCODE
     */
    @SuppressLint("InflateParams")
    public void showPopuwindow(final View view, int type) {
        showPopuwindow(view, type, 1);
    }

    /**
     * 方法说明:按大小剪切图片
     */
    public void zoomPhoto(Uri uri) {

        // Worked case: zoomW 0 and zoomH 0 send aspect extras 0 and 0 and a 300 by 300 output,
        // while zoomW 4 and zoomH 3 send a 4:3 aspect and a 4 by 3 output.
        Intent zoompictureIntent = new Intent("com.android.camera.action.CROP");
        File zoomFile = new File(Environment.getExternalStorageDirectory()
                + "/myzoomphoto/", System.currentTimeMillis() + ".jpg");
        // Same rule as the camera file: parent folders are created for a new name, and an existing
        // file is deleted.
        if (!zoomFile.exists()) {
            File dir = zoomFile.getParentFile();
            dir.mkdirs();
        } else if (zoomFile.exists()) {
            zoomFile.delete();
        }

        zoompictureIntent.setDataAndType(uri, "image/*");
        zoompictureIntent.putExtra("crop", true);

        zoompictureIntent.putExtra("aspectX", zoomW);
        zoompictureIntent.putExtra("aspectY", zoomH);
        // outputX outputY 是裁剪图片宽高
        zoompictureIntent.putExtra("outputX", zoomW > 0 ? zoomW : 300);
        zoompictureIntent.putExtra("outputY", zoomH > 0 ? zoomH : 300);
        // With return-data false, the cropped image is written to the EXTRA_OUTPUT file instead of
        // travelling in the result Intent, so zoompath is how it is found.
        zoompictureIntent.putExtra("return-data", false);
        zoompictureIntent.putExtra("scale", true);
        zoompictureIntent.putExtra("scaleUpIfNeeded", true);
        zoompictureIntent.putExtra("noFaceDetection", true);
        zoompath = zoomFile.getPath();
        zoompictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(zoomFile));
        zoompictureIntent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());

        // Set before the launch so the result handler treats this result as a crop; the request
        // code is the one from the latest popup.
        mPictureType = ZOOMPHOTO_OK;
        mActivity.startActivityForResult(zoompictureIntent, mRequestCode);

    }
}
