/*
 * Gives each API task a TaskErrorInterceptor, installed in the constructor before any subclass
 * constructor code runs.
 */
package com.lc.base.callback;

import com.lc.btl.request2.ApiTask;

public abstract class BaseTask<Result> extends ApiTask<Result> {


    public BaseTask()
    {
        setInterceptor(new TaskErrorInterceptor<>());
    }
}
