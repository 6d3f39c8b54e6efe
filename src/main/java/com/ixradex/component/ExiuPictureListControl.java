package com.ixradex.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixradex.component.interfaces.PhotoChangeListener;
import com.ixradex.component.interfaces.PhotoHandler;
import com.ixradex.component.validator.IValiator;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of up to maxCount pictures with an add tile. A picture taken through the photo handler
 * joins the list and, when an upload listener is set, is handed to it with the picture type at
 * once; a tap on a picture offers to remove it. Read-only when not editable.
 */
public class ExiuPictureListControl extends LinearLayout implements IExiuControl<List<ExiuBitmap>> {

    public interface UploadPicListener {
        void doUpload(ExiuBitmap bitmap, String pictureType);
    }

    private final List<ExiuBitmap> mPics = new ArrayList<>();
    private PhotoHandler mHandler;
    private int mMaxCount;
    private String mPictureType;
    private UploadPicListener mUploadPicListener;
    private boolean mEditable = true;
    private IValiator mValiator;

    public ExiuPictureListControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(PhotoHandler handler, int maxCount) {
        mHandler = handler;
        mMaxCount = maxCount;
        refresh();
    }

    public void setPictureType(String pictureType) {
        mPictureType = pictureType;
    }

    public void setUploadPicListener(UploadPicListener uploadPicListener) {
        mUploadPicListener = uploadPicListener;
    }

    private void refresh() {
        removeAllViews();
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        for (final ExiuBitmap pic : mPics) {
            ImageView iv = tile(size);
            pic.listener.display(iv, android.R.drawable.ic_menu_gallery);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditable) askRemove(pic);
                }
            });
        }
        if (mEditable && mHandler != null && mPics.size() < mMaxCount) {
            ImageView add = tile(size);
            add.setImageResource(android.R.drawable.ic_input_add);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandler.showMenu(new PhotoChangeListener() {
                        @Override
                        public void onPhotoChange(ExiuBitmap bitmap) {
                            mPics.add(bitmap);
                            refresh();
                            if (mUploadPicListener != null) mUploadPicListener.doUpload(bitmap, mPictureType);
                        }
                    });
                }
            });
        }
    }

    private ImageView tile(int size) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lp = new LayoutParams(size, size);
        lp.setMargins(0, 0, size / 8, 0);
        addView(iv, lp);
        return iv;
    }

    private void askRemove(final ExiuBitmap pic) {
        new AlertDialog.Builder(getContext()).setMessage("删除这张图片？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPics.remove(pic);
                        refresh();
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public List<ExiuBitmap> getInputValue() {
        return new ArrayList<>(mPics);
    }

    /** Copies the pictures, so the model's own list is never the one edited here. */
    @Override
    public void setInputValue(List<ExiuBitmap> value) {
        mPics.clear();
        if (value != null) mPics.addAll(value);
        refresh();
    }

    @Override
    public void cleanInput() {
        setInputValue(null);
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
        refresh();
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    /** Without a validator at least one picture is required. */
    @Override
    public String validateCtrlInput() {
        if (mValiator != null) return mValiator.validateInput();
        return mPics.isEmpty() ? "请上传图片" : null;
    }
}
