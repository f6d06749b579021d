package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;

/**
 * Time slice editor for a guard plan, with the accessories enable switch of the page.
 */
public interface GuardPlanView extends TimeSliceEditView {

    ApGuardPlanInfo getGuardPlan();

    void loadAccessoriesEnabled();

    boolean isAbilitySupported(String ability);

    boolean isApEnabled();

    void setAccessoriesEnabled(boolean enabled);
}
