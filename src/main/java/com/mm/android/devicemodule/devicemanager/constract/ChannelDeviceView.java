/*
 * Channel settings contract built on DefinitionListener: it exposes the channel, refreshes it and
 * its views, and reports the two flags that refreshTips takes.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHChannel;

public interface ChannelDeviceView extends DefinitionListener {

    void updateViews();

    boolean isTelephoneTipShow();

    void showChannelInfo();

    void refreshTips(boolean isTelephoneTipShow, boolean isKmEnabled);

    boolean isKmEnabled();

    void refreshChannel();

    DHChannel getChannel();
}
