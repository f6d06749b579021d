/*
 * A PushTask whose execute does nothing, for pushes that need no action.
 */
package com.mm.android.messagemodule.push.event;

import app.push.PushTask;

public class NoOpCommand implements PushTask {
    @Override
    public void execute() {
    }
}
