/*
 * Releasable contract for saving group order by server id, with each call also taking an Android
 * Handler.
 */
package com.mm.android.devicehomemodule.contract;

import android.os.Handler;

import com.mm.android.mobilecommon.base.mvp.Releasable;

import java.util.List;

public interface GroupSortView extends Releasable {
    void saveGroupOrder(List<Long> serverIds, Handler handler);

    void moveGroup(Long serverId, Handler handler);
}
