/*
 * Every method returns void and takes at most one argument, so the presenter pushes each state
 * into the screen and never reads anything back.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Lock advanced settings view; each row (wide dynamic, touch/face opening, open-door push,
 * prompt and talk volume) has its own visible, loading and checked/name setters.
 */
public interface DeviceSettingView extends MvpView{

    /**
     * The disable methods take no argument, unlike the set methods, which carry the value to show.
     */
    void disableOpenDoorPushSwitch();

    void disablePromptVolumeItem();

    void disableTalkVolumeItem();

    void disableTouchOpeningSwitch();

    void disableWideDynamicSwitch();

    void setFaceOpeningChecked(boolean check);

    void setFaceOpeningLayoutVisible(boolean show);

    void setFaceOpeningLoading(boolean loading);

    void setOpenDoorPushChecked(boolean check);

    void setOpenDoorPushLoading(boolean loading);

    void setPromptVolumeLoading(boolean loading);

    /**
     * The name arrives as a string resource id rather than as text; setTalkVolumeName works the
     * same way.
     */
    void setPromptVolumeName(int resId);

    void setPromptVolumeVisible(boolean show);

    void setTalkVolumeLoading(boolean loading);

    void setTalkVolumeName(int resId);

    void setTalkVolumeVisible(boolean show);

    void setTouchOpeningChecked(boolean check);

    void setTouchOpeningLayoutVisible(boolean show);

    void setTouchOpeningLoading(boolean loading);

    void setWideDynamicChecked(boolean check);

    void setWideDynamicLayoutVisible(boolean show);

    void setWideDynamicLoading(boolean loading);

    /**
     * Load failures are reported per group: one call covers all the switches and one each covers
     * the two volume rows.
     */
    void showPromptVolumeLoadFailed();

    void showSwitchesLoadFailed();

    void showTalkVolumeLoadFailed();
}
