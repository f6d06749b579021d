package com.mm.android.lc.biz.ptz;

import kotlin.Metadata;

@Metadata
public enum PtzControlParam$Duration {
    Long,
    Short
}
