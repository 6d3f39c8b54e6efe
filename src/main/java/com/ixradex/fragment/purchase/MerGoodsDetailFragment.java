/*
 * Builds a screen with a picture above a padded text block, then asks the server for the product
 * whose id is stored under "acrProductId". The root view is returned at once, still empty. Only
 * when the success callback runs are the picture and text filled in, through the final views the
 * callback captured.
 */
package com.ixradex.fragment.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrproduct.AcrProductViewModel;
import com.ixradex.model.acrproduct.QueryProductRequest;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.ImageViewHelper;

/**
 * 商品详情 of the product in pool "acrProductId"
 */
public class MerGoodsDetailFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = screen("商品详情");
		final ImageView picture = new ImageView(getActivity());
		// The picture spans the full width at a fixed height of 400 pixels.
		root.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
		final TextView text = new TextView(getActivity());
		text.setPadding(30, 30, 30, 30);
		root.addView(text);
		QueryProductRequest request = new QueryProductRequest();
		// The stored value is cast to Integer and unboxed for the int setter, so a missing value
		// throws NullPointerException here.
		request.setAcrProductId((Integer) get("acrProductId"));
		// Only onSuccess is overridden, so nothing on this screen reacts when the query fails.
		ExiuNetWorkFactory.getInstance().queryAcrProduct(new Page<AcrProductViewModel>(1, 1), request, new ExiuCallBack<Page<AcrProductViewModel>>() {
			@Override
			public void onSuccess(Page<AcrProductViewModel> result) {
				// Takes the first entry of the returned list. An empty list makes get(0) throw
				// IndexOutOfBoundsException.
				AcrProductViewModel product = result.getDataList().get(0);
				// Shows the first picture url taken from the product's picture list, with null as
				// the third argument.
				ImageViewHelper.displayImage(picture, ImageViewHelper.getFirstUrlFromPicStorages(product.getProductPics()), null);
				// Builds one multi-line text: the name, then brand, specification, price and
				// market price, each on its own labelled line. A null value prints as "null".
				text.setText(product.getName() + "\n品牌：" + product.getBrand() + "\n规格：" + product.getSpecification() + "\n价格：￥" + product.getPrice()
						+ "\n市场价：￥" + product.getMarketPrice());
			}
		}, null);
		return root;
	}
}
