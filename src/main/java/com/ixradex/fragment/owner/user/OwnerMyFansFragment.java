/*
 * Shows the signed-in user's friend list, with a statistics banner, a sort header and a detail
 * dialog for each friend. onCreateView inflates the layout, wires the top bar and then builds the
 * pull-to-refresh list. Each page load through getData also re-fetches the banner figures through
 * titleRefresh. The sort header writes its choice into the shared sortMap field and refreshes the
 * list, so the next getData call sends that sort. A touch listener lets the list be dragged down
 * by its top margin and, once it is pulled far enough, pins it lower and stops listening; tapping
 * a row opens showPublishDialog with that friend's own statistics.
 */
package com.ixradex.fragment.owner.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuListSortHeader;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.common.CircleImageView;
import com.ixradex.component.exiulistview.MyViewHolder;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.userpromotion.FansViewModel;
import com.ixradex.model.userpromotion.QueryFansRequest;
import com.ixradex.model.userpromotion.QueryFansStatisticsRequest;
import com.ixradex.model.userpromotion.UserFansStatisticsViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.EmptyViewUtil;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.ScreenUtil;
import com.ixradex.util.SortHeaderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OwnerMyFansFragment extends BaseFragment {
	private ExiuPullToRefresh listView;
	private View view;
	/**
	 * Shared by the sort header, which replaces its sort map, and by getData, which sends it with
	 * every page request; it stays a fresh FilterSortMap until the header reports a choice.
	 */
	private FilterSortMap sortMap=new FilterSortMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_owner_my_fans, container, false);
		view.findViewById(R.id.topLayout).setBackgroundColor(BaseActivity.getMainColor());
		initTop();
		initListPublish();
		return view;
	}
	private void initTop() {
		ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		mTop.initView("好友", 0, onClickListener, BaseActivity.getMainColor());
		view.findViewById(R.id.revenueRule).setOnClickListener(onClickListener);
		view.findViewById(R.id.level).setOnClickListener(onClickListener);
	}
	/**
	 * Fetches type 0 statistics for the signed-in user and writes the total, the level and the
	 * first-level counts into the banner. getData calls it on every page load, so a
	 * pull-to-refresh or a sort change also updates the banner. The banner is written only in
	 * onSuccess.
	 */
	private void titleRefresh() {
		QueryFansStatisticsRequest queryFansStatisticsRequest = new QueryFansStatisticsRequest();
		queryFansStatisticsRequest.setType(0);
		queryFansStatisticsRequest.setUserId(Const.USER.getUserId());
		ExiuNetWorkFactory.getInstance().userPromotionQueryFansStatistics(queryFansStatisticsRequest, new ExiuCallBack<UserFansStatisticsViewModel>() {
			@Override
			public void onSuccess(UserFansStatisticsViewModel result) {
				((TextView) view.findViewById(R.id.totalCount)).setText(result.getTotalCount() + "");
				((TextView) view.findViewById(R.id.level)).setText(result.getLevel());
				((TextView) view.findViewById(R.id.one_levelNum)).setText("一级好友" + result.getLev1Count() + "人(激活数" + result.getActiveLev1Count() + ")");
			}
		});
	}

	private void initListPublish() {
		listView = (ExiuPullToRefresh) view.findViewById(R.id.fans_list);
		listView.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {
			@Override
			public View getItemView(int position, View convertView, ViewGroup parent, Object object) {
				return getCellView(position, convertView, parent, object);
			}

			@Override
			public void getData(Page page, ExiuCallBack exiuCallBack) {
				// The request carries the current sortMap, so a sort picked in the header applies
				// from the next refresh. titleRefresh is started next to the page request, not
				// after it returns.
				QueryFansRequest request = new QueryFansRequest();
				request.setUserId(Const.USER.getUserId());
				ExiuNetWorkFactory.getInstance().userPromotionQueryFans(page, sortMap, request, exiuCallBack);
				titleRefresh();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions 0 and 1 are skipped and position 2 maps to item 0 of getItems(); one
				// of those leading rows is the sort header added in initSortHeader.
				if (position > 1) {
					showPublishDialog((FansViewModel) listView.getItems().get(position - 2));
				}
			}
		});
		//设置listview上下滑动的效果 
		FrameLayout.LayoutParams originalLayoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
		// Drag-down effect: the list's top margin follows the finger downward. A long enough drag
		// pins the list lower for good.
		listView.setOnTouchListener(new View.OnTouchListener() {
			// Margin the list had when the gesture's first MOVE arrived, taken from
			// originalLayoutParams.
			private int top;
			private int deltaY;
			private FrameLayout.LayoutParams layoutParams;
			// Raw screen Y of the gesture's first MOVE, the point deltaY is measured from.
			int downY =-1;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_MOVE:
					layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
					// The start point is taken on the first MOVE, not on DOWN, because the DOWN
					// case does nothing.
					if (!isFirstDown) {
						isFirstDown = true;
						top = originalLayoutParams.topMargin;
						downY=(int) event.getRawY();

					}
					int moveY=(int) event.getRawY();
					deltaY = moveY -downY;
					int margin=top + deltaY;
					// The margin follows only downward drags shorter than 50dp, and only while the
					// new margin stays under 179dp. For example, an original margin of 100px and a
					// finger 30px lower gives a margin of 130px. Upward drags, where deltaY is 0
					// or less, leave the list in place.
					if(deltaY < ScreenUtil.dp2px(BaseActivity.getActivity(), 50) && deltaY > 0 && margin  < ScreenUtil.dp2px(BaseActivity.getActivity(), 179)){
						layoutParams.topMargin = margin;
						listView.setLayoutParams(layoutParams);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					isFirstDown = false;
					// A drag of at least 50dp snaps the margin to 179dp and removes this listener,
					// so the list stays pinned. A shorter drag keeps the margin the last MOVE set.
					// deltaY starts at 0, so an UP with no earlier MOVE does not snap.
					if (deltaY >= ScreenUtil.dp2px(BaseActivity.getActivity(), 50)) {
						layoutParams.topMargin = ScreenUtil.dp2px(BaseActivity.getActivity(), 179);
						listView.setLayoutParams(layoutParams);
						listView.setOnTouchListener(null);
					}
					break;
				default:
					break;
				}
				// Returning false lets the list still receive the event and scroll normally during
				// the drag.
				return false;
			}
		});
		initSortHeader();
	}
	/**
	 * Wraps the sort header in a 46dp row with AbsListView layout params, because the row is added
	 * as a list header view. Only the first map of the header's result becomes the sort map, and
	 * the list is then refreshed.
	 */
	private void initSortHeader() {
		LinearLayout linearLayout = new LinearLayout(BaseActivity.getActivity());
	    linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(BaseActivity.getActivity(), 46)));
	    ExiuListSortHeader header = new ExiuListSortHeader(getRootMenuItem(), getActivity());
	    header.setHideLine(true);
	    linearLayout.addView(header.buildHeader(new ExiuListSortHeader.IHeaderResultListener() {
	      @Override
	      public void getResult(List<HashMap<String, String>> resultList) {
	        sortMap.setSortMap(resultList.get(0));
	        listView.refresh();
	      }
	    }, BaseActivity.getMainColor(), SortHeaderUtil.getIndicator(getActivity())));
	    listView.getRefreshableView().addHeaderView(linearLayout);
	}
	/**
	 * Two sort options, "date" and "Liveness", both of type 1; only the liveness option is given
	 * an initial sort state.
	 */
	private ExiuListSortHeader.MenuItem getRootMenuItem() {
		ExiuListSortHeader.MenuItem rootItem = new ExiuListSortHeader.MenuItem();
		List<ExiuListSortHeader.MenuItem> childList = new ArrayList<ExiuListSortHeader.MenuItem>();
		ExiuListSortHeader.MenuItem child = new ExiuListSortHeader.MenuItem();
		child.setNode("按时间排序");
		child.setType(1);
		child.setKey("date");
		childList.add(child);
		ExiuListSortHeader.MenuItem child1 = new ExiuListSortHeader.MenuItem();
		child1.setNode("按活跃度排序");
		child1.setType(1);
		child1.setSortState(1);
		child1.setKey("Liveness");
		childList.add(child1);
		rootItem.setChildList(childList);
		return rootItem;

	}
	/**
	 * Back pops this fragment, revenueRule opens the income-rule page in a web view, and level
	 * shows the VIP level dialog.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == ExiuViewHeader1.BACK_ID) {
				popStack();
			} else if (id == R.id.revenueRule) {
				launchWeb("收益规则", "http://www.app-host.example/mobile/doc/eula/income_rule.html");
			} else if (id == R.id.level) {
				EmptyViewUtil.getVIPlevelDialog().show();
			}
		}

	};

	/**
	 * Row view-holder pattern: a new row inflates the layout and stores its holder as the tag, and
	 * a recycled row reuses that tag. setData then fills either kind from the FansViewModel.
	 */
	protected View getCellView(int position, View convertView, ViewGroup parent, Object object) {
		MyViewHolder<FansViewModel> holder = null;
		if (convertView == null) {
			holder = new MyViewHolder<FansViewModel>() {
				private CircleImageView fans_head;
				private TextView isActive;
				private TextView time;
				private TextView nickname;

				@Override
				public View getView() {
					View view = View.inflate(BaseActivity.getActivity(), R.layout.item_owner_my_fans, null);
					nickname = (TextView) view.findViewById(R.id.nickname);
					time = (TextView) view.findViewById(R.id.time);
					isActive = (TextView) view.findViewById(R.id.isActive);
					fans_head = (CircleImageView) view.findViewById(R.id.fans_head);
					return view;
				}

				@Override
				public void setData(FansViewModel data, int position, View convertView, ViewGroup parent) {
					nickname.setText(data.getUserName());
					time.setText(data.getRegistDate());
					// The label is shown only for friends who are not active, and hidden for
					// active ones.
					isActive.setVisibility(data.isIsActive() ? View.GONE : View.VISIBLE);
					ImageViewHelper.displayImage(fans_head, ImageViewHelper.getFirstUrlFromPicStorages(data.getHeadPortrait()), R.drawable.fans_head_icon);
				}
			};
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder<FansViewModel>) convertView.getTag();
		}
		holder.setData((FansViewModel) object, position, convertView, parent);
		return convertView;
	}

	/**
	 * True from the first MOVE of a gesture until ACTION_UP or ACTION_CANCEL. It is kept outside
	 * the touch listener.
	 */
	private boolean isFirstDown;

	/**
	 * Opens a full dialog for one friend and requests type 1 statistics keyed by that friend's
	 * user id, not the signed-in user's.
	 */
	protected void showPublishDialog(final FansViewModel fansViewModel) {
		final Dialog dialog = new Dialog(BaseActivity.getActivity(), R.style.Transparent);
		final View view = View.inflate(BaseActivity.getActivity(), R.layout.dialog_owner_my_fans_detail, null);
		ExiuViewHeader1 header = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		header.initView(fansViewModel.getUserName(), 0, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		}, BaseActivity.getMainColor());
		
		QueryFansStatisticsRequest queryFansStatisticsRequest = new QueryFansStatisticsRequest();
		queryFansStatisticsRequest.setType(1);
		queryFansStatisticsRequest.setUserId(fansViewModel.getUserId());
		
		ExiuNetWorkFactory.getInstance().userPromotionQueryFansStatistics(queryFansStatisticsRequest, new ExiuCallBack<UserFansStatisticsViewModel>() {
			@Override
			public void onSuccess(UserFansStatisticsViewModel result) {
				((TextView) view.findViewById(R.id.registertime)).setText("注册时间     " + fansViewModel.getRegistDate());
				((TextView) view.findViewById(R.id.total_fans_num)).setText(result.getTotalCount() + "");
				((TextView) view.findViewById(R.id.one_level_num)).setText(result.getLev1Count() + "");
				((TextView) view.findViewById(R.id.one_activate_num)).setText(result.getActiveLev1Count() + "");
				((TextView) view.findViewById(R.id.two_levelfans)).setText(result.getLev2Count() + "");
				((TextView) view.findViewById(R.id.two_activate_num)).setText(result.getActiveLev2Count() + "");
			}
		});

		// The dialog is shown at once, and its counts are filled in when the statistics response
		// arrives.
		dialog.setContentView(view);
		dialog.show();
	}
}
