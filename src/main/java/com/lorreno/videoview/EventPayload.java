/*
 * Empty marker type for payloads passed to PayloadAcceptor.accept.
 */
package com.lorreno.videoview;

public interface EventPayload  {
}
