/*
 * Declares a single lookup that reports a ShareViewModel for a GetShareRequest through the
 * callback.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.model.Share.GetShareRequest;
import com.ixradex.model.Share.ShareViewModel;

public interface ShareInterface {

    void shareGet(GetShareRequest request, CallBack<ShareViewModel> callback);

}
