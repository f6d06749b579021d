/*
 * Runs one configured request over MQTT through SyncRequestSender or over HTTP through
 * CivilClient2, passing either transport a response-code filter created for this call. Static
 * settings shared by all calls, the allowed service identifiers and the MQTT enable flag, steer
 * useMqtt, which doExecute consults first.
 */
package com.lc.lib.http.http;

import android.text.TextUtils;

import com.lc.btl.util.TaskHelper;
import com.lc.lib.http.client.CivilClient2;
import com.lc.lib.http.filterconfig.CodeFilterRegistry;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.ThingProperty;
import com.lc.lib.mqtt.request.SyncRequestSender;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.AbstractCall;
import com.lc.stl.http.ApiRequest;
import com.lc.stl.http.ErrorFilter;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.RequestConfig;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import app.base.Task;

public class LCCall extends AbstractCall {

    /**
     * Property identifiers allowed onto MQTT for requests without a productId while the MQTT flag
     * is off.
     */
    private static final Set<String> filterService = new HashSet<>();

    /**
     * When true, requests without a productId but with a positive service ref use MQTT without the
     * filterService check.
     */
    private static boolean paasSetServiceMqttEnable = false;

    private ErrorFilter codeFilter;

    public LCCall(RequestConfig request) {
        super(request);
        this.codeFilter = createCodeFilter();
        this.setReady();
    }

    public static void setFilterService(Collection<String> c) {
        if (c == null) {
            return;
        }
        filterService.clear();
        filterService.addAll(c);
    }

    public static void setPaasSetServiceMqttEnable(boolean paasSetServiceMqttEnable) {
        LCCall.paasSetServiceMqttEnable = paasSetServiceMqttEnable;
    }

    private ErrorFilter createCodeFilter() {
        // A new filter instance is made per call; method 5 requests get none, and a failed
        // instantiation also leaves the filter null for the transports.
        if (CodeFilterRegistry.getCodeFilterClass() != null && needCodeFilter()) {
            try {
                codeFilter = CodeFilterRegistry.getCodeFilterClass().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return codeFilter;
    }

    private boolean needCodeFilter() {
        return getRequest().getApi().getRequestMethod() != 5;
    }

    @Override
    protected void doCancel() {

        // Binds the current task's tag to its group; this assumes Task.current() is non-null.
        Task reqInfo = Task.current();
        TaskHelper.bindTag(reqInfo.getTag(), reqInfo.getGroup());
    }

    @Override
    protected HttpResponse doExecute() throws BusinessException {
        HttpResponse response = null;
        if (useMqtt()) {
            try {
                response = new SyncRequestSender().sendRequest(getRequest(), codeFilter, getTimeout(getRequest()));
            } catch (BusinessException e) {
                // Rethrown as a new exception carrying the same code, description and reminder.
                throw new BusinessException(e.errorCode, e.errorDescription, e.errorReminder);
            }
        } else {
            response = doHttpRequest();
        }
        return response;
    }

    private HttpResponse doHttpRequest() throws BusinessException {
        HttpResponse response;
        // Built afresh from the configuration on each HTTP attempt, which recomputes keep-alive,
        // host and timeout.
        LCRequest request = getRestRequest();
        // The keep-alive client is pointed at the request's host and supplies its own request id.
        if (request.needKeepLive()) {
            ICivilClient client = CivilClient2.getInstance(true);
            client.setHost(request.getHost());
            String requestId = client.getRequestId();
            response = client.requestWithTimeOut(request, codeFilter, requestId, request.timeout());
        } else {
            response = CivilClient2.getInstance(false).requestWithTimeOut(request, codeFilter, request.timeout());
        }
        // A missing response or body becomes BusinessException with code 9, so callers never get
        // an empty response back.
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        return response;
    }

    private int getTimeout(RequestConfig request) {
        return request.timeout();
    }

    /**
     * Nothing uses MQTT until the response topic is ready; after that, methods 5 and 6 always do,
     * and otherwise only API names containing SetService, SetProperties or GetProperties can.
     */
    private boolean useMqtt() {
        if (!SyncRequestSender.isResponseTopicReady()) {
            return false;
        }
        boolean res = false;
        ApiRequest api = getRequest().getApi();
        String apiName = api.getApi();
        if (getRequest().getApi().getRequestMethod() == 5 || getRequest().getApi().getRequestMethod() == 6) {
            return true;
        }
        if (apiName.contains("SetService") || apiName.contains("SetProperties") || apiName.contains("GetProperties")) {
            String productId = (String) getRequest().getParams().get("productId");
            String service = (String) getRequest().getParams().get("service");
            // With a productId, only a service that parses to zero or less keeps HTTP; a missing
            // or non-numeric service still uses MQTT.
            if (!TextUtils.isEmpty(productId)) {
                int ref = 0;
                try {
                    ref = Integer.parseInt(service);
                    if (ref <= 0) {
                        return res;
                    }
                } catch (Exception e) {
                    // service无法解析时仍走MQTT
                }
            } else {
                // Without a productId, the service must parse to a positive ref and, unless the
                // flag is set, resolve to a property listed in filterService; any exception keeps
                // HTTP. For example service "3" with the flag off uses MQTT only if ref 3 maps to
                // a listed identifier.
                if (service == null) {
                    return res;
                }
                ThingProperty property;
                try {
                    int ref = Integer.parseInt(service);
                    if (ref <= 0) {
                        return res;
                    }
                    property = ThingManager.getInstance().findPropertyByRef(productId, ref);
                    if (!paasSetServiceMqttEnable) {
                        if (property == null) {
                            return res;
                        }
                        if (!filterService.contains(property.getIdentifier())) {
                            return res;
                        }
                    }
                } catch (Exception e) {
                    return res;
                }
            }
            return true;
        } else {
            return res;
        }
    }

    protected LCRequest getRestRequest() {
        return LCRequest.instance(getRequest());
    }
}
