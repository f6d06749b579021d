/*
 * Marker class with no fields; it does not override equals, so two instances are equal only if
 * they are the same object.
 */
package com.lc.media.components.base.event;

public final class EmptyEventThree {
}
