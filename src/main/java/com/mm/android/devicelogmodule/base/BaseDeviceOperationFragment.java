/*
 * Shared base for device-log pages that log in to or initialize a device. It owns a login
 * presenter, an init presenter and a search presenter driven with a 30000 ms limit; initData
 * creates them and onDestroy destroys them. startLoginFlow picks the route from DeviceLogParams.
 * The view callbacks implemented here turn into navigation through DeviceLogHelper, going to the
 * collect page or the result page depending on DeviceLogModel.isUploading.
 */
package com.mm.android.devicelogmodule.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.contract.DeviceNetInfoView;
import com.mm.android.devicelogmodule.contract.HostView;
import com.mm.android.devicelogmodule.contract.LoadingView2;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.presenter.DeviceInitPresenter;
import com.mm.android.devicelogmodule.presenter.DeviceLoginPresenter;
import com.mm.android.devicelogmodule.presenter.DeviceSearchPresenter2;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;

import java.util.List;

public abstract class BaseDeviceOperationFragment extends BaseDeviceLogFragment<DeviceSearchPresenter2>
        implements HostView, LoadingView2, DeviceNetInfoView {

    private DeviceLoginPresenter loginHelper;
    private DeviceInitPresenter initHelper;
    /**
     * Driven only through startTimeout, startTimeoutWithMessage and stopTimeout; these need
     * initData to have run and onDestroy not yet, because the field is null outside that span.
     */
    private DeviceSearchPresenter2 timeoutController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_device, container, false);
    }

    @Override
    public void onDestroy() {
        // The superclass call dismisses any dialog first; then each presenter is destroyed and
        // nulled.
        super.onDestroy();
        if(timeoutController != null) {
            timeoutController.onDestroy();
            timeoutController = null;
        }
        if(initHelper != null) {
            initHelper.onDestroy();
            initHelper = null;
        }
        if(loginHelper != null) {
            loginHelper.onDestroy();
            loginHelper = null;
        }
    }

    @Override
    public void showLoading() {
        // Any open prompt is closed first so it does not sit over the next page. When not
        // uploading, the result page opens at StartDownload; when uploading, the collect page
        // opens.
        dismissDialog();
        if(!DeviceLogModel.getInstance().isUploading) {
            DeviceLogHelper.navigateToResultPage(DeviceLogResult.StartDownload, this);
        } else {
            DeviceLogHelper.navigateToCollectLog(this);
        }
    }

    @Override
    public void hideLoading6() {
        // Whatever the caller, this callback sends the flow to the device-init page.
        DeviceLogHelper.navigateToDeviceInit(this);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only true navigates, to the login page; false does nothing.
        if(loading) {
            DeviceLogHelper.navigateToDeviceLogin(this);
        }
    }

    @Override
    public void refreshPage() {
        // Same routing as showLoading, but the current dialog is left open.
        if(!DeviceLogModel.getInstance().isUploading) {
            DeviceLogHelper.navigateToResultPage(DeviceLogResult.StartDownload, this);
        } else {
            DeviceLogHelper.navigateToCollectLog(this);
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void updateNetInfo(int retCode, List<DEVICE_NET_INFO_EX> res) {
    }

    @Override
    public void showDeviceList(List<DEVICE_NET_INFO_EX> deviceInfoExes) {
    }

    @Override
    protected void initData() {
        loginHelper = new DeviceLoginPresenter(this);
        initHelper = new DeviceInitPresenter(this);
        timeoutController = new DeviceSearchPresenter2(this);
    }

    /**
     * 超时 30 秒
     */
    protected void startTimeout() {
        // 30 * 1000 = 30000 ms, passed to startSearch.
        timeoutController.startSearch(30 * 1000);
    }

    /**
     * 超时 30 秒
     */
    protected void startTimeoutWithMessage(String message) {
        // The message goes as the first argument of searchByIp, with the same 30000 ms limit.
        timeoutController.searchByIp(message, 30 * 1000);
    }

    protected void stopTimeout() {
        timeoutController.stopSearch();
    }

    protected void startLoginFlow(DeviceLogParams params) {
        // A device that needs init never reaches login from here; the method returns after
        // choosing between the init page and initHelper.
        if(params.isNeedInit()) {
            if(TextUtils.isEmpty(params.getScCode())) {
                //没有初始化码时，跳转初始化页面
                dismissDialog();
                DeviceLogHelper.navigateToDeviceInit(this);
            } else {
                //带着初始化码进行初始化
                initHelper.showMessage(params.getScCode());
            }
            return;
        }
        // The login page opens only when both code and password are empty. For example, an empty
        // password with a set code goes to loginSimple with the code, and a set password goes to
        // login with both, whether or not the code is empty.
        if(TextUtils.isEmpty(params.getScCode()) && TextUtils.isEmpty(params.getDevicePassword())) {
            dismissDialog();
            DeviceLogHelper.navigateToDeviceLogin(this);
        } else {
            String devicePassword = params.getDevicePassword();
            if(!TextUtils.isEmpty(devicePassword)) {
                loginHelper.login(devicePassword, params.getScCode(), true);
            } else {
                loginHelper.loginSimple(params.getScCode(), true);
            }
        }
    }
}
