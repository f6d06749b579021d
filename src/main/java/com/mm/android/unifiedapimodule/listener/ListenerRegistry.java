/*
 * Provider interface whose single operation takes a BaseHandler and registers it as a listener.
 */
package com.mm.android.unifiedapimodule.listener;

import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.IProvider;

/**
 * 监听器注册中心
 */
public interface ListenerRegistry extends IProvider {

	void registerListener(BaseHandler baseHandler);
}
