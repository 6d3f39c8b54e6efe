/*
 * Base for edit views that move pictures through ImageViewHelper. uploadPictures and
 * downloadPictures return at once for a null or empty list. Otherwise they start the transfer and,
 * on success, call the matching hook with true.
 */
package com.ixradex.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuEditView;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixradex.model.base.PicStorage;
import com.ixradex.util.ImageViewHelper;

import java.util.List;

/**
 * 需要上传或下载图片的view需要继承该基类
 * 具体上传或下载完成后的处理在doneAfterUpload或doneAfterDownload中处理
 * */
public abstract class PictureProcessView extends ExiuEditView {

	
	public PictureProcessView(Context context) {
		super(context);
	}
	
	public PictureProcessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected void uploadPictures(List<PicStorage> fileList) {
		if (fileList == null || fileList.size() <= 0)
			return;
		// The hook is called only from onSuccess, so it always gets true and does not run for a
		// failed upload.
		ImageViewHelper.uploadPicStorages(fileList, new ExiuCallBack<List<PicStorage>>()
		{
			@Override
			public void onSuccess(List<PicStorage> fileList) {
				doneAfterUpload(true);
		    }
		});
	}

	protected void doneAfterUpload(boolean isSuccess){
		//重写时添加图片上传后的处理
	}

	
	protected void downloadPictures(List<PicStorage> fileList,ImageSize size,Activity activity)
	{
		if(fileList==null||fileList.size()<=0)
			return;
		// Each call passes a new callback, so overlapping downloads each call doneAfterDownload
		// once on success.
		ImageViewHelper.downloadPicStorages(fileList,size, new ExiuCallBack() {

			@Override
			public void onSuccess(Object baseResponse) { PictureProcessView.this.doneAfterDownload(true); }

		});
	}
	
	protected void doneAfterDownload(boolean isSuccess){
		//重写时添加图片下载后的处理
	}
}
