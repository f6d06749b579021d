/*
 * Enrols new keys on a BLE lock (face, fingerprint, password and card), and can also clear keys
 * and save a key set. Every action is addressed by the MAC of the LockBean given at construction.
 * Each action builds a BaseViewHandler over the weak view reference, keeps it in its own field and
 * hands it to the BLE key API. The handler then either advances the page with setTabIndex or shows
 * an error string chosen from msg.arg1. Starting an action again replaces its field, and onDestroy
 * cancels every field still set.
 */
package com.mm.android.blelockmodule.presenter;

import android.content.Intent;
import android.annotation.SuppressLint;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.TabView;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.blelockmodule.entity.bleEntity.BleAuthInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleTimeoutInfo;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class KeyAddPresenter implements MvpPresenter {

    /**
     * Held weakly, so this presenter and its handlers do not keep the page reachable. Every
     * view.get() below is used without a null check.
     */
    WeakReference<TabView> view;
    private static final String TAG = "q";
    private LockBean lockBean;
    private MessageHandler faceTask;
    private MessageHandler fingerprintTask;
    private MessageHandler passwordTask;
    private MessageHandler cardTask;
    private MessageHandler resetTask;
    private MessageHandler setKeysTask;
    private int keyType;

    public KeyAddPresenter(TabView view, LockBean lockBean, int keyType){
        this.view = new WeakReference<TabView>(view);
        this.lockBean = lockBean;
        this.keyType = keyType;
    }

    /**
     * Turns PasswordChecker's code into a toast. 59999 and 60003 both show the key password rule
     * tip, 60001 shows the mismatch text, and every other value returns true so the caller
     * proceeds.
     */
    private boolean checkPassword(String password, String passwordAgain) {
        int error = PasswordChecker.checkPassword(password, passwordAgain, view.get().getHostContext());
        switch (error) {
            case 59999:
            case 60003:
                view.get().showMessage(R.string.ble_lock_key_password_rule_tip);
                return false;
            case 60001:
                view.get().showMessage(R.string.mobile_common_pwd_not_match);
                return false;
        }
        return true;
    }

    /** The page hands the lock over when it builds this presenter; an intent adds nothing. */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Each handler field is cancelled and cleared on its own, so any mix of actions started so far
     * is covered.
     */
    @Override
    public void onDestroy() {
        if(cardTask!=null){
            cardTask.cancel();
            cardTask=null;
        }
        if(fingerprintTask!=null){
            fingerprintTask.cancel();
            fingerprintTask=null;
        }
        if (passwordTask != null) {
            passwordTask.cancel();
            passwordTask = null;
        }
        if (faceTask != null) {
            faceTask.cancel();
            faceTask = null;
        }
        if (resetTask != null) {
            resetTask.cancel();
            resetTask = null;
        }
        if(setKeysTask != null) {
            setKeysTask.cancel();
            setKeysTask = null;
        }
    }

    /**
     * On what 1, obj is cast to BleAuthInfo and its user count becomes the tab index. On failure,
     * arg1 3011 or 3014 shows a face-specific string, and other codes are only logged.
     */
    public void addKeyFace() {
        faceTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    BleAuthInfo bleAuthInfo = ((BleAuthInfo) msg.obj);
                    LogUtils.debug(TAG,"bleTest addKeyFace 人脸");
                    view.get().setTabIndex(bleAuthInfo.getUserCount());
                } else {
                    if(msg.arg1 == 3011) {
                        view.get().showMessage(R.string.ble_lock_access_add_face_limit_failed);
                    } else if(msg.arg1 == 3014){
                        view.get().showMessage(R.string.ble_lock_access_add_face_failed);
                    }
                    LogUtils.debug(TAG,"bleTest addKeyFace 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }

            }
        };
        ProviderRouter.getBleKeyApi().addFaceKey(lockBean.getDeviceMac(), faceTask);
    }

    /**
     * On what 1, obj is a BleTimeoutInfo whose timeout is passed to setTabIndex. Failure codes
     * 3011 and 3014 pick fingerprint strings; anything else reaches only the log.
     */
    public void addKeyFingerprint() {
        fingerprintTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    BleTimeoutInfo bleTimeoutInfo =  (BleTimeoutInfo) msg.obj;
                    LogUtils.debug(TAG,"bleTest addKeyFingerprint 指纹成功");
                    view.get().setTabIndex(bleTimeoutInfo.getTimeout());
                } else {
                    if(msg.arg1 == 3011){
                        view.get().showMessage(R.string.ble_lock_access_add_finger_limit_failed);
                    } else if (msg.arg1 == 3014) {
                        view.get().showMessage(R.string.ble_lock_access_add_finger_failed);
                    }
                    LogUtils.debug(TAG,"bleTest addKeyFingerprint 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }
        };
        ProviderRouter.getBleKeyApi().addFingerprintKey(lockBean.getDeviceMac(), fingerprintTask);
    }

    /**
     * Validation runs before any handler is built, so a rejected entry sends nothing and leaves an
     * earlier passwordTask in place. On success obj is unboxed straight to an int for setTabIndex.
     */
    public void addKeyPassword(String password, String passwordAgain) {
        if (!checkPassword(password, passwordAgain)) {
            return;
        }
        passwordTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    int timeOut = (int) msg.obj;
                    LogUtils.debug(TAG,"bleTest addKeyPassword 密码成功");
                    view.get().setTabIndex(timeOut);
                } else {
                    // 3011 and 3015 are the only failure codes that reach the user here;
                    // ErrorTipResolver's tip for arg1 goes to the log in every failure case.
                    if(msg.arg1 == 3011){
                        view.get().showMessage(R.string.ble_lock_access_add_password_limit_failed);
                    } else if(msg.arg1 == 3015){
                        view.get().showMessage(R.string.ble_lock_access_add_card_limit_invaild);
                    }
                    LogUtils.debug(TAG,"bleTest addKeyPassword 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }
        };
        ProviderRouter.getBleKeyApi().addPasswordKey(lockBean.getDeviceMac(), password, passwordTask);
    }

    /**
     * Success unboxes obj as an int timeout for the tab index. Failures 3013, 3011 and 3014 each
     * show a card-specific string, checked in that order.
     */
    public void addKeyCard() {
        cardTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    int timeOut = (int) msg.obj;
                    LogUtils.debug(TAG,"bleTest addKeyCard 卡成功");
                    view.get().setTabIndex(timeOut);
                }else {
                    if(msg.arg1 == 3013){
                        view.get().showMessage(R.string.ble_lock_access_add_card_repeat);
                    } else if (msg.arg1 == 3011) {
                        view.get().showMessage(R.string.ble_lock_access_add_card_limit_failed);
                    } else if (msg.arg1 == 3014) {
                        view.get().showMessage(R.string.ble_lock_access_add_card_failed);
                    }
                    LogUtils.debug(TAG,"bleTest addKeyCard 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }
        };
        ProviderRouter.getBleKeyApi().addCardKey(lockBean.getDeviceMac(), cardTask);
    }

    /**
     * Every reply, success or failure, closes the page through finish(). mode is passed through to
     * deleteKeys unchanged. Unlike the enrol handlers, this one hides loading in onViewReady and
     * shows it in onViewDetached.
     */
    public void resetLock(int mode) {
        resetTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {
                view.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                view.get().showLoading4();
            }

            @Override
            public void onViewMessage(Message msg) {
                view.get().finish();
            }
        };
        ProviderRouter.getBleKeyApi().deleteKeys(lockBean.getDeviceMac(), mode, resetTask);
    }

    /**
     * Only a what 1 reply shows the saved toast and closes the page. Any other reply keeps the
     * page open with the save-failed toast.
     */
    public void setDeviceKeys(BleKeyInfo bleKeyInfo){
        setKeysTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {
                view.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                view.get().showLoading4();
            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.debug(TAG,"bleTest  setDevKeysAsync添加成功");
                    view.get().showMessage(R.string.device_manager_save_success);
                    view.get().finish();
                } else {
                    view.get().showMessage(R.string.device_manager_save_failed);
                }
            }
        };
        ProviderRouter.getBleKeyApi().setDevKeysAsync(lockBean.getDeviceMac(), bleKeyInfo, setKeysTask);
    }



}
