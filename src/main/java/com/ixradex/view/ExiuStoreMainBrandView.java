/*
 * Shows a store's special brands as a grid of name and logo tiles. initView inflates the layout,
 * loads CarCode rows for the store's selected special brands through DBHelper, and hands them to
 * an adapter. For each row the adapter's holder inflates an item view and binds it. Each tile's
 * picture is a bundled placeholder unless DBHelper returns a bitmap for the brand's picture URL.
 * The constructors inflate nothing, so initView has to be called before the view shows anything.
 */
package com.ixradex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.component.exiulistview.MyBaseAdapter;
import com.ixradex.component.exiulistview.MyViewHolder;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.CarCode;
import com.ixradex.model.store.StoreViewModel;

import java.util.ArrayList;
import java.util.List;

public class ExiuStoreMainBrandView extends LinearLayout {

	public ExiuStoreMainBrandView(Context context) {
		super(context);
	}

	public ExiuStoreMainBrandView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(StoreViewModel store) {
		// Inflating with this as the root appends the layout, so each further call adds another
		// copy.
		View.inflate(getContext(), R.layout.exiu_storemainbrand_layout, this);
		List<CarCode> carCodes;
		// When the store has no special brands, only the layout is shown and the grid gets no
		// adapter.
		if (store.getSltSpecialBrands() != null) {
			carCodes = DBHelper.queryCarCodesBySltSpecialBrands(store
					.getSltSpecialBrands());
			GridView mainBrand = (GridView) findViewById(R.id.mainbrand);
			MyAdapter adapter = new MyAdapter(carCodes);
			mainBrand.setAdapter(adapter);
		}

	}

	/**
	 * The holder is an inner class so it can reach the enclosing view's getContext and
	 * getResources. getView must run before setData, because getView assigns the two fields that
	 * setData writes to.
	 */
	public class MyHolder implements MyViewHolder<CarCode> {
		private TextView textView;
		private ImageView picView;

		@Override
		public View getView() {
			View view = View.inflate(getContext(),
					R.layout.exiu_storemainbrand_item, null);
			textView = (TextView) view.findViewById(R.id.mainbrand);
			picView = (ImageView) view.findViewById(R.id.imageViewpic);
			return view;
		}

		@Override
		public void setData(CarCode t, int position, View convertView,
				ViewGroup parent) {
			textView.setText(t.getName());
			// The placeholder is decoded on every bind and is replaced only when a stored bitmap
			// is found.
			Bitmap picBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.qc_unupload);
			if(!TextUtils.isEmpty(t.getBrandPicUrl())){
				// queryBitmaps takes a list, so the single URL is wrapped in one. Only the first
				// returned bitmap is used, and a null or empty result keeps the placeholder.
				List<String> ListUrl = new ArrayList<String>();
				ListUrl.add(t.getBrandPicUrl());
				List<Bitmap> bitmaps = DBHelper
						.queryBitmaps(ListUrl);
				if (bitmaps != null && !bitmaps.isEmpty()) {
					picBitmap = bitmaps.get(0);
				}
			}
			picView.setImageBitmap(picBitmap);
		}

	}

	public class MyAdapter extends MyBaseAdapter<CarCode> {

		public MyAdapter(List<CarCode> datas) {
			super(datas);
		}

		@Override
		public MyViewHolder<CarCode> getMyViewHolder() {
			// A new holder is created on each call; MyBaseAdapter decides when to ask for one.
			return new MyHolder();
		}

	}

}
