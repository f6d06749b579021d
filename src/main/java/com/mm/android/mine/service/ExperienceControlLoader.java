/*
 * Wraps two SaaS calls in BusinessTask objects that are built with the caller's handler. Each
 * doBusiness makes its call with a 15000 ms timeout and posts the result to the handler as message
 * what=1. Both methods use the same what, so the handler tells them apart only by obj: a
 * UserExperienceControlInfo for the fetch, or a Boolean for the update.
 */
package com.mm.android.mine.service;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.user.UserExperienceControlInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ExperienceControlLoader {
    public void fetchExperienceControl(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                final UserExperienceControlInfo userInfo = ProviderRouter.getSaasProvider().getUserExperienceControl(15000);
                // With a null handler the call still runs, but its result is discarded.
                if (handler != null) {
                    handler.obtainMessage(1, userInfo).sendToTarget();
                }
            }
        };
    }

    public void updateExperienceControl(final boolean isOpen, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The primitive result is autoboxed to Boolean when it is placed in the message's
                // obj.
                final boolean isSuccess = ProviderRouter.getSaasProvider().setGlobalEnabled(isOpen, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, isSuccess).sendToTarget();
                }
            }
        };
    }
}
