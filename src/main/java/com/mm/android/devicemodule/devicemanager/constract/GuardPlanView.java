package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;

/**
 * Time slice editor for a guard plan.
 */
public interface GuardPlanView extends TimeSliceEditView {

    void savePlan();

    ApGuardPlanInfo getGuardPlan();

    boolean isNewPlan();

    /**
     * The delete control is offered only when showDelete is true.
     */
    void setDeleteVisible(boolean showDelete);
    /**
     * Used to reject a plan name that is already taken.
     */
    boolean isNameExist(String name);
}
