/*
 * Presenter contract for the cruise settings of a DHChannel. It returns the cruise configs and
 * their count, switches cruise on or off, and picks a preset or a config index.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;

import java.util.ArrayList;

public interface CruiseView extends MvpPresenter {

    ArrayList<CruiseConfig> getCruiseConfigs();

    DHChannel getChannel();

    int getCruiseCount();

    void setCruisePreset(int index);

    boolean isCruiseEditable();

    boolean isCruiseRunning();

    /**
     * Forwarded from the host screen so that results of pages started for this screen reach the
     * presenter.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setCruiseEnabled(boolean newValue);

    void refreshCruise();

    void setCruiseIndex(int configIndex);

}
