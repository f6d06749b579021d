package com.mm.android.devicemodule.devicemanager.constract;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for an accessory device page.
 */
public interface ApDeviceView extends MvpPresenter{

    void loadData();

    void setVisible(boolean visibility);

    void setEnable(boolean visibility);

    void refresh();

    void setChecked(boolean visibility);

    void save();

    void setSelected(boolean visibility);

    void delete();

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
}
