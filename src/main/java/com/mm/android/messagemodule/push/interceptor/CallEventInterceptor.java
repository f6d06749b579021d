/*
 * Handles call-event pushes while the app is in the foreground. It reads pid, did and cid from the
 * push's skip URL and checks the cached channel role and rules. When viewing is allowed and no
 * call is in progress, it hands the message to UrlJumpHandler and reports the push as handled. In
 * every other case it returns false and does nothing.
 */
package com.mm.android.messagemodule.push.interceptor;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.Utils;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.lib.dispatch.util.UrlUtils;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.handler.iml.UrlJumpHandler;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.Map;

@Keep
public class CallEventInterceptor implements IMessageInterceptor{
    private final IPushMessage message;

    public CallEventInterceptor(IPushMessage message) {
        this.message = message;
    }

    @Override
    public boolean interceptNotifyMessage() {
        if (message==null) return false;
        // Background pushes always return false here.
        if (ViewUtils2.isAppForeground(Utils.getApp())){
            Map<String,String> map = UrlUtils.parseQuery(message.skip());
            //前台且有视频权限时直接处理跳转
            if (isHasVideoMonitor(map.get("pid"),map.get("did"),map.get("cid")) && !CommonConstants.isCalling){
                // Reached only when the channel allows video and CommonConstants.isCalling is
                // false; the jump is done before true is returned.
                UrlJumpHandler urlJumpHandler = new UrlJumpHandler(message);
                urlJumpHandler.doHandler();
                return true;
            }
        }
        return false;
    }

    private boolean isShared(String shareType){
        return TextUtils.equals(shareType,"share");
    }

    /**
     * True when the channel is not shared, or when its channel rules list videoMonitor.
     */
    public boolean isHasVideoMonitor(String pid,String did,String cid) {
        String channelPermissions = BasicInfoCacheManager.INSTANCE.getChannelRules(pid, did, cid);
        String channelPermissionShare = BasicInfoCacheManager.INSTANCE.getChannelRole(pid, did, cid);
        // Example: role "share" with rules lacking videoMonitor gives false; any other role gives
        // true without the rules being read.
        return !isShared(channelPermissionShare)
                || channelPermissions.contains(DHDevice.Function.videoMonitor.name());
    }
}
