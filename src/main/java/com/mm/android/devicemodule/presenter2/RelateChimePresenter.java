/*
 * Manages the list of chimes related to one device. finishPage loads the list through
 * getAudioConfig, and launchChimeActivity rebuilds it from chime serials returned by another
 * screen. showRelateChime sends a one-serial unlink request through setDeviceGroups. relatedChimes
 * is the shared state: the load reply and launchChimeActivity replace its contents, and a
 * successful unlink removes the entry whose serial is currently in selectedChimeSn. Four
 * navigation methods copy its serials out for DeviceNavigator, and deviceId, set in onNewIntent,
 * keys every request and navigation.
 */
package com.mm.android.devicemodule.presenter2;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChimeListView;
import com.mm.android.devicemodule.devicemanager.constract.ChimeRelateView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RelateChimePresenter<T extends ChimeListView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements ChimeRelateView {
    /**
     * Null until onNewIntent runs with extras. A missing extra then becomes "".
     */
    String deviceId;
    F model = (F) new DeviceManagerModel();
    /**
     * Never reassigned in the shown methods, only cleared and refilled, so a list reference
     * already passed to the view keeps reflecting later changes.
     */
    List<RelateChimeInfo> relatedChimes = new ArrayList();
    /**
     * Serial from the latest showRelateChime call, read by the unlink success reply to decide
     * which entry to drop.
     */
    String selectedChimeSn;
    MessageHandler relateCallback;
    MessageHandler cancelCallback;

    public RelateChimePresenter(T iView) {
        super(iView);
    }

    /**
     * cancelCallback is replaced on each call, so only the latest request is cancelled in
     * onDestroy.
     */
    private void relateChimes(String deviceId, List<String> bellSnList) {
        this.cancelCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (((ChimeListView)RelateChimePresenter.this.viewRef.get()).isViewActive()) {
                    // Success removes the selected chime from the local list and shows the
                    // rest; a false result shows the failure message.
                    if (msg.what == 1 && (Boolean)msg.obj) {
                        ((ChimeListView)RelateChimePresenter.this.viewRef.get()).showChimeList(RelateChimePresenter.this.getRemainingChimes());
                        ((ChimeListView)RelateChimePresenter.this.viewRef.get()).showMessage(R.string.device_manager_cancel_relate_success);
                    } else {
                        ((ChimeListView)RelateChimePresenter.this.viewRef.get()).showMessage(R.string.device_manager_cancel_relate_failed);
                    }

                }
            }

            @Override
            protected void onViewReady() {
                ((ChimeListView)RelateChimePresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((ChimeListView)RelateChimePresenter.this.viewRef.get()).showLoading4();
            }
        };
        // The list holds the serials to unlink; showRelateChime always passes exactly one.
        this.model.setDeviceGroups(deviceId, bellSnList, this.cancelCallback);
    }

    /**
     * Skips blank serials and serials for which the device manager API returns no device, so the
     * result can be shorter than the input. For example, [A, "", B] with only A known gives one
     * entry holding A and that device's name.
     */
    private List<RelateChimeInfo> buildChimeInfos(List<String> chimeSnList) {
        List<RelateChimeInfo> chimeInfos = new ArrayList();
        if (chimeSnList != null && chimeSnList.size() > 0) {
            Iterator iterator = chimeSnList.iterator();

            while(iterator.hasNext()) {
                String chimeSn = (String)iterator.next();
                if (!TextUtils.isEmpty(chimeSn)) {
                    RelateChimeInfo chime = new RelateChimeInfo();
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(chimeSn);
                    if (device != null) {
                        chime.setBellSN(chimeSn);
                        chime.setBellName(device.getName());
                        chimeInfos.add(chime);
                    }
                }
            }
        }

        return chimeInfos;
    }

    /**
     * Removes at most the first entry whose serial matches selectedChimeSn ignoring case, then
     * returns the same list object. The loop stops right after the removal, so the iterator is not
     * used again on the changed list. A null list gives a new empty list.
     */
    private List<RelateChimeInfo> getRemainingChimes() {
        if (this.relatedChimes != null) {
            Iterator iterator = this.relatedChimes.iterator();

            while(iterator.hasNext()) {
                RelateChimeInfo bindChime = (RelateChimeInfo)iterator.next();
                if (bindChime.getBellSN().equalsIgnoreCase(this.selectedChimeSn)) {
                    this.relatedChimes.remove(bindChime);
                    break;
                }
            }
        }

        return this.relatedChimes == null ? new ArrayList() : this.relatedChimes;
    }

    /**
     * The four navigation methods share this serial-collecting loop and differ only in the
     * DeviceNavigator target. This method and openChimeSelector pass a new ArrayList copy, while
     * refreshRelateChime and clearChimeList pass the built list directly.
     */
    @Override
    public void showChimeLoading() {
        List<String> bindChimeSnList = new ArrayList();
        if (this.relatedChimes != null && !this.relatedChimes.isEmpty()) {
            Iterator iterator = this.relatedChimes.iterator();

            while(iterator.hasNext()) {
                RelateChimeInfo bindChime = (RelateChimeInfo)iterator.next();
                bindChimeSnList.add(bindChime.getBellSN());
            }
        }

        // The host context is cast to Activity, so the view must be hosted by an Activity for this
        // call to work.
        DeviceNavigator.startThirdPartChime((Activity)((ChimeListView)this.viewRef.get()).getHostContext(), this.deviceId, new ArrayList<>(bindChimeSnList));
    }

    @Override
    public void refreshRelateChime() {
        List<String> bindChimeSnList = new ArrayList();
        if (this.relatedChimes != null && !this.relatedChimes.isEmpty()) {
            Iterator iterator = this.relatedChimes.iterator();

            while(iterator.hasNext()) {
                RelateChimeInfo bindChime = (RelateChimeInfo)iterator.next();
                bindChimeSnList.add(bindChime.getBellSN());
            }
        }

        DeviceNavigator.startRingConfig((Activity)((ChimeListView)this.viewRef.get()).getHostContext(), this.deviceId, bindChimeSnList);
    }

    @Override
    public void openChimeSelector() {
        List<String> bindChimeSnList = new ArrayList();
        if (this.relatedChimes != null && !this.relatedChimes.isEmpty()) {
            Iterator iterator = this.relatedChimes.iterator();

            while(iterator.hasNext()) {
                RelateChimeInfo bindChime = (RelateChimeInfo)iterator.next();
                bindChimeSnList.add(bindChime.getBellSN());
            }
        }

        DeviceNavigator.startDahuaChime((Activity)((ChimeListView)this.viewRef.get()).getHostContext(), this.deviceId, new ArrayList<>(bindChimeSnList));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, deviceId keeps its previous value, which is null if no earlier intent
        // set it.
        if (intent != null && intent.getExtras() != null) {
            this.deviceId = intent.getStringExtra("device_id");
            if (this.deviceId == null) {
                this.deviceId = "";
            }
        }

    }

    /**
     * The model is released before the handlers are cancelled. Queued messages are not removed
     * here, only cancel is called on each handler.
     */
    @Override
    public void onDestroy() {
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }

        if (this.relateCallback != null) {
            this.relateCallback.cancel();
            this.relateCallback = null;
        }

        if (this.cancelCallback != null) {
            this.cancelCallback.cancel();
            this.cancelCallback = null;
        }

    }

    @Override
    public void showRelateChime(RelateChimeInfo relatedChime) {
        // A null chime is ignored and no request is sent. Otherwise selectedChimeSn is stored
        // before the request goes out, so the success reply can find the entry to drop.
        if (relatedChime != null) {
            List<String> bellSnList = new ArrayList();
            this.selectedChimeSn = relatedChime.getBellSN();
            bellSnList.add(this.selectedChimeSn);
            this.relateChimes(this.deviceId, bellSnList);
        }

    }

    @Override
    public void clearChimeList() {
        List<String> bindChimeSnList = new ArrayList();
        if (this.relatedChimes != null && !this.relatedChimes.isEmpty()) {
            Iterator iterator = this.relatedChimes.iterator();

            while(iterator.hasNext()) {
                RelateChimeInfo bindChime = (RelateChimeInfo)iterator.next();
                bindChimeSnList.add(bindChime.getBellSN());
            }
        }

        DeviceNavigator.startRelateNewChime((Activity)((ChimeListView)this.viewRef.get()).getHostContext(), this.deviceId, bindChimeSnList);
    }

    /**
     * Sends the load request for the related chimes. On what == 1, obj is the list; a null list
     * leaves relatedChimes empty, and the result is shown both as the list and as the filtered
     * view. Other what values show the error string mapped from arg1.
     */
    @Override
    public void finishPage() {
        // The list request uses the relateCallback field; a pending unlink handler is kept in
        // cancelCallback and is still cancelled in onDestroy.
        this.relateCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!((ChimeListView)RelateChimePresenter.this.viewRef.get()).isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    List<RelateChimeInfo> relatedChimes = (List)msg.obj;
                    // The list is cleared and refilled instead of the field being reassigned, so
                    // list references the view already holds stay current.
                    RelateChimePresenter.this.relatedChimes.clear();
                    if (relatedChimes != null) {
                        RelateChimePresenter.this.relatedChimes.addAll(relatedChimes);
                    }

                    ((ChimeListView)RelateChimePresenter.this.viewRef.get()).showChimeList(RelateChimePresenter.this.relatedChimes);
                    ((ChimeListView)RelateChimePresenter.this.viewRef.get()).showFilteredChimes(RelateChimePresenter.this.relatedChimes);
                } else {
                    ((ChimeListView)RelateChimePresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }

            }

            @Override
            protected void onViewReady() {
                ((ChimeListView)RelateChimePresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((ChimeListView)RelateChimePresenter.this.viewRef.get()).showLoading4();
            }
        };
        this.model.getAudioConfig(this.deviceId, this.relateCallback);
    }

    @Override
    public void launchChimeActivity(Intent data) {
        if (data != null) {
            // A CHIME_ID_LIST extra takes precedence. The CHIME_CANCEL_RELATE flag is read only
            // when that list is absent, and then the view gets a null list and a count of zero
            // while relatedChimes keeps its entries.
            if (data.getStringArrayListExtra("CHIME_ID_LIST") != null) {
                ArrayList<String> list = data.getStringArrayListExtra("CHIME_ID_LIST");
                this.relatedChimes.clear();
                // The serials pass through buildChimeInfos, so blank serials and devices unknown
                // to the device manager API drop out of the list shown.
                this.relatedChimes.addAll(this.buildChimeInfos(list));
                ((ChimeListView)this.viewRef.get()).showChimeList(this.relatedChimes);
                ((ChimeListView)this.viewRef.get()).showFilteredChimes(this.relatedChimes);
            } else if (data.getBooleanExtra("CHIME_CANCEL_RELATE", false)) {
                ((ChimeListView)this.viewRef.get()).showChimeList((List)null);
                ((ChimeListView)this.viewRef.get()).showChimeCount(0);
            }
        }

    }
}
