/*
 * A screen for showing and editing one expert's profile, built on PictureProcessView's binding of
 * model fields to views. The constructor maps model field names to view ids and button ids to this
 * class's public handler names. doAfterViewReady then sets up each control, fills them from the
 * model, starts the picture downloads, and finally hides or locks views based on the app type and
 * the model. Saving goes through doCommit, which waits for uploads, validates, copies the input
 * into the model and sends it; the success callback notifies mDone and pops the fragment. mModel
 * is a typed alias of the inherited m_ViewModel, and every place that replaces one also resets the
 * other.
 */
package com.ixradex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuBitmap;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuLetterListView;
import com.ixradex.component.ExiuMultiSelectCtrl;
import com.ixradex.component.ExiuNumSpinCtrl;
import com.ixradex.component.ExiuPictureListControl;
import com.ixradex.component.ExiuSelectControl;
import com.ixradex.component.ExiuSelectDlg;
import com.ixradex.component.ExiuStringControl;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.IExiuSelectView;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixradex.component.photo.ExiuPhotoHandler;
import com.ixradex.component.utils.StringUtils;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.Area;
import com.ixradex.database.table.CarCode;
import com.ixradex.database.table.Enums;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.expert.CheckAddStoreExpertRequest;
import com.ixradex.model.expert.CheckAddStoreExpertResponse;
import com.ixradex.model.expert.ExpertViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.net.IExiuNetWork;
import com.ixradex.rc.plugin.MsgPlugin;
import com.ixradex.util.ImageViewHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class ExiuExpDetailView extends PictureProcessView{
	private ExpertViewModel mModel;
	private BaseActivity mActivity;
	private BaseFragment mFragment;
	/**
	 * Chooses the header title, decides in changeUI whether the header, portrait, name and command
	 * sections are hidden, and is passed to setEditable.
	 */
	private boolean mCanEdit;
	/**
	 * Receives done(true, null) after a successful submit. It may be null, which submitCallBack
	 * checks for.
	 */
	private BaseFragment.IProcessDone mDone;
	
	public ExiuExpDetailView(Context context,BaseFragment rcFragment, boolean canEdit, BaseFragment.IProcessDone done) {
		super(context);
		mActivity=(BaseActivity)context;
		mFragment = rcFragment;
		mCanEdit = canEdit;
		mDone = done;
		
		// The keys are the field names that restoreFromModel, saveToModel and doValidate use.
		// validateInput and doneAfterDownload repeat these strings, so renaming a key means
		// changing those lists as well.
		m_ViewMap.put("userName", R.id.id_userName);
		m_ViewMap.put("password", R.id.id_password);
		m_ViewMap.put("joinedStoreName", R.id.id_ownStoreName);
		m_ViewMap.put("realName", R.id.expertName);
		m_ViewMap.put("homeTown", R.id.expertHome);
		m_ViewMap.put("workStartYears", R.id.num_spin_ctrl);
		m_ViewMap.put("workYears4S", R.id.expert_edt_Worktime4S);
		m_ViewMap.put("resume", R.id.expertDesc);
		
		m_ViewMap.put("sltTechGrade", R.id.expertGrade);
		m_ViewMap.put("sltAddress", R.id.longAddressCtrl);
		m_ViewMap.put("sltGoodBrands", R.id.btn_brand_add);
		m_ViewMap.put("sltGoodSkills", R.id.skill_add);
		m_ViewMap.put("personalPhotoForCtrl", R.id.id_personalPics_linears);
		m_ViewMap.put("credentialsPicsForCtrl", R.id.id_honorPics_linears);
		
		// Each value must match the name of a public method below exactly, or its button gets no
		// handler.
		m_BtnlistnerMap.put(R.id.id_save, "doCommit");
		m_BtnlistnerMap.put(R.id.checkValid, "doCheckPhone");
		m_BtnlistnerMap.put(R.id.customer, "imExpter");
		m_BtnlistnerMap.put(R.id.telephone, "telPhone");
	}

	@Override
	protected void doAfterViewReady() {
		// The cast has to happen before the init calls, because initCtrlWorkStartYears already
		// reads mModel.
		mModel=(ExpertViewModel)m_ViewModel;
		ExiuViewHeader1 header=(ExiuViewHeader1)findViewById(R.id.header_expert);
		header.initView(mCanEdit?"编辑专家":"专家详情",0 , new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v.getId()==ExiuViewHeader1.BACK_ID){
					mFragment.popStack();
				}
			}
		}, BaseActivity.getMainColor());
		
		// The phone/IM row is shown only in the car-owner app.
		if(Const.APP==TerminalSource.Android_CarOwner){
			findViewById(R.id.phone_im).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.phone_im).setVisibility(View.GONE);
		}
		
		// The controls are configured before restoreFromModel fills them. changeUI and lockUI run
		// last because they read the restored model to hide or lock views.
		initCtrlTechGrade();
		initCtrlAddress();
		initCtrlWorkStartYears();
		initCtrlCarCodes();
		initCtrlSkills();
		initCtrlPicture();
		registerBtnListener();
		restoreFromModel();
		getBitmapFromServer();
		changeUI();
		lockUI();
	}
       @Override
       protected void doneAfterDownload(boolean success) {
	   // Only the two picture fields are restored again, so the downloaded bitmaps appear without
	   // overwriting text the user may already have edited.
	   if(success)
	   {
		   List<String> list=new ArrayList<String>();
			list.add("personalPhotoForCtrl");
			list.add("credentialsPicsForCtrl");
			restoreFromModel(list);
		}
     }
       
    public void doCommit(){
    	// For example, while one upload is still pending uploadingPics is 1, so the user gets a
    	// toast and nothing is saved.
    	if(uploadingPics > 0){
    		ToastUtil.showShort(getContext(), "正在上传图片，请稍等！");
    		return;
    	}
    	// The input is copied into the model only after doValidate reports no error.
    	if(validateInput()){
			saveToModel();
			submitForm();
		}
	}
    
    public void telPhone(){
    	ExiuSelectDlg exiuPhoneListDialog=new ExiuSelectDlg(mActivity); 
    	List<String> phonelist=new ArrayList<String>();
		// The dialog is populated only when a phone is present. An empty string still counts as
		// present.
		if(mModel.getContactPhone()!=null){
			phonelist.add(mModel.getContactPhone());
			exiuPhoneListDialog.initView(phonelist, BaseActivity.getMainColor());
		  }
    	else{
    		ToastUtil.showShort(mActivity,"暂无联系方式");
    	}
    }
    public void imExpter(){
    	// The user id is sent both bare and with the "e_" prefix.
    	MsgPlugin.ImSupport("e_", "e_"+mModel.getUserId(), mModel.getUserId());
    }
       public void doCheckPhone(){
    	  // Copies the current input into mModel so the request carries the typed userName, which
    	  // is sent as the phone.
    	  super.saveToModel();
    	  CheckAddStoreExpertRequest request=new CheckAddStoreExpertRequest();
    	  request.setStoreId(mModel.getJoinedStoreId());
    	  request.setPhone(mModel.getUserName());
    	  ExiuNetWorkFactory.getInstance().checkAddStoreExpert(request, new ExiuCallBack() {
			@Override
			public void onSuccess(Object result) {
				CheckAddStoreExpertResponse responseInfo=(CheckAddStoreExpertResponse)result;
				// When the check passes and an expert comes back, that expert replaces the current
				// model but keeps the current store id and name. The form is then reloaded, its
				// pictures are downloaded, and lockUI runs again against the new userId.
				if(responseInfo.getResults()){
					ToastUtil.showShort(mActivity, "校验成功,可以添加");
					ExpertViewModel model=responseInfo.getExpert();
					if(model!=null){
						//将前后存储店一改变
						model.setJoinedStoreId(mModel.getJoinedStoreId());
						model.setJoinedStoreName(mModel.getJoinedStoreName());
						m_ViewModel=model;
						mModel=(ExpertViewModel)m_ViewModel;
						restoreFromModel();
						getBitmapFromServer();
						lockUI();
					}
				}
				else ToastUtil.showShort(mActivity, responseInfo.getMessage());
			}
		});
    }
    
    /**
     * Swaps in a new model and reloads the fields and pictures. It does not run changeUI or lockUI
     * again.
     */
    public void refreshView(ExpertViewModel model){
    	m_ViewModel=model;
    	mModel=(ExpertViewModel)m_ViewModel;
    	restoreFromModel();
    	getBitmapFromServer();
    }
    
    
    /**
     * Uploads in flight of both picture controls: counted up when one starts and down when it
     * succeeds or fails. doCommit refuses to save while any is in flight.
     */
    private int uploadingPics=0;
    /**
     * A single instance serves both picture controls. Every ExiuBitmap it receives must be a
     * PicStorage, or the cast fails. pictureType is set before the upload so the server receives
     * the right category.
     */
    private class UploadListener implements ExiuPictureListControl.UploadPicListener {

        @Override
        public void doUpload(final ExiuBitmap exiuBitmap, final String pictureType) {
            PicStorage picStorage = (PicStorage)exiuBitmap;
            picStorage.setType(pictureType);
            // Counted before the asynchronous upload starts, so a doCommit made right afterwards
            // already sees it pending.
            uploadingPics++;
            ImageViewHelper.uploadPicStorage(picStorage, new ExiuCallBack<PicStorage>() {

                @Override
                public void onSuccess(PicStorage result) {
                    ToastUtil.showShort(getContext(), "上传成功");
                    uploadingPics--;
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    super.onFailure(errorInfo);

                    ToastUtil.showShort(getContext(), "上传失败");
                    uploadingPics--;
                }
            });
        }
    }
    private void initCtrlPicture() {
        ExiuPictureListControl mCtrlHead = (ExiuPictureListControl)findViewById(R.id.id_personalPics_linears);
        ExiuPictureListControl mCtrlHonor = (ExiuPictureListControl)findViewById(R.id.id_honorPics_linears);

        ExiuPhotoHandler handler = new ExiuPhotoHandler();
        UploadListener uploadListener = new UploadListener();

        // Both controls share one photo handler. Each gets its own picture type, Expert or
        // ExpertAuthen, which the listener later receives as pictureType.
        mCtrlHead.initView(handler,1);
        mCtrlHead.setPictureType(EnumUploadPicType.Expert);
        mCtrlHead.setUploadPicListener(uploadListener);

        mCtrlHonor.initView(handler,4);
        mCtrlHonor.setPictureType(EnumUploadPicType.ExpertAuthen);
        mCtrlHonor.setUploadPicListener(uploadListener);
    }
    
	private void initCtrlTechGrade(){
		ExiuSelectControl ctrl_tech_grade = (ExiuSelectControl)this.findViewById(R.id.expertGrade);
		ctrl_tech_grade.initView(Enums.getTechGradeListData(), "请选择技工等级");
	}
	
	private void initCtrlAddress(){
		ExiuSelectControl addressCtrl = (ExiuSelectControl)this.findViewById(R.id.longAddressCtrl);
		IExiuSelectView.SelectItemModel model = Area.getSelectModel3();
		model.setConvertForShow(new IExiuSelectView.SelectItemModel.IConvertForShow(){

			@Override
			public String convert(String result, List<String> detail) {
				// Removes the separators from the area path for display, so "A,B,C" is shown as
				// "ABC".
				return result.replace(",","");
			}
			
		});
		addressCtrl.initView(model, "请选择常住区域");
	}
	
	private void initCtrlWorkStartYears(){
		ExiuNumSpinCtrl ctrl_work_start_years = (ExiuNumSpinCtrl)findViewById(R.id.num_spin_ctrl);
		ctrl_work_start_years.initView(mModel.getWorkStartYears(),false);
	}
	
	private void initCtrlCarCodes(){
		// Builds one multi-select entry per stored car code, carrying its first letter, name, hot
		// flag and icon URL. Icons load with qc_unupload as the placeholder.
		List<CarCode> list = DBHelper.queryCarCodes();
		//原始数据
		IExiuSelectView.SelectItemModel selectItemModel = new IExiuSelectView.SelectItemModel();
		List<IExiuSelectView.SelectItemModel> childList = new ArrayList<IExiuSelectView.SelectItemModel>();
		
		for(int i = 0; i < list.size(); i++) {
			CarCode carCode = list.get(i);

			IExiuSelectView.SelectItemModel model = new IExiuSelectView.SelectItemModel();
			model.setFirstLetter(carCode.getCodeFirstLetter());
			model.setNode(carCode.getName());
			model.setHot(carCode.isHot());
			model.setIconUrl(carCode.getBrandPicUrl());//下载用
			model.setShowIconListener(new IExiuSelectView.SelectItemModel.ShowIconListener() {
				
				@Override
				public void showIcon(ImageView imageView, String url) {
					ImageViewHelper.displayImage(imageView, url, R.drawable.qc_unupload);
				}
			});
			childList.add(model);
		}
		
		selectItemModel.setiExiuSelectViewClass(ExiuLetterListView.class);
		selectItemModel.setChildList(childList);
		selectItemModel.setMulti(true);
		selectItemModel.setHeadTitle("品牌选择");
		selectItemModel.setHeaderColor(BaseActivity.getMainColor());
		
		ExiuMultiSelectCtrl ctrl_brand = (ExiuMultiSelectCtrl)this.findViewById(R.id.btn_brand_add);
		ctrl_brand.initView(selectItemModel);
	}
	
	private void initCtrlSkills(){
		ExiuMultiSelectCtrl skillCtrl = (ExiuMultiSelectCtrl)findViewById(R.id.skill_add);
		skillCtrl.initView(Enums.getSkillListData());
	}
	
	private void getBitmapFromServer(){
		List<PicStorage> list = new ArrayList<PicStorage>();
		// Both lists must be non-null, because addAll(null) throws.
		list.addAll(mModel.getPersonalPhoto());
		list.addAll(mModel.getCredentialsPics());

		// Downloads are sized as 100x100 thumbnails.
		ImageSize imageSize = ImageViewHelper.customImageSize(100, 100);
		downloadPictures(list, imageSize,mActivity);
	}
	
	private boolean validateInput() {
		// Password, resume and the two picture fields are not part of validation.
		List<String> valList=new ArrayList<String>();
		valList.add("userName");
		valList.add("joinedStoreName");
		valList.add("realName");
		valList.add("homeTown");
		valList.add("sltTechGrade");
		valList.add("sltAddress");
		valList.add("workStartYears");
		valList.add("workYears4S");
		valList.add("sltGoodBrands");
		valList.add("sltGoodSkills");
		boolean valid = true;
		// doValidate returns an error message, and an empty result means every listed field
		// passed.
		String result = doValidate(valList);
		if (!StringUtils.isEmpty(result)) {
			ToastUtil.showShort(getContext(), result);
			valid = false;
		}
		
		return valid;
	}
	
	private void submitForm() {
		IExiuNetWork work = ExiuNetWorkFactory.getInstance();
		// The data-collect app always calls addOrUpdateExpert. The expert app registers when
		// userId is null, after filling it with the logged-in user's id, and updates otherwise.
		// For any other app type no request is sent and submitCallBack never fires.
		if (Const.APP == TerminalSource.Android_DataCollect) {
			work.addOrUpdateExpert(mModel, submitCallBack);
		} else if (Const.APP == TerminalSource.Android_Expert) {
			if (mModel.getUserId() == null) {
				mModel.setUserId(Const.USER.getUserId());
				work.expertRegister(mModel, submitCallBack);
			} else {
				work.expertUpdate(mModel, submitCallBack);
			}
		}
	}
	
	private void changeUI(){
		// In these three apps the account section is always hidden, and the read-only view also
		// drops the header, portrait, name and command sections. The store row is hidden unless
		// both the store name and id are set.
		if (Const.APP == TerminalSource.Android_Expert ||
				Const.APP == TerminalSource.Android_CarOwner ||
				Const.APP == TerminalSource.Android_Store) {
			
			// Expert，车主和商家的app版中不显示账户信息repeater
			findViewById(R.id.exp_layout_account_info).setVisibility(View.GONE);
			if(!mCanEdit) {
				findViewById(R.id.header_expert).setVisibility(View.GONE);
				findViewById(R.id.exp_layout_portrait).setVisibility(View.GONE);
				findViewById(R.id.exp_layout_name).setVisibility(View.GONE);
				findViewById(R.id.exp_layout_command).setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(mModel.getJoinedStoreName()) || mModel.getJoinedStoreId() == null) {
				findViewById(R.id.id_ownStoreName_layout).setVisibility(View.GONE);
			}
		}
		// Applies to every app type, not only the three above.
		setEditable(mCanEdit);
	}
	
	/**
	 * Only onSuccess is overridden, so failures go to ExiuCallBack's default handling. mDone is
	 * told before the fragment is popped.
	 */
	ExiuCallBack submitCallBack = new ExiuCallBack(){

		@Override
		public void onSuccess(Object result) {
			if (mDone != null) {
				mDone.done(true, null);
			}
			mFragment.popStack();
			ToastUtil.showShort(mActivity, "提交成功");
		}

	};
	
	//页面初始化，数据情况控制页面适应
	private void lockUI(){
		//门店名称不能改
		ExiuStringControl storeName=(ExiuStringControl)findViewById(R.id.id_ownStoreName);
		// The store name can never be edited, whatever mCanEdit is.
		storeName.setEditable(false);
		//非新增专家的修改中
		//新增，userId为空
		boolean exit=(mModel.getUserId()==null)?false:true;
		if(exit){
			ExiuStringControl userName=(ExiuStringControl)findViewById(R.id.id_userName);
			userName.setEditable(false);
			
			findViewById(R.id.exp_layout_password).setVisibility(View.GONE);
			findViewById(R.id.checkValid).setVisibility(View.GONE);
		}
	}
}
