/*
 * A title bar whose extra controls depend on a type code passed to initView. Every type shows the
 * title and a back icon on a colored background. The type code then reveals a confirm button, map
 * and search icons, an add icon, a keyword input with a search button, or a list-icon button. All
 * of these send clicks to one listener, which tells them apart by the public id constants. The
 * search-word type also publishes its input through a static accessor.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ExiuViewHeader2 extends LinearLayout {
	private TextView m_Title;
	public static final int DEFAULT_HEAD_TYPE = 0;
	public static final int COMMIT_HEAD_TYPE = 1;
	public static final int MAPSERACH_HEAD_TYPE = 2;
	public static final int ADD_HEAD_TYPE = 3;
	public static final int SEARCH_WORD_TYPE = 4;
	public static final int BAIDU_LIST_TYPE = 5;

	public static final int CONFIRM_ID = R.id.id_okBtn;
	public static final int MAP_ID = R.id.id_mapMode;
	public static final int SEARCH_ID = R.id.id_search;
	public static final int ADDMORE_ID = R.id.id_add;
	public static final int BACK_ID = R.id.id_backView;
	public static final int SEARCH_KEYWORD_ID = R.id.search_editText;
	/**
	 * This is static, so it is shared by every header. It holds the input of the last header
	 * initialized with SEARCH_WORD_TYPE and stays null until one exists.
	 */
	private static TextView keywordView ;

	public ExiuViewHeader2(Context context) {
		super(context);
	}

	public ExiuViewHeader2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public static TextView getKeywordView(){
		return keywordView;
	}
	public void initView(String title, int type, View.OnClickListener listeners) {
		// The default background is rgb(213, 97, 51).
		initView(title, type, listeners,  Color.rgb(0xD5, 0x61, 0x33));
	}
	public void initView(String title, int type, View.OnClickListener listeners,int color) {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root attaches the layout directly to the header.
		View view =	inflater.inflate(R.layout.component_exiuviewheader2_layout, this);
		m_Title = (TextView) view.findViewById(R.id.head_title);
		m_Title.setText(title);
		RelativeLayout m_Layout = (RelativeLayout) view.findViewById(R.id.mainrelativelayout);
		m_Layout.setBackgroundColor(color);
		ImageView back = (ImageView) view.findViewById(BACK_ID);
		back.setOnClickListener(listeners);
		// An unknown type falls to default, which leaves only the title and back icon. COMMIT,
		// SEARCH_WORD and BAIDU_LIST all reuse the CONFIRM_ID button, so the listener sees the
		// same id for each of them.
		switch (type) {
		case COMMIT_HEAD_TYPE: {
			Button confirm = (Button) view.findViewById(CONFIRM_ID);
			confirm.setVisibility(View.VISIBLE);
			confirm.setOnClickListener(listeners);
			break;
		}
		case MAPSERACH_HEAD_TYPE: {
			ImageView map = (ImageView) view.findViewById(MAP_ID);
			map.setVisibility(View.VISIBLE);
			map.setOnClickListener(listeners);
			ImageView search = (ImageView) view.findViewById(SEARCH_ID);
			search.setVisibility(View.VISIBLE);
			search.setOnClickListener(listeners);
			break;
		}
		case ADD_HEAD_TYPE: {
			ImageView add = (ImageView) view.findViewById(ADDMORE_ID);
			add.setVisibility(View.VISIBLE);
			add.setOnClickListener(listeners);
			break;
		}
		case SEARCH_WORD_TYPE:{
			Button searchButton  = (Button) view.findViewById(CONFIRM_ID);		// search button
			EditText keywordEditText = (EditText) view.findViewById(SEARCH_KEYWORD_ID); // keyword input
			searchButton.setVisibility(VISIBLE); // show the button
			keywordEditText.setVisibility(VISIBLE); // show the input
			searchButton.setText("\u641c\u7d22");
			keywordView = keywordEditText;
			// The keyword input takes the title's place in the bar.
			m_Title.setVisibility(View.GONE);// hide the title
			searchButton.setOnClickListener(listeners);
			break;
		}
		case BAIDU_LIST_TYPE:{
			Button listButton = (Button) view.findViewById(CONFIRM_ID);
			// The text is cleared so that only the list drawable shows on the button.
			listButton.setText("");
			listButton.setVisibility(View.VISIBLE);
			listButton.setBackgroundResource(R.drawable.component_exiulistview_view_head_list);
			listButton.setOnClickListener(listeners);
			break;
		}
		default:
			break;
		}
	}
}
