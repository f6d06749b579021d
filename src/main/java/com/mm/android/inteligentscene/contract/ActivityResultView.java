/*
 * Presenter contract that only re-declares MvpPresenter's onNewIntent, which takes a new Intent.
 */
package com.mm.android.inteligentscene.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ActivityResultView extends MvpPresenter {
    @Override
    void onNewIntent(Intent intent);
}
