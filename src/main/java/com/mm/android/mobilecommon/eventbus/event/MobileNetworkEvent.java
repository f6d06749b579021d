package com.mm.android.mobilecommon.eventbus.event;

/**
 * Holds the app-wide flag for the cellular-network download prompt: it is shown until the user
 * confirms a download over cellular once.
 */
public class MobileNetworkEvent {

    public static boolean showMobileNetworkTip = true;
}
