/*
 * View contract for a snap-key list. The presenter pushes items with showSnapKeys and a has-keys
 * flag with setSnapKeyFlag, and can ask the view to start pages for a result.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager.entity.IApSnapKeyItem;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface ApSnapKeyView extends MvpView {
    void refreshSnapKeys();
    void selectSnapKey(int position);
    /**
     * Takes the target class separately from the intent, along with the request code that
     * identifies the result when it returns.
     */
    void startActivityForResult2(final Intent intent, final Class clazz, final int requestCode);
    void setSnapKeyEnabled(boolean enabled);
    void showSnapKeys(List<IApSnapKeyItem> snapKeys);
    void setSnapKeyFlag(boolean hasSnapKey);

}
