/*
 * Confirm and dismiss callbacks. ApResultView uses this interface as its DeviceAddUi type
 * argument.
 */
package com.mm.android.deviceaddmodule.contract;

public interface ProgressListener
{
    public void onConfirm();

    public void onDismiss();
}
