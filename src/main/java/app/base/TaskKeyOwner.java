package app.base;

/**
 * Something that names the key its tasks are grouped under, so they can be bound, paused or
 * cancelled together.
 */
public interface TaskKeyOwner {

    String getTaskKey();
}
