/*
 * Device manager fragments that show loading as a progress popup dropped from an anchor view the
 * subclass chooses, and that can turn a back press into an exit confirmation. onViewCreated asks
 * getPopAnchor for the anchor before the parent's onViewCreated runs, and onDestroyView clears it.
 * showLoading4 therefore uses the popup only while the view exists and otherwise uses the parent's
 * loading display. A subclass turns on the exit dialog by overriding shouldShowExitDialog.
 */
package com.mm.android.devicemodule.devicemanager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;

public abstract class BaseManagerFragment<T extends MvpPresenter> extends BaseMvpFragment<T> {

    private BasePopupWindow popWindow;
    private PopWindowFactory popWindowFactory;
    private View contentView;

    /**
     * The default of false keeps normal back handling; returning true makes onBackPressed show the
     * exit dialog and consume the event.
     */
    protected boolean shouldShowExitDialog() {
        return false;
    }

    private void showExitDialog() {
        BaseDialogFragment baseDialogFragment = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_notice)
                .setMessage(R.string.device_detail_add_quick_responses_alert)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        // The exit button finishes the hosting activity; the null check covers the
                        // fragment being detached by the time the button is clicked.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build();
        // The dialog needs the activity's fragment manager, so it is shown only while the fragment
        // is attached.
        if (getActivity() != null) {
            baseDialogFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void showLoading4() {
        if (contentView == null) {
            super.showLoading4();
            return;
        }
        // Any earlier popup is dismissed, so at most one progress popup is on screen.
        if (popWindow != null) {
            popWindow.dismiss();
        }
        if (popWindowFactory == null) {
            popWindowFactory = new PopWindowFactory();
        }
        popWindow = popWindowFactory.showProgressDropDown(getActivity(), contentView);
    }

    @Override
    public void hideLoading() {
        // Once a popup has been created, this only dismisses it and never calls the parent,
        // because the field stays set until onDestroyView.
        if (popWindow == null) {
            super.hideLoading();
            return;
        } else {
            popWindow.dismiss();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (shouldShowExitDialog()) {
            showExitDialog();
            // Returning true reports the back press as handled, so the screen stays until the user
            // picks a dialog button.
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract View getPopAnchor(View anchor);

    @Override
    public void onDestroyView() {
        // The popup is tied to this view, so it is dismissed and the anchor and popup fields
        // cleared when the view goes away.
        super.onDestroyView();
        contentView = null;
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
            popWindowFactory = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The factory and anchor are set before the parent's onViewCreated, so the anchor is
        // already in place for any loading shown from there.
        popWindowFactory = new PopWindowFactory();
        contentView = getPopAnchor(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
