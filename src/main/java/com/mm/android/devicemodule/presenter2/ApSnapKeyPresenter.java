/*
 * Shows the snap keys of an access-point device and handles getting a verification code before a
 * new key is obtained. The device comes from the "DHAP_INFO" extra in onNewIntent, and it must be
 * set before any request, because every request reads its device and AP ids. Key lists arrive on
 * the shared keyHandler, replace the cached infos, rebuild one display item per info and go to the
 * view with an empty flag. showSnapList picks the logged-in user's phone or else email and asks
 * for a code; a successful reply opens the obtain screen, and the helper's success callback runs
 * showSnapList again.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ApSnapKeyView;
import com.mm.android.devicemodule.devicemanager.constract.ApSnapView;
import com.mm.android.devicemodule.devicemanager.entity.ApSnapKeyItem;
import com.mm.android.devicemodule.devicemanager.entity.IApSnapKeyItem;
import com.mm.android.devicemodule.devicemanager.helper.SnapKeyHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.devicemodule.devicemanager.p_apdoorlock.ApSnapKeyDetailActivity;
import com.mm.android.devicemodule.devicemanager.p_apdoorlock.ApSnapKeyObtainActivity;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.civil.ag.ApSnapKeyInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the view and F the key model; initModels assigns a KeyModelImpl to F through an unchecked
 * cast, so a subclass that binds F to a type KeyModelImpl does not implement must override
 * initModels.
 */
public class ApSnapKeyPresenter<T extends ApSnapKeyView, F extends SecretKeyModel> extends BasePresenter2<T> implements ApSnapView {
    protected F model;
    protected DeviceManagerModel2 keyModel;
    private SnapKeyHelper snapKeyHelper;

    /**
     * Shared by requestKeys and refreshKeys: what 1 carries an ArrayList of ApSnapKeyInfo, and any
     * other what asks the view to select the entry at arg1.
     */
    protected MessageHandler keyHandler = new BaseViewHandler<T>(viewRef) {

        @Override
        protected void onViewMessage(Message msg) {
            // Replies that arrive after the view stops being active are dropped, so a late network
            // answer never updates a closed screen.
            if (!ApSnapKeyPresenter.this.viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                // 获取数据成功
                ArrayList<ApSnapKeyInfo> snapKeys = (ArrayList<ApSnapKeyInfo>) msg.obj;
                // infos is replaced before the view is told, and the view receives the same items
                // instance that later calls rebuild in place.
                applyKeyInfos(snapKeys);
                ApSnapKeyPresenter.this.viewRef.get().showSnapKeys(items);
                ApSnapKeyPresenter.this.viewRef.get().setSnapKeyFlag(items.isEmpty());
            } else {
                ApSnapKeyPresenter.this.viewRef.get().selectSnapKey(msg.arg1);
            }
        }

        @Override
        protected void onViewReady() {
            ApSnapKeyPresenter.this.viewRef.get().refreshSnapKeys();
        }

        @Override
        public void onViewDetached() {

        }
    };

    /**
     * items is rebuilt from infos in the same order, so index i in items always wraps infos i;
     * setSnapCount relies on this pairing.
     */
    private List<IApSnapKeyItem> items = new ArrayList<>();
    private List<ApSnapKeyInfo> infos = new ArrayList<>();
    private DHAp apInfo;

    public ApSnapKeyPresenter(T view) {
        super(view);
        initModels();
    }

    /**
     * Reached through stopSnap and uses the detail query, while startSnap goes through refreshKeys
     * and the info query; both report to keyHandler.
     */
    private void requestKeys() {
        model.getApKeyDetail(apInfo.getDeviceId(), apInfo.getApId(), keyHandler);
    }

    /**
     * A what 1 reply with true opens the obtain screen with request code 1 and the old-protocol
     * flag set, and false shows a failure message. On error, codes 2026 and 2032 set the key
     * enabled state to isPhone, 2033 passes the account to snapKeyHelper, other BusinessExceptions
     * show a toast, and a non-BusinessException error shows nothing.
     */
    private void requestValidCode(final UniAccountUniversalInfo accountInfo, final boolean isPhone) {
        keyModel.unbindAccount(true, accountInfo, new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        Intent intent = new Intent();
                        intent.putExtra("ap_id", apInfo.getApId());
                        intent.putExtra("device_id", apInfo.getDeviceId());
                        intent.putExtra("SNAP_KEYS_OBTAIN_ACCOUNT",
                                accountInfo.getAccount());
                        intent.putExtra("ACCOUNT_INFO", accountInfo);
                        intent.putExtra("IS_OLD_PROTOCOL", true);
                        ApSnapKeyPresenter.this.viewRef.get().startActivityForResult2(intent, ApSnapKeyObtainActivity.class, 1);
                    } else {
                        ApSnapKeyPresenter.this.viewRef.get().showMessage(R.string.device_manager_get_valid_code_failed);
                    }
                } else {
                    if (msg.obj instanceof BusinessException) {
                        BusinessException e = (BusinessException) msg.obj;
                        switch (e.errorCode) {
                            case 2026:
                            case 2032:
                                ApSnapKeyPresenter.this.viewRef.get().setSnapKeyEnabled(isPhone);
                                break;
                            case 2033:
                                snapKeyHelper.setAccount(accountInfo.getAccount());
                                break;
                            default:
                                ApSnapKeyPresenter.this.viewRef.get().showToast(ExceptionMessages.getErrorMessage(e,
                                        ApSnapKeyPresenter.this.viewRef.get().getHostContext()));
                        }
                    }
                }

            }

            @Override
            protected void onViewReady() {
                ApSnapKeyPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ApSnapKeyPresenter.this.viewRef.get().showLoading4();
            }
        });
    }

    /**
     * A null snapKeys keeps the previous infos and items; an empty list clears both.
     */
    private void applyKeyInfos(ArrayList<ApSnapKeyInfo> snapKeys) {
        if (infos == null || snapKeys == null) {
            return;
        }
        infos.clear();
        infos.addAll(snapKeys);
        rebuildItems();
    }

    /**
     * Builds one ApSnapKeyItem per info, so the item count always equals infos.size().
     */
    private void rebuildItems() {
        if (infos == null) {
            return;
        }
        items.clear();

        for (ApSnapKeyInfo info : infos) {
            ApSnapKeyItem item = new ApSnapKeyItem(info);
            items.add(item);
        }
    }

    /**
     * Every info whose record id equals recordId is marked Expired with the current time in
     * milliseconds, and null entries are skipped; e.g. with record ids 3, 7, 9 and recordId 7,
     * only the middle entry changes before the list is re-rendered.
     */
    @Override
    public void showSnapAt(long recordId) {
        if (infos == null) {
            return;
        }
        for (ApSnapKeyInfo info : infos) {
            if (info == null) {
                continue;
            }
            if (info.getSnapKeyRecordId() == recordId) {
                info.setStatus(ApSnapKeyInfo.SnapKeyStatus.Expired);
                info.setExpiredTime(System.currentTimeMillis());
            }
        }
        rebuildItems();
        viewRef.get().showSnapKeys(items);
        viewRef.get().setSnapKeyFlag(items.isEmpty());
    }

    /**
     * Phone wins over email: a user with both gets a change-phone info and isPhone true. A user
     * with neither, or no logged-in user, triggers no request.
     */
    @Override
    public void showSnapList() {
        UniUserInfo loginedUser = ProviderRouter.getUserProvider().getUserInfo();
        String account = null;
        boolean isPhone = false;
        if (loginedUser != null && !TextUtils.isEmpty(loginedUser.getPhone())) {
            account = loginedUser.getPhone();
            isPhone = true;
        } else if (loginedUser != null && !TextUtils.isEmpty(loginedUser.getEmail())) {
            account = loginedUser.getEmail();
        }
        if (!TextUtils.isEmpty(account)) {
            UniAccountUniversalInfo accountInfo = null;
            if (isPhone) {
                accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(loginedUser.getPhone(), UniAccountUniversalInfo.Usage.GenerateSnapkey);
            } else {
                accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(loginedUser.getEmail(), UniAccountUniversalInfo.Usage.GenerateSnapkey);
            }
            requestValidCode(accountInfo, isPhone);
        }
    }

    /**
     * The new info goes to the head of the list, so the newest key is shown first; a null info is
     * ignored.
     */
    @Override
    public void showSnapKeyInfo(ApSnapKeyInfo info) {
        if (infos == null || info == null) {
            return;
        }
        infos.add(0, info);
        rebuildItems();
        viewRef.get().showSnapKeys(items);
        viewRef.get().setSnapKeyFlag(items.isEmpty());
    }

    /**
     * Intent extras without "DHAP_INFO" leave apInfo null, because getSerializable returns null
     * for a missing key.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            apInfo = (DHAp) intent.getExtras().getSerializable("DHAP_INFO");
        }
    }

    /**
     * Once model and keyHandler are nulled here, refreshKeys, requestKeys, startSnap and stopSnap
     * must not be called again.
     */
    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        if (keyHandler != null) {
            keyHandler.cancel();
            keyHandler.removeCallbacksAndMessages(null);
            keyHandler = null;
        }
    }

    /**
     * position must be a valid index into items, because items.get runs before the bounds check on
     * infos; the detail screen opens with request code 2.
     */
    @Override
    public void setSnapCount(int position) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("device_id", apInfo.getDeviceId());
        bundle.putString("ap_id", apInfo.getApId());
        bundle.putSerializable("SNAP_KEY_INFO", items.get(position));
        if (infos != null && position >= 0 && position < infos.size() && infos.get(position) != null) {
            bundle.putString("SNAP_KEY_INFO_ID", infos.get(position).getKeyId());
            bundle.putLong("AP_SNAP_KEY_INFO_RECORD_ID", infos.get(position).getSnapKeyRecordId());
        }
        intent.putExtras(bundle);

        viewRef.get().startActivityForResult2(intent, ApSnapKeyDetailActivity.class, 2);
    }

    public void refreshKeys() {
        model.getApKeyInfo(apInfo.getDeviceId(), apInfo.getApId(), keyHandler);
    }

    @Override
    public void startSnap() {
        refreshKeys();
    }

    /**
     * Called from the constructor after super(view), so viewRef is set and this class's fields are
     * already initialised; an override runs before any subclass field initialisers. The helper's
     * success callback restarts showSnapList, and its failure callback does nothing.
     */
    protected void initModels() {
        model = (F) new KeyModelImpl();
        keyModel = new DeviceManagerModel();
        snapKeyHelper = new SnapKeyHelper(viewRef.get().getHostContext(),
                UniAccountUniversalInfo.Usage.GenerateSnapkey, new SnapKeyHelper.SnapKeyHelperCallback() {
            @Override
            public void onSuccess() {
                showSnapList();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void stopSnap() {
        requestKeys();
    }
}
