/*
 * Receives the outcome of an asynchronous initializer run, together with the process type it ran
 * for.
 */
package app.init.core;

public interface InitCallback {
    void onSuccess(int currentPid);

    void onFailure(int currentPid, Exception exception);
}
