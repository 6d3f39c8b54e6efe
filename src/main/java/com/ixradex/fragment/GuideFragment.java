/*
 * Shows a swipeable onboarding pager of full-screen images, whose set depends on which terminal
 * Const.APP names, and leaves it when the last image is tapped. onCreateView inflates the layout,
 * initData picks the drawable array, initView turns each drawable into a plain View stored in
 * mGuideList, and initViewPager attaches an adapter to the ViewPager. The adapter reads mGuideList
 * for both the page count and the page views, so the list must be filled before setAdapter runs,
 * which initView ensures by calling initViewPager last.
 */
package com.ixradex.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.util.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class GuideFragment extends BaseFragment
{

    /**
     * Pages in display order; index in this list equals pager position, and the adapter never
     * copies it.
     */
    private List<View> mGuideList = new ArrayList<View>();
    private ViewPager  viewPager;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater , ViewGroup container ,
            Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_guide , container , false );
        initData( view );
        return view;
    }

    private void initData( View view )
    {
        //根据终端获取引导页图片
        int[] datas = null;
        // The chosen array's length fixes the page count, e.g. 4 pages for the AcrStore, CarOwner
        // and Expert terminals and 5 for Store.
        if ( Const.APP == TerminalSource.Android_AcrStore )
        {
            datas = new int[]{ R.drawable.guide_acr_1 , R.drawable.guide_acr_2 ,
                    R.drawable.guide_acr_3 , R.drawable.guide_acr_4 };
        }
        else if ( Const.APP == TerminalSource.Android_Store )
        {
            datas = new int[]{ R.drawable.guide_mer_1 , R.drawable.guide_mer_2 ,
                    R.drawable.guide_mer_3 , R.drawable.guide_mer_4 , R.drawable.guide_mer_5 };
        }
        else if ( Const.APP == TerminalSource.Android_CarOwner )
        {
            datas = new int[]{ R.drawable.guide_owner_1 , R.drawable.guide_owner_2 ,
                    R.drawable.guide_owner_3 , R.drawable.guide_owner_4 };
        }
        else if ( Const.APP == TerminalSource.Android_Expert )
        {
            datas = new int[]{ R.drawable.guide_exp_1 , R.drawable.guide_exp_2 ,
                    R.drawable.guide_exp_3 , R.drawable.guide_exp_4 };
        }
        initView( view , datas );
    }

    private void initView( View view , int[] datas )
    {
        // One View per drawable, using the image as its background so it fills the page.
        for ( int i = 0; i < datas.length; i++ )
        {
            final View item = new View( getActivity() );
            item.setBackgroundDrawable( getResources().getDrawable( datas[i] ) );
            // Only the final page reacts to taps; with the 5 Store images that is i == 4.
            if ( i == ( datas.length - 1 ) )
            {
                item.setOnClickListener( new View.OnClickListener() {

                    @Override
                    public void onClick( View v )
                    {
                        // The flag is written before navigating, so it is already stored under
                        // "GUIDE_v1" by the time the welcome fragment starts.
                        SPHelper.getInstance().putBoolean( "GUIDE_v1" , true );
                        launch( FragmentEnum.WELCOMEFRAGMENT , false );
                        // Turning the page unclickable after the launch stops repeated taps from
                        // launching the welcome fragment again.
                        item.setClickable( false );
                    }
                } );
            }
            mGuideList.add( item );
        }
        initViewPager( view );
    }

    private void initViewPager( View view )
    {
        viewPager = (ViewPager) view.findViewById( R.id.guide_viewpager );
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewPager.setAdapter( adapter );
        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected( int arg0 )
            {

            }

            @Override
            public void onPageScrolled( int arg0 , float arg1 , int arg2 )
            {

            }

            @Override
            public void onPageScrollStateChanged( int arg0 )
            {

            }
        } );
    }

    /**
     * Serves the prebuilt views from mGuideList; each page's key object is the View itself.
     */
    class ViewPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return mGuideList.size();
        }

        @Override
        public boolean isViewFromObject( View arg0 , Object arg1 )
        {
            // instantiateItem returns the very View it added, so identity comparison is enough to
            // match a page to its key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem( ViewGroup container , int position )
        {
            container.addView( mGuideList.get( position ) );
            return mGuideList.get( position );
        }

        @Override
        public void destroyItem( ViewGroup container , int position , Object object )
        {
            // The view is only detached from the pager; it stays in mGuideList and is re-added by
            // instantiateItem when the user swipes back.
            container.removeView( mGuideList.get( position ) );
        }
    }
}
