/*
 * The expert's hub screen, with one button for the expert's own record. The button fetches the
 * expert whose id is held in Const.EXPERT and opens the expert detail screen on that record,
 * editable and with no edit callback.
 */
package com.ixradex.fragment.exp;

import android.view.View;

import com.ixradex.Const;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.HubFragment;
import com.ixradex.fragment.data.DataExpertDetailFragment;
import com.ixradex.model.expert.ExpertViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * 专家主界面
 */
public class ExpMainFragment extends HubFragment {

	/**
	 * HubFragment calls this hook to fill the hub; here it adds a single button.
	 */
	@Override
	protected void addButtons() {
		button("我的资料", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExiuNetWorkFactory.getInstance().getExpert(Const.EXPERT.getExpertId(), new ExiuCallBack<ExpertViewModel>() {
					@Override
					public void onSuccess(ExpertViewModel result) {
						put(DataExpertDetailFragment.VIEW_MODEL, result);
						put(DataExpertDetailFragment.CAN_EDIT, true);
						put(DataExpertDetailFragment.CALLBACK_EDIT_EXPERT, null);
						launch(true, FragmentEnum.DataExpertDetailFragment);
					}
				});
			}
		});
	}
}
