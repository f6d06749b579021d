/*
 * Abstract presenter for a setting chosen from a list of names. Subclasses supply querySelection
 * to read the current SelectionState and applyIndex to write a new index, and both run on a
 * background TaskExecutor. loadSelection and setSelectedIndex wrap these calls in HandlerTasks
 * whose results arrive as what-1 messages on loadHandler or saveHandler, which update the view and
 * the cached selection. deviceId comes from onNewIntent. onDestroy shuts down the executor and
 * nulls both handlers, after which loadSelection and setSelectedIndex have nothing to run on.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceStatusView2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public abstract class SelectablePresenter<T extends DeviceStatusView2> extends BasePresenter2<T> implements MvpPresenter {

    protected String deviceId;
    /**
     * Handles the result of loadSelection. A what of 1 carries the SelectionState from
     * querySelection, which may be null; other replies carry the failure in obj.
     */
    protected MessageHandler loadHandler = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(final Message msg) {
            // Items are made clickable again before branching, so failed loads re-enable them too.
            viewRef.get().setItemClickable(true);
            LogUtils.log("225650", "获取日期格式 showLCAlertDialog()");
            if (msg.what == 1) {
                selection = (SelectionState) msg.obj;
                if (selection != null) {
                    viewRef.get().showStatusMessage(selection.getCurrentName());
                } else {
                    viewRef.get().showStatus();
                }
            } else {
                if (msg.obj instanceof BusinessException) {
                    // Only error code 3071 is shown to the user, with its text taken from arg1;
                    // every failure then falls back to showStatus.
                    if (((BusinessException) msg.obj).errorCode == 3071) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                    }
                }
                viewRef.get().showStatus();
            }
        }

        @Override
        protected void onViewReady() {
            viewRef.get().setItemLoading(false);
        }

        @Override
        public void onViewDetached() {
            viewRef.get().setItemLoading(true);
        }
    };

    protected MessageHandler saveHandler = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(final Message msg) {
            LogUtils.log("225650", "保存日期格式 showLCAlertDialog()");
            if (msg.what == 1) {
                // obj is the Boolean returned by applyIndex and arg1 is the requested index.
                // Example: setSelectedIndex(2) succeeds, so selection's index becomes 2 and the
                // name at position 2 is shown.
                if ((Boolean) msg.obj) {
                    viewRef.get().showMessage(R.string.device_manager_save_success);
                    if (selection != null) {
                        selection.setIndex(msg.arg1);
                        viewRef.get().showStatusMessage(selection.getCurrentName());
                    }
                    viewRef.get().hideStatus();
                } else {
                    viewRef.get().showMessage(R.string.device_manager_save_failed);
                }
            } else if (msg.obj instanceof BusinessException && ((BusinessException) msg.obj).errorCode == 3071) {
                viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
            } else {
                viewRef.get().showMessage(R.string.device_manager_save_failed);
            }
        }

        @Override
        protected void onViewReady() {
            viewRef.get().hideLoading();
        }

        @Override
        public void onViewDetached() {
            viewRef.get().showLoading4();
        }
    };
    private TaskExecutor taskRunner = new TaskExecutor();
    /**
     * Null until a load succeeds with a state; saveHandler then skips the index update.
     */
    protected SelectionState selection;

    public SelectablePresenter(T view) {
        super(view);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // deviceId changes only when the extra is present; otherwise the earlier value is kept.
        if (intent != null && null != intent.getExtras()
                && intent.getExtras().containsKey("device_id"))
            deviceId = intent.getExtras().getString(
                    "device_id");

        // A null or empty id makes the view refresh its status instead of waiting for a load.
        if (TextUtils.isEmpty(deviceId)) {
            viewRef.get().refreshStatus();
        }
    }

    @Override
    public void onDestroy() {
        if (taskRunner != null) {
            taskRunner.shutdown();
            taskRunner = null;
        }
        if (loadHandler != null) {
            loadHandler.cancel();
            loadHandler.removeCallbacksAndMessages(null);
            loadHandler = null;
        }
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler.removeCallbacksAndMessages(null);
            saveHandler = null;
        }

    }

    public int getSelectedIndex() {
        // Reports 0 until a selection has been loaded.
        return selection != null ? selection.getIndex() : 0;
    }

    public SelectionState getSelection() {
        return selection;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取日期格式
     */
    public void loadSelection() {
        // The task runs querySelection off the main thread and posts its result to loadHandler
        // only if the task still has a handler.
        HandlerTask task = new HandlerTask(loadHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                SelectionState data = querySelection();
                Handler mHandler = getHandler();
                if (mHandler != null) {
                    mHandler.obtainMessage(1, data).sendToTarget();
                }
            }

        };
        taskRunner.execute(task);
    }

    /**
     * 设置日期格式
     */
    public void setSelectedIndex(final int index) {
        HandlerTask task = new HandlerTask(saveHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Each reply carries its own index in arg1 for saveHandler.
                boolean ret = applyIndex(index);
                Handler mHandler = getHandler();
                if (mHandler != null) {
                    // The index travels in arg1 and the save result in obj, which is the layout
                    // saveHandler reads.
                    mHandler.obtainMessage(1, index, 0, ret).sendToTarget();
                }
            }

        };
        taskRunner.execute(task);
    }

    /**
     * Declared package-private, so concrete subclasses must live in this package.
     */
    abstract SelectionState querySelection() throws BusinessException;

    abstract boolean applyIndex(int index) throws BusinessException;

    /**
     * A non-static inner class, so each instance belongs to an enclosing presenter and must be
     * created through one.
     */
    public class SelectionState {
        int index;
        ArrayList<String> names;

        public int getIndex() {
            return index;
        }

        public ArrayList<String> getNames() {
            return names;
        }

        String getCurrentName() {
            // index must lie within names or get throws; a null entry, or a missing list, yields
            // an empty string.
            if (names != null && names.get(index) != null)
                return names.get(index);
            else
                return "";
        }

        public void setNames(ArrayList<String> names) {
            this.names = names;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
