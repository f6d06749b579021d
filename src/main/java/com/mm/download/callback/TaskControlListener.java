/*
 * Receives suspend, cancel and resume requests for a task.
 */
package com.mm.download.callback;

public interface TaskControlListener {
    void onSuspend();

    void onCancel();

    void onResume();
}
