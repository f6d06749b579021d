package app.base;

/**
 * Receives the stages of a task run: before and after the call and the result, an exception or
 * the cancellation. All calls arrive on the main thread.
 */
public interface TaskCallback<T> {

    boolean isCancel();

    void onBeforeCall();

    void onAfterCall();

    void onCancelled();

    void onComplete(T result);

    void onException(Throwable e);
}
