package app.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs {@link Task}s on a small worker pool, higher priority first. Submitted tasks are kept by
 * tag until they finish, so they can be cancelled by tag. Tags can be bound to a group; a paused
 * group holds back its tasks (those of that group or of a tag bound to it) until it is resumed.
 */
public final class TaskManager {

    private static final int POOL_SIZE = 4;
    private static volatile TaskManager instance;

    private final ThreadPoolExecutor executor;
    private final AtomicLong sequence = new AtomicLong();
    private final Map<String, List<Task>> tasksByTag = new HashMap<>();
    private final Map<String, Set<String>> tagsByGroup = new HashMap<>();
    private final Set<String> pausedGroups = new HashSet<>();
    private final List<Task> held = new ArrayList<>();

    private TaskManager() {
        final AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "task-" + count.incrementAndGet());
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /** Registers the task under its tag (and binds the tag to its group); starts it if auto-start. */
    public void submit(Task task) {
        synchronized (this) {
            String tag = task.getTag();
            if (tag != null) {
                List<Task> tasks = tasksByTag.get(tag);
                if (tasks == null) {
                    tasks = new ArrayList<>();
                    tasksByTag.put(tag, tasks);
                }
                if (!tasks.contains(task)) {
                    tasks.add(task);
                }
                if (task.getGroup() != null) {
                    bind(task.getGroup(), tag);
                }
            }
        }
        if (task.isAutoStart()) {
            execute(task);
        }
    }

    /** Queues the task to run, or holds it while its group is paused. */
    public void execute(final Task task) {
        synchronized (this) {
            if (isPaused(task)) {
                if (!held.contains(task)) {
                    held.add(task);
                }
                return;
            }
        }
        executor.execute(new Job(task, sequence.getAndIncrement()));
    }

    /** Runs a task again, clearing a former cancellation. */
    public void restart(Task task) {
        task.reset();
        submit(task.setAutoStart(true));
    }

    /** Cancels every unfinished task carrying the tag. */
    public void cancel(String tag) {
        List<Task> tasks;
        synchronized (this) {
            tasks = tasksByTag.remove(tag);
            if (tasks != null) {
                held.removeAll(tasks);
            }
        }
        if (tasks != null) {
            for (Task task : tasks) {
                task.cancel();
            }
        }
    }

    public synchronized void bind(String group, String tag) {
        Set<String> tags = tagsByGroup.get(group);
        if (tags == null) {
            tags = new HashSet<>();
            tagsByGroup.put(group, tags);
        }
        tags.add(tag);
    }

    public synchronized void pause(String group) {
        pausedGroups.add(group);
    }

    /** Ends the pause of the group and starts the tasks it held back. */
    public void resume(String group) {
        List<Task> ready = new ArrayList<>();
        synchronized (this) {
            pausedGroups.remove(group);
            Iterator<Task> it = held.iterator();
            while (it.hasNext()) {
                Task task = it.next();
                if (!isPaused(task)) {
                    it.remove();
                    ready.add(task);
                }
            }
        }
        for (Task task : ready) {
            execute(task);
        }
    }

    synchronized void onFinished(Task task) {
        String tag = task.getTag();
        if (tag == null) {
            return;
        }
        List<Task> tasks = tasksByTag.get(tag);
        if (tasks != null) {
            tasks.remove(task);
            if (tasks.isEmpty()) {
                tasksByTag.remove(tag);
            }
        }
    }

    private boolean isPaused(Task task) {
        for (String group : pausedGroups) {
            if (group.equals(task.getGroup())) {
                return true;
            }
            Set<String> tags = tagsByGroup.get(group);
            if (tags != null && task.getTag() != null && tags.contains(task.getTag())) {
                return true;
            }
        }
        return false;
    }

    /** Queue entry: higher priority first, then in the order queued. */
    private static final class Job implements Runnable, Comparable<Job> {
        private final Task task;
        private final long order;

        Job(Task task, long order) {
            this.task = task;
            this.order = order;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(Job other) {
            if (task.getPriority() != other.task.getPriority()) {
                return task.getPriority() > other.task.getPriority() ? -1 : 1;
            }
            return Long.compare(order, other.order);
        }
    }
}
