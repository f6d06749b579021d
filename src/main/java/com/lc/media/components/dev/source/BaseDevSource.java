/*
 * Adds a user name and password to the remote record source that the file, net and time device
 * sources inherit; both start null and are stored exactly as set, with no checks.
 */
package com.lc.media.components.dev.source;

import com.lc.media.components.source.RecordRemoteSource;

public class BaseDevSource extends RecordRemoteSource {
    private String authName;
    private String authPassword;

    public final String getAuthName() {
        return this.authName;
    }

    public final String getAuthPassword() {
        return this.authPassword;
    }

    public final void setAuthName(String authName) {
        this.authName = authName;
    }

    public final void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }
}
