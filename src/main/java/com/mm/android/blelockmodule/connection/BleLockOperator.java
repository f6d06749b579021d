/*
 * Carries out user-level actions on one LockBean through remote APIs reached via ProviderRouter,
 * each answered through a MessageHandler whose what is 1 on success. unlock builds its command
 * from the bytes BleDataResolver holds under the lock's MAC and uploads it; on success it files an
 * unlock alarm and binds any temporary passwords. deleteLock refreshes the lock status and, on a
 * true result, removes the lock and returns to the main screen. Each action keeps its handler in a
 * field and first passes the previous one to BaseHandler.cancelAndClear; release does the same for
 * all three and dismisses the dialog helper.
 */
package com.mm.android.blelockmodule.connection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.entity.bleEntity.BleLockBatPwdInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.blelockmodule.callback.ResultCallback;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.helper.DialogHelper;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

@SuppressLint("HandlerLeak")
public class BleLockOperator implements Releasable {
    Context context;
    LockBean lock;
    boolean unlocked;
    MessageHandler unlockCallback;
    MessageHandler deleteCallback;
    MessageHandler alarmCallback;
    DialogHelper dialogHelper;

    public BleLockOperator(@NonNull Context context, @NonNull LockBean lock){
        this.context = context;
        this.lock = lock;
        dialogHelper = new DialogHelper();
    }

    /**
     * The passed lockBean replaces the stored lock, so a later deleteLock targets it. Missing key
     * bytes and a failed upload both end in a toast and resultCallback(false).
     */
    public void unlock(@NonNull final LockBean lockBean, @NonNull final ResultCallback<Boolean> resultCallback) {
        lock = lockBean;
        byte[] random = BleDataResolver.getInstance(context).getByteArray(lockBean.getDeviceMac());
        byte[] command;
        // The stored random bytes must be at least 10 long for the copy below. Shorter data is
        // treated as a failure.
        if(random != null && random.length >= 10){
            // Example: 26 stored bytes give a 16-byte command made of bytes 10 to 25; exactly 10
            // bytes give an empty command that is still uploaded.
            command = new byte[random.length - 10];
            System.arraycopy(random, 10, command, 0, command.length);
        }else{
            Toast.makeText(context, R.string.ble_lock_device_open_door_fail, Toast.LENGTH_SHORT).show();
            resultCallback.onResult(false);
            return;
        }
        BaseHandler.cancelAndClear(unlockCallback);
        unlockCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.debug("remoteUnlock", "bleTest 成功开锁");
                    BleLockBatPwdInfo info = (BleLockBatPwdInfo) msg.obj;
                    // The alarm upload and key binding both start before resultCallback(true);
                    // binding is skipped when the response carries no info.
                    uploadUnlockAlarm(lockBean.getDeviceSN());
                    if(info != null){
                        ProviderRouter.getLockRepository().bindLockKeys(lockBean.getDeviceMac(), info.getTempPwds());
                    }
                    resultCallback.onResult(true);
                }else{
                    // Error code 3002 in msg.obj selects the login-mode message; msg.arg1 feeds
                    // only the log text.
                    if (msg.obj instanceof Integer && ((Integer) msg.obj == 3002)) {
                        Toast.makeText(context, R.string.ble_lock_device_open_door_fail_login_model, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, R.string.ble_lock_device_open_door_fail, Toast.LENGTH_SHORT).show();
                    }
                    LogUtils.debug("remoteUnlock", "bleTest 开锁失败 - 返回错误信息"
                            + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    resultCallback.onResult(false);
                }
            }
        };
        ProviderRouter.getBleKeyApi().uploadKeyData(lockBean.getDeviceMac(), command, unlockCallback);
    }

    public void deleteLock() {
        BaseHandler.cancelAndClear(deleteCallback);
        deleteCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if(msg.what == 1){
                    // A what of 1 with a false result does nothing and shows no toast.
                    if((boolean)msg.obj){
                        setUnlocked();
                        // setUnlocked runs before the lock is removed by MAC and the main activity
                        // is opened.
                        ProviderRouter.getLockRepository().removeLockById(lock.getDeviceMac());
                        LockHelper.openMainActivity(context);
                    }
                }else{
                    Toast.makeText(context, R.string.device_setting_delete_failed, Toast.LENGTH_SHORT).show();
                }
            }
        };
        ProviderRouter.getLockApi().refreshLockStatus(lock.getDeviceSN(),deleteCallback);
    }

    void uploadUnlockAlarm(String lockSn){
        // The timestamp is taken when the upload starts.
        String UnlockTime = DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d");
        BaseHandler.cancelAndClear(alarmCallback);
        alarmCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The reply is only logged, whatever its what value.
                LogUtils.debug("Alarm", "bleTest unlockAlarmUpload 上传开锁信息成功了");
            }
        };
        // The alarm is filed under the bleLockOpenByShared type name with the lock's serial
        // number.
        ProviderRouter.getLockApi().addLockWithCode(lockSn, UniAlarmMessageType.bleLockOpenByShared.name(), UnlockTime, alarmCallback);
    }

    @Override
    public void release() {
        // Nulling dialogHelper makes a second release skip the dismiss.
        if(dialogHelper != null){
            dialogHelper.dismiss();
            dialogHelper = null;
        }
        BaseHandler.cancelAndClear(deleteCallback);
        BaseHandler.cancelAndClear(unlockCallback);
        BaseHandler.cancelAndClear(alarmCallback);
    }

    public void setUnlocked() {
        // Sets the flag, then calls LockHelper.releaseAllLocks with the stored context.
        unlocked = true;
        LockHelper.releaseAllLocks(context);
    }
}
