/*
 * Gets a local port for a P2P connection to a device from Login's getP2PPort, wrapped as a
 * Callable so a pool such as CustomExecutor can run it. The state, attempt count and traversal
 * cost are kept in fields, passed in through arrays before the call and copied back afterwards, so
 * the getters show the latest result.
 */
package com.lorreno.lcsdk.rest;

import com.lorreno.lcsdk.login.Login;

import java.util.concurrent.Callable;

public class GetP2PUrlTask implements  Callable<Integer> {

    String deviceSn;
    String pid;
    int    channelId;
    int    streamMode;
    long   context;

    int localPort;
    int p2pState;
    int p2pCount;
    int lastP2PTraversalCost;

    int isAssistFrame;

     /**
      * With this constructor pid stays null, so call passes null as the pid.
      */
     public GetP2PUrlTask(String deviceSn,int channelId,int streamMode,long context){
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.streamMode = streamMode;
        this.context = context;
        this.localPort = 0;

         this.p2pState = 0;
         this.p2pCount = 0;
         this.lastP2PTraversalCost = 0;
    }

    public GetP2PUrlTask(String deviceSn, String pid, int channelId,int streamMode,long context){
        this.deviceSn = deviceSn;
        this.pid = pid;
        this.channelId = channelId;
        this.streamMode = streamMode;
        this.context = context;
        this.localPort = 0;
        this.p2pState = 0;
        this.p2pCount = 0;
        this.lastP2PTraversalCost = 0;
    }

    public int getLastP2PTraversalCost() {
        return lastP2PTraversalCost;
    }

    public int getLocalPort() {
        return localPort;
    }

    public int getP2pCount() {
        return p2pCount;
    }

    public int getP2pState() {
        return p2pState;
    }

    @Override
    public Integer call() throws Exception {
        // v[0] holds the state and v[1] the traversal cost. One-element arrays carry the count,
        // because Java passes ints by value and the callee needs a way to hand values back.
        int v[] = new int[2];
        v[0] = p2pState;
        v[1] = lastP2PTraversalCost;
        int pCount[] = new int[1];
        pCount[0] = p2pCount;
        localPort = Login.getInstance().getP2PPort(deviceSn,pid,v,5000,pCount,context);
        // The task copies these values back and also feeds them in, so a second call on the same
        // task starts from the previous results, not from zero.
        p2pState = v[0];
        p2pCount = pCount[0];
        lastP2PTraversalCost = v[1];
        return localPort;
    }
}
