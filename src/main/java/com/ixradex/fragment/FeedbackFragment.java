/*
 * Inflates the feedback form and styles its submit button with the app's common corner background.
 * Each tap sends the trimmed text as a FeedbackViewModel through feedbackAdd. On success it shows
 * a thanks toast and pops this screen off the stack.
 */
package com.ixradex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.model.feedback.FeedbackViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * 意见反馈: the text is sent with feedbackAdd, then a toast and back.
 */
public class FeedbackFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_feedback, container, false);
		initHeader((ExiuViewHeader1) view.findViewById(R.id.header), "意见反馈");
		// Held final so the listener reads the text at tap time, not when the view is built.
		final EditText content = (EditText) view.findViewById(R.id.feedback_content);
		Button submit = (Button) view.findViewById(R.id.feedback_submit);
		submit.setBackgroundResource(BaseActivity.getCommonCornerBtBgr());
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackViewModel model = new FeedbackViewModel();
				model.setContent(content.getText().toString().trim());
				// Each tap sends its own request with the text as it stands at that moment.
				ExiuNetWorkFactory.getInstance().feedbackAdd(model, new ExiuCallBack() {
					@Override
					public void onSuccess(Object result) {
						ToastUtil.showShort(BaseActivity.getActivity(), "感谢您的反馈");
						popStack();
					}
				});
			}
		});
		return view;
	}
}
