/*
 * Wraps a Bundle by passing it unchanged to the ActivityParams constructor and adds nothing of its
 * own.
 */
package com.mm.android.olddevicemodule.share;

import android.os.Bundle;

import com.mm.android.olddevicemodule.base.ActivityParams;

public class ShareParams extends ActivityParams {

    public ShareParams(Bundle bundle) {
        super(bundle);
    }

}
