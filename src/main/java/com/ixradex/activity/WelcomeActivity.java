/*
 * Entry screen that starts statistics and then opens the guide fragment on first run. It opens the
 * welcome fragment instead once the guide preference is set, and always on the data-collection
 * terminal.
 */
package com.ixradex.activity;

import android.os.Bundle;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.util.SPHelper;
import com.ixradex.util.StatisticUtil;

public class WelcomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_framelayout);

		// 统计初始化
		StatisticUtil.init(this);

		// 资料采集端不显示引导页
		if ((TerminalSource.Android_DataCollect != Const.APP)
				&& !SPHelper.getInstance().getBoolean(Const.PREF.GUIDE, false)) {
			new BaseFragment().launch(BaseFragment.FragmentEnum.GuideFragment,false);
		} else {
			new BaseFragment().launch(BaseFragment.FragmentEnum.WELCOMEFRAGMENT,false);
		}
	}
}
