package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for the lock advanced settings: load abilities, read and set volumes and switches.
 */
public interface DeviceEditView extends MvpPresenter{

    void loadAbilities();

    int getVolume(String type);

    void setVolume(String type, int level);

    void setWideDynamicEnabled(boolean enable);

    void setOpenDoorByTouchEnabled(boolean enabled);

    void setOpenDoorByFaceEnabled(boolean enabled);

    void setBeOpenedDoorEnabled(boolean enabled);
}
