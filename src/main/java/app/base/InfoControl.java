package app.base;

/**
 * A UI part that can run its task again; the task hands over its action when it is created.
 */
public interface InfoControl extends UiControl {

    void setTaskAction(TaskAction taskAction);
}
