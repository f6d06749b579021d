/*
 * Initialization state for a task: a completion flag and its own SpinGuard.
 */
package com.lc.lib.iot.init;

/**
 * 任务状态
 */
public class TaskState {
    /**
     * 任务是否完成
     */
    public boolean initialized = false;
    public SpinGuard guard = new SpinGuard();
}
