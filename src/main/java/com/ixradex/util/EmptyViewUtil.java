/*
 * Supplies shared views: an inflated empty-list placeholder and a full VIP level rules dialog,
 * both created with BaseActivity's current activity as context.
 */
package com.ixradex.util;

import android.app.Dialog;
import android.view.View;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;

public class EmptyViewUtil {

	/**
	 * 无数据发布
	 */
	public static View getPublish(){
		 return View.inflate(BaseActivity.getActivity(), R.layout.listview_empty_view, null);
		
	}
	
	
	/**
     * 车主粉丝VIP等级规则dialog
     */
    public static Dialog getVIPlevelDialog() {
        // The header's back action dismisses the dialog and is tinted with the main colour; the
        // dialog is returned without being shown.
        final Dialog dialog = new Dialog(BaseActivity.getActivity(), R.style.Transparent);
        View view = View.inflate(BaseActivity.getActivity(), R.layout.owner_fanslevel_regular_view, null);
        ExiuViewHeader1 mTop = view.findViewById(R.id.header);
        mTop.initView("VIP级别规则",  0, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}, BaseActivity.getMainColor());
        dialog.setContentView(view);
        return dialog;
    }
}
