package app.base;

/**
 * Something running that can be cancelled.
 */
public interface Cancelable {

    void cancel();

    boolean isCanceled();
}
