/*
 * Shows one checkbox bound to the sp_key_auto_upload_lbs preference. Each toggle writes the new
 * value first and then reports it to the launcher's callback.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.util.SPHelper;

/**
 * 我的路线: turns the automatic upload of the typist's location on or off.
 */
public class DataMyPathFragment extends BaseFragment {
	/** told whether the upload is now on */
	public static final String IPROCESS_DONE = genkey(DataMyPathFragment.class, "iprocess_done");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = screen("我的路线");
		// The default SPHelper supplies the name stored under CURRENTUSERNAME, and that name
		// selects the SPHelper instance that holds the switch.
		final SPHelper user = SPHelper.getInstance(SPHelper.getInstance().getString("CURRENTUSERNAME", ""));
		CheckBox upload = new CheckBox(getActivity());
		upload.setText("自动上传定位");
		// If the setting was never toggled it reads true, so the box starts checked.
		upload.setChecked(user.getBoolean("sp_key_auto_upload_lbs", true));
		upload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				user.putBoolean("sp_key_auto_upload_lbs", checked);
				((IProcessDone) get(IPROCESS_DONE)).done(checked, null);
			}
		});
		root.addView(upload);
		return root;
	}
}
