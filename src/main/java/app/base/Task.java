package app.base;

import android.os.Handler;
import android.os.Looper;

/**
 * One run of a background job with its callback. The job runs on a {@link TaskManager} worker;
 * the callback stages (before call, result or exception or cancellation, after call) are
 * delivered on the main thread. A task carries a group and a tag by which it can be paused,
 * resumed or cancelled, and a priority (higher runs first).
 */
public class Task {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ThreadLocal<Task> CURRENT = new ThreadLocal<>();

    private final BackgroundTask<?> job;
    private final TaskCallback<Object> callback;
    private String group;
    private String tag;
    private boolean autoStart = true;
    private int priority;
    private volatile boolean cancelled;

    @SuppressWarnings("unchecked")
    private Task(BackgroundTask<?> job, TaskCallback<?> callback) {
        this.job = job;
        this.callback = (TaskCallback<Object>) callback;
    }

    public static Task create(BackgroundTask<?> job, TaskCallback<?> callback) {
        return new Task(job, callback);
    }

    public Task setGroup(String group) {
        this.group = group;
        return this;
    }

    public String getGroup() {
        return group;
    }

    public Task setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }

    /** When true (the default), submitting the task to the TaskManager starts it at once. */
    public Task setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public int getPriority() {
        return priority;
    }

    /** Starts the task with the given priority. */
    public Task execute(int priority) {
        this.priority = priority;
        TaskManager.getInstance().execute(this);
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled || (callback != null && callback.isCancel());
    }

    /** Clears a former cancellation, so the task can be run again. */
    void reset() {
        cancelled = false;
    }

    /** The task whose job is running on the calling thread, or null. */
    public static Task current() {
        return CURRENT.get();
    }

    /** Runs the job on the calling (worker) thread and posts the callback stages. */
    void run() {
        CURRENT.set(this);
        try {
            if (isCancelled()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCancelled();
                        }
                    }
                });
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onBeforeCall();
                    }
                }
            });
            Object result;
            try {
                result = job.onBackground();
            } catch (final Throwable e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onException(e);
                            callback.onAfterCall();
                        }
                    }
                });
                return;
            }
            final Object finalResult = result;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    if (isCancelled()) {
                        callback.onCancelled();
                    } else {
                        callback.onComplete(finalResult);
                    }
                    callback.onAfterCall();
                }
            });
        } finally {
            CURRENT.remove();
            TaskManager.getInstance().onFinished(this);
        }
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
