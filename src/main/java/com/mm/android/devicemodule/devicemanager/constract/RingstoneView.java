package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the ringtone list.
 */
public interface RingstoneView extends MvpPresenter{

    List<RingstoneConfig.RingBean> getRings();

    ArrayList<String> getRingNames();

    void loadRings();

    boolean isEditable();

    /**
     * Takes a ring id, whereas playRing takes a list position.
     */
    void selectRing(int id);

    void playRing(int position);

    int getSelectedIndex();

    /**
     * True when the list holds a custom ring.
     */
    boolean hasCustomRing();

    int getMaxCount();

    /**
     * True when the ring count has reached getMaxCount().
     */
    boolean isFull();

    void stopRing();
}
