/*
 * Base for MVP management fragments. It replaces the default loading indicator with a popup
 * anchored on a view the subclass supplies, and it can intercept the back key with an exit
 * confirmation. onViewCreated asks the subclass for that anchor through createContentView,
 * showLoading4 and hideLoading open and close the popup, and onDestroyView dismisses it. When
 * there is no anchor, loading falls back to the parent class's behaviour.
 */
package com.mm.android.inteligentscene.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;

/**
 * 管理页面基类
 */
public abstract class BaseManagerFragment<T extends MvpPresenter> extends BaseMvpFragment<T> {
    private View contentView;
    private BasePopupWindow popupWindow;
    private PopWindowFactory popWindowFactory;

    /**
     * The notice title sits above the unsaved-changes message.
     */
    private void showExitConfirmDialog() {
        BaseDialogFragment dialog = new LCAlertDialog
                .Builder(getActivity())
                .setTitle(R.string.common_notice)
                .setMessage(R.string.device_detail_add_quick_responses_alert)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog lcAlertDialog, int which, boolean b) {
                        // The activity may be gone by the time the button is tapped, so it is
                        // checked before finish is called.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build();
        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void showLoading4() {
        if (contentView == null) {
            super.showLoading4();
            return;
        }
        // Any popup already open is dismissed first, so repeated calls leave only one popup on
        // screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popWindowFactory == null) {
            popWindowFactory = new PopWindowFactory();
        }
        popupWindow = popWindowFactory.showPopWindow(getActivity(), contentView);
    }

    @Override
    public void hideLoading() {
        if (popupWindow == null) {
            super.hideLoading();
            return;
        }
        // The reference is kept after dismissing, so later calls dismiss the same window again
        // rather than fall back to the parent.
        popupWindow.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        //监听物理返回键，需要时提示退出
        if (shouldShowExitConfirm()) {
            showExitConfirmDialog();
            // Returning true tells the caller the back press was handled. The page stays open
            // until the dialog's exit button is tapped.
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Defaults to false, so back presses go straight to the parent unless a subclass overrides
     * this.
     */
    protected boolean shouldShowExitConfirm() {
        return false;
    }

    /**
     * The popup is dismissed and the anchor cleared here so neither outlives the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            popWindowFactory = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        popWindowFactory = new PopWindowFactory();
        // The anchor is created before super.onViewCreated runs, so it already exists if loading
        // starts during that call.
        contentView = createContentView(view);
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * May return null; showLoading4 then uses the parent's indicator instead.
     */
    protected abstract View createContentView(View view);
}
