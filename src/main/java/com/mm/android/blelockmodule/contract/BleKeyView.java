/*
 * MVP view for one BLE key that shows its name, hears of refresh or deletion, supplies its
 * BleKeyInfo, and can close.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;

public interface BleKeyView extends MvpView {
    void showKeyName(String keyName);

    void onKeyRefreshed();

    void onKeyDeleted();

    BleKeyInfo getKeyInfo();

    /** Closes the page (its activity). */
    void finish();
}
