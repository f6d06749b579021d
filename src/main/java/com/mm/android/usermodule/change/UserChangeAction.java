/*
 * Opens the user-change screen for a dispatched action, then closes the calling activity.
 */
package com.mm.android.usermodule.change;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.utils.CipherHelper;

public final class UserChangeAction extends AbstractActionHandler<Object> {

    private final int changeType = 1;

    @Override
    public void execute(Activity context, ResultConsumer resultConsumer, Object o) {
        // With a null context nothing is started or finished, and succeed is never called.
        if (context == null) {
            return;
        }

        // The verification type comes from CipherHelper.sum over 1 << 30 (1073741824) and 2; the
        // request code is changeType.
        UserChangeActivity.startForResult(context, CipherHelper.sum(1 << 30, 2), changeType);
        // Success is reported right after launching, before the new screen returns anything; the
        // caller is finished last.
        succeed(resultConsumer);
        context.finish();
    }
}
