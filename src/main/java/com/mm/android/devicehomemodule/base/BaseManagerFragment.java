/*
 * Extends the MVP base fragment with a back-press exit confirmation that subclasses switch on, and
 * with a loading indicator drawn as a progress popup anchored to a view the subclass supplies.
 * onViewCreated creates the popup factory and obtains that view before the base setup runs.
 * showLoading4 and hideLoading then share the popupWindow field, and onDestroyView dismisses the
 * popup and drops both references.
 */
package com.mm.android.devicehomemodule.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mm.android.devicehomemodule.R;
import com.mm.android.devicemodule.devicemanager.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;

public abstract class BaseManagerFragment<T extends MvpPresenter> extends BaseMvpFragment<T> {

    /**
     * The popup showing progress; it stays set after being dismissed until onDestroyView clears
     * it.
     */
    private BasePopupWindow popupWindow;
    private PopWindowFactory popWindowFactory;
    /**
     * Set from createContentView in onViewCreated and cleared in onDestroyView.
     */
    private View contentView;

    private void showExitDialog() {
        BaseDialogFragment dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean autoDismiss) {
                        // The activity may already be gone by the time the button is tapped.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).setLeftButton(R.string.common_cancel, null).build();
        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void showLoading4() {

        // Without a content view, the base loading UI is used. Otherwise the old popup is
        // dismissed and a progress popup is shown under the content view.
        if (contentView == null) {
            super.showLoading4();
        } else {
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
            if (popWindowFactory == null) {
                popWindowFactory = new PopWindowFactory();
            }
            popupWindow = popWindowFactory.showProgressDropDown(getActivity(), contentView);
        }
    }

    @Override
    public void hideLoading() {
        // Once any popup has been shown, popupWindow stays non-null after it is dismissed, so
        // every later call dismisses it instead of calling the base, until onDestroyView.
        if (null == popupWindow) {
            super.hideLoading();
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Subclasses return true to make a back press ask for confirmation before the activity
     * finishes.
     */
    protected boolean isExitConfirmNeeded() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        if (isExitConfirmNeeded()) {
            showExitDialog();
            // Returning true consumes the back press while the dialog is up.
            return true;
        }
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
            popWindowFactory = null;
        }
        contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        popWindowFactory = new PopWindowFactory();
        // The content view is set before super.onViewCreated, so any loading call made from there
        // already takes the popup path.
        contentView = createContentView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null return keeps the base loading UI.
     */
    protected abstract View createContentView(View view);
}
