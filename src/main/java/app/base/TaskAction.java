package app.base;

/**
 * A task that an info control can create and run again (for example a "retry" on an error view).
 */
public interface TaskAction {

    /** Runs the task again. */
    void run();

    /** Cancels the task. */
    void cancel();

    /** Creates and submits the task. */
    Task create();
}
