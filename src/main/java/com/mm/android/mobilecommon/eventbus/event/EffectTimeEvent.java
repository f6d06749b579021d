package com.mm.android.mobilecommon.eventbus.event;

/**
 * Sticky EventBus event telling the application that the login session is out of its effective
 * time; it carries no data.
 */
public class EffectTimeEvent {
}
