/*
 * Presenter contract with one method that takes name, address and cardNo strings.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface NameInputView extends MvpPresenter {
    void updateSceneInfo(String name, String address, String cardNo);
}
