/*
 * Routes a parsed UriBean to the handler of a registered protocol. Protocols are indexed by their
 * uuid and name joined together. execute rebuilds the same key from module and method and converts
 * the raw params with the optional parser. It then lets ProtocolFactory supply the handler to run.
 * setParamParser has to be called before execute, otherwise handlers receive a null parameter.
 */
package com.lc.lib.dispatch.schedule.scheduler;

import android.app.Activity;
import android.text.TextUtils;

import app.base.Logger;
import app.protocol.model.Protocol;

import com.alibaba.fastjson.JSON;
import com.lc.lib.dispatch.DispatchLogHolder;
import com.lc.lib.dispatch.ProtocolFactory;
import com.lc.lib.dispatch.bean.UriBean;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.callback.adapter.CallbackAdapter;
import com.lc.lib.dispatch.parser.IParamParser;
import com.lc.lib.dispatch.util.ProtocolTypes;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ActionScheduler {
    private ProtocolFactory dispatcher;
    /**
     * The key is uuid and name with no separator, e.g. uuid "user" and name "login" give
     * "userlogin". A protocol with an empty uuid is keyed by its name alone.
     */
    private Map<String, Protocol> protocols = new HashMap<>();
    private IParamParser paramParser;

    public ActionScheduler(Collection<Protocol> collection) {
        this.dispatcher = ProtocolFactory.getInstance();
        loadProtocols(collection);
    }

    /**
     * Returns true as soon as a protocol is found and handed off, whatever the handler reports
     * later; it returns false only when no key matches.
     */
    public <T> boolean execute(Activity activity, UriBean uriBean, Callback<T> callback) {
        boolean executed;
        Logger logger = DispatchLogHolder.logger;
        logger.d("doExecute：uriBean-->" + JSON.toJSONString(uriBean));
        String module = uriBean.getModule();
        String method = uriBean.getMethod();
        String params = uriBean.getParams();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(module)) {
            sb.append(module);
        }
        // Mirrors the key built in loadProtocols, so module "user" and method "login" look up
        // "userlogin".
        sb.append(method);
        Protocol protocol = this.protocols.get(sb.toString());
        if (protocol != null) {
            Object param = null;
            logger.log("params parser start");
            if (this.paramParser != null) {
                param = this.paramParser.getParam(ProtocolTypes.resolve(protocol.getProtocolClass()), params, uriBean.getMergers(), uriBean);
            }
            logger.log("params parser end");
            // A missing callback becomes ResultConsumer.NO_OP, so this call never passes a null
            // consumer; otherwise the callback is wrapped in a CallbackAdapter.
            this.dispatcher.getProtocol(protocol).execute(activity, callback == null ? ResultConsumer.NO_OP : new CallbackAdapter<>(callback), param);
            executed = true;
        } else {
            executed = false;
        }
        if (!executed) {
            logger.d("do ActionScheduler execute fail module: %s method: %s params: %s", module, method, params);
            logger.d("do ActionScheduler execute fail ", sb.toString());
        }
        return executed;
    }

    public ActionScheduler loadProtocols(Collection<Protocol> collection) {
        StringBuilder sb;
        Logger logger = DispatchLogHolder.logger;
        logger.d("do ActionScheduler  protocols" + collection + "xxx");
        if (collection != null) {
            for (Protocol protocol : collection) {
                sb = new StringBuilder();
                if (!TextUtils.isEmpty(protocol.getUuid())) {
                    sb.append(protocol.getUuid());
                    logger.d("do ActionScheduler loadExecutes ", protocol.getUuid());
                }
                sb.append(protocol.getName());
                // A later protocol with the same key replaces the earlier one, and repeated calls
                // add to the existing map rather than clearing it.
                this.protocols.put(sb.toString(), protocol);
            }
        }
        return this;
    }

    public void setParamParser(IParamParser paramParser) {
        this.paramParser = paramParser;
    }
}
