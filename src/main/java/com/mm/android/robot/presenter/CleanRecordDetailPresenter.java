/*
 * Shows a list of clean records that arrives entirely through the arguments bundle.
 * onInitArguments reads the product id, device id and the parcelable "cleanRecords" list. onCreate
 * then calls loadCleanRecordDetails, which copies those records into a task result and passes them
 * to the view's showRecords; the shown task fetches nothing itself.
 */
package com.mm.android.robot.presenter;

import android.os.Bundle;

import com.lc.base.BasePresenter2;
import com.lc.btl.request.LfResult;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.CleanRecordListView;
import com.mm.android.robot.contract.PlaceholderView;
import com.mm.android.robot.model.CleanRecordListItem;

import java.util.ArrayList;
import java.util.List;

public class CleanRecordDetailPresenter extends BasePresenter2<CleanRecordListView> implements PlaceholderView {

    private String productId;
    private String deviceId;
    /**
     * Null when no bundle was given or it has no "cleanRecords" entry; loadCleanRecordDetails then
     * shows an empty list rather than failing.
     */
    private ArrayList<CleanRecordListItem> cleanRecords;

    public CleanRecordDetailPresenter(CleanRecordListView view) {
        super(view);
    }

    @Override
    public void onInitArguments(Bundle arguments) {
        super.onInitArguments(arguments);
        if (arguments != null) {
            this.productId = arguments.getString("product_id");
            this.deviceId = arguments.getString("device_id");
            this.cleanRecords = arguments.getParcelableArrayList("cleanRecords");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Loading starts as soon as the presenter is created, so the records must already have
        // been read from the arguments by this point.
        loadCleanRecordDetails();
    }

    public void loadCleanRecordDetails() {
        enqueueTask("getCleanRecordDetailInfo", new ResponseCallback(getDialog()) {
            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                LogUtils.debug("212595", "显示数据结果");
                getMvpView().showRecords((List<CleanRecordListItem>) result.getData());
            }

            @Override
            public ApiResult<List<CleanRecordListItem>> onBackground() throws Exception {
                // Copying into a fresh list means a null cleanRecords still yields an empty,
                // non-null list for showRecords.
                List<CleanRecordListItem> list = new ArrayList<>();
                if (cleanRecords != null) {
                    list.addAll(cleanRecords);
                }
                return LfResult.success(list);
            }

            @Override
            public boolean onFailure(ApiResult lfResult) {
                // Returning true here shows nothing to the user when the task fails.
                return true;
            }
        });
    }
}
