package com.mm.android.lc.ipDevice;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.lc.stl.exception.BusinessException;
import com.mm.android.lc.ipDevice.play.IPPlayParams;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;

/**
 * Logs in to a LAN device found by the search (or just initialised, with its new password filled
 * in) and opens its live preview with the login session.
 */
public class IPDeviceLoginFragment extends BaseMvpFragment {

    static String ARG_DEVICE_PARAM = "device_param";

    /** NET_LOGIN_ERROR_PASSWORD: wrong user name or password. */
    private static final int LOGIN_ERROR_PASSWORD = 0x80000064;

    private DEVICE_NET_INFO_EX deviceInfo;
    private EditText userNameEdit;
    private EditText passwordEdit;
    private TextView loginButton;

    public static IPDeviceLoginFragment newInstance(DEVICE_NET_INFO_EX deviceInfo) {
        IPDeviceLoginFragment fragment = new IPDeviceLoginFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_DEVICE_PARAM, deviceInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_device_login, container, false);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initView(View v) {
        CommonTitle title = v.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.mobile_common_lan_preview);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                if (index == 0) {
                    onBackPressed();
                }
            }
        });
        userNameEdit = v.findViewById(R.id.et_user_name);
        passwordEdit = v.findViewById(R.id.et_pwd);
        loginButton = v.findViewById(R.id.tv_login);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginButton.setEnabled(userNameEdit.length() > 0 && passwordEdit.length() > 0);
            }
        };
        userNameEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ViewUtils2.isFastClick()) {
                    login(userNameEdit.getText().toString(), passwordEdit.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        deviceInfo = (DEVICE_NET_INFO_EX) getArguments().getSerializable(ARG_DEVICE_PARAM);
        ((TextView) getView().findViewById(R.id.tv_device_name)).setText(new String(deviceInfo.szSerialNo).trim());
        String userName = new String(deviceInfo.szUserName).trim();
        userNameEdit.setText(TextUtils.isEmpty(userName) ? "admin" : userName);
        // After an init the new password comes along; the search list clears it otherwise.
        passwordEdit.setText(new String(deviceInfo.szPassWord).trim());
    }

    private void login(final String userName, final String password) {
        showLoading4();
        final MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                long loginHandle = (Long) msg.obj;
                if (!isViewActive()) {
                    if (loginHandle != 0) {
                        INetSDK.Logout(loginHandle);
                    }
                    return;
                }
                hideLoading();
                if (loginHandle != 0) {
                    openPreview(loginHandle, userName, password, msg.arg1);
                } else if (msg.arg2 == LOGIN_ERROR_PASSWORD) {
                    showMessage(R.string.device_manager_password_error);
                } else {
                    showMessage(R.string.mobile_common_bec_common_network_unusual);
                }
            }
        };
        final String ip = new String(deviceInfo.szIP).trim();
        final int port = deviceInfo.nPort;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                NET_DEVICEINFO_Ex info = new NET_DEVICEINFO_Ex();
                long loginHandle = INetSDK.LoginEx2(ip, port, userName, password, 20, null, info, new Integer(0));
                int error = loginHandle == 0 ? INetSDK.GetLastError() : 0;
                handler.obtainMessage(1, info.nChanNum, error, loginHandle).sendToTarget();
            }
        };
    }

    private void openPreview(long loginHandle, String userName, String password, int channelNum) {
        IPPlayParams params = new IPPlayParams();
        params.ex = deviceInfo;
        params.loginSuccessHandle = loginHandle;
        params.username = userName;
        params.password = password;
        params.channelNum = channelNum;
        ARouter.getInstance().build("/P2pDeviceModule/activity/IPDevicePlayActivity")
                .withSerializable("IPPlayActivityParams", params)
                .navigation(getActivity());
    }

    @Override
    public boolean onBackPressed() {
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        return true;
    }
}
