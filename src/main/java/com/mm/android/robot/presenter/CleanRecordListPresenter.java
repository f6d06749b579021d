/*
 * Fetches the robot's clean records for roughly the last 30 days and hands them to a list view.
 * onCreate reads the product and device ids from the intent. refreshRecords queries alarm messages
 * for the clean-log reference held in DeviceStatusCache over the range from getDateRange, and
 * turns each alarm into a CleanRecordListItem. On success it refills the shared cleanRecords list
 * and either shows the items or sets the loading indicator when none came back. getSelectedRecords
 * returns that same list object.
 */
package com.mm.android.robot.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.lc.base.BasePresenter2;
import com.lc.btl.request.LfResult;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.entity.api.GetIotAlarmMessageByRefIdList;
import com.mm.android.robot.adapter.clean.CleanModeItem;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.CleanRecordView;
import com.mm.android.robot.contract.ModeListView;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.model.CleanRecordListItem;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CleanRecordListPresenter extends BasePresenter2<ModeListView> implements CleanRecordView {

    private String productId;
    private String deviceId;
    /**
     * This one list instance is reused: each refresh clears and refills it, so a caller holding
     * the reference from getSelectedRecords sees it change.
     */
    private ArrayList<CleanRecordListItem> cleanRecords = new ArrayList<>();

    public CleanRecordListPresenter(ModeListView view) {
        super(view);
    }

    /**
     * 截至当前，前30天数据
     */
    private Pair<String, String> getDateRange() {
        final long current = System.currentTimeMillis();
        // 30 days in milliseconds is 30 * 24 * 3600 * 1000 = 2,592,000,000, which is above the int
        // maximum of 2,147,483,647; the leading 30L keeps the arithmetic in long.
        final long before = 30L * 24 * 3600 * 1000;

        // The formatter uses the default time zone, so both ends are whole calendar days in local
        // time. The start day is 30 days before today, which gives 31 day labels including today.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String endTime = formatter.format(new Date(current));
        String startTime = formatter.format(new Date(current - before));
        // The start opens at 000000 on the first day and the end closes at 235959 on today, for
        // example yyyyMMdd plus "T000000" and yyyyMMdd plus "T235959".
        return new Pair<>(startTime + "T000000", endTime + "T235959");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Intent intent = getIntent();
        if (intent != null) {
            this.productId = intent.getStringExtra("product_id");
            this.deviceId = intent.getStringExtra("device_id");
        }
    }

    @Override
    public void refreshRecords() {
        enqueueTask("getRobotCleanRecords", new ResponseCallback(getDialog()){
            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                List<CleanModeItem> list = (List<CleanModeItem>) result.getData();
                // The list is cleared before it is refilled so that a null or empty response
                // leaves no records from an earlier refresh.
                cleanRecords.clear();
                if (list != null) {
                    for (CleanModeItem record : list) {
                        // This cast holds because onBackground only puts CleanRecordListItem
                        // instances into the result.
                        cleanRecords.add((CleanRecordListItem) record);
                    }
                }
                if (list != null && list.size() > 0) {
                    getMvpView().setLoadingVisible(false);
                    getMvpView().showModeItems((List) result.getData());
                } else {
                    // When no items come back, the view's loading indicator is switched on and
                    // showModeItems is not called.
                    getMvpView().setLoadingVisible(true);
                }
            }

            @Override
            public ApiResult<List<CleanModeItem>> onBackground() throws Exception {
                DeviceStatusCache cache = DeviceStatusCache.getInstance();
                // The clean-log reference is read from the shared cache when the task runs, so it
                // uses whatever value the cache holds at that moment.
                String cleanLog = cache.cleanLog;

                Pair<String, String> dateRage = getDateRange();
                List<GetIotAlarmMessageByRefIdList.ResponseData.AlarmElement> list =
                        ProviderRouter.getSaasProvider().getIotAlarmMessages(productId,
                                deviceId,
                                cleanLog,
                                dateRage.first,
                                dateRage.second,
                                60000).data.alarms;

                final List<CleanModeItem> result = new ArrayList<>();
                if (list != null) {
                    for (GetIotAlarmMessageByRefIdList.ResponseData.AlarmElement element : list) {
                        CleanRecordListItem item = new CleanRecordListItem();
                        // Each alarm element becomes its own item through transferAlarmElement,
                        // keeping the order of the response.
                        item.transferAlarmElement(element);
                        result.add(item);
                    }
                }
                return LfResult.success(result);
            }

            @Override
            public boolean onFailure(ApiResult lfResult) {
                return true;
            }
        });
    }

    @Override
    public ArrayList<CleanRecordListItem> getSelectedRecords() {
        return cleanRecords;
    }
}
