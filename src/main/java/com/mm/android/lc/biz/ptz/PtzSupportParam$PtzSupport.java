package com.mm.android.lc.biz.ptz;

import kotlin.Metadata;

@Metadata
public enum PtzSupportParam$PtzSupport {
    TWO,
    FOUR,
    EIGHT
}
