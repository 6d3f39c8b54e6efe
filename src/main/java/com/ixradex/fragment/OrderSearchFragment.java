/*
 * Order search screen: a header with a search box (hint and colour chosen by terminal) above an
 * OrderSearchView that shows results. The initial keyword comes from the fragment's "keyword"
 * value in onCreate and is passed to the results view in initView, so onCreate must run before
 * onCreateView. Tapping the header's search button reads and trims the box text and asks the
 * results view to request it; the back button pops the fragment stack; both then hide the soft
 * keyboard.
 */
package com.ixradex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.util.CommonUtil;
import com.ixradex.view.OrderSearchView;

/**
 * 订单搜索 fragment
 */
public class OrderSearchFragment extends BaseFragment
{

    @SuppressWarnings( "unused" )
    private static final String TAG  = OrderSearchFragment.class.getSimpleName();

    private String              mKeyword;

    private EditText            mSearchEt;

    private OrderSearchView     pageView;

    private View.OnClickListener onClickListener;

    {
        // Built in an instance initializer so the listener already exists at construction, before
        // initTop passes it to the header.
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick( View v )
            {
                int id = v.getId();
                // 100 为搜索按钮
                if ( id == 100 )
                {
                    mKeyword = mSearchEt.getText().toString().trim();
                    pageView.request( mKeyword );
                    // 收起键盘
                    CommonUtil.hideImm( BaseActivity.getActivity() , pageView );
                }
                else if ( id == ExiuViewHeader1.BACK_ID )
                {
                    popStack();
                    // 收起键盘
                    CommonUtil.hideImm( BaseActivity.getActivity() , pageView );
                }
            }
        };
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // get data
        mKeyword = this.get( "keyword" ).toString();

    }

    @Override
    public View onCreateView( LayoutInflater inflater , ViewGroup container ,
            Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_order_search , container , false );
        initTop( view );
        initView( view );
        return view;
    }

    private void initTop( View view )
    {
        ExiuViewHeader1 mSearchTop = (ExiuViewHeader1) view.findViewById( R.id.order_search_top );
        // Only the AcrStore and Store terminals configure the header; the Store call differs by an
        // extra colour argument.
        if ( Const.APP == TerminalSource.Android_AcrStore )
        {
            mSearchTop.initView( "请输入商品名称或订单号" , "搜索" , 6 , onClickListener ,
                    null );
        }
        else if ( Const.APP == TerminalSource.Android_Store )
        {
            mSearchTop.initView( "请输入商品名称或店铺名称" , "搜索" , 6 , onClickListener , getResources().getColor( R.color._5fbe2c ) , null );
        }

        // The click handler reads this field, so it must be found here before any search tap.
        mSearchEt = (EditText) mSearchTop.findViewById( ExiuViewHeader1.SEARCH_CONTENT_ID );
    }

    private void initView( View view )
    {
        pageView = (OrderSearchView) view.findViewById( R.id.order_search_page_view );
        // The results view gets this fragment and the starting keyword.
        pageView.initView( this , mKeyword );
    }
}
