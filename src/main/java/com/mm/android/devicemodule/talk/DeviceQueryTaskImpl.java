/*
 * Runs each query as a BusinessTask on one TaskExecutor created with the instance, so the provider
 * call happens off the caller's thread. Each task calls a ProviderRouter SaaS provider method with
 * a timeout argument of 15000. When getHandler() is non-null, it posts the result as message what
 * 1 with the result in obj. release cancels every task on that shared executor.
 */
package com.mm.android.devicemodule.talk;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

public class DeviceQueryTaskImpl implements DeviceQueryTask {
    private TaskExecutor runner = new TaskExecutor();

    @Override
    public void queryText(String deviceId,String requestName,final Handler handler){
        BusinessTask br = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String ability = ProviderRouter.getSaasProvider().getTextByPair(deviceId, requestName, 15000);
                // When getHandler() returns null the result is dropped and no message is sent.
                Handler subHandler = getHandler();
                if (subHandler != null) {
                    subHandler.obtainMessage(1, ability).sendToTarget();
                }
            }
        };
        runner.submit(br);
    }

    @Override
    public void queryBatch(String deviceId, String requestName,final List<String> paramList, final Handler handler){
        BusinessTask br = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Sends paramList with setStringListByPair, so the message carries the boolean it
                // returns rather than a list.
                boolean result = ProviderRouter.getSaasProvider().setStringListByPair(deviceId,
                        requestName, paramList, 15000);
                Handler subHandler = getHandler();
                if (subHandler != null) {
                    subHandler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        runner.submit(br);
    }

    @Override
    public void queryChannels(String deviceId, String requestName,Handler handler){
        final String sn = deviceId;
        final String fRequestName = requestName;
        BusinessTask br = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Here the message object is a List<String>, so the handler must cast obj
                // according to which method was called.
                List<String> abilityChannels = ProviderRouter.getSaasProvider().listStringsByPair(sn,
                        fRequestName, 15000);
                Handler subHandler = getHandler();
                if (subHandler != null) {
                    subHandler.obtainMessage(1, abilityChannels).sendToTarget();
                }
            }
        };
        runner.submit(br);
    }

    @Override
    public void release(){
        runner.cancelAll();
    }
}
