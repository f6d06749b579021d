/*
 * ARouter provider that IotApiCallBack looks up to handle failed API results.
 */
package com.lc.lib.http.globalfail;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.stl.http.ApiResult;

public interface GlobalFailHandler extends IProvider {

    void doGlobalFailHandler(ApiResult<?> apiResult);

}
