/*
 * Shows a store's services in a transparent full-screen dialog, with Recommend and Other tabs.
 * initView records the store id, both here and in the static Const.Dat.STOREID that the service
 * editor reads, then builds and shows the dialog and loads the first list. Each refreshData
 * fetches the services for the current tab and store and rebuilds the expandable list with the
 * groups as parents and their products as children. A group click opens DatServiceDialogView
 * without a service, and a child's edit button opens it with that service. Both pass mProcessDone,
 * which reloads the list only when the dialog reports success.
 */
package com.ixradex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuExpandListView;
import com.ixradex.component.ExiuListSelectView;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.enums.QueryStoreServiceItemType;
import com.ixradex.model.product.ProductViewModel;
import com.ixradex.model.product.QueryStoreServicesRequest;
import com.ixradex.model.product.QueryStoreServicesViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

import java.util.List;

/**
 * 服务列表
 */
public class ExiuDataServiceListView extends LinearLayout {

	private ExiuListSelectView mExiuListSelectView;
	private Dialog mContentDialog;
	private TextView mRecommendBt; // 推荐布局
	private TextView mOtherBt; // 其他服务布局
	private ExiuExpandListView mExpandLv;
	/**
	 * Set only by the one-argument constructor and passed on to every DatServiceDialogView this
	 * view opens.
	 */
	private Activity mActivity;
	private List<QueryStoreServicesViewModel> listServices;
	/**
	 * Starts as Recommend so the first load in initView fetches the recommended tab; the tab
	 * buttons switch it.
	 */
	private QueryStoreServiceItemType mType = QueryStoreServiceItemType.Recommend;
	private String mSelectBussName;
	private Integer storeId;
	private ExiuViewHeader1 header;

	public ExiuDataServiceListView(Context context) {
		super(context);
		mActivity = (Activity) context;
	}

	public ExiuDataServiceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(Integer storeId) {
		this.storeId = storeId;
		// A static shared with ExiuDataServiceEditView; whichever store's list was opened last is
		// the store new services are added to.
		Const.Dat.STOREID = storeId;

		// The content is inflated without a parent and placed in this dialog, not in this
		// LinearLayout, so the header and lists below live in the dialog.
		mContentDialog = new Dialog(getContext(), R.style.Transparent);
		View parentview = LayoutInflater.from(getContext()).inflate(
				R.layout.view_dat_service_list, null);
		header = (ExiuViewHeader1) parentview.findViewById(R.id.header_store);
		// Only the back button is handled, and it only dismisses the dialog.
		header.initView("", 0, new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (arg0.getId() == ExiuViewHeader1.BACK_ID) {
					mContentDialog.dismiss();
				}
			}
		}, BaseActivity.getMainColor());

		mRecommendBt = (TextView) parentview
				.findViewById(R.id.radioButtontujian);
		mOtherBt = (TextView) parentview.findViewById(R.id.radioButtonother);
		mExpandLv = (ExiuExpandListView) parentview
				.findViewById(R.id.service_list);

		mRecommendBt.setOnClickListener(clickListener);
		mOtherBt.setOnClickListener(clickListener);
		mContentDialog.setContentView(parentview);
		mContentDialog.show();
		refreshData();
	}

	/**
	 * Works only after initView, because the header field is assigned there.
	 */
	public void setTitle(String title) {
		header.setTitle(title);
	}

	/**
	 * Passed to every service dialog; when ok is false, such as after a cancel, no reload happens.
	 */
	BaseFragment.IProcessDone mProcessDone = new BaseFragment.IProcessDone() {

		@Override
		public void done(boolean ok, Object extra) {
			if (ok) {
				refreshData();
			}
		}
	};

	/**
	 * 非Adapter的选项切换按钮点击监听器
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// Each tab highlights itself, un-highlights the other, switches mType and refetches;
			// clicking the active tab still refetches.
			int id = view.getId();
			switch (id) {
			case R.id.radioButtontujian:
				mRecommendBt
						.setBackgroundResource(R.drawable.view_dat_service_nominate_hover);
				mOtherBt.setBackgroundResource(R.drawable.view_dat_service_other);
				mType = QueryStoreServiceItemType.Recommend;
				refreshData();
				break;
			case R.id.radioButtonother:
				mRecommendBt
						.setBackgroundResource(R.drawable.view_dat_service_dat_nominate);
				mOtherBt.setBackgroundResource(R.drawable.view_dat_service_other_hover);
				mType = QueryStoreServiceItemType.Other;
				refreshData();
				break;
			}
		}
	};

	/**
	 * Nothing is cached: every tab switch or successful edit makes a new request, and each
	 * response replaces listServices and rebuilds the list.
	 */
	private void refreshData() {
		QueryStoreServicesRequest request = new QueryStoreServicesRequest();
		request.setQueryType(mType);
		request.setStoreId(storeId);
		ExiuNetWorkFactory.getInstance().productQueryStoreServices(request,
				new ExiuCallBack() {

					@Override
					public void onSuccess(Object result) {
						listServices = (List<QueryStoreServicesViewModel>) result;
						showListView(listServices);
					}
				});
	}

	private void showListView(List<QueryStoreServicesViewModel> listServices) {
		mExpandLv.initView(listServices, "name", "products",
				new ExiuExpandListView.IExiuExpendListViewListener() {

					@Override
					public View getItemView(Object parentMode,
							Object childMode) {
						QueryStoreServicesViewModel parentModel = (QueryStoreServicesViewModel) parentMode; // 大分类
						ProductViewModel service = (ProductViewModel) childMode; // 单个底层类目
						return showServiceChildItem(parentModel, service);
					}

					@Override
					public void onClick(Object mode) {
						// Opens the service dialog for this group with no service passed, along
						// with the group's standard flag and top category id.
						QueryStoreServicesViewModel model = (QueryStoreServicesViewModel) mode;
						if (model != null) {
							DatServiceDialogView servicedialogView = new DatServiceDialogView(
									mActivity, null,
									model.getIsStandardService(),
									model.getTopCategoryId());
							servicedialogView.showServiceDialog(mProcessDone);
						}
					}
				});
		mExpandLv.setEditable(true);
	}

	private View showServiceChildItem(final QueryStoreServicesViewModel parentModel, final ProductViewModel
			serviceModel) {
		// A new row view is inflated on every call; nothing is recycled.
		View childItem = LayoutInflater.from(getContext()).inflate(
				R.layout.view_dat_service_list_item, null);
		LinearLayout layout1 = (LinearLayout) childItem
				.findViewById(R.id.service_child_item);
		Button editServiceBt = (Button) childItem
				.findViewById(R.id.edit_service);
		TextView category_service = (TextView) childItem
				.findViewById(R.id.category_service);
		LinearLayout has_price_layer = (LinearLayout) childItem.findViewById(R
				.id.has_price_layer);
		TextView txt_real_price = (TextView) childItem
				.findViewById(R.id.txt_real_price);
		TextView txt_display_price = (TextView) childItem
				.findViewById(R.id.txt_display_price);
		TextView decription_service = (TextView) childItem
				.findViewById(R.id.decription_service);

		String name = serviceModel.getName();
		String desc = serviceModel.getDesc();
		decription_service.setText(desc); // 备注
		category_service.setText(name); // 标准、定制服务名称
		// 标准服务显示价格
		if (parentModel.getIsStandardService()) {
			double realPrice = serviceModel.getMarketPrice();
			double displayPrice = serviceModel.getPrice();
			has_price_layer.setVisibility(View.VISIBLE);
			// Example: a market price of 80 renders as the R.string.symbol text followed by
			// "80.0", since StringBuilder appends the double in its default form.
			txt_real_price.setText(new StringBuilder(getContext()
					.getResources().getString(R.string.symbol)).append(
					realPrice).toString());

			// setFlags replaces every paint flag with strike-through plus anti-aliasing, so the
			// market price appears struck out beside the store price.
			txt_real_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			txt_display_price.setText(new StringBuilder(getContext()
					.getResources().getString(R.string.symbol)).append(
					displayPrice).toString());
		} else {
			has_price_layer.setVisibility(View.GONE);
		}
		editServiceBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Opens the dialog with this row's service and its group's standard flag and
				// category, so the edit form opens in edit mode rather than add mode.
				DatServiceDialogView servicedialogView = new DatServiceDialogView(
						mActivity, serviceModel, parentModel
								.getIsStandardService(), parentModel
								.getTopCategoryId());
				servicedialogView.showServiceDialog(mProcessDone);
			}
		});
		return childItem;
	}
}
