/*
 * MVP view for syncing time that signals start, finish and failure and enables or disables the
 * sync action.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface TimeSyncView extends MvpView {
    void onSyncStart();

    void onSyncFinish();

    void onSyncFailed();

    void setSyncEnabled(boolean enabled);
}
