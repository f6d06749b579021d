/*
 * Marker event with no fields and no message.
 */
package com.mm.android.mobilecommon.eventbus.event;

public class PlainEvent {

}
