/*
 * Base activity with the same anchored progress popup as BaseManagerActivity, plus a back-press
 * guard. When a subclass reports unsaved changes through shouldShowNotSavedDialog, back shows a
 * confirmation whose exit button finishes the activity and whose cancel button has no action of
 * its own. The anchor comes from getContentView during initView; until then showLoading4 uses the
 * parent's loading display.
 */
package com.mm.android.devicemodule.devicemanager.base;

import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;

public abstract class BaseManagerFragmentActivity<T extends MvpPresenter> extends BaseMvpFragmentActivity<T>{

    private BasePopupWindow popWindow;
    private PopWindowFactory popWindowFactory;
    private View contentView;

    /**
     * The default of false lets back behave normally; a subclass returns true while it holds
     * unsaved changes.
     */
    protected boolean shouldShowNotSavedDialog() {
        return false;
    }

    public void showNotSavedDialog() {
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        finish();
                    }
                }).setLeftButton(R.string.common_cancel, null)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void showLoading4() {
        if (contentView == null) {
            super.showLoading4();
            return;
        }
        if (popWindow != null) {
            popWindow.dismiss();
        }
        if (popWindowFactory == null) {
            popWindowFactory = new PopWindowFactory();
        }
        // A failure while showing the popup is caught and printed, so the screen keeps running
        // without a popup. popWindow then keeps its previous value, which the code above has
        // already dismissed, or stays null.
        try {
            popWindow = popWindowFactory.showProgressDropDown(this, contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // After the first popup, hiding always goes to the popup and not to the parent, since
        // popWindow is only cleared in onDestroy.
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

    @Override
    public void onBackPressed() {
        // When the guard applies, the back press is swallowed and the activity closes only through
        // the dialog's exit button.
        if (shouldShowNotSavedDialog()) {
            showNotSavedDialog();
        } else {
            super.onBackPressed();
        }

    }

    protected abstract View getContentView();

    /** Nothing to prepare before the layout here; screens that need a presenter create it in their override. */
    @Override
    public void onPreInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed on destroy so it does not outlive the activity's window.
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
            popWindowFactory = null;
        }
    }
}
