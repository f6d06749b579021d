/*
 * A screen that sets a device's first password. A text watcher filters each edit through
 * CalendarHelper.filterPassword and enables the init button once the filtered text reaches 8
 * characters. A click hands the password to the presenter if its isValidPassword accepts it. The
 * presenter is created in initListeners as a DeviceInitPresenter built with this view. The
 * presenter reports back through showLoading, which picks the next page from DeviceLogModel's
 * isUploading flag. Back presses are intercepted.
 */
package com.mm.android.devicelogmodule.p_deviceoperation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.contract.ConnectView;
import com.mm.android.devicelogmodule.contract.LoadingView2;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeviceInitFragment extends BaseDeviceLogFragment<ConnectView> implements LoadingView2 {
    private ClearPasswordEditText passwordEditText;
    private TextView initButton;

    public static DeviceInitFragment newInstance() {
        return new DeviceInitFragment();
    }

    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The length check below uses this filtered string, so characters the filter drops
            // never count toward the 8.
            String password = com.mm.android.devicemodule.devicemanager.helper.CalendarHelper.filterPassword(s.toString());
            // setText calls this method again with the filtered text. The equality guard ends that
            // nested pass as long as filtering already filtered text leaves it unchanged. The
            // selection is then moved to the end, because setText would otherwise leave the cursor
            // misplaced.
            if (!password.equals(s.toString())) {
                passwordEditText.setText(password);
                passwordEditText.setSelection(password.length());
            }

            // For example, seven accepted characters keep the button disabled, and typing an
            // eighth enables it; deleting back to seven disables it again.
            initButton.setEnabled(password.length() >= 8);  // 实时检查密码长度, 当密码长度大于等于8时, 按钮可用
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void initListeners() {
        // The presenter is used as a ConnectView in the click handler, so it must implement that
        // interface.
        this.presenter = new com.mm.android.devicelogmodule.presenter.DeviceInitPresenter(this);
    }

    @Override
    protected CommonTitle findTitle(View contentView) {
        CommonTitle title = contentView.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_tools_device_init);
        return title;
    }

    @Override
    protected void initData() {

    }

    /**
     * Back is intercepted: it only asks whether to leave the flow.
     */
    @Override
    protected boolean shouldInterceptBack() {
        return true;
    }

    @Override
    public void showLoading() {
        // Any open dialog is closed before leaving this screen. Then isUploading decides the
        // target: false opens the result page with StartDownload, and true opens the log
        // collection page.
        this.dismissDialog();
        if (!DeviceLogModel.getInstance().isUploading) {
            DeviceLogHelper.navigateToResultPage(DeviceLogResult.StartDownload, this);
        } else {
            DeviceLogHelper.navigateToCollectLog(this);
        }
    }

    @Override
    public void hideLoading6() {

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        passwordEditText = contentView.findViewById(R.id.et_pwd_new);
        // The field starts masked; ClearPasswordEditText handles toggling it.
        passwordEditText.setPlaintextVisible(false);
        initButton = contentView.findViewById(R.id.tv_init);
        // The button starts disabled, because the watcher only runs on later edits and the field
        // begins empty.
        initButton.setEnabled(false);
        initButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Fast repeated taps do nothing except the analytics report at the end.
                if (!ViewUtils2.isFastClick()) {
                    // The presenter's validation is a second gate after the length-based enabling;
                    // if it rejects the text, nothing is sent.
                    if (view.getId() == R.id.tv_init && presenter.isValidPassword(passwordEditText.getText().toString())) {
                        presenter.showMessage(passwordEditText.getText().toString());

                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The watcher is attached last because it dereferences initButton, which is only bound a
        // few lines above.
        passwordEditText.addTextChangedListener(passwordWatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_init, container, false);
    }

}
