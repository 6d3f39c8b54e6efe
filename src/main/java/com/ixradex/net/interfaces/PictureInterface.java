/*
 * Declares image operations: uploading one or many PicStorage items, with each upload reported as
 * a String, and decoding an image into an Android Bitmap.
 */
package com.ixradex.net.interfaces;

import android.graphics.Bitmap;

import com.ixradex.component.CallBack;
import com.ixradex.component.imagedecoder.ImageDecodingInfo;
import com.ixradex.model.base.PicStorage;

import java.util.List;

public interface PictureInterface {
    void uploadPicStorage(PicStorage picStorage, CallBack<String> callback);

    /**
     * The batch upload takes an extra defaultService string after the callback.
     */
    void uploadPicStorages(List<PicStorage> picStorages, CallBack<List<String>> callback, String defaultService);

    void getBitmap(ImageDecodingInfo imageDecodingInfo, CallBack<Bitmap> callback);
}
