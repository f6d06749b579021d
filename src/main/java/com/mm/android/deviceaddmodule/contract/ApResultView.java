package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;
import com.mm.android.mobilecommon.entity.AddApResult;

/**
 * The result is shown through a view whose callbacks are confirm and dismiss.
 */
public interface ApResultView extends DeviceAddUi<ProgressListener> {
    void showApResult(AddApResult addApResult);

    /** The pairing time ran out without a result from the gateway. */
    void onPairAction();

}
