/*
 * View contract for smart scene groups. It shows or updates a SmartSceneGroupInfo, shows an empty
 * state, sets a switch and refreshes. onGroupDeleted receives a long.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.inteligentscene.SmartSceneGroupInfo;

public interface SmartSceneGroupView extends MvpView {

    void setSwitchChecked(boolean isChecked);

    void showSmartGroup(SmartSceneGroupInfo smartSceneGroupInfo);

    void showEmpty();

    /**
     * A group control was sent: the group's row leaves its sending state.
     */
    void onItemEvent(String groupControlId, String productId);

    void onGroupDeleted(long successData);

    void refreshGroups();

    void updateSmartGroup(SmartSceneGroupInfo smartSceneGroupInfo);
}
