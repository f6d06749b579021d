/*
 * View contract that shows a RingstoneConfig and sets a ringtone value, with a flag for whether it
 * is for the doorbell.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

public interface RingtoneSettingView extends MvpView {

    void showRingtoneConfig(RingstoneConfig config);
    void setRingtone(String setValue, boolean isDoorbell);
}
