/*
 * Single-method contract for objects that receive an EventPayload.
 */
package com.lorreno.videoview;

public interface PayloadAcceptor {
    void accept(EventPayload payload);
}
