/*
 * Turns nullable integer status codes into link and configuration enums, then combines the two
 * into one route state.
 */
package com.mm.android.iotdeviceadd.helper

/**
 * Only 1 means configured, so null, 0 or any other value, such as 5, gives NOT_CONFIGURED.
 */
fun Int?.toConfigState(): ConfigState = when (this) {
    0 -> ConfigState.NOT_CONFIGURED
    1 -> ConfigState.CONFIGURED
    else -> ConfigState.NOT_CONFIGURED
}

/**
 * Codes 0 to 2 map in order, and null or any other code falls back to NOT_CONNECTED.
 */
fun Int?.toLinkState(): LinkState = when (this) {
    0 -> LinkState.NOT_CONNECTED
    1 -> LinkState.NOT_NETWORK_CONNECTED
    2 -> LinkState.CONNECTED
    else -> LinkState.NOT_CONNECTED
}

/**
 * Both when expressions must cover every enum value, so (CONNECTED, CONFIGURED) gives
 * CONNECTED_CONFIGURED, and a new constant stops this compiling until it is mapped.
 */
fun Pair<LinkState, ConfigState>.toRouteState(): RouteState {
    return when (first) {
        LinkState.NOT_CONNECTED -> {
            when (second) {
                ConfigState.NOT_CONFIGURED -> RouteState.NOT_CONNECTED_NOT_CONFIGURED
                ConfigState.CONFIGURED -> RouteState.NOT_CONNECTED_CONFIGURED
            }
        }
        LinkState.NOT_NETWORK_CONNECTED -> {
            when (second) {
                ConfigState.NOT_CONFIGURED -> RouteState.NOT_NETWORK_CONNECTED_NOT_CONFIGURED
                ConfigState.CONFIGURED -> RouteState.NOT_NETWORK_CONNECTED_CONFIGURED
            }
        }
        LinkState.CONNECTED -> {
            when (second) {
                ConfigState.NOT_CONFIGURED -> RouteState.CONNECTED_NOT_CONFIGURED
                ConfigState.CONFIGURED -> RouteState.CONNECTED_CONFIGURED
            }
        }
    }
}
