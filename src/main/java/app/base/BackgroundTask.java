package app.base;

/**
 * Work of a task that runs on a background thread and produces the task's result.
 */
public interface BackgroundTask<T> {

    T onBackground() throws Exception;
}
