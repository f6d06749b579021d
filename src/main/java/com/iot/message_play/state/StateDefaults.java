/*
 * Final class with two private boxed fields set to a count of 1 and an offset of 0L.
 */
package com.iot.message_play.state;


public final class StateDefaults {
    private Integer defaultCount = 1;
    private Long defaultOffset = 0L;
}
