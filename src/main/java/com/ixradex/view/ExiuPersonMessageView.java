/*
 * Shows system messages in a pull-to-refresh list and opens a detail screen when one is tapped.
 * initView inflates the layout and gives ExiuPullToRefresh a listener. Its getData asks the server
 * for a page of messages for the role that matches Const.APP, and its getItemView builds each row
 * through getPerMessageItem. A click reads the message type and passes the message's relation id
 * as orderId to the BaseFragment set by setFragment, which must be set before any click.
 */
package com.ixradex.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.enums.EnumMsgRoleType;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.systemmsg.SystemMsgViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.ImageViewHelper;

public class ExiuPersonMessageView extends LinearLayout{

	private Activity activity;
	private BaseFragment fragment;
	private Page<SystemMsgViewModel> page;

	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public ExiuPersonMessageView(Context context) {
		super(context);
	}

	public ExiuPersonMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call once after construction; the layout is inflated into this view and mActivity is kept.
	 */
	public void initView(Activity mActivity){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.exiu_personmessage_listview, this);
		activity = mActivity;
		final ExiuPullToRefresh exiuPullToRefresh = (ExiuPullToRefresh) view.findViewById(R.id.personmessage);
		exiuPullToRefresh.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {
			
			@Override
			public void getData(Page page, ExiuCallBack exiuCallBack) {
				
				// The message role follows Const.APP: the AcrStore app asks for AutoParts messages
				// and the Store app for Store ones. Any other value sends no request, so the
				// callback is never called.
				if(Const.APP == TerminalSource.Android_AcrStore) {
					ExiuNetWorkFactory.getInstance().querySystemMsg(page,EnumMsgRoleType.AutoParts,exiuCallBack);
				}else if(Const.APP == TerminalSource.Android_Store) {
					ExiuNetWorkFactory.getInstance().querySystemMsg(page,EnumMsgRoleType.Store,exiuCallBack);
				}
			}
			
			@Override
			public View getItemView(int position, View convertView,
					ViewGroup parent, Object object) {
			
				return getPerMessageItem(convertView, object);
			}
		});
		exiuPullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Clicked positions run one ahead of getItems(), so position 1 maps to the first
				// message.
				SystemMsgViewModel msgViewModel = (SystemMsgViewModel) exiuPullToRefresh.getItems().get(position-1);
				
				
				// Four message types open screens and any other type does nothing. This first type
				// and the third parse relationId to an Integer, which throws NumberFormatException
				// if it is not a number.
				if (msgViewModel.getMsgType().equals("配件订单售后服务配件商收到的提醒")) {
					Integer orderId = Integer.parseInt(msgViewModel.getRelationId());
					fragment.put("orderId", orderId);
					fragment.launch(true, BaseFragment.FragmentEnum.AcrAfterSaleDetailFragment);

					
					
				}else if (msgViewModel.getMsgType().equals("配件订单配件商提醒")) {
					// The second and fourth types pass relationId on as a string.
					fragment.put("orderId", msgViewModel.getRelationId());
					fragment.launch(true, BaseFragment.FragmentEnum.OrderDetailFragment);
					
				
				}
				else if (msgViewModel.getMsgType().equals("普通订单商家提醒")) {
					fragment.put("orderId", Integer.valueOf(msgViewModel.getRelationId()));
					fragment.launch(true, BaseFragment.FragmentEnum.MerTradeDetailFragment);
					
				
				}
				else if(msgViewModel.getMsgType().equals("配件订单商家提醒")){
					fragment.put("orderId", msgViewModel.getRelationId());
					fragment.launch(true, BaseFragment.FragmentEnum.OrderDetailFragment);
					
				}
				if(Const.APP != TerminalSource.Android_AcrStore) {
					
				}else if(Const.APP != TerminalSource.Android_Store) {
					
				}else {
					
				}
			}
		});
	}
	/**
	 * 个人中心信息列表
	 */
	private View getPerMessageItem(View convertView, Object object){
		// Rows are recycled through a ViewHodler stored as the view's tag.
		SystemMsgViewModel msgViewModel = (SystemMsgViewModel) object;
		final ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.exiu_per_message_item, null);
			
			hodler.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			hodler.nameTextView = (TextView) convertView.findViewById(R.id.txname);
			hodler.contentTextView = (TextView) convertView.findViewById(R.id.txcontent);
			hodler.topLayout = (LinearLayout) convertView.findViewById(R.id.top);
			hodler.bottomContentView = (TextView) convertView.findViewById(R.id.content);
			
			convertView.setTag(hodler);
		}else {
			hodler = (ViewHodler) convertView.getTag();
		}
		
		// Two message types show only the single bottom content line. Every other type shows the
		// top layout with sender and content, so visibility is reset on each bind.
		if (msgViewModel.getMsgType().equals("联盟申请加入提醒")) {
			hodler.bottomContentView.setVisibility(View.VISIBLE);
			hodler.topLayout.setVisibility(View.GONE);
		} else if (msgViewModel.getMsgType().equals("商家标签审核提醒")) {
			
			hodler.bottomContentView.setVisibility(View.VISIBLE);
			hodler.topLayout.setVisibility(View.GONE);
			
		} else {
			
			hodler.bottomContentView.setVisibility(View.GONE);
			hodler.topLayout.setVisibility(View.VISIBLE);
			
			
		}
		
		
		
		hodler.nameTextView.setText(msgViewModel.getSenderName());
		hodler.contentTextView.setText(msgViewModel.getContent());
		// Both text views get the content whichever one is visible, so a reused row stays correct
		// after its layout switches.
		hodler.bottomContentView.setText(msgViewModel.getContent());
		
		// Only the first image URL of the message is shown, with pic as the placeholder.
		ImageViewHelper.displayImage(hodler.imageView,
				ImageViewHelper.getFirstUrlFromPicStorages(msgViewModel.getImgUrl()),
				R.drawable.pic);

		
		return convertView;
	}
	
	/**
	 * Caches one message row's child views.
	 */
	static class ViewHodler {
		public LinearLayout topLayout;
		public TextView bottomContentView;
		public TextView contentTextView;
		public TextView nameTextView;
		public ImageView imageView;
		
	}
}
