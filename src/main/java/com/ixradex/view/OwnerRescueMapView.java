/*
 * Shows stores as map markers with a swipeable pager of store cards, from which the user can open
 * a store's details or pick one of its phone numbers. initView must run first because it inflates
 * the layout and finds the map view that initMapData and refreshMapMarker use. The map asks for
 * each card through a pager listener, which builds it from allData; refreshMapMarker appends to
 * that same list so later cards and counters include the new stores.
 */
package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuSelectDlg;
import com.ixradex.component.mapview.BaiDuPagerViewListener;
import com.ixradex.component.mapview.ExiuMapMerchantListView;
import com.ixradex.component.mapview.ExiuPagerView;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.FormatHelper;

import java.util.List;

public class OwnerRescueMapView extends LinearLayout{
	private ExiuMapMerchantListView mBaiduMap;
	/**
	 * Holds the list passed to initMapData itself, not a copy, so refreshMapMarker's addAll also
	 * grows the caller's list; it stays null until initMapData runs.
	 */
	private List allData;  //存储服务信息
	private BaseFragment mBaseFragment;

	public OwnerRescueMapView(Context context) {
		super(context);
	}
	
	public OwnerRescueMapView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	public void initView(BaseFragment fragment){
		mBaseFragment = fragment;
		
		View view = View.inflate(getContext(), R.layout.view_owner_rescue_map, null);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		mBaiduMap =(ExiuMapMerchantListView)view.findViewById(R.id.rescue_map_view);
		
	}

	public void initMapData(List data){
		allData = data;
		// The listener reads the allData field on every request, so stores appended later are
		// reachable without registering it again.
		mBaiduMap.initView(data, new BaiDuPagerViewListener() {
			
			@Override
			public View getBaiDuItempageView(int postion) {
				return getStoreViewpager(allData, postion);
			}
		});
		
	}
	
	public void refreshMapMarker(List addDatas, int currentPosition){
		// Only the new items go to the map for markers, while allData keeps the full list that
		// card indexes and the "n/total" counter are computed from.
		allData.addAll(addDatas);
		mBaiduMap.refreshMapMarker(addDatas, currentPosition);
	}
	
	/**
	 * Builds one card for the store at the wrapped position, or returns null when data is null or
	 * empty.
	 */
	private View getStoreViewpager(List data, int position){
		View commonView = null;
		if (data != null && !data.isEmpty()) {
			// the pager position may run past the list size, so wrap it
			int nPosition = position % data.size();
			
			final StoreViewModel store = (StoreViewModel) data.get(nPosition);
			commonView = LayoutInflater.from(getContext()).inflate(R.layout.owner_s_rescue_map_item, null);
			
			TextView mNameTv = (TextView)commonView.findViewById(R.id.rescue_map_item_name);
			TextView mAddressTv = (TextView)commonView.findViewById(R.id.rescue_map_item_address);
			TextView mDistanceTv = (TextView)commonView.findViewById(R.id.rescue_map_item_distance);
			TextView mNumTv = (TextView)commonView.findViewById(R.id.rescue_map_item_num);
			Button mDetailBtn = (Button)commonView.findViewById(R.id.rescue_map_item_bottom_detail_btn);
			Button mContactBtn = (Button)commonView.findViewById(R.id.rescue_map_item_bottom_contact_btn);
			
			mNameTv.setText(store.getName());
			mAddressTv.setText(store.getAddress());
			mDistanceTv.setText(FormatHelper.formatDistance(store.getDistance()));
			// One-based counter from the wrapped index: with 5 stores and pager position 7,
			// nPosition is 2 and the text reads "3/5".
			mNumTv.setText((nPosition + 1) + "/" + data.size());
			
			mDetailBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final ExiuCallBack exiuCallBack = new ExiuCallBack(){

						@Override
						public void onSuccess(Object result) {
							// Clears this view's children before handing the fetched detail to the
							// store main fragment under StoreDetailModel.
							removeAllViews();
							mBaseFragment.put(BaseFragment.Keys.StoreDetailModel, result);
							mBaseFragment.launch(true, BaseFragment.FragmentEnum.OwnerStoreMainFragment);
						}
						
					};
					ExiuNetWorkFactory.getInstance().storeGet(store.getStoreId(), exiuCallBack);
				}
			});
			
			mContactBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A store with a null or empty phone list gets a toast instead of the
					// selection dialog.
					if(store.getPhoneList() != null && store.getPhoneList().size() > 0){
						ExiuSelectDlg exiuPhoneListDialog = new ExiuSelectDlg(getContext());
						exiuPhoneListDialog.initView(store.getPhoneList(), BaseActivity.getMainColor());
					}else{
						ToastUtil.showShort(getContext(), "该商家暂无联系方式");
					}
				}
			});
		}
		return commonView;
	}
	    
	
	public ExiuPagerView getIPagerView(){
		return mBaiduMap.getIPagerView();
	}
    
}
