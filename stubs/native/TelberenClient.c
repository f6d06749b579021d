/*
 * Stand-in for libTelberenClient, the native HTTP client behind the cloud SDK's
 * com.telberen.client.HttpUrlConnectProxy and the media SDK's
 * com.lorreno.common.rest.client.HttpUrlConnectProxy_inside. On a phone it keeps long-lived
 * (keep-alive) connections to the cloud for the requests that ask for one. On this host the app's
 * cloud calls go through the SDKs' Java client, so this library opens and keeps no connection.
 * It holds the two natives that the app's jobs reach (README, "Stand-ins"):
 * - HttpUrlConnectProxy.setLogLevel, at every start: the level the library logs at.
 * - HttpUrlConnectProxy_inside.resetLiveConnect, at every sign-out: closes the kept connections;
 *   there are none here, so it only logs the reset (at debug level).
 * The other natives of the two classes are reached by no job here and are not defined.
 * JNI's types on the build's platforms: the environment and class are pointers, jint an int.
 */
#include <stdio.h>

/* BaseLogger.LOGLEVEL: 1 error (until the app sets a level), 4 debug. */
static int log_level = 1;

void Java_com_telberen_client_HttpUrlConnectProxy_setLogLevel(void *env, void *cls, int level) {
    log_level = level;
}

void Java_com_lorreno_common_rest_client_HttpUrlConnectProxy_1inside_resetLiveConnect(void *env, void *cls) {
    if (log_level >= 4) {
        fprintf(stderr, "TelberenClient: resetLiveConnect: no kept connection to close\n");
    }
}
