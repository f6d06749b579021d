/*
 * Manages the cached lock list for a LockListView. onNewIntent loads the list from the lock
 * repository, updateProgress reorders it and refreshes the view, and stopPairing redraws it.
 * startPairing deletes every listed lock from the repository by MAC and posts a sortCompleteAction
 * event on the default EventBus.
 */
package com.mm.android.blelockmodule.presenter;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.blelockmodule.contract.LockListView;
import com.mm.android.blelockmodule.contract.PairingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleLockListPresenterImpl<T extends LockListView> extends BasePresenter2<T> implements PairingView {

    /**
     * Null until onNewIntent receives a non-null intent; every other method reads it.
     */
    List<LockBean> lockList;

    public BleLockListPresenterImpl(T view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void startPairing() {
        List<String> macList = new ArrayList<>();

        for (LockBean lock : lockList) {
            macList.add(lock.getDeviceMac());
        }

        ProviderRouter.getLockRepository().deleteLocks(macList);
        ActionEvent event = new ActionEvent(ActionEvent.sortCompleteAction);
        EventBus.getDefault().post(event);
    }


    @Override
    public void stopPairing() {
        viewRef.get().showLocks(lockList);
    }

    @Override
    public void updateProgress(int from, int to) {
        // Moves one entry. For example, [A, B, C] with from 0 and to 2 removes A to leave [B, C],
        // then inserts it at index 2, giving [B, C, A].
        if (from == to)
            return;

        LockBean bean = lockList.get(from);
        lockList.remove(from);
        lockList.add(to, bean);
        viewRef.get().showLocks(lockList);
        viewRef.get().setRefreshing(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            lockList = ProviderRouter.getLockRepository().getCachedLocks();
        }
    }
}
