package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Device control contract; selection, state and display setters for the controls of a device and
 * channel.
 */
public interface DeviceControlView extends MvpPresenter {
    void showControls();

    void hideControls();

    boolean isControlEnabled();

    DHDevice getDevice();

    DHChannel getChannel();

    /**
     * selectControl and setControlIndex both take positions.
     */
    void selectControl(int position);

    void startControl();

    void stopControl();

    void setControlText(String name);

    void setAppStream(boolean isAppStream);

    void setAutoSnap(boolean autoSnap);

    void setControlIndex(int position);

    void setControlChecked(boolean value);

    void setControlLevel(int level);

    void setControlVisible(boolean value);

    void refreshControls();

    void setControlActive(boolean value);

    void resetControls();
}
