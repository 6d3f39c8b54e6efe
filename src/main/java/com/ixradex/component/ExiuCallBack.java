package com.ixradex.component;

import com.ixradex.ExiuApplication;
import com.ixradex.component.utils.ToastUtil;

/**
 * Network callback whose default failure handling shows the error message to the user.
 */
public abstract class ExiuCallBack<T> implements CallBack<T> {

	@Override
	public abstract void onSuccess(T t);

	@Override
	public void onFailure(ErrorInfo errorInfo) {
		String message = errorInfo == null ? null : errorInfo.getMessage();
		ToastUtil.showShort(ExiuApplication.getContext(), message == null || message.length() == 0 ? "请求失败" : message);
	}
}
