/*
 * Declares an empty class that has no fields, methods or state.
 */
package com.iot.message_play.iot_entity;

public class EntityMarker {
}
