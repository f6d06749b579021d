/*
 * Gets a local port for a talk session over P2P. call builds a JSON request that names the device
 * serial and pid, logs start and end timestamps tagged with the context, and passes the JSON to
 * LCSDK_Login's getP2PPort. The state and attempt count are kept in fields. They are passed in
 * through one-element arrays and copied back afterwards, so the getters show the latest result and
 * a repeated call carries on from it.
 */
package com.lorreno.lcsdk.rest;

import com.lorreno.common.log.Logger;
import com.lorreno.lcsdk.LCSDK_Login;

import java.util.concurrent.Callable;

public class GetTalkP2PUrlTask implements  Callable<Integer> {

    String deviceSn;
    String pid;
    int    channelId;
    long   context;

    int localPort;
    private int p2pState;
    private int p2pCount;

    public GetTalkP2PUrlTask(String deviceSn, int channelId, long context, String pid){
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.context = context;
        this.localPort = 0;

        this.p2pState = 0;
        this.p2pCount = 0;
        this.pid = pid;
    }

    public int getP2pCount() {
        return p2pCount;
    }

    public int getP2pState() {
        return p2pState;
    }

    @Override
    public Integer call() throws Exception {
        Logger.d("LOG_TALK_STEP", context + "_P2P_GetUrlBegin_" + System.currentTimeMillis());
        StringBuilder sBuilderP2PAddress = new StringBuilder();
        // Only Sn and Pid change from task to task. Type, isTalk and Port are written as fixed
        // values.
        sBuilderP2PAddress.append("{\"Sn\":\"" + deviceSn + "\",");
        sBuilderP2PAddress.append("\"Pid\":\"" + pid + "\",");
        sBuilderP2PAddress.append("\"Type\":1,");
        sBuilderP2PAddress.append("\"isTalk\":true,");
        sBuilderP2PAddress.append("\"Port\":0,");
        sBuilderP2PAddress.append("\"User\":\"\",");
        sBuilderP2PAddress.append("\"Pwd\":\"\"}");
        Logger.d("GetTalkP2PUrlTask", "getP2pPort" + sBuilderP2PAddress.toString());

        int v[] = new int[1];
        v[0] = p2pState;
        int pCount[] = new int[1];
        pCount[0] = p2pCount;
        // Unlike GetP2PUrlTask, this passes the fixed value 50 and sends no context and no
        // traversal-cost slot.
        localPort = LCSDK_Login.getInstance().getP2PPort(sBuilderP2PAddress.toString(), v , 50, pCount);
        p2pState = v[0];
        p2pCount = pCount[0];
        Logger.d("LOG_TALK_STEP", context + "_P2P_GetUrlEnd_" + System.currentTimeMillis());
        return localPort;
    }
}
