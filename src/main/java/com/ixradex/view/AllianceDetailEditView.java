/*
 * Drives a form for creating, editing or viewing one alliance, built on the base class's picture
 * and field-binding support. The constructor maps model field keys to widget ids and button ids to
 * handler method names. doAfterViewReady then sets up the controls, loads their values from the
 * model and applies the current state (0, 1 or 2, held in mCunrrentState). Submitting validates
 * the fields, saves them to the model and uploads any pictures; once the upload succeeds,
 * doneAfterUpload sends the add or update request. Downloaded pictures come back through
 * doneAfterDownload, which refills only the picture control.
 */
package com.ixradex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPictureListControl;
import com.ixradex.component.ExiuSelectControl;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.IExiuSelectView;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixradex.component.photo.ExiuPhotoHandler;
import com.ixradex.component.utils.StringUtils;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.database.table.Area;
import com.ixradex.database.table.StoreCategory;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.alliance.AllianceViewModel;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.ImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class AllianceDetailEditView extends PictureProcessView {

    private BaseActivity mActivity;
    private BaseFragment mFragment;
    private AllianceViewModel mModel;

    /**
     * May be null; submitForm checks it before reporting a created alliance.
     */
    private BaseFragment.IProcessDone mDone;

    public AllianceDetailEditView(Context context, BaseFragment fragment, BaseFragment.IProcessDone callback) {
        super(context);
        // The cast requires the context to be a BaseActivity, or construction throws
        // ClassCastException.
        mActivity = (BaseActivity) context;
        mFragment = fragment;
        this.mDone = callback;
        // These keys are the ones validateInput and doneAfterDownload pass back to the base class,
        // so a renamed key must change in all three places.
        m_ViewMap.put("name", R.id.alice_create_edt_name);
        m_ViewMap.put("sltStoreCategorys", R.id.alice_create_ctrl_cate);
        m_ViewMap.put("sltAreaCode", R.id.alice_create_ctrl_address);
        m_ViewMap.put("picsForCtrl", R.id.alice_create_ctrl_pics);
        m_ViewMap.put("desc", R.id.alice_create_ctrl_desc);
        m_ViewMap.put("rules", R.id.alice_create_ctrl_rules);
        // Each value here is the name of a public method below; registerBtnListener in
        // doAfterViewReady runs after this map is filled.
        m_BtnlistnerMap.put(R.id.alice_create_bt_edit, "doEdit");
        m_BtnlistnerMap.put(R.id.alice_my_joined_bt_cancle, "doCancle");
        m_BtnlistnerMap.put(R.id.alice_my_joined_bt_submit, "doSubmit");
    }

    @Override
    protected void doAfterViewReady() {
        // This must come first, because every later step reads mModel.
        mModel = (AllianceViewModel) this.m_ViewModel;

        ExiuViewHeader1 header = (ExiuViewHeader1) this.findViewById(R.id.alice_header);
        // Only the back button is handled, and it pops this fragment off the stack.
        header.initView("创建联盟", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == ExiuViewHeader1.BACK_ID) {
                    mFragment.popStack();
                }
            }
        }, BaseActivity.getMainColor());

        ExiuSelectControl ctrlCate = (ExiuSelectControl) this.findViewById(R.id.alice_create_ctrl_cate);
        ctrlCate.initView(StoreCategory.getCategoryData(true, "联盟主题"), "请选择主题");

        ExiuSelectControl ctrlAddress = (ExiuSelectControl) this.findViewById(R.id.alice_create_ctrl_address);
        IExiuSelectView.SelectItemModel model = Area.getSelectModel2();
        // Shows a selected area code with its comma-separated parts joined with no separator, so
        // "A,B,C" shows as "ABC". A code without commas shows unchanged, and an empty or null code
        // shows as "".
        model.setConvertForShow(new IExiuSelectView.SelectItemModel.IConvertForShow() {
            @Override
            public String convert(String code, List<String> options) {
                String show = "";
                StringBuilder sb = new StringBuilder();
                if (TextUtils.isEmpty(code)) {
                    show = "";
                } else if (code.contains(",")) {
                    String[] item = code.split(",");
                    for (int i = 0; i < item.length; i++) {
                        sb.append(item[i]);
                    }
                    show = sb.toString();
                } else {
                    show = code;
                }
                return show;
            }

        });
        ctrlAddress.initView(model, "请选择联盟城市");

        ExiuPictureListControl ctrlPics = (ExiuPictureListControl) findViewById(R.id.alice_create_ctrl_pics);
        ctrlPics.initView(new ExiuPhotoHandler(), 1);

        // The controls are set up above before restoreFromModel fills them. The pictures are
        // fetched before changeUI applies the state, and both run on every view setup.
        this.registerBtnListener();
        this.restoreFromModel();
        this.getBitmapFromServer();
        this.changeUI();
        this.setTitleIcon();
    }

    @Override
    protected void doneAfterDownload(boolean success) {
        // Only the picture control is refreshed, so text the user has already typed is kept.
        List<String> list = new ArrayList<String>();
        list.add("picsForCtrl");
        this.restoreFromModel(list);
    }

    @Override
    protected void doneAfterUpload(boolean success) {
        // A failed upload leaves the form on screen and sends nothing.
        if (success) {
            this.submitForm();
        }
    }

    public void doEdit() {
        // Edit mode keeps the form editable, shows the bottom buttons and hides the edit button
        // (see changeUI).
        this.setState(1);
        changeUI();
        ToastUtil.showShort(getContext(), "进入编辑模式");
    }

    public void doCancle() {
        // In create mode, cancel leaves the screen. In edit mode, it reloads the saved model
        // values and pictures and returns to view-only mode. In view mode it does nothing, since
        // changeUI hides the bottom bar there.
        if (mCunrrentState == 0) {
            mFragment.popStack();
        } else if (mCunrrentState == 1) {
            this.setState(2);
            this.restoreFromModel();
            this.getBitmapFromServer();
            this.changeUI();
        }
    }

    public void doSubmit() {
        if (this.validateInput()) {
            this.saveToModel();

            List<PicStorage> list = new ArrayList<PicStorage>();
            // Copies the model's picture list. If it is empty, the request goes out at once;
            // otherwise it goes out from doneAfterUpload after a successful upload.
            list.addAll(mModel.getPics());
            if (list.isEmpty()) {
                this.submitForm();
            } else {
                this.uploadPictures(list);
            }
        }
    }


    private boolean validateInput() {
        boolean isPass = true;
        List<String> valList = new ArrayList<String>();
        valList.add("name");
        valList.add("sltStoreCategorys");
        valList.add("sltAreaCode");
        valList.add("picsForCtrl");
        valList.add("desc");
        valList.add("rules");
        // doValidate returns a message for the first failing field, or an empty string when all
        // six pass; a message is shown as a toast.
        String info = this.doValidate(valList);
        if (!StringUtils.isEmpty(info)) {
            ToastUtil.showShort(getContext(), info);
            isPass = false;
        }
        return isPass;
    }

    private void submitForm() {
        // The request depends on the state. State 0 adds a new alliance, closes the screen and
        // passes the server's result to mDone. State 1 updates the alliance, then switches to
        // view-only mode. State 2 sends nothing.
        if (mCunrrentState == 0) {
            ExiuNetWorkFactory.getInstance().allianceAdd(mModel, new ExiuCallBack<AllianceViewModel>() {
                public void onSuccess(AllianceViewModel result) {
                    mFragment.popStack();
                    if (mDone != null) {
                        mDone.done(true, result);
                    }
                }
            });
        } else if (mCunrrentState == 1) {
            ExiuNetWorkFactory.getInstance().allianceUpdate(mModel, new ExiuCallBack() {
                public void onSuccess(Object result) {
                    ToastUtil.showShort(getContext(), "修改成功");
                    setState(2);
                    changeUI();
                }
            });
        }
    }

    private void getBitmapFromServer() {
        // Create mode has no saved pictures, so pictures are downloaded only in edit and view
        // modes, at a 50x50 image size.
        if (mCunrrentState == 2 || mCunrrentState == 1) {
            List<PicStorage> urls = new ArrayList<PicStorage>();
            urls.addAll(mModel.getPics());
            ImageSize imageSize = ImageViewHelper.customImageSize(50, 50);
            this.downloadPictures(urls, imageSize, mActivity);
        }
    }

    // States: 0 = create, 1 = edit, 2 = view only
    private void changeUI() {
        // Fields stay editable in states 0 and 1 and are locked only in state 2.
        setEditable(!(mCunrrentState == 2));
        switch (mCunrrentState) {
            case 0: {
                this.findViewById(R.id.alice_my_joined_bottom_view).setVisibility(View.VISIBLE);
                this.findViewById(R.id.alice_header).setVisibility(View.VISIBLE);
                this.findViewById(R.id.alice_create_bt_edit).setVisibility(View.GONE);
                break;
            }
            case 1: {
                this.findViewById(R.id.alice_my_joined_bottom_view).setVisibility(View.VISIBLE);
                this.findViewById(R.id.alice_header).setVisibility(View.GONE);
                this.findViewById(R.id.alice_create_bt_edit).setVisibility(View.GONE);
                Button btSubmit = (Button) findViewById(R.id.alice_my_joined_bt_submit);
                btSubmit.setText("提交");
                break;
            }
            case 2: {
                this.findViewById(R.id.alice_my_joined_bottom_view).setVisibility(View.GONE);
                this.findViewById(R.id.alice_header).setVisibility(View.GONE);
                Button btEdit = (Button) findViewById(R.id.alice_create_bt_edit);
                // The edit button appears only in the store app, and only when the logged-in
                // store's id equals the alliance's store id. mModel.getStoreId() must be non-null
                // here.
                if (Const.APP == TerminalSource.Android_Store && Const.STORE.getStoreId() == mModel.getStoreId().intValue()) {
                    btEdit.setVisibility(View.VISIBLE);
                } else {
                    btEdit.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    private void setTitleIcon() {
        TextView tvA = (TextView) this.findViewById(R.id.title_tv_a);
        TextView tvB = (TextView) this.findViewById(R.id.title_tv_b);
        TextView tvC = (TextView) this.findViewById(R.id.title_tv_c);
        TextView tvD = (TextView) this.findViewById(R.id.title_tv_d);
        TextView tvE = (TextView) this.findViewById(R.id.title_tv_e);
        TextView tvF = (TextView) this.findViewById(R.id.title_tv_f);
        TextView[] tvs = new TextView[]{tvA, tvB, tvC, tvD, tvE, tvF};
        // Only the car-owner app adds the icon. The same Drawable is given to all six title views.
        if (Const.APP == TerminalSource.Android_CarOwner) {
            Drawable leftDraw = this.getResources().getDrawable(R.drawable.con_left);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set first to
            // its minimum width and height; without bounds the icon would not appear.
            leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw.getMinimumHeight());
            for (int i = 0; i < tvs.length; i++) {
                tvs[i].setCompoundDrawables(leftDraw, null, null, null);
            }
        }
    }

}
