/*
 * Contract for a node in an event tree: parent link, child list, delivery to children, and
 * forwarding to the root.
 */
package com.lorreno.videoview;

public interface Dispatcher {
    void removeChild(Dispatcher source);

    boolean dispatchEvent(Event2 event);

    void dispatchToRoot(Event2 event);

    Dispatcher getParentDispatcher();

    void setParentDispatcher(Dispatcher dispatcherImpl);

    void addChild(Dispatcher dispatcherImpl);

}
