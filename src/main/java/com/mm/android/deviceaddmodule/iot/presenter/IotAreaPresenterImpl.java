/*
 * Binds a batch of devices to an area. On construction it reads the batch list from the shared
 * device-add model and queries the area for the default time zone, keeping the returned area name;
 * a city picker result can replace that name. bindDevice sends the product ID, the batch list and
 * the current area name, and on success posts list-refresh and add-finished events.
 */
package com.mm.android.deviceaddmodule.iot.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.iot.contract.IotAreaPresenter;
import com.mm.android.deviceaddmodule.iot.contract.IotAreaView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotDeviceAreaInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class IotAreaPresenterImpl implements IotAreaPresenter {
    /**
     * Weak, so the presenter does not keep the view alive; the queryArea callback checks it before
     * use.
     */
    WeakReference<IotAreaView> viewRef;
    private MessageHandler initTask;
    private MessageHandler areaTask;
    private MessageHandler bindTask;
    private int areaId;
    /**
     * The area name that bindDevice sends, set by the area query or the city picker, whichever
     * returns last.
     */
    String areaName;

    private int stage = 1;
    /**
     * Taken once from the shared model at construction and sent as is by bindDevice.
     */
    private ArrayList<String> batchList;

    public IotAreaPresenterImpl(IotAreaView view) {
        viewRef = new WeakReference<>(view);
        // The area query starts here, so the view must already accept showLoading4 while the
        // presenter is being built.
        initialize();
    }

    private void initialize() {
        DeviceAddInfo deviceInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        batchList = deviceInfo.getBatchList();
        // Only the zone ID goes to the area lookup; the display name and toString are only logged.
        TimeZone cityid = TimeZone.getDefault();

        LogUtils.info("iotbindarea", "iotbindareatimezone" + cityid.getDisplayName() + "\n" + cityid.toString());
        queryArea(cityid.getID());

    }

    @Override
    public void bindDevice(int deviceType) {
        // When offline it shows a toast and returns before any loading is shown or any request is
        // sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewRef.get().showToastResource(R.string.mobile_common_bec_common_network_exception);
            return;
        }

        String pdTid = DeviceAddModel.getInstance().getDeviceAddInfo().getProductId();

        ArrayList<String> bec = getBatchList2();
        viewRef.get().showLoading4();
        // Loading is hidden whatever the result; refresh events are posted only when the bind
        // succeeds.
        bindTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                viewRef.get().postHideLoadingEvent();
                if (msg.what == 1) {
                    postRefreshEvents();
                } else {
                    viewRef.get().showToastResource(R.string.mobile_common_bec_common_network_exception);
                }

            }
        };
        // areaName is read at this moment, so a later query or picker result does not change a
        // bind already sent.
        ProviderRouter.getDeviceGroupApi().bindAreaForBatch(pdTid,bec,areaName,bindTask);
    }

    public ArrayList<String> getBatchList2(){
        return batchList;
    }

    /**
     * A success shows the area's device info text and keeps its area name; a failure only hides
     * the loading. Nothing happens if the view is gone or inactive.
     */
    public void queryArea(String timeZone) {
        viewRef.get().showLoading4();
        areaTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().postHideLoadingEvent();
                    if (msg.what== 1) {

                        IotDeviceAreaInfo area = (IotDeviceAreaInfo) msg.obj;
                        viewRef.get().showArea(area.getDeviceInfo());
                        areaName = area.getAreaName();
                    }
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().loadGroupDetail(timeZone,areaTask);
    }


    /**
     * Cancels the area and bind handlers if they were created; initTask is also cleared.
     */
    @Override
    public void release() {
        if (this.initTask != null) {
            this.initTask.cancel();
            this.initTask = null;
        }
        if (this.areaTask != null) {
            this.areaTask.cancel();
        }
        if (this.bindTask != null) {
            this.bindTask.cancel();
        }
    }


    /**
     * Asks listeners to reload all device lists, then tells the add flow to finish, both on the
     * default EventBus.
     */
    public void postRefreshEvents() {
        EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshAllDeviceList));
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 150 is the city picker; the chosen city's ID goes into areaId, its name
        // into areaName, which is what binding sends, and its label is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 150) {
            // The label is the time zone text in parentheses followed by the area name, so text
            // "T" and area "A" give "(T)A".
            CityHelper.City city = (CityHelper.City) data.getSerializableExtra("CITY");
            areaId = city.areaId;
            areaName = city.areaName;
            String text = CityHelper.getHelper().getTimeZoneText(city);
            String cityName = StringUtils.concat("(", text, ")", city.areaName);
            viewRef.get().showArea(cityName);
        }

    }
}
