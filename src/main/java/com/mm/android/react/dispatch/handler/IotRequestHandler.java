/*
 * Runs a generic IoT API call for the caller, where the bean names the API path and carries its
 * parameters as a JSON string. A background task POSTs the request and returns the raw response
 * body, which reaches the caller through succeedWith; a failure is reported as rejected.
 */
package com.mm.android.react.dispatch.handler;

import android.app.Activity;

import com.alibaba.fastjson.TypeReference;
import com.lc.base.callback.BaseTask;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.HttpHelper;
import com.lc.btl.util.JsonHelper;
import com.lc.btl.util.TaskHelper;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.http.http.LCApi;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.RequestBuilder2;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.react.dispatch.protocol.bean.IOTRequestBean;

import java.util.HashMap;

import org.json.JSONObject;

public class IotRequestHandler extends AbstractActionHandler<IOTRequestBean> {

    @Override
    public void execute(Activity activity, ResultConsumer callback, IOTRequestBean bean) {
        super.execute(activity, callback, bean);

        // Without a bean or an API path there is nothing to call, so the caller is rejected at
        // once.
        if (bean == null || bean.api == null) {
            failRejected(callback);
            return;
        }

        // The task key is the uppercase MD5 hex of bean.toString(), so beans with equal api,
        // params and timeout get the same key.
        TaskHelper.createTaskWithKey("IotRequest", Md5Utils.md5UpperHex(bean.toString()), new BaseTask<String>() {

            @Override
            public ApiResult<String> onBackground() throws Exception {
                RequestBuilder2 builder2 = LCApi.POST(bean.api, JSONObject.class).getRequestBuilder();
                String params = bean.params;
                // params is parsed into a string-keyed map and set on the builder; null params
                // sends the POST with no parameters.
                if (params != null) {
                    HashMap v = JsonHelper.fromJson(params, new TypeReference<HashMap<String, Object>>() {
                    }.getType());
                    builder2.setParams(v);
                }
                String data = HttpHelper.executeForString(builder2.build());

                return LfResult.success(data);
            }

            @Override
            public boolean onFailure(ApiResult apiResult) {
                failRejected(callback);
                return true;
            }

            @Override
            public void onSuccess(ApiResult<String> apiResult) {
                super.onSuccess(apiResult);
                succeedWith(callback, apiResult.getData());
            }
        }).execute(2);

    }

}
