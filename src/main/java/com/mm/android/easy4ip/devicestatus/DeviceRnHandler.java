/*
 * Opens a device's React Native home module. execute rejects a null param, then opens the page
 * directly when the device is in the basic-info cache. Otherwise it calls the cloud storage API
 * first and shows a device-not-in-account toast if that fails. openRnPage builds a
 * StartRNHomeModule keyed by product id, adding device, language, account and channel share role.
 * It shows a loading indicator on the top activity and runs the module URL through ActionHelper,
 * hiding the indicator on either outcome.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;

import com.kbvision.android.kbone.R;
import com.lc.base.util.ActivityStack;
import com.lc.base.util.ToastUtil;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.IDeviceId;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.rn.react.ReactHost;
import com.mm.android.easy4ip.dispatch.param.PropertyChangedParam;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.LoadingControl;

/**
 * rn跳转
 */
public class DeviceRnHandler extends AbstractActionHandler<PropertyChangedParam> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, PropertyChangedParam param) {
        super.execute(activity, resultConsumer, param);
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        if (BasicInfoCacheManager.INSTANCE.getBasicDevice(param.getProductId(), param.getDeviceId()) == null) {
            ProviderRouter.getCloudStorageApi().uploadCloudFile(param.getProductId(), param.getDeviceId(), new Callback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    openRnPage(param);
                }

                @Override
                public void onFail(String s, String s1) {
                    ToastUtil.showToast(R.string.device_not_in_your_account);
                }
            });
        } else {
            openRnPage(param);
        }
    }

    private void openRnPage(IDeviceId param) {
        StartRNHomeModule<StartRNExtendParam> homeModule = new StartRNHomeModule<>();
        homeModule.setModuleKey(param.getProductId());
        homeModule.setProductId(param.getProductId());
        // 解压标志设置，暂时全部解压为准
        homeModule.setUnpack(true);
        // 测试标志设置
        homeModule.setDebug(false);
        StartRNExtendParam extendParam = new StartRNExtendParam();
        extendParam.setDeviceId(param.getDeviceId());
        extendParam.setProductId(param.getProductId());
        // The role is looked up by the channel id as a string, for example channel 0 as "0", and
        // is sent as the share status.
        String channelRole = BasicInfoCacheManager.INSTANCE.getChannelRole(param.getProductId(), param.getDeviceId(), String.valueOf(param.getChannelId()));
        extendParam.setLanguage(ProviderRouter.getUserProvider().getLanguage());
        extendParam.setShareStatus(channelRole);
        extendParam.setAccount(ProviderRouter.getUserProvider().getAccountName());
        homeModule.setExtendParam(extendParam);
        // showLoading and hideLoading each look up the top activity at the moment they are called.
        showLoading();
        ActionHelper.doAction(ActivityStack.getTopActivity(), homeModule.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
            }

            @Override
            public void onFail(String s, String s1) {
                hideLoading();
                ToastUtil.showToast(R.string.device_manager_load_failed);
            }
        });
    }

    /**
     * 打开等待框
     */
    private void showLoading() {
        // Only the first matching type is used, tested in this order; no top activity, or one of
        // none of these types, shows nothing.
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) return;
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showLoading4();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        } else if (activity instanceof LoadingControl) {
            ((LoadingControl) activity).showLoading();
        } else if (activity instanceof ReactHost) {
            ((ReactHost) activity).showLoading("");
        }
    }

    /**
     * 关闭等待框
     */
    public void hideLoading() {
        // Uses the same type order as showLoading, so the same kind of activity closes the
        // indicator it opened.
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) return;
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).dismissProgressDialog();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgressDialog();
        } else if (activity instanceof LoadingControl) {
            ((LoadingControl) activity).dismissLoading();
        } else if (activity instanceof ReactHost) {
            ((ReactHost) activity).dismissLoading();
        }


    }
}
