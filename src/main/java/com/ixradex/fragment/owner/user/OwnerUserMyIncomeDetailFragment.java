/*
 * Lists the signed-in user's promotion income, filtered by a year and a month picked in a
 * two-column header. initData builds the year and month labels plus a default filter for the
 * current year and month. It must run before initHeader, because the menu children are built from
 * those labels. Each header choice replaces mResultList and calls request, which installs a new
 * list listener; getData then sends the map at index 1 as the filter. Rows show each income with a
 * plus sign and its creation date.
 */
package com.ixradex.fragment.owner.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuListSortHeader;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.sortheader.ExiuSingleSortView;
import com.ixradex.component.utils.DateUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.userpromotion.QueryIncomeRequest;
import com.ixradex.model.userpromotion.UserPromotionIncomeViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.SortHeaderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 车主个人中心——我的收益明细
 */
public class OwnerUserMyIncomeDetailFragment extends BaseFragment {
  private RelativeLayout mHeader;
  private ExiuPullToRefresh mListView;
  /**
   * Holds the active filter map, with keys "year" and "mouth", at index 1; request never reads
   * index 0.
   */
  private List<HashMap<String, String>> mResultList = new ArrayList<HashMap<String, String>>();
  private String[] mYear;
  private String[] mMouth;
  
  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (view.getId() == ExiuViewHeader1.BACK_ID) {
        popStack();
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_owner_user_my_income_detail, container, false);
    initTop(view);
    initView(view);
    return view;
  }

  private void initTop(View view) {
    ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
    mTop.initView("收益详情", 0, onClickListener);
    mTop.setBgColor(BaseActivity.getMainColor());
  }

  private void initView(View view) {
    mHeader = (RelativeLayout) view.findViewById(R.id.myincome_detail_header);
    /*--
     * 初始化显示年、月数据
     */
    initData();
    initHeader();
    mListView = (ExiuPullToRefresh)view.findViewById(R.id.myincome_detail_lv);
    request();
  }
  
  private void initData(){
    /*---
     * mYear 显示年
     */
    mYear = new String[DateUtil.getYear(new Date()) - 2015 + 1];
    for (int i = 0; i < mYear.length; i++) {
      mYear[i] = (2015 + i) + "年";
    }
    /*---
     * mMouth 显示月
     */
    mMouth = new String[12];
    mMouth[0] = "1月";
    mMouth[1] = "2月";
    mMouth[2] = "3月";
    mMouth[3] = "4月";
    mMouth[4] = "5月";
    mMouth[5] = "6月";
    mMouth[6] = "7月";
    mMouth[7] = "8月";
    mMouth[8] = "9月";
    mMouth[9] = "10月";
    mMouth[10] = "11月";
    mMouth[11] = "12月";
    /*
     * 默认
     * 显示选择当前时间
     */
    HashMap<String, String> map = new HashMap<String, String>();
    // The defaults use the same "<n>年" and "<n>月" form as the menu entries, so they match a menu
    // value.
    map.put("year", DateUtil.getYear(new Date())+"年");
    map.put("mouth", DateUtil.getMonth(new Date())+"月");
    /*
     * 第一项留空，过滤条件取自第二项
     */
    mResultList.add(null);
    mResultList.add(map);
  }

  private void initHeader() {
    ExiuListSortHeader.MenuItem rootItem = getRootMenuItem();
    ExiuListSortHeader header = new ExiuListSortHeader(rootItem, getActivity());
    mHeader.addView(header.buildHeader(new ExiuListSortHeader.IHeaderResultListener() {
      @Override
      public void getResult(List<HashMap<String, String>> resultList) {
        // The header's list replaces the default entirely, so a non-empty result needs at least
        // two entries for the get(1) in getData.
        mResultList.clear();
        mResultList.addAll(resultList);
        request();
      }
    }, BaseActivity.getMainColor(), SortHeaderUtil.getIndicator(getActivity())));
  }

  private ExiuListSortHeader.MenuItem getRootMenuItem() {
    ExiuListSortHeader.MenuItem rootItem = new ExiuListSortHeader.MenuItem();
    List<ExiuListSortHeader.MenuItem> childList = new ArrayList<ExiuListSortHeader.MenuItem>();
    /*--
     * 左边按照年排序
     */
    ExiuListSortHeader.MenuItem child_year = new ExiuListSortHeader.MenuItem();
    child_year.setNode("按年份");
    child_year.setType(2);
    child_year.setKey("year");
    child_year.setDisplayClassName(ExiuSingleSortView.class);
    set1NodeChild(child_year);
    childList.add(child_year);
    /*--
     * 右边按照月排序
     */
    ExiuListSortHeader.MenuItem child_mouth = new ExiuListSortHeader.MenuItem();
    child_mouth.setNode("按月份");
    child_mouth.setType(2);
    child_mouth.setKey("mouth");
    child_mouth.setDisplayClassName(ExiuSingleSortView.class);
    set2NodeChild(child_mouth);
    childList.add(child_mouth);
    
    rootItem.setChildList(childList);
    return rootItem;
  }
  
  /**
   * Each child's node text and value are both the year label, so the header reports "year" as that
   * same label string. set2NodeChild does the same with the month labels.
   */
  private void set1NodeChild(ExiuListSortHeader.MenuItem child){
    List<ExiuListSortHeader.MenuItem> listt = new ArrayList<ExiuListSortHeader.MenuItem>();
    for (int i = 0; i < mYear.length; i++) {
      ExiuListSortHeader.MenuItem temp = new ExiuListSortHeader.MenuItem();
      temp.setNode(mYear[i]);
      temp.setParentItem(child);
      temp.setValue(mYear[i]);
      listt.add(temp);
    }
    child.setChildList(listt);
  }
  
  private void set2NodeChild(ExiuListSortHeader.MenuItem child){
    List<ExiuListSortHeader.MenuItem> listt = new ArrayList<ExiuListSortHeader.MenuItem>();
    for (int i = 0; i < mMouth.length; i++) {
      ExiuListSortHeader.MenuItem temp = new ExiuListSortHeader.MenuItem();
      temp.setNode(mMouth[i]);
      temp.setParentItem(child);   
      temp.setValue(mMouth[i]);
      listt.add(temp);
    }
    child.setChildList(listt);
  }
  
  /**
   * Installs a new data listener each time it is called, so the list loads again with the current
   * mResultList. It needs mListView to be assigned first, as initView does.
   */
  private void request(){
    mListView.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {
      @Override
      public void getData(Page page, ExiuCallBack exiuCallBack) {
        QueryIncomeRequest req = new QueryIncomeRequest();
        req.setUserId(Const.USER.getUserId());
        FilterSortMap sortMap = new FilterSortMap();
        // The list is empty only when the header reported an empty result; the request then
        // carries no filter map.
        if (!mResultList.isEmpty()) {
          sortMap.setFilterMap(mResultList.get(1));
        }
        ExiuNetWorkFactory.getInstance().userPromotionQueryIncome(page,req, sortMap,exiuCallBack);
      }

      @Override
      public View getItemView(int position, View convertView, ViewGroup parent, Object object) {
        return getCellView(position, convertView, parent, object);
      }
    });
  }
  
  /**
   * A new row inflates the item layout and keeps its two TextViews in a ViewHolder tag, and a
   * recycled row reads that tag back.
   */
  private View getCellView(int position, View convertView, ViewGroup parent, Object object) {
    ViewHolder holder = null;
    if(convertView == null){
      holder = new ViewHolder();
      convertView = View.inflate(BaseActivity.getActivity(),
          R.layout.fragment_owner_user_my_income_detail_list_item, null);
      holder.mValueTv = (TextView)convertView.findViewById(R.id.income_value);
      holder.mTimeTv = (TextView)convertView.findViewById(R.id.income_time);
      convertView.setTag(holder);
    }else{
      holder = (ViewHolder)convertView.getTag();
    }
    UserPromotionIncomeViewModel item = (UserPromotionIncomeViewModel)object;
    // Income is shown with a "+" prefix, and the creation date uses its own toString form.
    holder.mValueTv.setText("+"+item.getIncome());
    holder.mTimeTv.setText(item.getCreateDate().toString());
    return convertView;
  }
  
  /**
   * Caches a row's two TextViews so recycled rows skip findViewById.
   */
  class ViewHolder{
    TextView mValueTv;
    TextView mTimeTv;
  }
}
