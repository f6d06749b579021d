/*
 * Contract, based on MvpPresenter, with a single entry point for handling an incoming Intent.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface IntentHandlerView extends MvpPresenter{

    void handleIntent(Intent intent);
}
