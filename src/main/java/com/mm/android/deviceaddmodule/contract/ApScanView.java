/*
 * Contract for an AP scan screen typed with ApScanPresenter. It shows or hides the toolbar and
 * shows dialogs, tips and messages, each with a cancelable flag. It also reports fragment attach
 * and detach and returns its parent Fragment.
 */
package com.mm.android.deviceaddmodule.contract;

import androidx.fragment.app.Fragment;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface ApScanView extends DeviceAddUi<ApScanPresenter> {

    public void showToolbar();

    public void hideToolbar();

    public void showDialog(int type, int code, String message, boolean cancelable);

    public void onFragmentAttach();

    public void showTip(int type, String message, boolean cancelable);

    public void showMessage(String title, String message, boolean cancelable);

    public void onFragmentDetach();

    Fragment getParent();
}
