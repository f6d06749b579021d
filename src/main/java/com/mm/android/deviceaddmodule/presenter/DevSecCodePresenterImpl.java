package com.mm.android.deviceaddmodule.presenter;

import android.text.TextUtils;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.DevSecCodePresenter;
import com.mm.android.deviceaddmodule.contract.SearchView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;

import java.lang.ref.WeakReference;

/**
 * The security-code step: the code from the device's label becomes the registration code the
 * bind sends; an empty code is refused with a hint.
 */
public class DevSecCodePresenterImpl implements DevSecCodePresenter {
    private final WeakReference<SearchView> viewRef;

    public DevSecCodePresenterImpl(SearchView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void validate() {
        SearchView view = viewRef.get();
        if (view == null || !view.isViewActive()) {
            return;
        }
        String code = view.getSearchKeyword().trim();
        if (TextUtils.isEmpty(code)) {
            view.showToastResource(R.string.add_device_input_security_code);
            return;
        }
        DeviceAddModel.getInstance().getDeviceAddInfo().setRegCode(code);
        view.showSearchResult();
    }
}
