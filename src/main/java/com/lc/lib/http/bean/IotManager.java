/*
 * Wraps IoT property and service calls as request tasks created under groupName, and cancelAll
 * cancels by that group key. Each async method builds or takes a param, picks an API from IotApis,
 * and passes an IotApiCallBack that forwards failures unchanged. On success, that callback
 * re-parses the response data into the type resolved from the caller's callback and wraps it with
 * code, message and description in an LfResult. The set-property paths can also broadcast the new
 * values through noticePropertiesChanged before the callback runs. The void ByRef methods start
 * their own tasks with priority 2, the other async methods return the Task, and doServiceSync runs
 * the request inline.
 */
package com.lc.lib.http.bean;

import androidx.annotation.NonNull;

import app.base.Logger2;
import app.base.ObjectMaps;
import app.base.Task;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.base.util.ActivityStack;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.HttpHelper;
import com.lc.btl.util.JsonHelper;
import com.lc.btl.util.TaskHelper;
import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.http.filterconfig.IotApis;
import com.lc.lib.http.http.IotApiCallBack;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiRequest;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.RequestConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IotManager {
    /**
     * Group key passed to every task created here and to cancelAll; instances built with the
     * no-arg constructor all keep "IotManager", so they hand TaskHelper the same group key.
     */
    public String groupName = "IotManager";

    public IotManager() {
    }

    public void cancelAll() {
        TaskHelper.cancelTask(groupName);
    }

    // Broadcasts the changed properties so that local caches can update themselves.
    private void noticePropertiesChanged(IOTPropSetParam param) {
        // Wraps the properties under a "properties" key, so the broadcast content is JSON shaped
        // like {"properties": ...}, built from param.getProperties().
        Map<String, Object> props = new HashMap<>();
        props.put("properties", param.getProperties());
        // The action host is the app's scheme followed by device/propertyChanged; the product,
        // device and channel ids go as separate params, and the action is executed against the
        // current top activity.
        new ActionHelper.Builder()
                .setHost(DispatchConfig.getInstance().getSchemeProvider().getScheme() + "device/propertyChanged")
                .addParam("pid", param.getProductId())
                .addParam("did", param.getDeviceId())
                .addParam("cid", param.getChannelId())
                .addParam("content", JsonHelper.toJson(props))
                .execute(ActivityStack.getTopActivity());
    }

    /**
     * Uses the IoT service API with param.getTag() as the tag; execute is not called here, so
     * running the returned Task is left to the caller.
     */
    public <T> Task doService(
            final IOTServiceParam param,
            final TaskErrorInterceptor<T> callback) {
        return TaskHelper.createRequestTask(groupName, param.getTag(), IotApis.setServiceIotApi, param,
                new IotApiCallBack() {

                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }

                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        // The JSON round trip turns the untyped response data into the Type that
                        // ObjectMaps resolves from the callback's concrete class; the cast to T
                        // depends on that type matching what the callback expects.
                        String json = JsonHelper.toJson(ret.getData());
                        Type type = ObjectMaps.resolveType(callback.getClass());
                        Object data = JsonHelper.fromJson(json, type);
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), (T) data));
                    }
                });
    }

    public <T> Task doServiceByRef(
            final IOTServiceParam param,
            final TaskErrorInterceptor<T> callback) {
        // Only the exact string "1" selects the smart API; a null flag or any other value falls to
        // the basic API.
        ApiRequest api = "1".equals(param.getGroupControlFlg()) ?
                IotApis.setServiceSmartApi : IotApis.setServiceBasicApi;
        return TaskHelper.createRequestTask(groupName, param.getTag(), api, param,
                new IotApiCallBack() {
                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }

                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        String json = JsonHelper.toJson(ret.getData());
                        Type type = ObjectMaps.resolveType(callback.getClass());
                        Object data = JsonHelper.fromJson(json, type);
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), (T) data));
                    }
                }
        );
    }

    /**
     * Builds and executes the request inside this call and returns its result directly, with no
     * Task or callback. A null param sends the request without params and logs "doServiceSync" in
     * place of a tag.
     */
    public <T> ApiResult<T> doServiceSync(final IOTServiceParam param, Type type) throws BusinessException {
        RequestBuilder2 requestBuilder = IotApis.setServiceIotApi.getRequestBuilder();
        if (param != null) {
            requestBuilder.setParams(param);
        }
        RequestConfig requestConfig = requestBuilder.build();
        Logger2.getLogger(groupName).info(param != null ? "" + param.getTag() : "doServiceSync");
        ApiResult result = HttpHelper.execute2(requestConfig);
        // A failed result is returned as received, with its data not converted to the given type.
        if (result.isSuccess()) {
            Object data = null;
            // EmptyObject data yields an LfResult whose data is null rather than a parsed empty
            // object; any other data is re-parsed into the given type.
            if (!(result.getData() instanceof EmptyObject)) {
                String json = JsonHelper.toJson(result.getData());
                data = JsonHelper.fromJson(json, type);
            }
            result = LfResult.of(result.getCode(), result.msg(), result.desc(), data);
        }
        return result;
    }

    /**
     * At least one property name is required, because the tag reads properties[0] and an empty
     * varargs throws ArrayIndexOutOfBoundsException. For example, the names "power" and "mode"
     * give the tag "getProperties-power", and both names are added to the request.
     */
    public <T> Task getProperties(String product, String device, String channel, final TaskErrorInterceptor<T> callback, @NonNull String... properties) {
        final IOTPropGetParam.Builder builder = new IOTPropGetParam.Builder(device, product)
                .channelId(channel);
        for (String prop : properties) {
            builder.addProperty(prop);
        }
        return TaskHelper.createRequestTask(groupName, "getProperties-" + properties[0],
                IotApis.getPropertiesIotApi, builder.builder(),
                new IotApiCallBack() {
                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }

                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        String json = JsonHelper.toJson(ret.getData());
                        Type type = ObjectMaps.resolveType(callback.getClass());
                        Object data = JsonHelper.fromJson(json, type);
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), (T) data));
                    }
                });
    }

    /**
     * Same request against the basic API. The task is not returned, so the caller cannot cancel it
     * individually, only through cancelAll. It is started here, with priority 2.
     */
    public <T> void getPropertiesByRefs(String product, String device, String channel, final TaskErrorInterceptor<T> callback, @NonNull String... properties) {
        final IOTPropGetParam.Builder builder = new IOTPropGetParam.Builder(device, product)
                .channelId(channel);
        for (String prop : properties) {
            builder.addProperty(prop);
        }
        // The tag follows the same first-name rule as getProperties, so an empty property list
        // fails here in the same way.
        TaskHelper.createRequestTask(groupName, "getPropertiesByRefs-" + properties[0],
                IotApis.getPropertiesBasicApi, builder.builder(), new IotApiCallBack() {
                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }

                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        String json = JsonHelper.toJson(ret.getData());
                        Type type = ObjectMaps.resolveType(callback.getClass());
                        Object data = JsonHelper.fromJson(json, type);
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), (T) data));
                    }
                }).execute(2);
    }

    /**
     * Sends every property in param but delivers only the value of the first one. The response
     * data must be a Map keyed by property name, and a param with no properties makes props.get(0)
     * throw inside onSuccess.
     */
    public <T> Task getProperty(final IOTPropGetParam param, @NonNull final TaskErrorInterceptor<T> callback) {
        final List props = param.getProperties();
        return TaskHelper.createRequestTask(groupName, param.getTag(),
                IotApis.getPropertiesIotApi, param, new IotApiCallBack() {
                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }

                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        Type type = ObjectMaps.resolveType(callback.getClass());
                        Object result;
                        Map rdata = (Map) ret.getData();
                        // Only the first requested property is delivered to the callback
                        result = rdata.get(props.get(0));
                        // A Map value, such as a structured property, is re-parsed into the
                        // callback's type; any other value, including null for a missing key, is
                        // passed on as it is.
                        if (result instanceof Map) {
                            result = JsonHelper.fromJson(JsonHelper.toJson(result), type);
                        } else {
                            result = (result != null) ? result : null;
                        }
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), (T) result));
                    }
                });
    }

    /**
     * Writes properties through the IoT API. On success the change is broadcast only if the param
     * asks to sync the local cache, and then the response data is converted and handed to the
     * callback.
     */
    public <T> Task setProperties(final IOTPropSetParam param, final TaskErrorInterceptor<T> callback) {
        return TaskHelper.createRequestTask(groupName, param.getTag(),
                IotApis.setPropertiesIotApi, param, new IotApiCallBack() {
                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        // The broadcast is started before the caller's onSuccess runs.
                        if (param.isSyncLocalCache()) {
                            noticePropertiesChanged(param);
                        }
                        String json = JsonHelper.toJson(ret.getData());
                        Type type = ObjectMaps.resolveType(callback.getClass());
                        Object data = JsonHelper.fromJson(json, type);
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), (T) data));
                    }

                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }
                });
    }

    /**
     * Always broadcasts the change, whatever the sync-local-cache flag says. The tag includes the
     * param's hash code, so repeated calls with distinct params get distinct tags.
     * The task is started here, with priority 2.
     */
    public <T> void setPropertiesByRefs(final IOTPropSetParam param, final TaskErrorInterceptor<T> callback) {
        ApiRequest api = "1".equals(param.getGroupControlFlg()) ?
                IotApis.setPropertiesSmartApi : IotApis.setPropertiesBasicApi;
        // The properties must not be null, or getClass throws NullPointerException before any
        // request is made.
        TaskHelper.createRequestTask(groupName, "setPropertiesByRefs-" + param.getProperties().getClass().getCanonicalName() + param.hashCode(),
                api, param, new IotApiCallBack() {
                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        noticePropertiesChanged(param);
                        String json = JsonHelper.toJson(ret.getData());
                        Type type = ObjectMaps.resolveType(callback.getClass());
                        Object data = JsonHelper.fromJson(json, type);
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), (T) data));
                    }

                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }
                }).execute(2);
    }

    /**
     * Works like setProperties, but the callback always gets null data, whatever the response
     * contains.
     */
    public <T> Task setProperty(final IOTPropSetParam param, final TaskErrorInterceptor<T> callback) {
        return TaskHelper.createRequestTask(groupName, param.getTag(),
                IotApis.setPropertiesIotApi, param, new IotApiCallBack() {
                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        if (param.isSyncLocalCache()) {
                            noticePropertiesChanged(param);
                        }
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), null));
                    }

                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }
                });
    }

    /**
     * Always broadcasts the change and reports null data. The API is chosen by the same "1"
     * group-control rule as the other by-ref methods.
     * The task is started here, with priority 2.
     */
    public <T> void setPropertyByRef(final IOTPropSetParam param, final TaskErrorInterceptor<T> callback) {
        ApiRequest api = "1".equals(param.getGroupControlFlg()) ?
                IotApis.setPropertiesSmartApi : IotApis.setPropertiesBasicApi;
        TaskHelper.createRequestTask(groupName, "setPropertyByRef-" + param.getProperties().getClass().getCanonicalName() + param.hashCode(),
                api, param, new IotApiCallBack() {
                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        noticePropertiesChanged(param);
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), null));
                    }

                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }
                }).execute(2);
    }

    /**
     * Returns a Task like setProperty and differs only in its tag. The tag is built from the
     * properties' class name alone, so calls whose properties share a class also share a tag.
     */
    public <T> Task setPropertySync(final IOTPropSetParam param, final TaskErrorInterceptor<T> callback) {
        return TaskHelper.createRequestTask(groupName, "setPropertySync-" + param.getProperties().getClass().getCanonicalName(),
                IotApis.setPropertiesIotApi, param, new IotApiCallBack() {
                    @Override
                    public void onSuccess(ApiResult ret) {
                        super.onSuccess(ret);
                        if (param.isSyncLocalCache()) {
                            noticePropertiesChanged(param);
                        }
                        callback.onSuccess(LfResult.of(ret.getCode(), ret.msg(), ret.desc(), null));
                    }

                    @Override
                    public boolean onFailure(ApiResult ret) {
                        return callback.onFailure(ret);
                    }
                });
    }

    /**
     * Gives this instance its own group key, used both for the tasks it creates and for cancelAll.
     */
    public IotManager(String groupName) {
        this.groupName = groupName;
    }
}
