/*
 * Device manager activities that show loading as a drop-down progress popup anchored to a view the
 * subclass supplies, and use the parent's own loading display when there is no anchor. initView
 * stores the anchor from getContentView, so showLoading4 only uses the popup after initView has
 * run. hideLoading dismisses the popup once one has been created, and onDestroy dismisses it and
 * drops it.
 */
package com.mm.android.devicemodule.devicemanager.base;

import android.view.View;

import com.mm.android.devicemodule.devicemanager.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public abstract class BaseManagerActivity<T extends MvpPresenter> extends BaseMvpFragmentActivity<T>{
    private BasePopupWindow popWindow;
    private PopWindowFactory popWindowFactory;
    private View contentView;

    @Override
    public void showLoading4() {
        if (contentView == null) {
            super.showLoading4();
            return;
        }
        // The previous popup is dismissed first, so repeated calls leave only one on screen.
        if (popWindow != null) {
            popWindow.dismiss();
        }
        // The factory is created on first use and kept until onDestroy clears it.
        if (popWindowFactory == null) {
            popWindowFactory = new PopWindowFactory();
        }
        popWindow = popWindowFactory.showProgressDropDown(this, contentView);
    }

    @Override
    public void hideLoading() {
        if (popWindow == null) {
            super.hideLoading();
            return;
        } else {
            popWindow.dismiss();
        }
    }

    @Override
    protected void initView() {
        contentView = getContentView();
    }

    protected abstract View getContentView();

    /** Nothing to prepare before the layout here; screens that need a presenter create it in their override. */
    @Override
    public void onPreInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
            popWindowFactory = null;
        }
    }
}
