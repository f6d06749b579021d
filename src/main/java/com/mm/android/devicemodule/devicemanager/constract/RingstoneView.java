package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the ringtone and volume page: load both, read the choices and set them.
 */
public interface RingstoneView extends MvpPresenter{

    void loadVolume();

    void loadRingtone();

    boolean isShared();

    List<RingstoneConfig.RingBean> getRingBeans();

    ArrayList<String> getVolumeNames();

    int getVolumeIndex();

    int getSelectedRingPosition();

    void setVolume(int volume);

    void setRingtone(int index);

    boolean isRingtoneEnabled();

    boolean isVolumeEnabled();
}
