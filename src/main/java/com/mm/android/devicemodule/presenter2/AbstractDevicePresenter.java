/*
 * Provides a base presenter that builds a subclass-defined PendingTask inside a HandlerTask run by
 * a TaskExecutor and posts the result through successHandler. onNewIntent records the device id
 * from the intent, executeTask runs createTask and sends the result as message 1, and onDestroy
 * shuts the executor and cancels both handlers. executeTask must not be called after onDestroy.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.devicemanager.constract.PlainTaskView;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;

public abstract class AbstractDevicePresenter<T extends PlainTaskView> extends BasePresenter2<T>
    implements MvpPresenter {

  protected String deviceId;
  /**
   * getPendingCount and getPendingTask read this field, but executeTask posts its task as a
   * message and does not store it here.
   */
  protected AbstractDevicePresenter<T>.PendingTask pendingTask;

  /**
   * Handed to every HandlerTask that executeTask builds; onDestroy cancels it, empties its queue
   * and sets it to null.
   */
  protected MessageHandler successHandler;
  protected MessageHandler errorHandler;

  private TaskExecutor taskExecutor = new TaskExecutor();

  /**
   * Returns 1 when a pending task exists; otherwise 0.
   */
  public int getPendingCount() {
    int result = 0;
    if (this.pendingTask != null) {
      result = 1;
    }
    return result;
  }

  public AbstractDevicePresenter<T>.PendingTask getPendingTask() {
    return pendingTask;
  }

  public void executeTask() {
    HandlerTask task = new HandlerTask(successHandler) {
      @Override public void doBusiness() throws BusinessException {
        AbstractDevicePresenter<T>.PendingTask pendingTask = createTask();

        // If the task has no handler, the PendingTask just built is dropped and nothing is sent.
        Handler handler = this.getHandler();
        if (handler != null) {
          // what = 1 carries the created PendingTask in obj.
          handler.obtainMessage(1, pendingTask).sendToTarget();
        }
      }
    };

    // Throws a NullPointerException if onDestroy has already cleared taskExecutor.
    this.taskExecutor.execute(task);
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // deviceId is replaced only when the extra is present, so a later intent without "device_id"
    // keeps the earlier id.
    if(intent != null && intent.getExtras()!=null&&intent.getExtras().containsKey("device_id")) {
      deviceId = intent.getExtras().getString("device_id");
    }
    // An id that is missing from every intent so far, or given as an empty string, makes the view
    // show its deleted state.
    if(TextUtils.isEmpty(deviceId)) {
      viewRef.get().showDeleteDone();
    }
  }

  @Override public void onDestroy() {
    // The null checks make a second onDestroy call do nothing.
    if(taskExecutor!=null) {
      taskExecutor.shutdown();
      taskExecutor = null;
    }
    if (successHandler != null) {
      successHandler.cancel();
      successHandler.removeCallbacksAndMessages(null);
      successHandler = null;
    }
    if (errorHandler != null) {
      errorHandler.cancel();
      errorHandler.removeCallbacksAndMessages(null);
      errorHandler = null;
    }
  }

  /**
   * Called inside doBusiness; a BusinessException thrown here leaves doBusiness before any message
   * is sent.
   */
  abstract AbstractDevicePresenter<T>.PendingTask createTask() throws BusinessException;

  protected AbstractDevicePresenter() {
    // The base class gets no view from this constructor.
    super(null);
  }

  public class PendingTask {
  }
}
