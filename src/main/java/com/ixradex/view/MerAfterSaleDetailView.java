/*
 * An after-sale detail panel built on PictureProcessView. The constructors map model property
 * names to view ids in m_ViewMap. When the view is ready, the refund-amount row is shown or hidden
 * according to the service type, and the picture control is set up as read-only. The proof
 * pictures start downloading, and the views are filled from the model. After a successful
 * download, only the picture control is refilled, using the same map key.
 */
package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuPictureListControl;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixradex.component.photo.ExiuPhotoHandler;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderDetailViewModel;
import com.ixradex.model.enums.EnumAfterServiceType;
import com.ixradex.util.ImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MerAfterSaleDetailView extends PictureProcessView {

	public void setFragment(BaseFragment baseFragment) {
		mBaseFragment = baseFragment;
	}

	private BaseFragment mBaseFragment;

	public MerAfterSaleDetailView(Context context) {
		super(context);
		init();
	}

	public MerAfterSaleDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The keys name model properties and the values are view ids. restoreFromModel fills the
		// views through this map, and doneAfterDownload refreshes only the productPicsForCtrl
		// entry.
		m_ViewMap.put("s_acrStoreName", R.id.acr_name);
		m_ViewMap.put("name", R.id.product_name);
		m_ViewMap.put("s_afterServiceStatus", R.id.after_status);
		m_ViewMap.put("s_afterServiceType", R.id.apply_service);
		m_ViewMap.put("s_amount", R.id.refund_price);
		m_ViewMap.put("s_desc", R.id.apply_service_content);
		m_ViewMap.put("productPicsForCtrl", R.id.after_sale_pic);
	}

	@Override
	protected void doAfterViewReady() {
		super.doAfterViewReady();
		// m_ViewModel must be an AcrOrderDetailViewModel, or the cast throws.
		AcrOrderDetailViewModel model = (AcrOrderDetailViewModel) m_ViewModel;

		LinearLayout layout = (LinearLayout) findViewById(R.id.refund_price_layout);
		View viewLine = findViewById(R.id.refund_price_layout_line);
		String service = model.getS_afterServiceType();
		// The refund row and its divider are shown only for ReturnsRefunds or Refunds. A null
		// service type throws here.
		if (service.equals(EnumAfterServiceType.ReturnsRefunds)
				|| service.equals(EnumAfterServiceType.Refunds)) {
			layout.setVisibility(View.VISIBLE);
			viewLine.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.GONE);
			viewLine.setVisibility(View.GONE);
		}

		ExiuPictureListControl picCtrl = (ExiuPictureListControl) findViewById(R.id.after_sale_pic);
		// The picture control is made read-only because this panel only displays proofs.
		picCtrl.initView(new ExiuPhotoHandler(), 3);
		picCtrl.setEditable(false);
		ImageSize size = ImageViewHelper.customImageSize(100, 100);
		// Proof pictures are requested at a 100×100 target size, and doneAfterDownload receives
		// the result.
		downloadPictures(model.getAfterService().getProofs(), size, BaseActivity.getActivity());

		// This fills the text fields right away; the picture control is filled again once the
		// download finishes.
		restoreFromModel();

	}

	@Override
	protected void doneAfterDownload(boolean success) {
		super.doneAfterDownload(success);
		// After a failed download, the picture control keeps what the first restoreFromModel call
		// put there.
		if (success) {
			List<String> ListStr = new ArrayList<String>();
			ListStr.add("productPicsForCtrl");
			restoreFromModel(ListStr);
		}
	}

}
