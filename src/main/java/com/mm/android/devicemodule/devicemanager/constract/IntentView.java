package com.mm.android.devicemodule.devicemanager.constract;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager.entity.KeyGroup;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

/**
 * View for key groups and page navigation.
 */
public interface IntentView  extends MvpView{
    void showEmpty();

    void startPage(Intent intent);

    /**
     * Records whether the page was opened from a code scan.
     */
    void setFromCodeScan(boolean isFromCodeScan);

    /**
     * result is a result code for the view to display.
     */
    void showResult(int result);

    void showKeyGroups(List<KeyGroup> deviceSNList);
}
