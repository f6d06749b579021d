/*
 * Dialog-style screen that reconnects to the BLE lock whose MAC comes from the intent. The
 * reconnect button starts a chain of checks. Bluetooth must be on, or the system enable request is
 * opened (code 1002). The GPS provider must be on, or a dialog leads to location settings (code
 * 1001). onActivityResult re-enters the chain after either returns. Once both pass, startConnect
 * asks BleReconnectionManager to connect, with this screen as the callback, and starts a
 * countdown. A reconnectionBleSuccess event closes the screen, and onConnectError chooses which
 * page's event to post.
 */
package com.mm.android.blelockmodule.p_dialogActivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.mm.android.blelockmodule.BleLockDetailActivity;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.connection.BleReconnectionManager;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class ReconnectionBleActivity extends BaseFragmentActivity implements BleReconnectionManager.ReconnectCallback {

    private TextView statusText;
    private String macAddress;
    /**
     * Holds a single timer. startCountdown replaces it, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        macAddress = getIntent().getStringExtra("intent_ble_reconnection_mac_address");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Lifts the window by density * 100 / 3 pixels; for example, density 2 gives -66 after the
        // int cast. The window is half the screen wide.
        params.y = (int) -(ViewUtils2.getDensity(this) * 100.0f / 3f);
        getWindow().setAttributes(params);
        getWindow().setLayout(getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.activity_main_reconnection_ble_dialog);
        setFinishOnTouchOutside(false);
        TextView cancelButton = (TextView) findViewById(R.id.tv_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =  new Intent(ReconnectionBleActivity.this, BleLockDetailActivity.class);
                intent.putExtra("DEVICE_MAC", macAddress);
                // Brings an existing detail screen for this lock to the front and clears the
                // screens above it, instead of opening a second copy. This click handler does not
                // call finish.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);
            }
        });
        TextView reconnectionBtn = (TextView) findViewById(R.id.tv_reconnection_btn);
        reconnectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the check chain. When a setting is off, the connection continues from
                // onActivityResult instead of from here.
                checkBluetoothAndConnect();
            }
        });

        statusText = (TextView) findViewById(R.id.connect_status_sounds_tv);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // Only BleUiActionEvent instances are inspected. Other string events get only the base
        // class handling.
        if (event instanceof BleUiActionEvent) {
            //重连成功后退出弹框
            String action = event.getMessage();
            if (BleUiActionEvent.reconnectionBleSuccess.equals(action)) {
                finish();
            }
        }
    }

    private boolean checkBluetoothAndConnect() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // When Bluetooth is on, location is checked first and the connection starts only if it
        // is enabled; the returned value reports the location state.
        if (bluetoothAdapter.isEnabled()) {
            if (checkLocationAndConnect()) {
                startConnect();
                return true;
            }
            return false;
        }

        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Handled in onActivityResult (1002), which checks again only if the user enabled it.
        startActivityForResult(enableIntent, 1002);

        return false;
    }

    private void startCountdown(){
        // Runs 16 s with a 1 s tick, showing the remaining seconds (15, 14, …). Any earlier
        // timer is cancelled first, so only one timer writes to the text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(16000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction; for example, 15999 ms shows 15.
                statusText.setText(getString(R.string.ble_lock_connecting_sounds, String.valueOf(millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                //清空倒计时文字
                statusText.setText("");
            }
        }.start();
    }

    private void startConnect() {
        // This activity is passed as the ReconnectCallback, so connection failures arrive in
        // onConnectError.
        BleReconnectionManager.getInstance(mContext).connectByAddress(macAddress, this);
        findViewById(R.id.connect_status_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.reconnection_hint_ll).setVisibility(View.GONE);

        startCountdown();
    }

    private void showLocationDialog() {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this);
        builder.setTitle(R.string.ble_lock_add_device_goto_open_location_source_setting);
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request 1001. When the user comes back, onActivityResult checks location again,
                // whether or not it was changed.
                startActivityForResult(intent, 1001);
                dialog.dismiss();
            }
        });
        builder.build().show(getSupportFragmentManager(), null);
    }

    private boolean checkLocationAndConnect() {
        if (isLocationEnabled()) {
            return true;
        } else {
            // The dialog only offers the settings screen. The connection does not start here; it
            // can only continue from onActivityResult.
            showLocationDialog();
            return false;
        }
    }

    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the GPS provider counts, so network location alone is treated as disabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    @Override
    public void onConnectError(int deviceType) {
        // Routes the failure by the simple class name of the activity ActivityUtils.getTopActivity() returns, so renaming
        // these activities changes the routing.
        String activityName = ActivityUtils.getTopActivity().getClass().getSimpleName();
        Bundle bundle = new Bundle();
        bundle.putString("ble_mac_address", macAddress);

        // The main page and the detail page get reconnectionBleMainPage with the MAC in the
        // bundle, and no screen is closed.
        if (activityName.equals("LockMainActivity")
                || activityName.equals("BleLockDetailActivity")) {
            EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.reconnectionBleMainPage, bundle));
        } else {
            if (activityName.equals("ReconnectionBleActivity")) {
                //关闭本页面
                ActivityUtils.getTopActivity().finish();
            }
            // Page type 0 gets the other-page event. Any other value posts quitBlePowerPage with
            // ble_error_type 1 added to the bundle.
            int isInForBlePower = ProviderRouter.getLockRepository().getCurrentPageType();
            if (isInForBlePower == 0) {
                EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.reconnectionBleOtherPage, bundle));
            } else {
                bundle.putInt("ble_error_type", 1);
                EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.quitBlePowerPage, bundle));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Back from location settings: if GPS is now on, the connection starts; if not, the
            // dialog is shown again.
            if (checkLocationAndConnect()) {
                startConnect();
            }
        } else if (requestCode == 1002) {
            // Back from the Bluetooth request: only RESULT_OK reruns the whole check, which then
            // tests location as well. A refusal leaves the dialog as it was.
            if (resultCode == RESULT_OK) {
                checkBluetoothAndConnect();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps onTick and onFinish from writing to statusText after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
