package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Device control contract; selection and state of the controls of a device and channel, and
 * the detection switches (motion, PIR, auto zoom, human, smart track).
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

    void setControlIndex(int position);

    void setControlLevel(int level);

    void refreshControls();

    void resetControls();

    void setMotionDetectEnabled(boolean isOpen);

    void setPirEnabled(boolean isOpen);

    void setAutoZoomFocusEnabled(boolean isOpen);

    void setHumanDetectEnabled(boolean isOpen);

    void setSmartTrackEnabled(boolean isOpen);
}
