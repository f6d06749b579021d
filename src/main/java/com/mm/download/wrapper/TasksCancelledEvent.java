package com.mm.download.wrapper;

/**
 * Posted on the EventBus when queued or running download tasks have been cancelled.
 */
public class TasksCancelledEvent {
}
