/*
 * A form row that shows a chosen logistics template name. Tapping it launches a selection screen
 * through the fragment set by setFragment. It then listens for a local broadcast on EXIU_LOGISTIC,
 * whose extras carry the chosen name and id. initView must run before any other method, because it
 * creates selectView. setFragment must run before the first tap.
 */
package com.ixradex.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.component.validator.IValiator;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrlogisticstemplate.AcrLogisticsTemplateViewModel;

public class ExiuWuLiuControl extends LinearLayout implements IExiuControl<String>{
	private TextView selectView;
	private IValiator validator;
	private BaseFragment fragment ;
	public static final String EXIU_LOGISTIC = "exiu_loginstic";
	/**
	 * This is static, so every instance shares it. It keeps the id from the last broadcast
	 * received and stays null until one arrives.
	 */
	public 	static	Integer LogisticsTemplateId = null;
	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}
	public ExiuWuLiuControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ExiuWuLiuControl(Context context) {
		super(context);
	}
	AcrLogisticsTemplateViewModel acrLogisticsTemplateViewModel;
	public void initView(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.exiu_wuliu, this);
		selectView = (TextView) view.findViewById(R.id.tv_select);
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.put("form", "addproduct");
				fragment.launch(true, BaseFragment.FragmentEnum.ACRSHOPPINGFRAGMENT);
				// The receiver is registered only once the picker screen is launched, once however
				// often the control is tapped. It listens for the EXIU_LOGISTIC action, which the
				// sender must use too.
				LocalBroadcastManager.getInstance(ExiuWuLiuControl.this.getContext()).unregisterReceiver(broadcastReceiver);
				LocalBroadcastManager.getInstance(ExiuWuLiuControl.this.getContext()).registerReceiver(broadcastReceiver,
						new IntentFilter(EXIU_LOGISTIC));
			}
		});
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Dropping the receiver on detach stops broadcasts from reaching a view that is no longer
		// shown.
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
	}
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// Both extras are read as strings. "LogisticsTemplateId" must be a decimal integer:
			// "12" becomes 12, and a missing or non-numeric value throws NumberFormatException.
			String LogisticsTemplateName = intent.getExtras().getString(
					"LogisticsTemplateName");
			LogisticsTemplateId = Integer.parseInt(String.valueOf(intent.getExtras().getString(
					"LogisticsTemplateId")));
			selectView.setText(LogisticsTemplateName);
		}
	};
	@Override
	public String getInputValue() {
		return selectView.getText().toString();
	}

	@Override
	public void setInputValue(String value) {
		selectView.setText(value);
	}

	/**
	 * cleanInput and setEditable leave the shown name and tap behaviour unchanged.
	 */
	@Override
	public void cleanInput() {
		
	}

	@Override
	public void setEditable(boolean editable) {
		
	}

	@Override
	public void setValiator(IValiator valiator) {
		this.validator = valiator;
		
	}

	@Override
	public String validateCtrlInput() {
		// Null means no error, which is also the result when no validator has been set.
		return validator != null ? validator.validateInput() : null;
	}
}
