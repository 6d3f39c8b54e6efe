/*
 * Loads images into views and moves PicStorage lists to and from the server. Plain display goes
 * through a lazily initialised Universal Image Loader with memory and disk caching. Sized display,
 * large display and bulk downloads instead decode bitmaps through ExiuNetWorkFactory with an
 * ImageDecodingInfo. Relative paths become full URLs using the fileHttpRoot prefix stored in
 * SPHelper, and target sizes default to half the screen. Batch operations filter the list first,
 * then mark the matching entries as uploaded and report the original list through the caller's
 * callback.
 */
package com.ixradex.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixradex.ExiuApplication;
import com.ixradex.component.CallBack;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.imagedecoder.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.ixradex.model.base.PicStorage;
import com.ixradex.net.ExiuNetWorkFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片载入辅助类
 *
 */
public class ImageViewHelper {

    /**
     * Shared loader, set up on the first call to getImageLoader.
     */
    private static ImageLoader mImageLoader;

    /**
     * Initialises the global ImageLoader with a default configuration on first use and caches the
     * instance.
     */
    private static ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ExiuApplication.getContext()).build();
            ImageLoader.getInstance().init(config);
            mImageLoader = ImageLoader.getInstance();
        }
        return mImageLoader;
    }

    public static ImageSize customImageSize(float width, float h){
        int imageWidth= ScreenUtil.dp2px(ExiuApplication.getContext(),width);
        int imageHeight= ScreenUtil.dp2px(ExiuApplication.getContext(),h);
        return new ImageSize(imageWidth, imageHeight);
    }

    /**
     * 展示一张图片
     *
     * @param imageView     图片控件
     * @param url           图片地址
     * @param defaultResId 默认图片的资源ID
     */
    public static void displayImage(final ImageView imageView, String url, Integer defaultResId) {
        ImageLoader imageLoader = getImageLoader();
        //设置默认图片
        Drawable defaultDrawable;
        // Without a resource id, the view's current drawable serves as the placeholder for empty
        // or failed loads.
        if (defaultResId != null) {
            defaultDrawable = ExiuApplication.getContext().getResources().getDrawable(defaultResId);
        } else {
            defaultDrawable = imageView.getDrawable();
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .build();
        // Relative paths are prefixed with the file root before loading.
        imageLoader.displayImage(getFullUrl(url), imageView, options);

    }

    /**
     * 展示一张图片
     *
     * @param imageView     图片控件
     * @param strUrl           图片地址
     * @param defaultResId 默认图片的资源ID
     */
    public static void displayImage(final ImageView imageView, ImageSize targetImageSize, final String strUrl, Integer defaultResId) {
        // The placeholder is set before the empty-URL check, so an empty URL leaves the default
        // image showing.
        if (defaultResId != null) {
            imageView.setImageResource(defaultResId);
        }
        if (TextUtils.isEmpty(strUrl)) {
            return;
        }
        // The scale type follows the view when there is one, with CROP as the fallback.
        ViewScaleType scaleType = ViewScaleType.CROP;
        if (imageView != null) {
            scaleType = ViewScaleType.fromImageView(imageView);
        }

        // The view's measured or laid-out size wins, and only a missing dimension falls back to
        // the smaller of the target and the half-screen maximum. For example, on a 1080 by 1920
        // screen with no target and an unmeasured view, the width becomes 540.
        ImageSize maxImageSize = getMaxImageSize();
        if (targetImageSize == null) {
            targetImageSize = maxImageSize;
        }
        if (imageView != null) {

            int width = getWidth(imageView);
            if (width <= 0) {
                width = Math.min(targetImageSize.getWidth(), maxImageSize.getWidth());
            }
            int height = getHeight(imageView);
            if (height <= 0) {
                height = Math.min(targetImageSize.getHeight(), maxImageSize.getHeight());
            }
            targetImageSize = new ImageSize(width, height);

        }

        ImageDecodingInfo imageDecodingInfo = new ImageDecodingInfo(getFullUrl(strUrl), targetImageSize,
                scaleType);

        // Only onSuccess is overridden here, so the view changes only when a bitmap arrives.
        ExiuNetWorkFactory.getInstance().getBitmap(imageDecodingInfo, new ExiuCallBack<Bitmap>() {
            @Override
            public void onSuccess(Bitmap msg) {
                imageView.setImageBitmap(msg);
            }

        });

    }

    /**
     * Decodes at the half-screen maximum whatever the view size is, and flags the request as big
     * through setBig.
     */
    public static void displayBigImage(final ImageView imageView, String strUrl, Integer defaultResId) {
        if (defaultResId != null) {
            imageView.setImageResource(defaultResId);
        }
        if (TextUtils.isEmpty(strUrl)) {
            return;
        }
        ViewScaleType scaleType = ViewScaleType.CROP;
        if (imageView != null) {
            scaleType = ViewScaleType.fromImageView(imageView);
        }

        ImageDecodingInfo imageDecodingInfo = new ImageDecodingInfo(getFullUrl(strUrl), getMaxImageSize(),
                scaleType);
        imageDecodingInfo.setBig(true);
        ExiuNetWorkFactory.getInstance().getBitmap(imageDecodingInfo, new ExiuCallBack<Bitmap>() {
            @Override
            public void onSuccess(Bitmap msg) {
                imageView.setImageBitmap(msg);
            }
        });

    }

    /**
     * Returns null for a null or empty list, otherwise the first entry's path even when that path
     * is empty.
     */
    public static String getFirstUrlFromPicStorages(List<PicStorage> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0).getPicPath();
    }

    /**
     * 加载图片
     * @param picStorages
     * @param targetImageSize
     * @param exiuCallBack
     */
    public static void downloadPicStorages(final List<PicStorage> picStorages, ImageSize targetImageSize, final CallBack<List<PicStorage>> exiuCallBack) {
        // Null or empty input is reported straight back as success.
        if (picStorages == null || picStorages.isEmpty()) {
            if (exiuCallBack != null) {
                exiuCallBack.onSuccess(picStorages);
            }
            return;
        } else {
            // Only entries with a path are fetched; list and urls stay aligned by index so results
            // can be mapped back to their entries.
            final List<PicStorage> list = new ArrayList<>();
            final List<String> urls = new ArrayList<>();
            for (PicStorage picStorage : picStorages) {
                if (!TextUtils.isEmpty(picStorage.getPicPath())) {
                    list.add(picStorage);
                    urls.add(picStorage.getPicPath());
                }
            }
            // When no entry has a path, the original list is returned without any downloads.
            if (urls == null || urls.isEmpty()) {
                if (exiuCallBack != null) {
                    exiuCallBack.onSuccess(picStorages);
                }
                return;
            } else {
                // Shared by all per-image callbacks, which store their results here by index; its
                // size tells when the batch is complete.
                HashMap<Integer,Bitmap> hashMap = new HashMap<>();
                ExiuCallBack<List<Bitmap>> tempCallBack = new ExiuCallBack<List<Bitmap>>() {

                    // Runs once every image has reported, whether it succeeded or failed, and
                    // marks each fetched entry as uploaded; the bitmaps themselves are not kept.
                    @Override
                    public void onSuccess(List<Bitmap> msg) {
                        for (int i = 0; i < urls.size(); i++) {
                            PicStorage picStorage = list.get(i);
                            picStorage.setUpload(true);
                        }
                        if (exiuCallBack != null) {
                            exiuCallBack.onSuccess(picStorages);
                        }
                    }

                };
                for (int i = 0; i < urls.size(); i++) {
                    ImageDecodingInfo imageDecodingInfo = new ImageDecodingInfo(getFullUrl(urls.get(i)), targetImageSize, ViewScaleType.CROP);
                    // One request per URL, each carrying its own index and the total count.
                    ExiuNetWorkFactory.getInstance().getBitmap(imageDecodingInfo, new BitmapCallBack(i, urls.size(), hashMap, tempCallBack));
                }
            }
        }

    }

    /**
     * Records one image result under its index and, once the shared map holds total entries, hands
     * an index-ordered bitmap list to the wrapped callback. A failure stores null so the batch
     * still completes: with total 3 and image 1 failing, the list is [bitmap0, null, bitmap2].
     */
    private static class BitmapCallBack implements CallBack {

        private int index;
        private Map<Integer, Bitmap> _map;
        private int total;
        private CallBack _callBack;

        public BitmapCallBack(int index, int total, HashMap<Integer, Bitmap> map, CallBack callBack) {
            super();
            this._map = map;
            this.total = total;
            this.index = index;
            this._callBack = callBack;
        }

        @Override
        public void onFailure(ErrorInfo error) {
            _map.put(index, null);
            onFinish();
        }

        @Override
        public void onSuccess(Object msg) {
            _map.put(index, (Bitmap) msg);
            onFinish();
        }

        /**
         * Whichever callback fills the last slot triggers completion; indexes must be distinct and
         * run from 0 so the size check and the ordered rebuild line up.
         */
        private void onFinish() {
            if (_map.size() == total) {
                List<Bitmap> list = new ArrayList<>();
                for (int i = 0; i < total; i++) {
                    list.add(_map.get(i));
                }
                _callBack.onSuccess(list);
            }
        }

    }

    /**
     * 上传图片
     * @param picStorages
     * @param exiuCallBack
     */
    public static void uploadPicStorages(final List<PicStorage> picStorages, final CallBack<List<PicStorage>> exiuCallBack) {
        // Null or empty input is returned at once as success.
        if (picStorages == null || picStorages.isEmpty()) {
            if (exiuCallBack != null) {
                exiuCallBack.onSuccess(picStorages);
            }
            return;
        } else {
            final List<PicStorage> list = new ArrayList<>();

            for (PicStorage picStorage : picStorages) {

                // Selects only entries that are not yet uploaded and have both a local path and a
                // type.
                if (!picStorage.isUpload() && !TextUtils.isEmpty(picStorage.getLocalPath()) && !TextUtils.isEmpty(picStorage.getType())) {
                    list.add(picStorage);
                }
            }
            if (list.isEmpty()) {
                if (exiuCallBack != null) {
                    exiuCallBack.onSuccess(picStorages);
                }
                return;
            } else {
                ExiuCallBack<List<String>> tempCallBack = new ExiuCallBack<List<String>>() {

                    @Override
                    public void onSuccess(List<String> msg) {
                        // Pairs the returned paths with list by index, so the i-th path is written
                        // to the i-th selected entry before it is marked uploaded.
                        for (int i = 0; i < list.size(); i++) {
                            PicStorage picStorage = list.get(i);
                            picStorage.setPicPath(msg.get(i));
                            picStorage.setUpload(true);
                        }
                        if (exiuCallBack != null) {
                            exiuCallBack.onSuccess(picStorages);
                        }
                    }

                };
                // The whole filtered batch is sent in a single request.
                ExiuNetWorkFactory.getInstance().uploadPicStorages(list, tempCallBack,"");
            }
        }
    }

    /**
     * 单个对象上传图片
     * @param picStorage
     * @param exiuCallBack
     */
    public static void uploadPicStorage(final PicStorage picStorage, final CallBack<PicStorage> exiuCallBack) {

                // Uploads without checking the upload flag or the paths, then stores the returned
                // path on the same object and marks it uploaded before notifying the caller.
                ExiuCallBack<String> tempCallBack = new ExiuCallBack<String>() {

                    @Override
                    public void onSuccess(String msg) {

                        picStorage.setPicPath(msg);
                        picStorage.setUpload(true);

                        if (exiuCallBack != null) {
                            exiuCallBack.onSuccess(picStorage);
                        }
                    }

                };
                ExiuNetWorkFactory.getInstance().uploadPicStorage(picStorage, tempCallBack);

    }
    /**
     * Half the screen in each dimension: a 1080 by 1920 display gives 540 by 960.
     */
    public static ImageSize getMaxImageSize() {
        DisplayMetrics outMetrics = ExiuApplication.getContext().getResources().getDisplayMetrics();
        int width = outMetrics.widthPixels / 2;
        int height = outMetrics.heightPixels / 2;

        return new ImageSize(width, height);

    }

    /**
     * Uses the laid-out width unless the params say WRAP_CONTENT, then falls back to the params
     * width. A result of 0 or less, such as MATCH_PARENT (-1), WRAP_CONTENT (-2) or an unmeasured
     * view, tells the caller to use the target size.
     */
    private static int getWidth(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = 0;
        if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = imageView.getWidth();
        }
        if (width <= 0 && params != null) {
            width = params.width;
        }
        return width;
    }

    /**
     * Same rule as getWidth, applied to the height.
     */
    private static int getHeight(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int height = 0;
        if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = imageView.getHeight();
        }
        if (height <= 0 && params != null) {
            height = params.height;
        }
        return height;
    }

    /**
     * Empty input gives an empty string, and file, content, http and https URIs pass through
     * unchanged. Anything else is treated as a relative path and prefixed with the fileHttpRoot
     * value stored in SPHelper.
     */
    private static String getFullUrl(String url) {
        String newUrl = null;
        if (TextUtils.isEmpty(url)) {
            newUrl = "";

        } else if (ImageDownloader.Scheme.ofUri(url) == ImageDownloader.Scheme.FILE
                || ImageDownloader.Scheme.ofUri(url) == ImageDownloader.Scheme.CONTENT) {

            newUrl = url;

        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            newUrl = url;
        } else {
            String httpRoot = SPHelper.getInstance().getString("fileHttpRoot", null);
            newUrl = httpRoot + url;
        }
        return newUrl;
    }

}
