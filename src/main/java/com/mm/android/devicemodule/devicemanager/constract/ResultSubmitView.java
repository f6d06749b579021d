/*
 * View that shows a name and sets a result.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface ResultSubmitView extends MvpView{

    void setResult();

    void showName(String name);

}
