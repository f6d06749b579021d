/*
 * Presenter for a CategoryView, held through a weak reference. onApResult stores the AP result and
 * shows the finish page, which sets an image from the introduction info, highlights the AP name
 * and then loads categories. onCancel checks the network and the entered category id, then asks
 * DeviceAddModel to modify the name. If that call succeeds, it updates the cached AP name when the
 * server reports true, and then binds the gateway. Every async handler returns early when the view
 * is gone or inactive, and otherwise hides loading before acting on the message.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.ApResultListener;
import com.mm.android.deviceaddmodule.contract.CategoryView;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeviceAddPresenterImpl implements ApResultListener {
    /**
     * Pending handlers do not keep the view alive. The synchronous paths call get() without a null
     * check, so they need the view to still exist.
     */
    WeakReference<CategoryView> viewRef;
    /**
     * Null until onApResult sets it.
     */
    AddApResult apResult;

    public DeviceAddPresenterImpl(CategoryView view) {
        this.viewRef = new WeakReference<>(view);
    }

    private void awaitAddResult() {
        // Loading is shown before the request starts. The handler posts the hide event only while
        // the view is still active.
        viewRef.get().showLoading4();
        MessageHandler categoryHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                viewRef.get().postHideLoadingEvent();
                // what == 1 means success, with msg.obj holding the category list. Any other value
                // carries an error code in arg1, which ErrorMessages maps to a string resource for
                // the toast.
                if (msg.what == 1) {
                    List categories = (List) msg.obj;
                    viewRef.get().showCategories(categories);
                } else {
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        DeviceAddModel.getInstance().getCategories(categoryHandler);
    }

    private void showFinishPage() {
        DeviceIntroductionInfo introductionInfo = DeviceAddModel.getInstance().getDeviceAddInfo()
                .getDevIntroductionInfo();
        if (introductionInfo != null) {
            // Reads one entry from the image map. If that key is absent, null is passed to
            // setCategoryName.
            String image = introductionInfo.getImageInfos().get("AccessoryModeFinishDeviceImage");
            viewRef.get().setCategoryName(image);

        }
        // The AP name is highlighted only after a result has arrived. showFinishPage is reached
        // only through onApResult, which sets it first.
        if (apResult != null) {
            viewRef.get().highlightCategory(apResult.getApName());
        }
        awaitAddResult();
    }

    private void bindGateway() {
        viewRef.get().showLoading4();
        // Requires the add info to hold gateway info, because its serial is what gets bound.
        String gateWaySn = DeviceAddModel.getInstance().getDeviceAddInfo().getGatewayInfo().getSn();
        ProviderRouter.getDeviceRegisterApi().bindDevice("", gateWaySn, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                viewRef.get().postHideLoadingEvent();
                if (1 != msg.what) {
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                }
                // The bind is tracked on both success and failure. The elapsed time is the current
                // time minus DeviceAddHelper.startTime, turned into text; for example, a start of
                // 1000 and a current time of 4500 give "3500".
                DeviceAddHelper.trackBindEvent(1 == msg.what, "", "deviceBind", "",
                        "deviceBind", System.currentTimeMillis() - DeviceAddHelper.startTime + "",
                        DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 16);
                // The dialog is dismissed whatever the bind outcome, after any error toast.
                viewRef.get().dismissDialog();
            }
        });
    }

    @Override
    public void onApResult(AddApResult result) {
        // The result is stored before showFinishPage, which reads apResult.
        this.apResult = result;
        showFinishPage();
    }

    @Override
    public void onCancel() {
        // Both validation failures show a toast and return before the loading indicator appears,
        // so there is no loading to hide.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewRef.get().showToastResource(R.string.mobile_common_bec_common_network_exception);
            return;
        }
        final String categoryId = viewRef.get().getCategoryId();
        if (TextUtils.isEmpty(categoryId)) {
            viewRef.get().showToastResource(R.string.device_manager_input_device_name);
            return;
        }
        DeviceAddInfo addInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        viewRef.get().showLoading4();
        // These values are final so the handler can capture them. They are read once, before the
        // request is sent.
        final String gatewaySn = addInfo.getGatewayInfo().getSn();
        final String devSn = addInfo.getDeviceSn();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                viewRef.get().postHideLoadingEvent();
                if (1 == msg.what) {
                    // 接口返回成功时，同步更新本地缓存
                    Boolean success = (Boolean) msg.obj;
                    // The local cache is updated only when the server returns true. bindGateway
                    // still runs after any successful response, including false.
                    if (success) {
                        ProviderRouter.getDeviceManagerApi().updateApName(gatewaySn, devSn, categoryId);
                    }
                    bindGateway();
                } else {
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        // Whether the device has the "ModifyName" ability decides the isSub flag passed to
        // modifyName.
        boolean isSub = addInfo.hasAbility("ModifyName");
        DeviceAddModel.getInstance().modifyName(gatewaySn, devSn, categoryId, isSub, handler);
    }
}
