package com.iot.message_play.state;

import kotlin.Metadata;

@Metadata
public final class StateDefaults {
    private Integer defaultCount = 1;
    private Long defaultOffset = 0L;
}
