package com.lc.stl.mvp;

import app.base.TaskKeyOwner;

/**
 * A presenter attached to a view's {@link MvpConnector}; its tasks run under its task key.
 */
public interface MvpObserver extends TaskKeyOwner {
}
