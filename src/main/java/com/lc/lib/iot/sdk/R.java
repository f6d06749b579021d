package com.lc.lib.iot.sdk;

public final class R {
    private R() {}
}
