/*
 * Edits one service of a store inside a dialog, as either a new service or an existing one. The
 * ExiuEditView base is given view ids keyed by field name and button ids paired with the names of
 * the public methods below. doAfterViewReady decides between add and edit by whether a view model
 * was supplied, then builds a name selector from the locally stored categories under one top
 * category. Saving validates the input and then adds the service for Const.Dat.STOREID or updates
 * the existing one; delete and cancel also end in doCallBack, which notifies the caller and closes
 * the dialog.
 */
package com.ixradex.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuEditView;
import com.ixradex.component.ExiuListSelectView;
import com.ixradex.component.ExiuSelectControl;
import com.ixradex.component.IExiuSelectView;
import com.ixradex.component.utils.StringUtils;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.ProductCategory;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.enums.EnumProductType;
import com.ixradex.model.product.AddServicesRequest;
import com.ixradex.model.product.ProductViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

import java.util.ArrayList;
import java.util.List;

public class ExiuDataServiceEditView extends ExiuEditView {
	private ProductViewModel mModel;
	private BaseActivity mActivity;
	private Dialog mDialog;
	private BaseFragment.IProcessDone mDone;
	/**
	 * Controls three things: whether the price rows are shown, whether prices are validated, and
	 * which EnumProductType a new service gets.
	 */
	private boolean mIsStandard;
	private ExiuSelectControl mServiceNameCtrl;
	private int mTopCategoryId;
	/**
	 * Filled by setBottomInfo from the chosen name just before an add request; edits never touch
	 * these.
	 */
	private int bottomCategoryId;
	private String bottomCategoryName;
	/**
	 * Bottom-level categories for mTopCategoryId; the selector shows only their names, so
	 * setBottomInfo maps the chosen name back to an entry here.
	 */
	private List<ProductCategory> list;
	private boolean mIsAdd;

	public ExiuDataServiceEditView(Context context, boolean isStandard,
			int topCategoryId, Dialog dialog, BaseFragment.IProcessDone done) {
		super(context);
		mActivity = (BaseActivity) context;
		mIsStandard = isStandard;
		mDialog = dialog;
		mDone = done;
		mTopCategoryId = topCategoryId;
		m_ViewMap.put("marketPrice", R.id.realPrice);
		m_ViewMap.put("price", R.id.displayPrice);
		m_ViewMap.put("desc", R.id.item_decription);
		// The "name" key uses the same itemIII view that initServiceNameCtrl turns into the
		// service name selector.
		m_ViewMap.put("name", R.id.itemIII);
		// Each button id is paired with the name of a public method of this class, so renaming
		// addService, dismissDialog or deleteService also means changing the matching string here.
		m_BtnlistnerMap.put(R.id.buttonyes, "addService");
		m_BtnlistnerMap.put(R.id.buttoncancel, "dismissDialog");
		m_BtnlistnerMap.put(R.id.buttondelete, "deleteService");
	}

	@Override
	protected void doAfterViewReady() {
		// A null view model means a new service: an empty ProductViewModel is created so
		// saveToModel and validation have an object to work on.
		mModel = (ProductViewModel) m_ViewModel;
		if (mModel == null) {
			mIsAdd = true;
			m_ViewModel = new ProductViewModel();
			mModel = (ProductViewModel) m_ViewModel;
		}else{
			mIsAdd = false;
		}
		// The selector must exist before changeUI, which enables or disables it and may set its
		// value; reversing these calls would hit a null mServiceNameCtrl.
		this.initServiceNameCtrl();
		this.registerBtnListener();
		this.restoreFromModel();
		this.changeUI();
	}

	/**
	 * 根据model来判断界面应该显示什么
	 */
	private void changeUI() {
		Button deleteBt = (Button) findViewById(R.id.buttondelete);
		if (mIsAdd) {
			// 如果没有传入Model,说明是“新增”，此时隐藏“删除”按钮，启用“名称”选择
			deleteBt.setVisibility(View.GONE);
			mServiceNameCtrl.setEnabled(true);
		} else {
			// 如果传入了Model，说明是“编辑”
			deleteBt.setVisibility(View.VISIBLE);
			mServiceNameCtrl.setEnabled(false);
			// In edit mode the name is locked to the existing service's name, so its category
			// cannot change.
			mServiceNameCtrl.setInputValue(mModel.getName());
		}

		// 根据是否是标准服务来设置显示/隐藏价格区域
		LinearLayout realpriceLayout = (LinearLayout) findViewById(R.id.realPrice_layer);
		LinearLayout displayPriceLayout = (LinearLayout) findViewById(R.id.displayPrice_layer);
		// Price rows appear only for standard services, matching the price checks in
		// validateInput.
		if (mIsStandard) {
			realpriceLayout.setVisibility(View.VISIBLE);
			displayPriceLayout.setVisibility(View.VISIBLE);
		} else {
			realpriceLayout.setVisibility(View.GONE);
			displayPriceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化服务名称的下拉列表
	 */
	private void initServiceNameCtrl() {
		mServiceNameCtrl = (ExiuSelectControl) findViewById(R.id.itemIII);
		// Reads from the local database; an empty result leaves the selector with no choices and
		// validateInput then rejects the empty name.
		list = DBHelper.queryProductCategories(mTopCategoryId); // 底层类目
		IExiuSelectView.SelectItemModel selectItemModel = new IExiuSelectView.SelectItemModel();
		List<IExiuSelectView.SelectItemModel> listitemModels = new ArrayList<IExiuSelectView.SelectItemModel>();
		for (int i = 0; i < list.size(); i++) {
			IExiuSelectView.SelectItemModel itemModel = new IExiuSelectView.SelectItemModel();
			itemModel.setNode(list.get(i).getName());
			listitemModels.add(itemModel);
		}
		selectItemModel.setiExiuSelectViewClass(ExiuListSelectView.class);
		selectItemModel.setChildList(listitemModels);
		selectItemModel.setMulti(false);
		selectItemModel.setHeadTitle("数据采集");
		selectItemModel.setHeaderColor(BaseActivity.getMainColor());
		mServiceNameCtrl.initView(selectItemModel, "请选择服务名称");
	}

	/**
	 * “保存”按钮
	 */
	public void addService() {
		// Fields are copied into mModel before validation because validateInput reads both prices
		// from mModel.
		this.saveToModel();
		if (validateInput()) {
			if (mIsAdd) {
				// 服务——下拉列表<所有的底层类目>
				setBottomInfo(list, mServiceNameCtrl.getInputValue());
				
				AddServicesRequest request = new AddServicesRequest();
				// Reads the static store id that ExiuDataServiceListView.initView sets each time
				// it opens.
				request.setStoreId(Const.Dat.STOREID);
				List<ProductViewModel> services = new ArrayList<ProductViewModel>();
				mModel.setTopCategoryId(mTopCategoryId);
				mModel.setBottomCategoryId(bottomCategoryId);
				mModel.setBottomCategoryName(bottomCategoryName);
				// The single service goes into a one-element list, tagged with its categories and
				// with a product type derived from mIsStandard.
				mModel.setProductType(mIsStandard ? EnumProductType.StandardService
						: EnumProductType.CustomizeService);
				services.add(mModel);
				request.setServices(services);
				ExiuNetWorkFactory.getInstance().productAddServices(request,
						new ExiuCallBack() {

					@Override
					public void onSuccess(Object result) {
						doCallBack(true);
					}
				});

			} else {
				// An update sends mModel as it stands, with its existing ids and categories plus
				// the fields saveToModel just wrote.
				ExiuNetWorkFactory.getInstance().productUpdateService(mModel,
						new ExiuCallBack() {

					@Override
					public void onSuccess(Object result) {
						doCallBack(true);
					}
				});
			}
		}
	}

	/**
	 * 点击“删除”按钮，删除此服务
	 */
	public void deleteService() {
		// Only reachable in edit mode, since changeUI hides the delete button for a new service,
		// so the model carries a product id.
		ProductViewModel model = (ProductViewModel) m_ViewModel;
		ExiuNetWorkFactory.getInstance().productDelete(model.getProductId(),
				new ExiuCallBack() {

			@Override
			public void onSuccess(Object result) {
				doCallBack(true);
			}
		});

	}

	public void dismissDialog() {
		doCallBack(false);
	}

	/**
	 * mDone is told the result before the dialog closes; a caller such as the service list
	 * refreshes only when ok is true.
	 */
	private void doCallBack(boolean ok) {
		if (mDone != null) {
			mDone.done(ok, null);
		}
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * Scans every entry, so with duplicate names the last match wins; with no match, earlier
	 * values stay (0 and null on a fresh view).
	 */
	private void setBottomInfo(List<ProductCategory> list, String selectedName) {
		for (int i = 0; i < list.size(); i++) {
			if (selectedName.equals(list.get(i).getName().toString())) {
				bottomCategoryId = list.get(i).getProductCategoryID();
				bottomCategoryName = list.get(i).getName();
			}
		}
	}

	/**
	 * Example: a standard service with market price 100 and store price 120 fails with the
	 * price-too-high message, while 80 passes. For non-standard services only the name is checked.
	 */
	private boolean validateInput() {
		boolean valid = false;
		String valiStr = null;

		String name = mServiceNameCtrl.getInputValue();
		Double price = mModel.getPrice();
		Double priceMarket = mModel.getMarketPrice();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showShort(getContext(), "请选择服务名称");
		} else {
			if (mIsStandard) {
				// 标准服务要验证价格是否合理
				if (priceMarket == null) {
					ToastUtil.showShort(getContext(), "请输入市场价格");
					// Returns false at once, so only one message is shown for each missing price.
					return valid;
				}
				if (price == null) {
					ToastUtil.showShort(getContext(), "请输入本店价格");
					return valid;
				}

				// A negative value in either field takes precedence over the comparison between
				// the two prices.
				if (price < 0.0 || priceMarket < 0.0) {
					valiStr = "请输入正确的价格";
				} else if (price > priceMarket) {
					valiStr = "本店价格不能高于市场价格";
				}
			}
			if (!StringUtils.isEmpty(valiStr)) {
				ToastUtil.showShort(getContext(), valiStr);
			} else {
				valid = true;
			}
		}

		return valid;
	}
}
