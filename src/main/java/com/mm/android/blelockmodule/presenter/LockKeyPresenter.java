/*
 * Presenter for a lock key screen that shares two Calendars (startTime, endTime) holding a daily
 * time window, plus a LockBean taken from the launching intent. The time methods format, check and
 * reset that window as "HH:mm" text. The delete, update and save methods send the view's key info
 * to the BLE key API and handle each reply in a BaseViewHandler that shows a message, toggles
 * loading and tells the view to refresh, delete or finish. onNewIntent must run before any of
 * these calls, because each reads the device MAC from lockBean, and onDestroy cancels every
 * handler still pending.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.BleKeyView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("HandlerLeak")
public class LockKeyPresenter implements MvpPresenter{

    /**
     * Log tag used by the debug lines in this class.
     */
    private static final String TAG = "f";

    /**
     * Weak reference to the view, passed to each BaseViewHandler; every method reads the view
     * through get().
     */
    WeakReference<BleKeyView> viewRef;
    private LockBean lockBean;
    /**
     * Created with the current date and time; setTimeRange changes only hour and minute, while the
     * default and parse methods replace the whole value.
     */
    protected Calendar startTime;

    protected Calendar endTime;
    /**
     * Each handler is kept in a field so onDestroy can cancel it; a new call replaces the earlier
     * handler of the same kind.
     */
    private MessageHandler keySaveCallback;
    private MessageHandler updateUserCallback;
    private MessageHandler updateUserKeyCallback;
    private MessageHandler deleteUserCallback;
    private MessageHandler deleteLockCallback;


    public LockKeyPresenter(BleKeyView view) {
        viewRef = new WeakReference<>(view);
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();

    }

    /**
     * Keeps the date, seconds and milliseconds already in the calendars and sets only hour and
     * minute, then shows the window as the key name; for example (8, 30, 17, 0) shows
     * "08:30-17:00".
     */
    public void setTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        startTime.set(Calendar.HOUR_OF_DAY, startHour);
        startTime.set(Calendar.MINUTE, startMinute);

        endTime.set(Calendar.HOUR_OF_DAY, endHour);
        endTime.set(Calendar.MINUTE, endMinute);

        String startDate = DateUtils.formatDateLocal(startTime.getTime(), "HH:mm");

        String endDate = DateUtils.formatDateLocal(endTime.getTime(), "HH:mm");

        viewRef.get().showKeyName(startDate + "-" + endDate);
    }

    /**
     * Converts both ends to minutes since midnight and accepts only an end more than 10 minutes
     * after the start. For example, 08:00 to 08:10 gives 490 - 480 = 10 and is rejected, while
     * 08:11 is accepted. An end earlier than the start gives a negative difference, so windows
     * that cross midnight are rejected.
     */
    public boolean isValidTimeRange(int startHour, int startMinute, int endHour, int endMinute) {

        int start = 60 * (startHour) + startMinute;
        int end = 60 * (endHour) + endMinute;

        if (end - start <= 10) {
            return false;
        } else {
            return true;
        }
    }

    public void deleteUser(int authType) {

        // Auth type 0 sends nothing to the lock and only refreshes the view.
        if (authType == 0) {
            viewRef.get().onKeyRefreshed();

        } else {
            deleteUserCallback = new BaseViewHandler(viewRef) {
                @Override
                protected void onViewMessage(Message msg) {
                    // A what of 1 means the lock accepted the delete. Only auth type 2 shows a
                    // success message; other types refresh without one.
                    if (msg.what == 1) {
                        LogUtils.debug(TAG, "bleTest deleteUser 删除成功");

                        if (authType == 2) {

                            viewRef.get().showMessage(R.string.ble_lock_key_delete_success);
                        }

                        viewRef.get().onKeyRefreshed();
                    } else {
                        viewRef.get().showMessage(R.string.device_setting_delete_failed);
                        LogUtils.debug(TAG, "bleTest deleteUser 删除失败");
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

            // The BLE call takes its auth type and user number from the view's key info, not from
            // the authType argument.
            ProviderRouter.getBleKeyApi().deleteUser(lockBean.getDeviceMac(), viewRef.get().getKeyInfo().getAuthType(), viewRef.get().getKeyInfo().getUserNumber(), deleteUserCallback);
        }

    }

    public int getValidDays() {

        // Returns the DateUtils day count between the key's valid start and end, cast to int.
        return (int) DateUtils.daysBetween(viewRef.get().getKeyInfo().getStartTimeValid(), viewRef.get().getKeyInfo().getEndTimeValid());
    }

    public String getDefaultEndTime() {
        String endTimeString = "T2359";
        // The 'T'HHmm pattern reads only hour and minute, so endTime becomes 23:59 on whatever
        // date the parser gives; its old date is lost.
        Date endTime = DateUtils.parseDate(endTimeString, "'T'HHmm");

        this.endTime.setTime(endTime);
        return DateUtils.formatDateLocal(this.endTime.getTime(), "HH:mm");
    }

    public String getDefaultStartTime() {
        String startTimeString = "T0000";
        Date startTime = DateUtils.parseDate(startTimeString, "'T'HHmm");
        this.startTime.setTime(startTime);

        return DateUtils.formatDateLocal(this.startTime.getTime(), "HH:mm");
    }

    /**
     * Resets both calendars together and returns "00:00-23:59".
     */
    public String getDefaultTimeRange() {
        String startTimeString = "T0000";
        Date startTime = DateUtils.parseDate(startTimeString, "'T'HHmm");

        this.startTime.setTime(startTime);

        String endTimeString = "T2359";
        Date endTime = DateUtils.parseDate(endTimeString, "'T'HHmm");

        this.endTime.setTime(endTime);
        return DateUtils.formatDateLocal(this.startTime.getTime(), "HH:mm") + "-" + DateUtils.formatDateLocal(this.endTime.getTime(), "HH:mm");

    }

    /**
     * Returns the presenter's own startTime object, so a caller that changes it also changes the
     * window used by this presenter.
     */
    public Calendar parseStartTime(String date) {
        Date startTime = DateUtils.parseDate(date, "HH:mm");

        this.startTime.setTime(startTime);

        return this.startTime;
    }

    public Calendar parseEndTime(String date) {
        Date endTime = DateUtils.parseDate(date, "HH:mm");

        this.endTime.setTime(endTime);

        return this.endTime;
    }

    /**
     * Deletes the keys of the given auth type. The view is finished whether the delete succeeds or
     * fails; a failure first shows a message.
     */
    public void deleteLockKey(int authType) {
        deleteLockCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {

                if (msg.what != 1) {
                    viewRef.get().showMessage(R.string.device_setting_delete_failed);
                }
                viewRef.get().finish();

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

        ProviderRouter.getBleKeyApi().deleteKeys(lockBean.getDeviceMac(), authType, deleteLockCallback);


    }

    /**
     * First of two update steps. On success it chains updateUserKeys. This handler's onViewReady
     * is empty, so the loading indicator stays up between the steps; on failure it hides loading
     * itself.
     */
    public void updateUserInfo() {
        updateUserCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {

                if (msg.what == 1) {
                    LogUtils.debug(TAG, "bleTest  updateUserInfo 成功第一步");

                    updateUserKeys();

                } else {

                    viewRef.get().showMessage(R.string.ble_lock_key_add_update_fail);

                    viewRef.get().hideLoading();
                }
            }


            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            protected void onViewReady() {

            }
        };

        ProviderRouter.getBleKeyApi().updateUserInfo(lockBean.getDeviceMac(), viewRef.get().getKeyInfo(), updateUserCallback);
    }

    /**
     * Second update step. Success shows the update message and calls onKeyDeleted on the view;
     * failure shows only the failure message.
     */
    private void updateUserKeys() {
        updateUserKeyCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.debug(TAG, "bleTest  updateUserInfo 成功第二步");

                    viewRef.get().showMessage(R.string.ble_lock_key_add_update_success);

                    viewRef.get().onKeyDeleted();
                } else {
                    viewRef.get().showMessage(R.string.ble_lock_key_add_update_fail);
                }

            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {

            }


        };

        ProviderRouter.getBleKeyApi().updateUserKeys(lockBean.getDeviceMac(), viewRef.get().getKeyInfo(), updateUserKeyCallback);
    }

    /**
     * Sends the view's key info to the lock through setDevKeysAsync; success shows a save message
     * and calls onKeyDeleted.
     */
    public void saveDeviceKeys() {

        keySaveCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.debug(TAG, "bleTest  setDevKeysAsync添加成功");
                    viewRef.get().showMessage(R.string.device_manager_save_success);

                    viewRef.get().onKeyDeleted();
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

        ProviderRouter.getBleKeyApi().setDevKeysAsync(lockBean.getDeviceMac(), viewRef.get().getKeyInfo(), keySaveCallback);

    }


    @Override
    public void onNewIntent(Intent intent) {
        // Reads the lock from the "intent_lock_bean" extra; if the extra is missing, lockBean is
        // null.
        lockBean = (LockBean) intent.getSerializableExtra("intent_lock_bean");

    }

    /**
     * Cancels each pending handler and clears its field, so replies that arrive late do not reach
     * a destroyed view.
     */
    @Override
    public void onDestroy() {
        if (keySaveCallback != null) {
            keySaveCallback.cancel();
            keySaveCallback = null;
        }

        if (updateUserCallback != null) {
            updateUserCallback.cancel();
            updateUserCallback = null;
        }

        if (updateUserKeyCallback != null) {
            updateUserKeyCallback.cancel();
            updateUserKeyCallback = null;
        }

        if (deleteUserCallback != null) {
            deleteUserCallback.cancel();
            deleteUserCallback = null;
        }

        if (deleteLockCallback != null) {
            deleteLockCallback.cancel();
            deleteLockCallback = null;
        }

    }

}
