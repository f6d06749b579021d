/*
 * Static holder for one DbHelperProvider: setProvider stores it, getProvider returns it, and
 * getProvider returns null until setProvider has run.
 */
package com.lc.message.provider;

import com.lc.btl.db.DbHelperProvider;

public class MessageProviderHolder {
    private static DbHelperProvider provider;

    public static DbHelperProvider getProvider() {
        return provider;
    }

    public static void setProvider(DbHelperProvider provider) {
        MessageProviderHolder.provider = provider;
    }
}
