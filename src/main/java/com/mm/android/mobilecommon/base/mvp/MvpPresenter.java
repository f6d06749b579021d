package com.mm.android.mobilecommon.base.mvp;

import android.content.Intent;

/**
 * The presenter side of a screen: the hosting screen passes it the starting intent and tells it
 * when the screen is destroyed.
 */
public interface MvpPresenter {

    void onNewIntent(Intent intent);

    void onDestroy();
}
