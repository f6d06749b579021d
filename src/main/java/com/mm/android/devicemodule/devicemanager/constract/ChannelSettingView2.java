package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;

/**
 * Channel settings; each setter updates one setting before saveChannelSettings.
 */
public interface ChannelSettingView2 extends MvpPresenter{

    void showChannelSettings();

    DHChannel getChannel();

    void setWhiteLightGuard(boolean isWhiteLightGuard);

    void setPrivacyMask(boolean isPrivacyMask);

    void setRecordEnable(boolean isRecordEnable);

    void setLiving(boolean isLiving);

    void setVideoQuality(int videoQuality);

    /**
     * selectedIndex is a position in the channel list.
     */
    void selectChannelIndex(int selectedIndex);

    void saveChannelSettings();

}
