/*
 * Bridges a session result Bundle to a ResultConsumer registered in CallbackRegistry under a
 * request key. It reads the JSON string under "extra_rn_session_result" and delivers it wrapped in
 * ActionResult.success. A CallbackAdapter that declares a callback type gets the JSON parsed into
 * that type; other consumers get the raw string. When a consumer is present, onBundle unregisters
 * the key afterwards, even if parsing throws, so each registration delivers at most once.
 */
package com.lc.lib.rn.react.listener.session;

import android.os.Bundle;
import android.text.TextUtils;

import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.callback.adapter.CallbackAdapter;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.rn.react.cache.CallbackRegistry;
import com.lc.lib.rn.react.listener.BundleCallback;

import java.lang.reflect.Type;

public class SessionResultCallback implements BundleCallback {

  private String requestKey;
  private ResultConsumer callback;

  public SessionResultCallback(String requestKey, ResultConsumer callback) {
    this.callback = callback;
    this.requestKey = requestKey;
  }

  @SuppressWarnings("unchecked")

  private void invokeCallback(ResultConsumer consumer, Object result) {
    if (consumer != null) {
      consumer.invoke(result);
    }
  }

  @Override
  public void onBundle(Bundle bundle) {
    // With a null consumer, nothing is delivered and the key stays registered.
    if (callback != null) {
      try {
        String json = bundle.getString("extra_rn_session_result");
        if (!TextUtils.isEmpty(json)) {
          if (callback instanceof CallbackAdapter) {
            CallbackAdapter adapter = (CallbackAdapter) callback;
            Type type = adapter.getCallbackType();
            if (type != null) {
              // A parse failure jumps to the catch block, so the consumer receives nothing, but
              // the key is still unregistered in finally.
              Object ret = JsonUtils.parse(json, type);
              deliverResult(callback, ret);
            } else {
              deliverResult(callback, json);
            }
          } else {
            deliverResult(callback, json);
          }

        } else {
          // A missing or empty JSON string falls back to delivering the whole Bundle, still
          // wrapped as a success.
          deliverResult(callback, bundle);
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        CallbackRegistry.unregister(requestKey);
      }
    }

  }

  @SuppressWarnings("unchecked")
  protected Object deliverResult(ResultConsumer callback, Object data) {
    invokeCallback(callback, ActionResult.success(data));
    return null;
  }
}
