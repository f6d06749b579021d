/*
 * Reads and changes a lock's automatic close setting over BLE for a LockSettingView, and also
 * serves as the SelectionView that lists the close times. clearSelection starts the read: it
 * fetches the current state and close time into autoCloseInfo. updateAutoCloseView then fetches
 * the list of times into closeTimes and finds selectedIndex. setSelectAll switches the feature on
 * or off with the selected time, and setItemChecked sends a chosen time; each updates
 * autoCloseInfo only after a success reply. Every request first cancels the previous handler of
 * its own kind, and all requests use the MAC of the LockBean supplied by onNewIntent.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.LockSettingView;
import com.mm.android.blelockmodule.contract.SelectionView;
import com.mm.android.blelockmodule.entity.bleEntity.BleLockAutoCloseInfo;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class BleAutoClosePresenter<T extends LockSettingView> extends BasePresenter2<T> implements SelectionView {
    private LockBean lockBean;
    //自动关锁时间信息
    private BleLockAutoCloseInfo autoCloseInfo;
    //获取自动关锁时间信息任务
    MessageHandler autoCloseInfoTask;
    //更新自动关锁时间选项状态任务
    MessageHandler updateTask;
    /**
     * Handler for the request sent by setItemChecked.
     */
    MessageHandler stateTask;
    //选中自动关锁时间
    private int selectedIndex;
    //自动关锁时间列表
    private ArrayList<Integer> closeTimes = new ArrayList<>();
    /**
     * Handler for the request sent by setSelectAll.
     */
    MessageHandler closeTimeTask;

    public BleAutoClosePresenter(T view) {
        super(view);
    }

    /**
     * Called only from clearSelection's success path, so autoCloseInfo is already set when this
     * reply arrives.
     */
    private void updateAutoCloseView() {
        if (updateTask != null) {
            updateTask.cancel();
            updateTask = null;
        }

        //请求更新自动关锁时间选项状态任务
        updateTask = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    @SuppressWarnings("unchecked")
                    ArrayList<Integer> closeTimeList = (ArrayList<Integer>) msg.obj;
                    // State 1 counts as on; setLoading and setSwitchChecked both receive that
                    // flag.
                    viewRef.get().setLoading(autoCloseInfo.getState() == 1);
                    viewRef.get().setSwitchChecked(autoCloseInfo.getState() == 1);
                    closeTimes.clear();
                    closeTimes.addAll(closeTimeList);
                    // The loop has no break, so with duplicate times the last match wins. For
                    // example, the list [5, 10, 30] with close time 10 gives index 1.
                    for (int i = 0; i < closeTimes.size(); i++) {
                        // The null check guards the unboxing in intValue().
                        if (closeTimes.get(i) != null && closeTimes.get(i).intValue() == autoCloseInfo.getCloseTime()) {
                            selectedIndex = i;
                        }
                    }
                    viewRef.get().setLockName(String.valueOf(autoCloseInfo.getCloseTime()));
                } else {
                    viewRef.get().enableSave();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().onSaveSuccess();
                viewRef.get().showUnbindDialog();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().onDeleteSuccess();
                viewRef.get().dismissDialog();
            }
        };
        ProviderRouter.getBleKeyApi().queryAutoCloseState(lockBean.getDeviceMac(), updateTask);
    }


    @Override
    public void setSelectAll(final boolean isSelectAll) {
        // For example, an empty list has size 0, so index 0 fails here before any request is sent.
        if (selectedIndex >= closeTimes.size()) {
            viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
            return;
        }
        if (closeTimeTask != null) {
            closeTimeTask.cancel();
            closeTimeTask = null;
        }

        closeTimeTask = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // The local copy changes only after success, so a failed toggle leaves
                    // autoCloseInfo untouched.
                    autoCloseInfo.setState(isSelectAll ? 1 : 0);
                    autoCloseInfo.setCloseTime(closeTimes.get(selectedIndex));
                    viewRef.get().setLoading(isSelectAll);
                    viewRef.get().setSwitchChecked(isSelectAll);
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().onSaveSuccess();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().onDeleteSuccess();
            }
        };
        // Resends the currently selected close time with the new on/off state; closeTimes must be
        // loaded first, otherwise the operation is reported as failed.
        ProviderRouter.getBleKeyApi().setAutoClose(lockBean.getDeviceMac(), isSelectAll ? 1 : 0, closeTimes.get(selectedIndex), closeTimeTask);
    }

    @Override
    public ArrayList<String> getSelectedNames() {
        // Labels keep the order of closeTimes, so list positions map straight to setItemChecked's
        // index; for example, 10 becomes "10S".
        ArrayList<String> closeTimeList = new ArrayList<>();
        for (int i = 0; i < closeTimes.size(); i++) {
            closeTimeList.add(closeTimes.get(i) + "S");
        }
        return closeTimeList;
    }

    @Override
    public void clearSelection() {
        // Entry point of the read. On success it stores autoCloseInfo and chains to
        // updateAutoCloseView; on failure it calls onSaveSuccess, showUnbindDialog and enableSave
        // on the view.
        if (autoCloseInfoTask != null) {
            autoCloseInfoTask.cancel();
            autoCloseInfoTask = null;
        }

        //请求自动关锁时间是否打开任务
        autoCloseInfoTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    autoCloseInfo = (BleLockAutoCloseInfo) msg.obj;
                    updateAutoCloseView();
                } else {
                    viewRef.get().onSaveSuccess();
                    viewRef.get().showUnbindDialog();
                    viewRef.get().enableSave();
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {
                viewRef.get().onDeleteSuccess();
                viewRef.get().dismissDialog();
            }
        };
        ProviderRouter.getBleKeyApi().queryAutoCloseInfo(lockBean.getDeviceMac(), autoCloseInfoTask);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, the previous lockBean is kept.
        if (intent.getExtras() != null) {
            lockBean = (LockBean) intent.getExtras().getSerializable("intent_lock_bean");
        }
    }


    @Override
    public void onDestroy() {
        // Besides cancelling, also drops each handler's queued messages and callbacks before
        // nulling the field.
        if (autoCloseInfoTask != null) {
            autoCloseInfoTask.cancel();
            autoCloseInfoTask.removeCallbacksAndMessages(null);
            autoCloseInfoTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel();
            updateTask.removeCallbacksAndMessages(null);
            updateTask = null;
        }
        if (stateTask != null) {
            stateTask.cancel();
            stateTask.removeCallbacksAndMessages(null);
            stateTask = null;
        }
        if (closeTimeTask != null) {
            closeTimeTask.cancel();
            closeTimeTask.removeCallbacksAndMessages(null);
            closeTimeTask = null;
        }
    }

    /**
     * Returns the position of the selected time, not a count.
     */
    @Override
    public int getSelectedCount() {
        return selectedIndex;
    }

    @Override
    public void setItemChecked(final int index, final boolean isChecked) {
        if (stateTask != null) {
            stateTask.cancel();
            stateTask = null;
        }

        stateTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    selectedIndex = index;
                    autoCloseInfo.setState(isChecked ? 1 : 0);
                    autoCloseInfo.setCloseTime(closeTimes.get(selectedIndex));
                    // Shows the chosen time as plain digits, for example "10", unlike the "S"
                    // labels from getSelectedNames.
                    viewRef.get().setLockName(String.valueOf(closeTimes.get(selectedIndex)));
                    viewRef.get().showMore();
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().showUnbindDialog();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().dismissDialog();
            }
        };
        ProviderRouter.getBleKeyApi().setAutoClose(lockBean.getDeviceMac(), isChecked ? 1 : 0, closeTimes.get(index), stateTask);
    }

}
