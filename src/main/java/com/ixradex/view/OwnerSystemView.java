/*
 * Shows the car owner's system messages in a pull-to-refresh list that loads pages from the
 * network with the car-owner role. Each row is built by getSystemMessageItem, which reuses cached
 * child views and fills them by message type. Tapping a row's header expands one row at a time,
 * tracked in mLastPosition, and marks unread messages as read. Its buttons open order screens, and
 * long-press and accept/refuse actions delete the message and refresh the list. Call initView and
 * setFragment before the list is used, since the handlers read exiuPullToRefresh and fragment.
 */
package com.ixradex.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.Page;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.rent.RentalCarOrderDetailsFragment;
import com.ixradex.model.enums.EnumMsgRoleType;
import com.ixradex.model.store.StoreCustomerRequest;
import com.ixradex.model.systemmsg.SystemMsgViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

public class OwnerSystemView extends LinearLayout {

	/**
	 * Assigned only in initView and null before it; delete, deleteMsg and changeImageVisable all
	 * call refresh or notifyAdapter on it.
	 */
	ExiuPullToRefresh exiuPullToRefresh;
	/**
	 * Used for navigation: put stores an argument and launch then opens a screen. It also supplies
	 * the activity for the unread-count broadcast, so it must be set before any row is tapped.
	 */
	private BaseFragment fragment;
	/** 上次选中的展开项 */
	private int mLastPosition = -1;
	/**
	 * Neither constructor inflates content; initView does that.
	 */
	public OwnerSystemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OwnerSystemView(Context context) {
		super(context);
	}

	public void setFragment(BaseFragment fragment){
		this.fragment=fragment;
	}

	/**
	 * Inflates the list layout with this view as its parent. It then gives the pull-to-refresh a
	 * page loader and a row factory, and adds the row-click handler.
	 */
	public void initView() {
		View view=LayoutInflater.from(getContext()).inflate(R.layout.exiu_personmessage_listview, this);
		exiuPullToRefresh = (ExiuPullToRefresh) view.findViewById(R.id.personmessage);
		exiuPullToRefresh.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {

			@Override
			public void getData(Page page, ExiuCallBack exiuCallBack) {
				// The page and callback pass straight through, so paging and the delivery of
				// results are handled by the pull-to-refresh and the network factory.
				ExiuNetWorkFactory.getInstance().querySystemMsg(page, EnumMsgRoleType.Carowner, exiuCallBack);
			}

			@Override
			public View getItemView(int position, View convertView, ViewGroup parent, Object object) {
				return getSystemMessageItem(convertView, object, position);
			}
		});
		exiuPullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The click position is offset by one from the item list, so row 1 maps to item 0.
				final SystemMsgViewModel systemMsgViewModel=(SystemMsgViewModel)exiuPullToRefresh.getItems().get(position - 1);
				// A move-car reminder does nothing here. An ordinary order reminder opens the
				// order detail with relationId as the order id, and Integer.valueOf throws if
				// relationId is not numeric. Every other type ignores the row click.
				if (systemMsgViewModel.getMsgType().equals("挪车提醒")) {//挪车提醒
				}else if(systemMsgViewModel.getMsgType().equals("普通订单车主提醒"))//接收到普通订单消息
				{
					fragment.put("orderId", Integer.valueOf(systemMsgViewModel.getRelationId()));
					fragment.launch(true,BaseFragment.FragmentEnum.OwnerUserOrderDetailFragment);
				}
			}
		});
	}
	/**
	 * Opens a bottom-anchored dialog for one message. Its delete button removes the message on the
	 * server, and only on success shows a toast, refreshes the list and closes the dialog.
	 */
	@SuppressLint("InflateParams")
	private void delete(final SystemMsgViewModel systemMsgViewModel){
		final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
		View mMenuView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_msg_delete, null);
		Button delete=(Button)mMenuView.findViewById(R.id.delete);
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ExiuNetWorkFactory.getInstance().SystemMsgDeleteMsg(systemMsgViewModel.getId(),new ExiuCallBack<Boolean>() {
					@Override
					public void onSuccess(Boolean result) {
						ToastUtil.showShort(getContext(), "删除成功");
						exiuPullToRefresh.refresh();
						dialog.dismiss();
					}
				});
			}
		});
		// Dismisses on finger-up above the top edge of pop_layout. For example, with the panel top
		// at 400 px, a touch released at y=120 closes the dialog and one at y=500 does not.
		// Returning true consumes every touch on the root view.
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height&& dialog!=null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				return true;
			}
		});
		// The window is set up only after show(): it takes the inflated menu as content, full
		// width and wrapped height, anchored to the bottom with the slide animation.
		dialog.show();
		Window window = dialog.getWindow(); 
		window.setGravity(Gravity.BOTTOM);  
		window.setWindowAnimations(R.style.AnimBottom);  
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);  
		window.setContentView(mMenuView); 
	}
	/**
	 * Uses the holder pattern, which creates and tags a holder only when convertView is null.
	 * Listeners are re-attached on every call so they capture this row's message and position, not
	 * those of whatever row the view last showed.
	 */
	@SuppressLint("InflateParams")
	private View getSystemMessageItem(View convertView, Object object,final int position){
		final SystemMsgViewModel msgViewModel=(SystemMsgViewModel)object;
		ViewHodler hodler=null;
		
		if(convertView==null){
			hodler=new ViewHodler();
			// Inflated with a null parent, which is why InflateParams is suppressed.
			convertView=LayoutInflater.from(getContext()).inflate(R.layout.owner_exiu_system_message_item, null);

			hodler.leftImageView = (ImageView)convertView.findViewById(R.id.imgleft);
			hodler.storenameView = (TextView)convertView.findViewById(R.id.storename);
			hodler.timeTextView = (TextView)convertView.findViewById(R.id.txTime);
			hodler.contentView = (TextView)convertView.findViewById(R.id.content);
			hodler.detailButton = (Button)convertView.findViewById(R.id.buttondetail);
			hodler.rightImageView = (ImageView)convertView.findViewById(R.id.imgright);
			hodler.bottomLayout = (LinearLayout)convertView.findViewById(R.id.bottom);
			hodler.agreeButton = (Button)convertView.findViewById(R.id.buttonagree);
			hodler.refuseButton = (Button)convertView.findViewById(R.id.buttonrefuse);
			hodler.topLayout = (LinearLayout)convertView.findViewById(R.id.top);
			hodler.invitationlayout = (LinearLayout)convertView.findViewById(R.id.invitationlayout);
			convertView.setTag(hodler);
		}else{
			hodler=(ViewHodler) convertView.getTag();
		}
		
		// Expansion depends only on mLastPosition, so a reused view never keeps another row's
		// expanded state.
		if (position == mLastPosition) {
			hodler.bottomLayout.setVisibility(VISIBLE);
			hodler.rightImageView.setBackgroundResource(R.drawable.arrow_down);
		} else {
			hodler.bottomLayout.setVisibility(GONE);
			hodler.rightImageView.setBackgroundResource(R.drawable.arrow_right);
		}
		
		// Accepting sends the decision with the current user and the store id taken from
		// relationId. It then deletes the message at once, without waiting for the decision's
		// result. Refusing, by contrast, deletes only inside its success callback.
		hodler.agreeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ExiuCallBack exiuCallBack = new ExiuCallBack() {
					@Override
					public void onSuccess(Object result) {
						ToastUtil.showShort(getContext(),"已同意成为贵宾客户");
					}
				};
				StoreCustomerRequest customerRequest = new StoreCustomerRequest();
				customerRequest.setUserId(Const.USER.getUserId());
				// Integer.parseInt throws if relationId is not numeric.
				customerRequest.setStoreId(Integer.parseInt(msgViewModel.getRelationId()));
				customerRequest.setAgree(true);
				ExiuNetWorkFactory.getInstance().makeUpgradeDecision(customerRequest, exiuCallBack);
				deleteMsg(msgViewModel);
			}
		});

		hodler.refuseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ExiuCallBack exiuCallBack = new ExiuCallBack() {
					@Override
					public void onSuccess(Object result) {
						ToastUtil.showShort(getContext(),"已拒绝");
						deleteMsg(msgViewModel);
					}
				};
				StoreCustomerRequest customerRequest = new StoreCustomerRequest();
				customerRequest.setUserId(Const.USER.getUserId());
				customerRequest.setStoreId(Integer.parseInt(msgViewModel.getRelationId()));
				customerRequest.setAgree(false);
				ExiuNetWorkFactory.getInstance().makeUpgradeDecision(customerRequest, exiuCallBack);
			}
		});
		// Copied into a final variable so the anonymous listeners below can use the holder.
		final ViewHodler finalHodler=hodler;
		// Shows the bottom area at once, then toggles the expanded row through changeImageVisable.
		// That call rebinds the rows, so a second tap on the same row collapses it again. An
		// unread message is also marked read on the server. On success its icon changes, the local
		// flag is set and a MESSAGE_COUNT broadcast lets listeners update the unread badge.
		hodler.topLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finalHodler.bottomLayout.setVisibility(View.VISIBLE);
				if ( !msgViewModel.getReaded()) {
					changeImageVisable(position, msgViewModel);
					ExiuCallBack<Boolean> callBack = new ExiuCallBack<Boolean>() {
						@Override
						public void onSuccess(Boolean result) {
							finalHodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
							msgViewModel.setReaded(true);
							// 更新小红点
							Intent intent = new Intent("MESSAGE_COUNT");
							LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
						}
					};
					// The read call takes an array of ids; here it holds just this message.
					Integer[] msgId = new Integer[]{msgViewModel.getId()};
					ExiuNetWorkFactory.getInstance().systemMsgSetMsgReaded(msgId, callBack);
				}else {
					changeImageVisable(position, msgViewModel);
				}
			}
		});
		// Opens the delete dialog. Returning false reports the long click as not consumed.
		finalHodler.topLayout.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				delete(msgViewModel);
				return false;
			}
		});
		// Stores relationId as orderId, then picks a screen and type code by message type. The
		// four designated-driving and carpool types go to OwnerOrderDetailFragment with codes 1,
		// 2, 4 and 3 in the order checked. The two rental types go to
		// RentalCarOrderDetailsFragment with codes 5 and 6. Any other type opens
		// OwnerUserOrderDetailFragment.
		hodler.detailButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.put("orderId", Integer.valueOf(msgViewModel.getRelationId()));
				String msgType = msgViewModel.getMsgType();
				if ("代驾车主收到的提醒".equals(msgType)) {
					pdLaunch(1);
		    	}else if ("代驾收到的提醒".equals(msgType)) {
		    		pdLaunch(2);	
		    	}else if ("拼车车主收到的提醒".equals(msgType)) {
		    		pdLaunch(4);
		    	}else if ("拼车乘客收到的提醒".equals(msgType)) {
		    		pdLaunch(3);
		    	}else if ("租车承租人收到的提醒".equals(msgType)) {
		    		rentalLaunch(5);
		    	}else if ("租车出租人收到的提醒".equals(msgType)) {
		    		rentalLaunch(6);
		    	}else {
		    		fragment.launch(true,BaseFragment.FragmentEnum.OwnerUserOrderDetailFragment);
		    	}
			}
			// Also stores mTab as 1 before opening the rental order details.
			private void rentalLaunch(int type) {
				fragment.put("type", type);
				fragment.put("mTab", 1);
				fragment.launch(true, RentalCarOrderDetailsFragment.class);
			}

			// Only the type code tells the shared order-detail screen which kind of order it
			// shows.
			private void pdLaunch(int type) {
				fragment.put("type", type);
				fragment.launch(true,BaseFragment.FragmentEnum.OwnerOrderDetailFragment);
			}
		});
		// Each branch sets the read or unread icon, time, title and content. Most branches show
		// the detail button and hide the invitation area. The three notice types use a fixed title
		// and hide the detail button. The VIP invitation type instead shows the invitation area
		// with its agree and refuse buttons.
		if (msgViewModel.getMsgType().equals("普通订单车主提醒")) 
		{
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}
			else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate());
			hodler.storenameView.setText(msgViewModel.getSenderName());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.detailButton.setVisibility(View.VISIBLE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}
		else if (msgViewModel.getMsgType().equals("挪车提醒")) {//挪车提醒
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.storenameView.setText("挪车提醒");
			hodler.detailButton.setVisibility(View.GONE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}else if (msgViewModel.getMsgType().equals("证件审核提醒")) {//证件审核提醒
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.storenameView.setText("证件审核提醒");
			hodler.detailButton.setVisibility(View.GONE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}
		else if (msgViewModel.getMsgType().equals("投诉处理提醒")) {//投诉处理提醒 
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.storenameView.setText(" 投诉处理提醒");
			hodler.detailButton.setVisibility(View.GONE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}
		else if (msgViewModel.getMsgType().equals("拼车车主收到的提醒")) {
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.storenameView.setText(msgViewModel.getSenderName());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.detailButton.setVisibility(View.VISIBLE);
			hodler.invitationlayout.setVisibility(View.GONE);
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
		}
		else if (msgViewModel.getMsgType().equals("拼车乘客收到的提醒")) {
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.storenameView.setText(msgViewModel.getSenderName());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.detailButton.setVisibility(View.VISIBLE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}
		else if (msgViewModel.getMsgType().equals("代驾收到的提醒")) {
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.storenameView.setText(msgViewModel.getSenderName());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.detailButton.setVisibility(View.VISIBLE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}
		else if (msgViewModel.getMsgType().equals("代驾车主收到的提醒")) {
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.storenameView.setText(msgViewModel.getSenderName());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.detailButton.setVisibility(View.VISIBLE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}else if (msgViewModel.getMsgType().equals("租车承租人收到的提醒")) {
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.storenameView.setText(msgViewModel.getSenderName());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.detailButton.setVisibility(View.VISIBLE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}else if (msgViewModel.getMsgType().equals("租车出租人收到的提醒")) {
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.storenameView.setText(msgViewModel.getSenderName());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.detailButton.setVisibility(View.VISIBLE);
			hodler.invitationlayout.setVisibility(View.GONE);
		}else if (msgViewModel.getMsgType().equals("邀请升级贵宾")) {
			if (msgViewModel.getReaded()) {
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_news_open);
			}else{
				hodler.leftImageView.setBackgroundResource(R.drawable.exiu_new_news);
			}
			hodler.timeTextView.setText(msgViewModel.getCreateDate().toString());
			hodler.storenameView.setText(msgViewModel.getSenderName());
			hodler.contentView.setText(msgViewModel.getContent());
			hodler.detailButton.setVisibility(View.GONE);
			hodler.invitationlayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Deletes one message on the server and refreshes the list only when the server returns true.
	 */
	protected void deleteMsg(SystemMsgViewModel msgViewModel) {
		ExiuNetWorkFactory.getInstance().SystemMsgDeleteMsg(msgViewModel.getId(),new ExiuCallBack<Boolean>() {
			@Override
			public void onSuccess(Boolean result) {
				if (result) {
					exiuPullToRefresh.refresh();
				}
			}
		});
	}
	/**
	 * Toggles which row is expanded. For example, with row 3 expanded, tapping row 5 sets
	 * mLastPosition to 5, and tapping 5 again sets it to -1. notifyAdapter then rebinds the rows,
	 * and getSystemMessageItem shows or hides each bottom area and arrow from the new value.
	 */
	public void changeImageVisable(int position,SystemMsgViewModel msgViewModel) {  

		if(position != mLastPosition) {  
			//点击了新的列表项目，将其设为展开项
			mLastPosition = position;  
		} else {  
			//对当前点击的列表进行合拢
			mLastPosition = -1;  
		}  
		exiuPullToRefresh.notifyAdapter();
	}
	/**
	 * Caches one row's child views; it is stored as the row view's tag so reuse skips
	 * findViewById.
	 */
	static class ViewHodler{
		public ImageView leftImageView;
		public TextView storenameView;
		public TextView timeTextView;
		public TextView contentView;
		public Button detailButton;
		public ImageView rightImageView;
		public LinearLayout bottomLayout;
		public Button agreeButton;
		public Button refuseButton;
		public LinearLayout topLayout;
		public LinearLayout invitationlayout;
	}
}
