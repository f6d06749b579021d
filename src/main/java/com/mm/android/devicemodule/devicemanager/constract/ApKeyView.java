package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;

/**
 * Contract for accessory keys: load and refresh them, apply a changed key, open a key.
 */
public interface ApKeyView extends MvpPresenter{

    void loadKeys();

    void refresh();

    void onKeyChanged(ApKeyInfo keyInfo);

    void openKeyDetail(int groupPosition, int position);
}
