/*
 * Shows a device's detail page: its cover image, name, the name of channel 0, and its serial
 * number. The device is looked up by the "devSN" intent extra through DeviceManager. Every
 * tappable row and the title's back button are handled by a DeviceSettingsPresenter. When a child
 * screen returns with code 200, 201 or 202, onActivityResult refreshes the matching field. If no
 * device matches the serial, the presenter is never created and setupViews returns before binding
 * any view.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseFragmentActivity;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.DeviceSettingsPresenter;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.views.MLImageView;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.ResultView;

public class DeviceInfoActivity extends DeviceBaseFragmentActivity implements ResultView {

    private String devSN;

    private Device device;

    private DeviceCommonTitle titleBar;
    private LinearLayout coverLayout;
    private ImageView serialIcon;
    private MLImageView coverImage;
    private LinearLayout nameLayout;
    private TextView nameText;
    private LinearLayout channelLayout;
    private TextView channelText;
    private TextView serialText;
    private TextView modifyPasswordText;

    private DeviceSettingsPresenter presenter;

    /**
     * Leaves presenter null when the serial has no matching device; setupViews checks the same
     * condition.
     */
    private void loadDevice() {
        devSN = getIntent().getStringExtra("devSN");
        device = DeviceManager.getInstance().getDevice(devSN);
        if (device == null) {
            return;
        }
        presenter = new DeviceSettingsPresenter(this, this, device);
    }

    /**
     * Needs titleBar already bound and the presenter already created, so it is called from inside
     * setupViews after the lookups.
     */
    private void initTitle() {
        titleBar.setTitleText(getResources().getString(R.string.device_detail));
        titleBar.setRightVisibility(false);
        titleBar.setLeftListener(presenter);
    }

    private void setupViews() {
        if (device == null) {
            return;
        }

        titleBar = (DeviceCommonTitle) findViewById(R.id.device_settings_info_title);
        coverLayout = (LinearLayout) findViewById(R.id.device_settings_info_cover);
        coverImage = (MLImageView) findViewById(R.id.device_settings_info_cover_img);
        nameLayout = (LinearLayout) findViewById(R.id.device_settings_info_device_name);
        nameText = (TextView) findViewById(R.id.device_settings_info_name_tx);
        channelLayout = (LinearLayout) findViewById(R.id.device_settings_info_channel_name);
        channelText = (TextView) findViewById(R.id.device_settings_info_channel_name_tx);
        serialIcon = (ImageView) findViewById(R.id.device_settings_info_serial_sn_img);
        serialText = (TextView) findViewById(R.id.device_settings_info_serial_sn_tx);
        modifyPasswordText = (TextView) findViewById(R.id.device_settings_info_modify_psw);

        initTitle();

        coverLayout.setOnClickListener(presenter);
        nameLayout.setOnClickListener(presenter);
        channelLayout.setOnClickListener(presenter);
        serialIcon.setOnClickListener(presenter);
        modifyPasswordText.setOnClickListener(presenter);

        // Cover, name, channel-0 name and serial are filled once here; later changes arrive
        // through onActivityResult.
        AppHelper.loadDeviceCover(device, coverImage);
        nameText.setText(device.getDeviceName());
        channelText.setText(ChannelManager.getInstance().getChannelName(devSN, 0));
        serialText.setText(devSN);

        // Availability only controls the channel row and the modify-password entry. The name row
        // is enabled in both branches.
        if (AppHelper.isDeviceAvailable(device)) {
            channelLayout.setEnabled(true);
            modifyPasswordText.setEnabled(true);
            nameLayout.setEnabled(true);
        } else {
            channelLayout.setEnabled(false);
            modifyPasswordText.setEnabled(false);
            nameLayout.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Channel name is re-read from ChannelManager instead of from the result intent.
            case 202:
                channelText.setText(ChannelManager.getInstance().getChannelName(devSN, 0));
                break;
            case 201:
                // The new name comes from the "devName" result extra and is also written into the
                // cached Device object.
                if (data != null) {
                    String devName = data.getStringExtra("devName");
                    nameText.setText(devName);
                    device.setDeviceName(devName);
                }
                break;
            case 200:
                // The device is fetched again from DeviceManager by serial so the cover reflects
                // whatever the child screen stored.
                AppHelper.loadDeviceCover(DeviceManager.getInstance().getDevice(device.getSN()), coverImage);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; loadDevice must precede setupViews so the
        // device and presenter exist.
        setContentView(R.layout.activity_device_setting_info);
        super.onCreate(savedInstanceState);
        loadDevice();
        setupViews();
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base class behaviour.
        super.onResume();
    }

    @Override
    public void onResult() {
        // Closes the detail screen when the presenter reports a result.
        finish();
    }
}
