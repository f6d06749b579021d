package com.mm.android.deviceaddmodule.presenter;

import com.mm.android.deviceaddmodule.contract.EmptyPresenter;
import com.mm.android.deviceaddmodule.contract.EmptyView;

import java.lang.ref.WeakReference;

/**
 * Presenter of the probe-request type choice: the page lists the types itself and asks the
 * presenter nothing.
 */
public class ProreqTypeChoosePresenterImpl implements EmptyPresenter {
    private final WeakReference<EmptyView> viewRef;

    public ProreqTypeChoosePresenterImpl(EmptyView view) {
        viewRef = new WeakReference<>(view);
    }
}
