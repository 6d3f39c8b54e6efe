/*
 * Declares an IM user-info lookup, overloaded to return the model or report it by callback, plus a
 * token refresh reporting a String.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.model.im.GetUserInfoRequest;
import com.ixradex.model.im.IMUserInfoViewModel;

public interface IMInterface {
    IMUserInfoViewModel iMGetUserInfo(GetUserInfoRequest request);

    void iMGetUserInfo(GetUserInfoRequest request, CallBack<IMUserInfoViewModel> callBack);

    void iMRefreshImToken(CallBack<String> callBack);
}
