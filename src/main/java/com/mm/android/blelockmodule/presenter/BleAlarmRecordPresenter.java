/*
 * Loads a lock's alarm history over BLE in batches and hands the growing list to an AlarmListView
 * that is held weakly. onNewIntent must first supply the LockBean whose MAC every request uses.
 * queryAlarmSumCount then asks for the totals, and a positive result starts queryAlarmFirstPage.
 * Each success handler appends its batch to alarmInfo, advances queriedCount and calls
 * queryAlarmPage again until the page quota of 20 records per pageIndex, or the total, is reached;
 * only then is the list shown. The caller raises pageIndex through setPageIndex to load more, a
 * failed page batch lowers it again, and onDestroy cancels whichever request handlers are still
 * held.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.AlarmListView;
import com.mm.android.blelockmodule.entity.bleEntity.BleAlarmInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleRecordCountInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class BleAlarmRecordPresenter implements MvpPresenter {
    private static final String TAG = "b";
    WeakReference<AlarmListView> view;
    private BleRecordCountInfo recordCountInfo;
    //报警历史记录列表
    private BleAlarmInfo alarmInfo;
    private MessageHandler countTask;
    private MessageHandler alarmTask;
    private MessageHandler alarmPageTask;
    private LockBean lockBean;
    /**
     * One-based page counter. The page handler keeps fetching until queriedCount reaches pageIndex
     * * 20, for example 40 for page 2.
     */
    private int pageIndex = 1;
    /**
     * Also used as the start offset of the next queryAlarmRecords call.
     */
    private int queriedCount = 0;//已查询的历史记录总数

    public BleAlarmRecordPresenter(AlarmListView view) {
        this.view = new WeakReference<>(view);
    }


    /**
     * Needs lockBean from onNewIntent. A reply counts as empty when its info is null or either
     * length is zero or less. In that case setLoadMore(true) is called; otherwise
     * setLoadMore(false) is called and the first page starts from offset 0.
     */
    public void queryAlarmSumCount() {
        countTask = new BaseViewHandler<AlarmListView>(view) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    recordCountInfo = (BleRecordCountInfo) msg.obj;
                    if (recordCountInfo == null || recordCountInfo.getQueryLength() <= 0 || recordCountInfo.getSumLength() <= 0) {
                        //getAlarmRecordInfo  总数和待获取数量为空，提示暂无历史记录
                        view.get().showEmptyAlarms();
                        view.get().setLoadMore(true);
                    } else {
                        view.get().setLoadMore(false);
                        queryAlarmFirstPage();
                    }
                } else {
                    // Any what other than 1 is a failure. arg1 carries the code that
                    // ErrorTipResolver turns into the logged text.
                    view.get().showEmptyAlarms();
                    view.get().showMessage(R.string.mobile_common_get_info_failed);
                    LogUtils.info(TAG, "bleTest getAlarmSumCount 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().queryAlarmCount(lockBean.getDeviceMac(), 0xFF, 0xFF, countTask);
    }


    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * True only when both the count and the list are loaded and the list holds at least 20 and at
     * most sumLength entries. For example, with a sum of 45, 24 entries give true and 12 give
     * false; with a sum of 15 it can never be true.
     */
    public boolean isAlarmListFull() {
        if (recordCountInfo == null || alarmInfo == null) {
            return false;
        }
        if (alarmInfo.getAlarmDetailInfos().size() <= recordCountInfo.getSumLength() && alarmInfo.getAlarmDetailInfos().size() >= 20) {
            return true;
        }
        return false;
    }


    /**
     * Fetches the next batch starting at queriedCount and needs recordCountInfo from a successful
     * count query. isNoMoreToast only decides whether the no-more message appears once everything
     * is loaded.
     */
    public void queryAlarmPage(final boolean isNoMoreToast) {
        if (queriedCount >= recordCountInfo.getSumLength()) {
            //getAlarmRecordInfo  说明更多历史记录已加载完毕
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlarmListView alarmView = view.get();
                    if (alarmView == null) {
                        return;
                    }
                    alarmView.showEmptyAlarms();
                    if (isNoMoreToast)
                        alarmView.showMessage(R.string.device_manager_no_more);
                }
            }, 200);
            return;
        }
        int count = recordCountInfo.getQueryLength();
        //如果 queriedCount + count > recordCountInfo.getSumLength(), 则修改count使得 queriedCount + count == recordCountInfo.getSumLength()
        //这样做是为了保证上面一条的逻辑，即queriedCount >= recordCountInfo.getSumLength()。表示需要获取的历史记录已经获取完，不再进行下一次查询。
        if (queriedCount + count > recordCountInfo.getSumLength()) {
            // For example, with a sum of 45, queryLength 8 and queriedCount 40: 48 > 45, so count
            // becomes 5 and queriedCount lands exactly on 45.
            count = recordCountInfo.getSumLength() - queriedCount;
        }
        // A final copy is needed because count is reassigned above, and the anonymous handler can
        // only capture an effectively final local.
        final int queryCount = count;
        alarmPageTask = new BaseViewHandler<AlarmListView>(view) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // The first batch's object becomes the accumulator; later batches are appended
                    // to its detail list.
                    if (alarmInfo != null) {
                        BleAlarmInfo alarms = (BleAlarmInfo) msg.obj;
                        alarmInfo.getAlarmDetailInfos().addAll(alarms.getAlarmDetailInfos());
                    } else {
                        alarmInfo = (BleAlarmInfo) msg.obj;
                    }
                    // Grows by the requested count, not by how many entries arrived.
                    queriedCount += queryCount;
                    if (alarmInfo.getAlarmDetailInfos().size() == recordCountInfo.getSumLength()) {
                        view.get().setRefreshing(true);
                    } else {
                        view.get().setRefreshing(false);
                    }
                    //getAlarmRecordInfo queriedCount < pageIndex * 20 防止重复请求数据
                    if (queriedCount < pageIndex * 20 && queriedCount < recordCountInfo.getSumLength()) {
                        queryAlarmPage(isNoMoreToast);
                    } else {
                        view.get().showAlarms(alarmInfo.getAlarmDetailInfos());
                        view.get().showEmptyAlarms();
                    }
                } else {
                    // Undoes one step of pageIndex, so a retry aims at the same quota.
                    pageIndex--;
                    view.get().showEmptyAlarms();
                    view.get().showMessage(R.string.mobile_common_get_info_failed);
                    LogUtils.info(TAG, "bleTest getAlarmSumCount 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        // The offset is the number of records already fetched, so batches follow one another
        // without overlap.
        ProviderRouter.getBleKeyApi().queryAlarmRecords(lockBean.getDeviceMac(), queriedCount, queryCount, alarmPageTask);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Every request reads the MAC from this LockBean, so this must run before any query.
        lockBean = (LockBean) intent.getSerializableExtra("intent_lock_bean");
    }


    @Override
    public void onDestroy() {
        // Each field is nulled after cancelling, so a second call does nothing.
        if (alarmPageTask != null) {
            alarmPageTask.cancel();
            alarmPageTask = null;
        }
        if (alarmTask != null) {
            alarmTask.cancel();
            alarmTask = null;
        }
        if (countTask != null) {
            countTask.cancel();
            countTask = null;
        }
    }

    /**
     * Restarts from scratch by clearing the offset and the accumulated list, then asks for at most
     * sumLength records; for example min(8, 5) = 5 when only five exist.
     */
    public void queryAlarmFirstPage() {
        int queryCount = Math.min(recordCountInfo.getQueryLength(), recordCountInfo.getSumLength());
        queriedCount = 0;
        alarmInfo = null;
        alarmTask = new BaseViewHandler<AlarmListView>(view) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    if (alarmInfo != null) {
                        BleAlarmInfo alarms = (BleAlarmInfo) msg.obj;
                        alarmInfo.getAlarmDetailInfos().addAll(alarms.getAlarmDetailInfos());
                    } else {
                        alarmInfo = (BleAlarmInfo) msg.obj;
                    }
                    if (alarmInfo.getAlarmDetailInfos().size() >= recordCountInfo.getSumLength()) {
                        view.get().setRefreshing(true);
                    } else {
                        view.get().setRefreshing(false);
                    }
                    queriedCount += queryCount;
                    // With pageIndex at 1, the first page fills to the same 20-record quota that
                    // queryAlarmPage uses. For example, queryLength 8 and a sum of 45 give
                    // requests at 0, 8 and 16 and show 24 entries.
                    if (queriedCount < 20 && queriedCount < recordCountInfo.getSumLength()) {
                        queryAlarmPage(false);
                    } else {
                        view.get().showAlarms(alarmInfo.getAlarmDetailInfos());
                        view.get().showEmptyAlarms();
                    }
                } else {
                    view.get().showEmptyAlarms();
                    view.get().showMessage(R.string.mobile_common_get_info_failed);
                    LogUtils.info(TAG, "bleTest getAlarmSumCount 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().queryAlarmRecords(lockBean.getDeviceMac(), queriedCount, queryCount, alarmTask);
    }


}
