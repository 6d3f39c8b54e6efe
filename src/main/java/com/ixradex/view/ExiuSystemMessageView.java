/*
 * Lists system announcements in a pull-to-refresh list. Each page request builds a
 * QueryAnnouncementRequest, typed by which app Const.APP names, and sends it through
 * ExiuNetWorkFactory. Each row shows an announcement's title and its creation time. Tapping a row
 * whose link is non-empty opens a dialog that loads the link in a web view, and the dialog
 * header's click listener closes it. The dialog field connects dialog() with clickListener.
 * Nothing is inflated until initView is called.
 */
package com.ixradex.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.ExiuWebView;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.announcement.AnnouncementViewModel;
import com.ixradex.model.announcement.QueryAnnouncementRequest;
import com.ixradex.model.enums.EnumAnnouncementType;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.net.ExiuNetWorkFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class ExiuSystemMessageView extends LinearLayout {

	/**
	 * Replaced on every page fetch, so it holds only the most recent request.
	 */
	private QueryAnnouncementRequest queryAnnouncementRequest;
	private BaseFragment fragment;
	public void setFragment(BaseFragment fragment){
		this.fragment = fragment;
	}

	public ExiuSystemMessageView(Context context) {
		super(context);
	}

	public ExiuSystemMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.exiu_personmessage_listview, this);
		final ExiuPullToRefresh exiuPullToRefresh = (ExiuPullToRefresh) view
				.findViewById(R.id.personmessage);
		exiuPullToRefresh
				.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {

					@Override
					public void getData(Page page, ExiuCallBack exiuCallBack) {
						queryAnnouncementRequest = new QueryAnnouncementRequest();
						// For Const.APP values other than these two, the request is sent without a
						// type.
						if(Const.APP == TerminalSource.Android_AcrStore){
							queryAnnouncementRequest
							.setType(EnumAnnouncementType.AcrStore);
						}else if(Const.APP == TerminalSource.Android_Store){
							queryAnnouncementRequest
							.setType(EnumAnnouncementType.Store);
						}
						ExiuNetWorkFactory.getInstance().queryAnnouncement(
								page, queryAnnouncementRequest, exiuCallBack);
					}

					@Override
					public View getItemView(int position, View convertView,
							ViewGroup parent, Object t) {

						return getSystemMessageItem(convertView, t);
					}
				});

		exiuPullToRefresh
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						AnnouncementViewModel announcementViewModel=
								(AnnouncementViewModel) exiuPullToRefresh.getItems().get(position-1);
						
						// A null or empty link does nothing, so only announcements that have a
						// link open a detail dialog.
						if(announcementViewModel.getLink()!=null&&!announcementViewModel.getLink().equals("")){
							dialog(announcementViewModel.getLink());
						}
						
					}
				});

	}

	private View getSystemMessageItem(View convertView, Object t) {
		ViewHodler hodler = null;
		AnnouncementViewModel announcementViewModel = (AnnouncementViewModel) t;
		// A new row is inflated and its holder stored as the tag. A recycled row reuses the holder
		// it carries, which saves the findViewById lookups.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.exiu_system_message_item, null);
			hodler.titleTextView = (TextView) convertView
					.findViewById(R.id.title);
			hodler.timeTextView = (TextView) convertView
					.findViewById(R.id.txTime);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.titleTextView.setText(announcementViewModel.getTitle());
		// getCreateDate must not be null, because timestampToDate calls getTime on it.
		hodler.timeTextView.setText(timestampToDate(announcementViewModel
				.getCreateDate()));
		return convertView;
	}

	static class ViewHodler {
		public TextView titleTextView;
		public TextView timeTextView;
	}
	
	/**
	 * Holds only the latest dialog; clickListener dismisses whichever one this field refers to.
	 */
	private Dialog dialog;
	/**
	 * 系统公告Dialog
	 */
	private void dialog(String url){

		dialog = new Dialog(getContext(),
				R.style.Transparent);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content = inflater.inflate(R.layout.exiu_sysytem_msg_detail, null);

		ExiuViewHeader1 header = (ExiuViewHeader1) content
				.findViewById(R.id.msgheader);
		// The header receives clickListener, so its click action closes the dialog.
		header.initView("系统公告", 0, clickListener,
				BaseActivity.getMainColor());

		
		ExiuWebView webView = (ExiuWebView) content
				.findViewById(R.id.webview);
		
		webView.loadUrl(url);

		dialog.setContentView(content);
		dialog.show();
	
	}
	
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// dialog() assigns the field before showing the header, so the field is set by the
			// time this runs.
			dialog.dismiss();
		}
	};
	
	@SuppressLint("SimpleDateFormat")
	private String timestampToDate(Timestamp tt){
		     
		    // The timestamp's milliseconds are formatted in the device's default time zone with a
		    // new formatter on each call, giving text such as yyyy-MM-dd HH:mm:ss.
		    Date dt = new Date(tt.getTime());    

		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    return sdf.format(dt);
		}

}
