/*
 * Receives either an AddApResult or a cancellation, through two separate callbacks.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.mobilecommon.entity.AddApResult;

public interface ApResultListener
{
    public void onApResult(AddApResult addApResult);

    public void onCancel();
}
