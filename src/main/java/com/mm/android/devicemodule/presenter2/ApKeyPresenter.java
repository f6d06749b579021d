/*
 * Drives a key-list screen for the DHAp that arrives through an intent. onNewIntent stores the
 * DHAp. loadKeys, also reached through refresh, starts a model request whose handler message
 * carries a list of ApKeyInfo. setKeyInfos copies that list into keyInfos and rebuilds keyGroups
 * for the view. openKeyDetail packs the DHAp and a copy of the chosen key into an intent, and
 * onKeyChanged writes a renamed key back into keyInfos and regroups. apInfo is set only in
 * onNewIntent, so it must run before loadKeys or openKeyDetail.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ApKeyView;
import com.mm.android.devicemodule.devicemanager.constract.IntentView;
import com.mm.android.devicemodule.devicemanager.entity.ApKeyItem;
import com.mm.android.devicemodule.devicemanager.entity.KeyGroup;
import com.mm.android.devicemodule.devicemanager.entity.KeyGroupImpl;
import com.mm.android.devicemodule.devicemanager.entity.KeyItem;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;

import java.util.ArrayList;
import java.util.List;

public class ApKeyPresenter<T extends IntentView, F extends SecretKeyModel> extends BasePresenter2<T> implements ApKeyView {
    protected Context context;
    /**
     * Handler of the pending model request; it is replaced on every loadKeys and is cancelled,
     * with its queued messages, in onDestroy.
     */
    protected BaseHandler currentTask;
    protected DHAp apInfo;
    protected F model;
    /**
     * Holds at most one group per key type, in the order each type first appears in keyInfos; the
     * view is handed this same list object.
     */
    protected List<KeyGroup> keyGroups = new ArrayList();
    protected List<ApKeyInfo> keyInfos = new ArrayList();

    public ApKeyPresenter(T viewCallback) {
        super(viewCallback);
        context = viewCallback.getHostContext();
        // Subclasses can override createModel to supply a different F; it runs inside this
        // constructor, after context is set.
        createModel();
    }

    @Override
    public void onNewIntent(Intent nIntent) {
        if (nIntent != null && nIntent.getExtras() != null) {
            apInfo = (DHAp) nIntent.getExtras().getSerializable("DHAP_INFO");
        }
    }

    protected void createModel() {
        // The cast to F is unchecked; because of erasure, at runtime it only checks that
        // KeyModelImpl is a SecretKeyModel.
        model = (F) new KeyModelImpl();
    }

    @Override
    public void onDestroy() {
        if (currentTask != null) {
            currentTask.cancel();
            // Passing null removes every queued message and callback, so no queued result reaches
            // the view after destroy.
            currentTask.removeCallbacksAndMessages(null);
            currentTask = null;
        }

        if (model != null) {
            model.release();
            model = null;
        }

    }

    @Override
    public void refresh() {
        loadKeys();
    }

    @Override
    public void loadKeys() {
        // The earlier handler is cancelled and dropped before a new one replaces it, so only the
        // newest request's handler is kept.
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
        currentTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Checked first, so no show call is made once the view is no longer active.
                if (!ApKeyPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                // what == 1 means success, and msg.obj is then the ArrayList of ApKeyInfo. An
                // empty list gives showKeys with no groups and showEmptyView(true). Any other what
                // is a failure, with its error code in arg1.
                if (msg.what == 1) {
                    setKeyInfos((ArrayList<ApKeyInfo>) msg.obj);
                    ApKeyPresenter.this.viewRef.get().showKeys(keyGroups);
                    ApKeyPresenter.this.viewRef.get().showEmptyView(keyGroups.isEmpty());
                } else {
                    ApKeyPresenter.this.viewRef.get().showFailedView();
                    ApKeyPresenter.this.viewRef.get().showErrorMessage(msg.arg1);
                }
            }

            @Override
            protected void onViewReady() {
                ApKeyPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ApKeyPresenter.this.viewRef.get().hideLoading();
            }
        };
        // Sends the device id and AP id from apInfo together with currentTask, and the outcome
        // comes back as a message on that handler.
        model.deleteSecretKey(apInfo.getDeviceId(), apInfo.getApId(), currentTask);
    }

    // Groups the keys by type: passwords, cards and fingerprints
    private void groupKeys() {
        keyGroups.clear();
        // An index of -1 means no group exists yet for that type; after that it holds the group's
        // position. For keys typed card, password, card, the card group sits at 0 and the password
        // group at 1, and the second card joins group 0.
        int pIndex = -1;
        int cIndex = -1;
        int fIndex = -1;
        if (keyInfos == null) {
            return;
        }
        // Keys whose type is not password, card or fingerprint get no group and are left out of
        // the view.
        for (ApKeyInfo info : keyInfos) {
            ApKeyItem pItem = new ApKeyItem(info);
            if (info.getType() == DHDevice.KeyType.password) {
                if (pIndex == -1) {
                    KeyGroup pgroup = new KeyGroupImpl();
                    pgroup.setName(context.getString(R.string.mobile_common_password));
                    pgroup.addKey(pItem);
                    keyGroups.add(pgroup);
                    pIndex = keyGroups.size() - 1;
                } else {
                    keyGroups.get(pIndex).addKey(pItem);
                }
            } else if (info.getType() == DHDevice.KeyType.card) {
                if (cIndex == -1) {
                    KeyGroup cgroup = new KeyGroupImpl();
                    cgroup.setName(context.getString(R.string.device_manager_key_type_card));
                    cgroup.addKey(pItem);
                    keyGroups.add(cgroup);
                    cIndex = keyGroups.size() - 1;
                } else {
                    keyGroups.get(cIndex).addKey(pItem);
                }
            } else if (info.getType() == DHDevice.KeyType.fingerPrint) {
                if (fIndex == -1) {
                    KeyGroup fgroup = new KeyGroupImpl();
                    fgroup.setName(context.getString(R.string.device_manager_key_type_fingerprint));
                    fgroup.addKey(pItem);
                    keyGroups.add(fgroup);
                    fIndex = keyGroups.size() - 1;
                } else {
                    keyGroups.get(fIndex).addKey(pItem);
                }
            }
        }
    }

    @Override
    public void openKeyDetail(int groupPosition, int position) {
        Intent intent = new Intent();
        intent.putExtra("DHAP_INFO", apInfo);
        ApKeyInfo info = buildKeyInfo(groupPosition, position);
        intent.putExtra("AP_KEY_INFO", info);
        viewRef.get().startRenameActivity(intent);
    }

    private ApKeyInfo buildKeyInfo(int groupPosition, int position) {
        // Returns null when the group or key lookup yields null; openKeyDetail then puts a null
        // AP_KEY_INFO extra.
        if (keyGroups == null || keyGroups.get(groupPosition) == null || keyGroups.get(groupPosition).getKey(position) == null) {
            return null;
        }
        KeyItem item = keyGroups.get(groupPosition).getKey(position);
        // The copy carries only name, key id and type, taken from the grouped item.
        ApKeyInfo kInfo = new ApKeyInfo();
        kInfo.setName(item.getName());
        kInfo.setKeyId(item.getKeyId());
        kInfo.setType(item.getType());
        return kInfo;
    }

    private void updateKeyName(ApKeyInfo keyInfo) {
        if (keyInfo == null || keyInfos == null) {
            return;
        }
        for (ApKeyInfo info : keyInfos) {
            // An entry matches only when both the key id and the type are equal, and every
            // matching entry is renamed.
            if (info != null && keyInfo.getKeyId().equals(info.getKeyId())) {
                if (keyInfo.getType() == info.getType()) {
                    info.setName(keyInfo.getName());
                }
            }
        }
        // Groups are rebuilt from keyInfos so that the next showKeys reflects the new name.
        groupKeys();
    }

    private void setKeyInfos(ArrayList<ApKeyInfo> keyInfos) {
        // A null list leaves the current keys and groups as they are.
        if (keyInfos != null) {
            this.keyInfos.clear();
            this.keyInfos.addAll(keyInfos);
            groupKeys();
        }
    }

    @Override
    public void onKeyChanged(ApKeyInfo keyInfo) {
        updateKeyName(keyInfo);
        viewRef.get().showKeys(keyGroups);
        viewRef.get().showEmptyView(keyGroups.isEmpty());
    }
}
