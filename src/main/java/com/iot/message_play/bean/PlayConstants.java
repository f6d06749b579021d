package com.iot.message_play.bean;

import kotlin.Metadata;

@Metadata
public final class PlayConstants {
}
