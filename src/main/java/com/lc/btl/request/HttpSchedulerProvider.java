/*
 * Declares an ARouter provider service that supplies the HttpScheduler used to run HTTP calls.
 */
package com.lc.btl.request;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.stl.http.HttpScheduler;

public interface HttpSchedulerProvider extends IProvider {
    HttpScheduler getHttpScheduler();
}
