/*
 * A screen that asks for a device's login password and hands it to DeviceLoginPresenter. The
 * presenter is created in initListeners and calls back through HostView: getHostActivity gives it
 * the activity, and refreshPage moves on to the result page or the log collection page depending
 * on DeviceLogModel's isUploading flag. The confirm button passes the typed password on only when
 * the field is not empty. The text watcher is attached in onResume and detached in onPause, so it
 * is registered only while the screen is resumed.
 */
package com.mm.android.devicelogmodule.p_deviceoperation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.contract.HostView;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.devicelogmodule.presenter.DeviceLoginPresenter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeviceLoginFragment extends BaseDeviceLogFragment<DeviceLoginPresenter> implements HostView {
    private ClearPasswordEditText passwordEditText;

    public static DeviceLoginFragment newInstance() {
        return new DeviceLoginFragment();
    }

    /**
     * The watcher only rewrites the field when its string form differs from the typed text, and
     * keeps the cursor at the end when it does.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String password = s.toString();
            if (!password.equals(s.toString())) {
                passwordEditText.setText(password);
                passwordEditText.setSelection(password.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void initListeners() {
        this.presenter = new DeviceLoginPresenter(this);
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    protected CommonTitle findTitle(View contentView) {
        CommonTitle title = contentView.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_tools_device_login);
        return title;
    }

    @Override
    protected void initData() {

    }

    /**
     * Back handling for this screen is left to the base class's intercept path.
     */
    @Override
    protected boolean shouldInterceptBack() {
        return true;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void refreshPage() {
        // This uses the same routing as the init screen: if nothing is uploading, it opens the
        // result page with StartDownload; otherwise it opens log collection.
        if (!DeviceLogModel.getInstance().isUploading) {
            DeviceLogHelper.navigateToResultPage(DeviceLogResult.StartDownload, this);
        } else {
            DeviceLogHelper.navigateToCollectLog(this);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        passwordEditText = contentView.findViewById(R.id.device_password);
        // The clear and show/hide icons are set explicitly, and the field starts with the password
        // masked.
        passwordEditText.setClearDrawable(R.drawable.common_btn_empty);
        passwordEditText.setPlaintextOpenDrawable(R.drawable.common_btn_visible);
        passwordEditText.setPlaintextShutDrawable(R.drawable.common_btn_invisible);
        passwordEditText.setPlaintextVisible(false);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A fast repeat tap only records the analytics event; each return path below does
                // the same before leaving.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // An empty field ends the tap silently, with no message; the presenter is never
                // called with an empty password.
                if (TextUtils.isEmpty(passwordEditText.getText())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The typed text is passed as is; any further checks happen in the presenter.
                presenter.loginSimple(passwordEditText.getText().toString(), true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_login, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that comes before initView has bound the field.
        if (passwordEditText != null) {
            passwordEditText.removeTextChangedListener(passwordWatcher);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (passwordEditText != null) {
            // Adding here and removing in onPause keeps exactly one registration across repeated
            // pause and resume cycles, where adding in initView would stack duplicates.
            passwordEditText.addTextChangedListener(passwordWatcher);
        }
    }

}
