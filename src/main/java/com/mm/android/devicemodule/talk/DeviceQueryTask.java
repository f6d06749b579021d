/*
 * Contract for asynchronous device queries whose results come back through the given Handler, plus
 * release to stop pending work.
 */
package com.mm.android.devicemodule.talk;

import android.os.Handler;

import java.util.List;

public interface DeviceQueryTask {
    public void queryText(String deviceId,String requestName,Handler handler);

    public void queryBatch(String deviceId, String requestName,List<String> paramList, Handler handler);

    public void queryChannels(String deviceId, String requestName, Handler handler);

    public void release();
}
