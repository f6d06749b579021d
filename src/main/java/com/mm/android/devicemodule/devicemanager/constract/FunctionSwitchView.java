package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View for a single function switch; each method sets enabled, checked or visible on the switch,
 * the item or the option.
 */
public interface FunctionSwitchView extends MvpView{
    void setSwitchEnable(boolean enable);
    /**
     * Despite the parameter name, the value is the checked state.
     */
    void setSwitchChecked(boolean enable);
    void setSwitchVisible(boolean enable);
    void setItemEnable(boolean enable);
    void setItemChecked(boolean enable);
    void setItemVisible(boolean enable);
    void setOptionEnable(boolean enable);
    void setOptionChecked(boolean enable);
}
