/*
 * Shows one alliance's page: a header with its name and a back action, a two-tab pager with the
 * member list and the alliance info, and, on the store terminal only, a bar of action buttons.
 * onCreateView reads the alliance model and the my-or-other flag from the shared key store,
 * inflates the layout and sets up the bar in changeUI; onViewCreated then builds the pager. For
 * the viewer's own alliance the bar offers an invite button and a button that leaves this page,
 * while for another alliance it offers a single join request. Each tab fragment is handed the same
 * model through put just before it is created.
 */
package com.ixradex.fragment.alliance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.psts.PagerSlidingTabStrip;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.alliance.AllianceViewModel;
import com.ixradex.model.alliance.ApplyRequest;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * 联盟盟友主页面
 */
public class AllianceAlliesFragment extends BaseFragment
{
	/**
	 * Key under which the caller must put the AllianceViewModel before launching this fragment;
	 * every method here reads the model through mModel.
	 */
	public final static String	ALLIANCE_VIEW_MODEL	= genkey(AllianceAlliesFragment.class, "alliance_view_model");
	/**
	 * Key for a Boolean flag that is true for the viewer's own alliance. It is unboxed straight
	 * into mIsMyAllies, so the caller must put a non-null value.
	 */
	public final static String	MY_OR_OHTER = genkey(AllianceAlliesFragment.class, "my_or_ohter");
	
	private AllianceViewModel	mModel;
	private boolean mIsMyAllies;
	
	private View mParentView;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
		mModel = (AllianceViewModel) get(ALLIANCE_VIEW_MODEL);
		mIsMyAllies = (Boolean) get(MY_OR_OHTER);
		mParentView = inflater.inflate(R.layout.alliance_allies, null);
		ExiuViewHeader1 header = (ExiuViewHeader1) mParentView.findViewById(R.id.alice_header);
		// Only a click whose id equals ExiuViewHeader1.BACK_ID pops this fragment; any other
		// header click does nothing.
		header.initView(mModel.getName(), 0, new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(v.getId() == ExiuViewHeader1.BACK_ID)
				{//返回事件
					AllianceAlliesFragment.this.popStack();
				}
			}
		}, BaseActivity.getMainColor());
		
		// changeUI looks its views up in mParentView, so it has to run after the inflate above.
		changeUI();
		
		return mParentView;
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
	    super.onViewCreated(view, savedInstanceState);
	    // The pager is set up only once the view exists, and its tab fragments go through this
	    // fragment's child FragmentManager.
	    initViewPager();
	}
	
	private void changeUI()
	{
		View bottomView = mParentView.findViewById(R.id.alice_allies_bottom_view);
		Button btLeft = (Button) mParentView.findViewById(R.id.bt_left);
		Button btRight = (Button) mParentView.findViewById(R.id.bt_right);
		// On any terminal other than the store, the bar is hidden and the method returns early, so
		// neither button gets a label or a listener.
		if(Const.APP == TerminalSource.Android_Store)
		{
			bottomView.setVisibility(View.VISIBLE);
		}
		else
		{
			bottomView.setVisibility(View.GONE);
			return;
		}
		
		if(mIsMyAllies)
		{
			// Hides the invite button when the alliance's store id differs from the current
			// store's; its label and listener are still set below.
			if(mModel.getStoreId() != Const.STORE.getStoreId())
			{//我的盟友非联盟创建者
				btLeft.setVisibility(View.GONE);
			}
			btLeft.setText("\u9080\u8bf7\u76df\u53cb");
			btLeft.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					//邀请盟友
					put(AllianceInviteListFragment.ALLIANCE_VIEW_MODEL, mModel);
					// The model and a null done-callback are put right before launch so that the
					// invite list can read both when it builds its view.
					put(AllianceInviteListFragment.IPROCESS_DONE, null);
					launch(true, FragmentEnum.AllianceInviteListFragment);
				}
			});
			
			btRight.setText("\u6211\u7684\u8054\u76df");
			btRight.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					//我的联盟，退出此页面
					AllianceAlliesFragment.this.popStack();
				}
			});
		}
		else
		{//更多联盟
			btLeft.setVisibility(View.GONE);
			btRight.setText("\u7533\u8bf7\u52a0\u5165");
			btRight.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					//申请加入
					ApplyRequest applyRequest = new ApplyRequest();
					// The request pairs the current store's id with this alliance's id.
					applyRequest.setStoreId(Const.STORE.getStoreId());
					applyRequest.setStoreAlliId(mModel.getStoreAlliId());
					ExiuNetWorkFactory.getInstance().allianceApply(applyRequest, new ExiuCallBack<Integer>()
					{
						
						@Override
						public void onSuccess(Integer result)
						{
							// The toast appears whatever Integer the server returns; no failure
							// handler is overridden here.
							ToastUtil.showShort(BaseActivity.getActivity(), "\u5df2\u7ecf\u7533\u8bf7\u8fc7,\u8bf7\u7b49\u5f85\u6279\u51c6");
						}
					});
				}
			});
		}
	}
	
	private void initViewPager()
	{
		PagerSlidingTabStrip psts = (PagerSlidingTabStrip) mParentView.findViewById(R.id.alice_allies_psts);
		ViewPager viewPager = (ViewPager) mParentView.findViewById(R.id.alice_allies_viewpager);
		
		FragmentPagerAdapter adapter = new MyPagerAdapter(this.getChildFragmentManager());
		viewPager.setAdapter(adapter);
		
		psts.setDividerColorResource(android.R.color.transparent);
		psts.setUnderlineColor(BaseActivity.getMainColor());
		psts.setIndicatorColor(BaseActivity.getMainColor());
		psts.setIndicatorHeight(10);
		psts.setViewPager(viewPager);
		
		psts.setOnPageChangeListener(new OnPageChangeListener()
		{
			
			@Override
			public void onPageSelected(int pos)
			{
				View bottomView = mParentView.findViewById(R.id.alice_allies_bottom_view);
				if(Const.APP == TerminalSource.Android_Store && mIsMyAllies)
				{
					// For the viewer's own alliance on the store terminal, the bar is shown only
					// on the member tab (pos 0) and hidden on the info tab (pos 1). In other cases
					// it keeps the visibility that changeUI gave it.
					bottomView.setVisibility(pos==0?View.VISIBLE:View.GONE);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
	}
	
	/**
	 * Fixed two-page adapter: page 0 lists the members, page 1 shows the alliance info.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter
	{

		public MyPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position)
		{
			// A position outside 0 to 1 would return null, but getCount limits positions to those
			// two.
			BaseFragment fragment = null;
			
			switch (position)
			{
			case 0:
				put(AllianceAlliesListFragment.VIEW_MODEL, mModel);
				// Passing this fragment lets the list launch the next pages from this fragment.
				fragment = new AllianceAlliesListFragment(AllianceAlliesFragment.this);
				break;
			case 1:
				put(AllianceDetailFragment.ALLIANCE_VIEW_MODEL, mModel);
				put(AllianceDetailFragment.IPROCESS_DONE, null);
				fragment = new AllianceDetailFragment();
				break;

			default:
				break;
			}
			return fragment;
		}
		
		@Override
		public int getCount()
		{
			return 2;
		}
		
		@Override
		public CharSequence getPageTitle(int position)
		{
			CharSequence title = "";
			
			switch (position)
			{
			case 0:
				// The tab title carries the member count as read when the title is requested; for
				// example, a count of 5 gives the label followed by "(5)".
				title = "\u76df\u53cb(" + mModel.getAlliMemCount() + ")";
				break;
			case 1:
				title = "\u8054\u76df\u4fe1\u606f";
				break;
			default:
				break;
			}
			return title;
		}
		
	}
}
