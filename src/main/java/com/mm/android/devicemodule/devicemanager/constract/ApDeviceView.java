package com.mm.android.devicemodule.devicemanager.constract;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for the chime voice page: query and set each voice switch of the accessory.
 */
public interface ApDeviceView extends MvpPresenter{

    /**
     * May return null when no device id is known.
     */
    @Nullable
    String getDeviceId();

    /**
     * May return null when no channel is selected.
     */
    @Nullable
    String getChannelId();

    void querySleepEnabled();

    void setSleepEnabled(boolean enabled);

    void queryPlaySound();

    void setPlaySoundEnabled(boolean enabled);

    void queryHoverLinkSound();

    void setHoverLinkSound(boolean enabled);

    void queryAlarmSound();

    void setAlarmSound(boolean enabled);
}
