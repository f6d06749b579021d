/*
 * Default LoadControlService. init needs no setup, and each call to createLoadingControl builds a
 * new LoadingDialog for the given activity to act as its loading presenter.
 */
package com.lc.base.ui.control;

import android.app.Activity;
import android.content.Context;

import com.lc.base.service.LoadControlService;
import com.lc.base.ui.dialog.LoadingDialog;
import com.lc.btl.base.view.BaseLoadingPresenter;

public class DefaultControlFactory implements LoadControlService {
    @Override
    public void init(Context context) {

    }

    @Override
    public BaseLoadingPresenter createLoadingControl(Activity activity) {
        LoadingDialog loadingDialog = LoadingDialog.create(activity);
        return loadingDialog;
    }
}
