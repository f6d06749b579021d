package com.lc.lib.mqtt.log;

import app.base.ThreadUtils;
import com.lc.lib.mqtt.callback.MqttLogger;

/**
 * Forwards MQTT log messages through {@link ThreadUtils} to a delegate {@link MqttLogger},
 * falling back to {@link LogTags#logger} when no delegate is set.
 */
public class DelegatingMqttLogger implements MqttLogger {

    private MqttLogger delegate;

    /**
     * Routes error text to the delegate's error, or to the shared logger's error level when no
     * delegate exists.
     */
    private void dispatchInfo(final String info) {
        // Reads the field once so a concurrent change cannot null it between the check and the
        // call.
        MqttLogger d = delegate;
        if (d != null) {
            d.error(info);
        } else {
            LogTags.logger.error(info);
        }
    }

    private void dispatchLog(final String detail) {
        MqttLogger d = delegate;
        if (d != null) {
            d.log(detail);
        } else {
            LogTags.logger.info(detail);
        }
    }

    @Override
    public void error(final String info) {
        // Runs on ThreadUtils, so the caller never blocks on logging and messages may arrive out
        // of order.
        ThreadUtils.execute(() -> dispatchInfo(info));
    }

    @Override
    public void log(final String detail) {
        ThreadUtils.execute(() -> dispatchLog(detail));
    }

}
