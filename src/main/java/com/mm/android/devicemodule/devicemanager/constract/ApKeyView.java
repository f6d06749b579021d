package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;

/**
 * Contract for accessory keys; a key is deleted by its instance id and port.
 */
public interface ApKeyView extends MvpPresenter{

    void loadKeys();

    void updateKey(ApKeyInfo apKeyInfo);

    void refreshKeys();
    void deleteKey(int instanceId, int ioPort);

}
