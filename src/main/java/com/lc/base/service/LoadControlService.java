/*
 * ARouter provider that builds a loading presenter for an activity; LoadingDialog uses it in place
 * of its own dialog.
 */
package com.lc.base.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.btl.base.view.BaseLoadingPresenter;

public interface LoadControlService extends IProvider {

    BaseLoadingPresenter createLoadingControl(Activity activity);
}
