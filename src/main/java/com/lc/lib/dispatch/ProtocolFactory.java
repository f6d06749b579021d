/*
 * Caches one ActionHandler per protocol class and indexes handlers by the result codes they
 * support. On first request, getProtocol instantiates the protocol's class through its no-argument
 * constructor, caches it and records its codes in codeMap.
 */
package com.lc.lib.dispatch;

import android.util.SparseArray;

import app.protocol.model.Protocol;

import com.lc.lib.dispatch.handler.ActionHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * describe: 协议生成
 */
public class ProtocolFactory {

    private ProtocolFactory() {

    }

    private static ProtocolFactory instance = new ProtocolFactory();

    public static ProtocolFactory getInstance(){
        return instance;
    }

    private Map<Class<?>, ActionHandler> protocolMap = new HashMap<>();
    private SparseArray<ActionHandler> codeMap = new SparseArray<>();

    public synchronized ActionHandler getProtocol(Protocol protocol){
        Class<?> clz = protocol.getProtocolClass();
        // Read under the lock, so each target class gets exactly one cached handler.
        ActionHandler handler = protocolMap.get(clz);
        if(handler == null){
            synchronized (this){
                try {
                    Object object = clz.newInstance();
                    // A class that is not an ActionHandler yields null and is not cached, so it is
                    // instantiated again on every request.
                    handler = (object instanceof ActionHandler) ? (ActionHandler) object : null;
                    if(handler == null){
                        return null;
                    }
                    protocolMap.put(clz,handler);
                    int[] codes = handler.getSupportedCodes();
                    if(codes != null){
                        for(int code : codes) {
                            // The first handler to claim a code keeps it; a later claim is only
                            // logged.
                            if(codeMap.get(code) == null) {
                                codeMap.put(code,handler);
                            }else{
                                DispatchLogHolder.logger.d("result code 重复，请检查");
                            }
                        }
                    }
                }catch (Throwable e){
                    // Failures are logged, not thrown. If construction fails, null is returned; if
                    // getSupportedCodes throws, the handler is already cached and is returned.
                    DispatchLogHolder.logger.d("get protocol instance error", e);
                }
            }
        }
        return handler;
    }
}
