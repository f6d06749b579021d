/*
 * Presenter contract behind the channel detection page. It exposes the DHChannel being edited,
 * picks a channel index, toggles each detection kind and human sensitivity, and saves.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;

/**
 * Channel detection settings: the detection switches, sensitivity and the pages they open.
 */
public interface ChannelSettingView2 extends MvpPresenter{

    void showChannelSettings();

    DHChannel getChannel();

    void selectChannelIndex(int selectedIndex);

    void saveChannelSettings();

    void setMotionDetect(boolean enable);

    void setHumanDetect(boolean enable);

    void setVehicleDetect(boolean enable);

    void setAnimalDetect(boolean enable);

    void setHumanSensitivity(int value);
}
