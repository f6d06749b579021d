/*
 * Handles failed API results app-wide, checking them in order: a common error code, then code
 * 12317, then an error reminder text. A reminder is shown in a dialog, opened by an action URI on
 * the top activity.
 */
package com.mm.android.easy4ip.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.utils.ErrorUtils;
import com.mm.android.mobilecommon.utils.EventPoster;

import java.net.URLEncoder;

@Keep
@Route(path = "/lchttp/IGlobalFailHandler")
public class GlobalFailHandler implements com.lc.lib.http.globalfail.GlobalFailHandler {
    public GlobalFailHandler() {
    }

    @Override
    public void doGlobalFailHandler(ApiResult<?> result) {
        // Common errors only get a toast and return, so they skip both the 12317 post and the
        // reminder dialog.
        if (ErrorUtils.isCommonError(result.getCode())) {
            EventPoster.postToast(result.getCode());

            return;
        }

        // Code 12317 is posted and then still falls through to the reminder check below.
        if (12317 == result.getCode()) {
            EventPoster.postStickyCode(result.getCode());
        }

        if (!TextUtils.isEmpty(result.errorReminder())) {
            // The reminder is URL-encoded so characters such as & or = in it can't break the
            // action's query string.
            ActionHelper.doAction(ActivityStack.getTopActivity(),
                    "lc://common/alertErrorDialog?errorReminder=" + URLEncoder.encode(result.errorReminder()));
        }
    }

    @Override
    public void init(Context context) {

    }
}
