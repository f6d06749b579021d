/*
 * Holds one lazily created TelberenClient for the backup event endpoint, and sets its host with a
 * secure-port flag derived from the host string.
 */
package com.mm.android.mobilecommon.jjevent;

import android.text.TextUtils;

import com.telberen.client.TelberenClient;
import com.mm.android.mobilecommon.utils.LogUtils;

public class EventBackupClient extends TelberenClient {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile EventBackupClient instance = null;
    private final int timeoutMillis = 5000;

    private EventBackupClient() {
    }

    public static EventBackupClient getInstance() {
        if (EventBackupClient.instance == null) {
            synchronized (EventBackupClient.class) {
                if (EventBackupClient.instance == null) {
                    EventBackupClient.instance = new EventBackupClient();
                }
            }
        }
        return EventBackupClient.instance;
    }

    public void setHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            // A host containing ":443" passes 1, any other passes 0; an empty or null host skips
            // super.setHost and is only logged.
            super.setHost(host, (host.contains(":443")) ? 1 : 0);
        } else {
            LogUtils.logParts("cacheLog", "_", EventBackupClient.class.getSimpleName(), Thread.currentThread().getId(), "setHost ", " need config logreport host for_project");
        }

    }

}
