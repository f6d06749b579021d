/*
 * Holds a process-wide initialization flag, volatile so reads on any thread see the latest write.
 */
package app.init;

class InitState {
    private static volatile boolean initialized = false;

    static boolean isInitialized() {
        return initialized;
    }
}
