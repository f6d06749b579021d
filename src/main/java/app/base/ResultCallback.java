package app.base;

/**
 * Result of an asynchronous request: exactly one of the two methods is called, on the thread the
 * caller documents.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
