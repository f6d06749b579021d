/*
 * Base for routed service providers. init stores the context, and getDelegate creates a
 * DelegateImpl the first time it is needed using double-checked locking on a volatile field.
 * release frees that delegate and clears the field, so the next getDelegate builds a new one.
 */
package com.mm.android.mobilecommon.base;

import android.content.Context;

import com.mm.android.mobilecommon.module.Delegate;
import com.mm.android.mobilecommon.module.DelegateImpl;
import com.mm.android.mobilecommon.utils.LogUtils;

public class BaseProvider implements IProvider {

    protected Context context;

    private volatile DelegateImpl impl;

    @Override
    public void release() {
        LogUtils.log("BaseProvider", "unint");
        if (impl != null) {
            impl.release();
            impl = null;
        }
    }

    protected Delegate getDelegate() {
        if (impl == null) {
            // The lock is class-wide even though each provider instance holds its own delegate.
            synchronized (BaseProvider.class) {
                if (impl == null) {
                    impl = new DelegateImpl();
                }
            }
        }
        return impl;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
