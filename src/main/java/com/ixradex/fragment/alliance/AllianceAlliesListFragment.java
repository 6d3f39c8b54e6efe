/*
 * Lists the members of one alliance in a pull-to-refresh list. When the view is created, the
 * fragment takes the cached location from LBSInfo or waits for a single fix from LBSHelper. Only
 * after that does it build the member query and give the list its listener, so loading never
 * starts without a request. The listener's getData fetches pages through allianceQueryMember, and
 * getItemView binds each AllianceMemberViewModel to a recycled row. Tapping a row fetches that
 * member's store and opens an ally page or a store page, launched through the parent fragment.
 */
package com.ixradex.fragment.alliance;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuPullToRefresh.IExiuPullToRefreshListener;
import com.ixradex.component.Page;
import com.ixradex.component.RatingBarCtrl;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.alliance.AllianceMemberViewModel;
import com.ixradex.model.alliance.AllianceViewModel;
import com.ixradex.model.alliance.QueryMemberRequest;
import com.ixradex.model.base.GisPoint;
import com.ixradex.model.enums.EnumApplyStatus;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.FormatHelper;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.LBSHelper;
import com.ixradex.util.LBSHelper.LBSCallBack;
import com.ixradex.util.LBSInfo;

/**
 * 联盟盟友列表。
 */
public class AllianceAlliesListFragment extends BaseFragment
{
	/**
	 * Key under which the AllianceViewModel is put before this fragment is created.
	 */
	public final static String	VIEW_MODEL	= genkey(AllianceAlliesListFragment.class, "view_model");
	
	private ExiuPullToRefresh mListView;
	private AllianceViewModel mModel;
	private QueryMemberRequest mRequest;
	
	/**
	 * Only assigned and checked for null here; the request's location comes from
	 * GisPoint.ToGisPoint instead.
	 */
	private BDLocation mBDLocation;
	/**
	 * Fragment that launches the next pages. It is set by the one-argument constructor, or else
	 * taken from getParentFragment in onCreateView.
	 */
	private BaseFragment mParentFragment;
	
	/**
	 * A no-argument constructor lets Android recreate the fragment; mParentFragment is then filled
	 * from the parent fragment.
	 */
	public AllianceAlliesListFragment()
	{
	}
	
	public AllianceAlliesListFragment(BaseFragment fragment)
	{
		super();
		this.mParentFragment = fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mModel = (AllianceViewModel) get(VIEW_MODEL);
		if (mParentFragment == null) mParentFragment = (BaseFragment) getParentFragment();
		View view = inflater.inflate(R.layout.alliance_allies_list, null);
		mListView = (ExiuPullToRefresh) view.findViewById(R.id.alice_alies_listview);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
	    super.onViewCreated(view, savedInstanceState);
	    
	    mBDLocation = LBSInfo.getInstance().getBdLocation();
	    if(mBDLocation!=null)
	    {
	    	initRequest();
	    	// The listener goes in only after initRequest, because getData reads mRequest.
	    	mListView.initView(pullToRefreshListener);
	    }
	    else
	    {
	    	// With no cached location, a single locate runs, and the request and list are set up
	    	// when its result arrives.
	    	LBSHelper.getInstance().startOnceLocate(new LBSCallBack()
			{
				
				@Override
				public void onStartLocate()
				{
				}
				
				@Override
				public void onReceive(BDLocation result)
				{
					mBDLocation = result;
					initRequest();
					mListView.initView(pullToRefreshListener);
				}
			});
	    }
	}
	
	private void initRequest()
	{
		this.mRequest = new QueryMemberRequest();
		// Both terminal branches set the query type to Approval.
		if(Const.APP == TerminalSource.Android_Store)
		{
			this.mRequest.setQueryType(EnumApplyStatus.Approval);
		}
		else
		{//车主端 查询盟友或者商家列表
			this.mRequest.setQueryType(EnumApplyStatus.Approval);
		}
		this.mRequest.setUserLocation(GisPoint.ToGisPoint());
		// Scopes the member query to the alliance given through VIEW_MODEL.
		this.mRequest.setStoreAlliId(mModel.getStoreAlliId());
	}
	
	ExiuPullToRefresh.IExiuPullToRefreshListener pullToRefreshListener = new IExiuPullToRefreshListener()
    {
        @Override
        public View getItemView(int position, View convertView,
                ViewGroup parent, final Object object)
        {
        	ViewHolder viewHolder;
        	final AllianceMemberViewModel model = (AllianceMemberViewModel) object;
        	// A new row inflates the layout once and keeps its views in a ViewHolder stored as the
        	// tag; a recycled row reuses that holder.
        	if (convertView == null)
            {
        		viewHolder = new ViewHolder();
        		convertView = getActivity().getLayoutInflater().inflate(R.layout.alliance_allies_list_item, null);
        		viewHolder.imgShop = (ImageView) convertView.findViewById(R.id.alice_allies_item_img);
        		viewHolder.tvName = (TextView) convertView.findViewById(R.id.alice_allies_item_tv_name);
        		viewHolder.ctrlRating = (RatingBarCtrl) convertView.findViewById(R.id.alice_allies_item_rating);
        		viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.alice_allies_item_tv_address);
        		viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.alice_allies_item_tv_distance);
        		
        		convertView.setTag(viewHolder);
            }
        	else
        	{
        		viewHolder = (ViewHolder) convertView.getTag();
        	}
        	
        	// Each field is set again on every call because a row may still show data from an
        	// earlier item.
        	viewHolder.tvName.setText(model.getName());
        	//星级评价
        	if(Const.APP == TerminalSource.Android_Store)
			{
				viewHolder.ctrlRating.initView(3);
			}
			else if(Const.APP == TerminalSource.Android_CarOwner)
			{
				viewHolder.ctrlRating.initView(5);
			}
        	viewHolder.ctrlRating.setInputValue(model.getScore());
        	viewHolder.tvAddress.setText(model.getAddress());
        	viewHolder.tvDistance.setText(FormatHelper.formatDistance(model.getDistance()));
        	
        	if(model.getIsCreator())
        	{//创建者  显示领导
        		Drawable drawable1= getResources().getDrawable(R.drawable.alice_leader);
        		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        		viewHolder.tvName.setCompoundDrawables(null, null, drawable1, null);
        	}
        	else
        	{
        		// Clears the leader icon so that a recycled row from a creator does not keep it.
        		viewHolder.tvName.setCompoundDrawables(null, null, null, null);
        	}
        	
        	//定位的icon 
        	if(Const.APP == TerminalSource.Android_CarOwner)
        	{
        		Drawable drawable1 = getResources().getDrawable(R.drawable.distance_icon);
        		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        		viewHolder.tvDistance.setCompoundDrawables(drawable1, null, null, null);
        	}
        	
        	// Shows the first picture URL taken from the member's pics.
        	ImageViewHelper.displayImage(viewHolder.imgShop, ImageViewHelper.getFirstUrlFromPicStorages(model.getPics()), null);
        	
        	convertView.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					//跳转到盟友详情。此处需要根据车主和商家端，走不同的流程
					//先获取商家信息
					ExiuNetWorkFactory.getInstance().storeGet(model.getStoreId(), new ExiuCallBack<StoreViewModel>()
					{
						
						@Override
						public void onSuccess(StoreViewModel result)
						{
							if (Const.APP == TerminalSource.Android_Store)
							{//商家端
								put(AllianceAllyFragment.VIEW_MODEL, result);
								put(AllianceAllyFragment.IPROCESS_DONE, null);
								// Store terminal: the fetched store and a null done-callback are
								// put, and the ally page is launched through the parent fragment.
								mParentFragment.launch(true, FragmentEnum.AllianceAllyFragment);
							}
							else
							{
								// Other terminals fetch the store a second time by the returned
								// store's id, then open the store page with it under
								// Keys.StoreDetailModel.
								ExiuNetWorkFactory.getInstance().storeGet(result.getStoreId(), new ExiuCallBack<StoreViewModel>()
								{
									
									@Override
									public void onSuccess(StoreViewModel result)
									{
										put(Keys.StoreDetailModel,result);
										mParentFragment.launch(true, FragmentEnum.OwnerStoreMainFragment);
									}
								});
							}
						}
					});
				}
			});
        	return convertView;
        }
        
        @Override
        public void getData(Page page, ExiuCallBack exiuCallBack)
        {
        	// Every page is requested with the same mRequest; the page object and callback pass
        	// through unchanged.
        	ExiuNetWorkFactory.getInstance().allianceQueryMember(page, mRequest, exiuCallBack);
        }
        
        class ViewHolder
        {
        	ImageView imgShop;
        	TextView tvName;
        	RatingBarCtrl ctrlRating;
        	TextView tvAddress;
        	TextView tvDistance;
        }
    };
}
