/*
 * Eagerly created singleton holding the list of Protocol entries.
 */
package com.lc.lib.dispatch;

import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProtocolRegistry {

    private static ProtocolRegistry instance = new ProtocolRegistry();

    private List<Protocol> protocols = new ArrayList<>();


    public static ProtocolRegistry getInstance() {
        return instance;
    }

    /**
     * Returns the live list, so changes made by callers affect the registry.
     */
    public List<Protocol> getProtocols() {
        return protocols;
    }

    /**
     * Replaces the contents in place; a null collection empties the list.
     */
    public void setProtocols(Collection<Protocol> collection) {
        if (collection == null)
            collection = new ArrayList<>();
        protocols.clear();
        protocols.addAll(collection);
    }


}
