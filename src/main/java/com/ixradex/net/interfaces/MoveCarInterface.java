package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.model.movecar.MoveCarNotifyRequest;
import com.ixradex.model.movecar.MoveCarNotifyResponse;

/**
 * 挪车通知
 *
 */
public interface MoveCarInterface {

    /**
     * 挪车操作
     */
    void moveCarNotify(MoveCarNotifyRequest request, CallBack<MoveCarNotifyResponse> callback);
}
