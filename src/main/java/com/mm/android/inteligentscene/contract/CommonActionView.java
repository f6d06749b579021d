/*
 * Presenter contract combining title and selection setters with onNewIntent from MvpPresenter.
 * updateSelection takes a scene type int, like the one getSceneType returns, plus a position.
 */
package com.mm.android.inteligentscene.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface CommonActionView extends MvpPresenter {
    void setTitle(String target, String target2);

    int getSceneType();

    void updateSelection(int sceneType, int position);

    @Override
    void onNewIntent(Intent intent);

    void dismissDialog();
}
