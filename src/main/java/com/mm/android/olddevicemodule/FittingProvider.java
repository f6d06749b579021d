package com.mm.android.olddevicemodule;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.unifiedapimodule.listener.ListenerRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The old device module's fitting listener registry (/OldDeviceModule/provider/FittingProvider):
 * keeps the handlers registered with it, such as the home list's when it shows a gateway device,
 * until the provider is released.
 */
@Route(path = "/OldDeviceModule/provider/FittingProvider")
public class FittingProvider implements ListenerRegistry {
    private final List<BaseHandler> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void registerListener(BaseHandler baseHandler) {
        listeners.add(baseHandler);
    }

    @Override
    public void release() {
        listeners.clear();
    }
}
