package com.mm.android.devicemodule.devicemanager.constract;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager.entity.KeyGroup;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

/**
 * Accessory key list view: the key groups, the empty and failed states, and the rename page.
 */
public interface IntentView  extends MvpView{

    void showEmptyView(boolean show);

    void showErrorMessage(int e);

    void showFailedView();

    void showKeys(List<KeyGroup> list);

    void startRenameActivity(Intent intent);
}
