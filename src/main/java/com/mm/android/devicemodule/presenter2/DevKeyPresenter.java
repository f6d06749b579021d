/*
 * Loads the device keys for a channel and groups them by key type for a grouped list view.
 * onNewIntent stores the DHChannel from the intent. refreshKeyState builds a fresh handler and
 * asks the model for the keys by the channel's device id. On success the handler replaces
 * keyInfos, regroups it into groupedKeys and pushes the groups to the view. updateKeyInfo applies
 * a local rename or delete to keyInfos and rebuilds the groups the same way. keyInfos is the flat
 * source list and groupedKeys is always derived from it by groupKeys. groupedKeys is first created
 * by a successful load, so getKeyInfo returns null before one.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChannelKeyView;
import com.mm.android.devicemodule.devicemanager.constract.DevKeyGroupView;
import com.mm.android.devicemodule.devicemanager.entity.DevKeyGroupInfo;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;

import java.util.ArrayList;
import java.util.List;

public class DevKeyPresenter<T extends DevKeyGroupView, F extends SecretKeyModel> extends BasePresenter2<T> implements ChannelKeyView {

    protected DHChannel channel;
    protected List<DevKeyGroupInfo> groupedKeys;
    protected List<DevKeyInfo> keyInfos;
    protected F model;
    protected MessageHandler handler;

    public DevKeyPresenter(T viewRef) {
        super(viewRef);

        initModel();
    }

    /**
     * Groups are created in order of first appearance, and each type has one index that stays -1
     * until its group exists. For example, the types card, password, card give two groups: card
     * (two keys, index 0) and password (one key, index 1). Keys of any other type are left out.
     * Group names come from string resources through the host context, so the view must still be
     * attached.
     */
    private List<DevKeyGroupInfo> groupKeys() {
        if (null == keyInfos || keyInfos.isEmpty()) {
            return new ArrayList<>();
        }

        List<DevKeyGroupInfo> result = new ArrayList<>();
        int passwordDataIndex = -1;
        int cardDataIndex = -1;
        int fingerPrintIndex = -1;
        int faceIndex = -1;

        for (DevKeyInfo keyInfo : keyInfos) {
            // A new group object is made on every pass but only kept on the first key of each
            // type.
            DevKeyGroupInfo groupInfo = new DevKeyGroupInfo();
            if (keyInfo.getType() == DevKeyInfo.DevKeyType.password) {
                if (passwordDataIndex == -1) {
                    groupInfo.setGroupType(DevKeyInfo.DevKeyType.password);
                    groupInfo.setGroupName(viewRef.get().getHostContext().getString(R.string.mobile_common_password));
                    List<DevKeyInfo> keyInfoList = new ArrayList<>();
                    keyInfoList.add(keyInfo);
                    groupInfo.setDevKeyInfos(keyInfoList);
                    result.add(groupInfo);
                    passwordDataIndex = result.size() - 1;
                } else {
                    result.get(passwordDataIndex).getDevKeyInfos().add(keyInfo);
                }
            } else if (keyInfo.getType() == DevKeyInfo.DevKeyType.card) {
                if (cardDataIndex == -1) {
                    groupInfo.setGroupType(DevKeyInfo.DevKeyType.card);
                    groupInfo.setGroupName(viewRef.get().getHostContext().getString(R.string.device_manager_key_type_card));
                    List<DevKeyInfo> keyInfoList = new ArrayList<>();
                    keyInfoList.add(keyInfo);
                    groupInfo.setDevKeyInfos(keyInfoList);
                    result.add(groupInfo);
                    cardDataIndex = result.size() - 1;
                } else {
                    result.get(cardDataIndex).getDevKeyInfos().add(keyInfo);
                }
            } else if (keyInfo.getType() == DevKeyInfo.DevKeyType.fingerPrint) {
                if (fingerPrintIndex == -1) {
                    groupInfo.setGroupType(DevKeyInfo.DevKeyType.fingerPrint);
                    groupInfo.setGroupName(viewRef.get().getHostContext().getString(R.string.device_manager_key_type_fingerprint));
                    List<DevKeyInfo> keyInfoList = new ArrayList<>();
                    keyInfoList.add(keyInfo);
                    groupInfo.setDevKeyInfos(keyInfoList);
                    result.add(groupInfo);
                    fingerPrintIndex = result.size() - 1;
                } else {
                    result.get(fingerPrintIndex).getDevKeyInfos().add(keyInfo);
                }
            } else if (keyInfo.getType() == DevKeyInfo.DevKeyType.face) {
                if (faceIndex == -1) {
                    groupInfo.setGroupType(DevKeyInfo.DevKeyType.face);
                    groupInfo.setGroupName(viewRef.get().getHostContext().getString(R.string.device_manager_key_type_face));
                    List<DevKeyInfo> keyInfoList = new ArrayList<>();
                    keyInfoList.add(keyInfo);
                    groupInfo.setDevKeyInfos(keyInfoList);
                    result.add(groupInfo);
                    faceIndex = result.size() - 1;
                } else {
                    result.get(faceIndex).getDevKeyInfos().add(keyInfo);
                }
            }
        }

        return result;
    }

    /**
     * A key matches when both its key id and its type are equal. A delete removes the first match
     * and stops at once, because removing during a for-each loop would make the next iteration
     * throw ConcurrentModificationException. An update copies the name and hijack-alarm flag to
     * every match.
     */
    private void applyKeyChange(DevKeyInfo keyInfo, boolean deleted) {
        if (null == keyInfo || keyInfos == null) {
            return;
        }

        for (DevKeyInfo keyInfoInList : keyInfos) {
            if (null == keyInfoInList) {
                continue;
            }

            if (keyInfo.getKeyId().equals(keyInfoInList.getKeyId()) && keyInfo.getType() == keyInfoInList.getType()) {
                if (deleted) {
                    keyInfos.remove(keyInfoInList);
                    break;
                }
                keyInfoInList.setName(keyInfo.getName());
                keyInfoInList.setHijackAlarm(keyInfo.isHijackAlarm());
            }
        }
        // The groups are rebuilt first and then copied into the existing list. The list object the
        // view already received therefore stays the same instance.
        List<DevKeyGroupInfo> temp = groupKeys();
        groupedKeys.clear();
        groupedKeys.addAll(temp);
    }

    @Override
    public DevKeyInfo getKeyInfo(int groupIndex, int childIndex) {
        // The group index picks the type group and the child index picks a key inside it. Either
        // index out of range throws IndexOutOfBoundsException.
        return groupedKeys == null ? null : groupedKeys.get(groupIndex).getDevKeyInfos().get(childIndex);
    }

    protected void initModel() {
        // This is an unchecked cast to the erased bound SecretKeyModel. Subclasses override it to
        // supply a different model, and it runs from the constructor.
        model = (F) new KeyModelImpl();
    }

    @Override
    public DHChannel getChannel() {
        return channel;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // If extras exist but lack this key, getSerializable returns null and channel becomes
            // null.
            channel = (DHChannel) intent.getExtras().getSerializable("DHCHANNEL_INFO");
        }
        if (channel == null) { // 如果还没有设备過來
            viewRef.get().refreshKeyGroups();
        }
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }

        if (handler != null) {
            handler.cancel();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void refreshKeyState() {
        if (handler != null) {
            // The earlier handler is cancelled and replaced, so each refresh gets its own handler.
            handler.cancel();
            handler = null;
        }

        handler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                // Replies are ignored once the view is inactive.
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // On success obj holds the full key list, which replaces the previous
                    // contents.
                    ArrayList<DevKeyInfo> devKeyInfos = (ArrayList<DevKeyInfo>) msg.obj;
                    if (keyInfos == null) {
                        keyInfos = new ArrayList<>();
                    }

                    if (groupedKeys == null) {
                        groupedKeys = new ArrayList<>();
                    }

                    // Both lists are reused and cleared. keyInfos must be refilled before
                    // groupKeys runs, because grouping reads it.
                    groupedKeys.clear();
                    keyInfos.clear();
                    keyInfos.addAll(devKeyInfos);

                    List<DevKeyGroupInfo> tempInfo = groupKeys();
                    groupedKeys.addAll(tempInfo);

                    viewRef.get().showKeyGroups(groupedKeys);
                    // An empty grouping passes true here.
                    viewRef.get().setKeyGroupLoading(groupedKeys.isEmpty());

                } else {
                    // On failure the view's groups are cleared, but keyInfos and groupedKeys keep
                    // their last contents.
                    viewRef.get().clearKeyGroups();
                    viewRef.get().showMessage(msg.arg1);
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

        // A channel must have been set by onNewIntent, since its device id is read here.
        model.clearSecretKeys(channel.getDeviceId(), handler);
    }

    @Override
    public void updateKeyInfo(DevKeyInfo keyInfo, boolean delete) {
        // The local edit reaches the view right away without a reload.
        applyKeyChange(keyInfo, delete);
        viewRef.get().showKeyGroups(groupedKeys);
        viewRef.get().setKeyGroupLoading(groupedKeys.isEmpty());
    }
}
