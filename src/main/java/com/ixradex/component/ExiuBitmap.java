package com.ixradex.component;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixradex.util.ImageViewHelper;

/**
 * A picture of a form: a local file not yet uploaded, or a server path. PicStorage is the
 * concrete class. listener shows the picture in an ImageView (the local file first).
 */
public abstract class ExiuBitmap {

    public interface DisplayListener {
        void display(ImageView imageView, Integer defaultResId);
    }

    public transient DisplayListener listener = new DisplayListener() {
        @Override
        public void display(ImageView imageView, Integer defaultResId) {
            String local = getLocalPath();
            ImageViewHelper.displayImage(imageView, TextUtils.isEmpty(local) ? getPicPath() : local, defaultResId);
        }
    };

    public abstract String getPicPath();

    public abstract String getLocalPath();
}
