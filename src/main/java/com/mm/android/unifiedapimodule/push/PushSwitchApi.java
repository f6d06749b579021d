/*
 * Contract for push notifications: switching alarm push on, reading push state and token, binding
 * aliases and tags, and reading or writing the push configuration and the individual switches.
 */
package com.mm.android.unifiedapimodule.push;

import android.os.Handler;

import com.telberen.client.api.user.switches.SetEnable;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.unifiedapimodule.entity.message.UniPushConfigInfo;

import java.util.List;

public interface PushSwitchApi extends IProvider {
    void setAlarmPushEnabled(boolean enable);

    boolean isPushEnabled();

    String getPushToken();

    void bindPushAlias(String account, int type, Handler handler);

    void unbindPushAlias(String where, Handler handler);

    void setPushTags(List<String> tags, Handler handler);

    void queryPushConfig(Handler handler);

    void setPushConfig(UniPushConfigInfo config);

    void clearPushCache();

    void requestPushSwitch(int reason, String token, Handler callback);

    void queryAllSwitches(Handler callback);

    /**
     * Each element is one switch entry in the SetEnable request data.
     */
    void setSwitches(List<SetEnable.RequestData.SwitchesElement> elements, Handler callback);
}
