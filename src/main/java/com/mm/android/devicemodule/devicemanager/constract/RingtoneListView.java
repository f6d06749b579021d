/*
 * View contract that lists ringtone names with the selected one and selects a tone by name.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface RingtoneListView extends MvpView {
    void showRingtoneList(List<String> ringTones, String selectedTone);
    void selectRingtone(String item);
}
