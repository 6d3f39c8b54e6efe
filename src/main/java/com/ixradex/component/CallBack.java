/*
 * Generic asynchronous result contract with one success path and one failure path.
 */
package com.ixradex.component;

public interface CallBack<T>
{

	void onSuccess(T t);

	void onFailure(ErrorInfo errorInfo);

}
