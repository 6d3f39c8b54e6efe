package com.ixradex.rc.plugin;

import com.ixradex.ExiuApplication;
import com.ixradex.component.utils.ToastUtil;

/**
 * Opens a chat with a user through the IM service. That service is not part of this build, so
 * the user is told that chat is unavailable.
 */
public class MsgPlugin {
    /** targetId is prefix + user id, e.g. "e_42" for expert user 42. */
    public static void ImSupport(String prefix, String targetId, Integer userId) {
        ToastUtil.showShort(ExiuApplication.getContext(), "在线咨询暂不可用");
    }
}
