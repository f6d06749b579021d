package com.velvara.timeline.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.List;

/**
 * The time line screen and its presenter: the presenter asks the cloud for a device's records of a
 * time window, lists the account's devices for the device picker and deletes records.
 */
public interface TimeLineContract {

    interface View extends MvpView {
        /** A page of records (a List of RecordInfo); clearCacheRecords: it replaces the rows shown. */
        void onRecordsLoaded(Object records, boolean clearCacheRecords);

        /** The query ended; hasMore: the window may hold more records than the page. */
        void onQueryFinished(boolean hasMore);

        void onLoadError(int error);

        /** The rows shown belong to another device than the one asked for now. */
        void clearRecords(boolean isAddFooter);

        void setEmptyState(boolean isEmpty);

        /** showDialog: the picker was asked for and opens with the list. */
        void onDevicesLoaded(List<DHDevice> devices, boolean showDialog);

        /** The records that were deleted. */
        void showRecords(List<RecordInfo> list);
    }

    interface Presenter extends MvpPresenter {
        /**
         * The cloud records of the device's channel (an empty channel id: the device's first
         * channel) from startTime to endTime, newest first, at most count; clearCacheRecords: a
         * fresh list, else a page after the records loaded.
         */
        void queryRecords(String deviceId, String channelId, long startTime, long endTime, int count,
                          String lastKey, boolean clearCacheRecords);

        void loadDevices(boolean showDialog);

        /** The device's position in the loaded device list, 0 when it is not there. */
        int getDeviceIndex(DHDevice device);

        void deleteRecords(String deviceId, String channelId, List<RecordInfo> records);
    }
}
