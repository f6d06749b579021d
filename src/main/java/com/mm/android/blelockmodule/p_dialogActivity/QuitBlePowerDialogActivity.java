/*
 * Shows a small dialog-style screen about a lost Bluetooth link for the lock whose MAC comes in
 * the intent. The message text depends on the error type extra. The single cancel button returns
 * to that lock's detail screen and closes this one.
 */
package com.mm.android.blelockmodule.p_dialogActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.android.blelockmodule.BleLockDetailActivity;
import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;

public class QuitBlePowerDialogActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String macAddress = getIntent().getStringExtra("intent_ble_reconnection_mac_address");
        final int errorType = getIntent().getIntExtra("intent_ble_error_dialog_type", 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Lifts the window by density * 100 / 3 pixels; for example, density 3 gives y = -(3 * 100
        // / 3) = -100. The next lines make it half the screen wide.
        params.y = (int) -(ViewUtils2.getDensity(this) * 100.0f / 3f);
        getWindow().setAttributes(params);
        getWindow().setLayout(getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.activity_quit_ble_power_dialog);
        setFinishOnTouchOutside(false);
        TextView cancelButton = (TextView) findViewById(R.id.tv_cancel_btn);
        TextView message = (TextView) findViewById(R.id.tv_message);
        // Type 1 shows the reconnection hint. 0, which is also the default when the extra is
        // missing, and any other value show the power-quit hint.
        if (errorType == 1){
            message.setText(R.string.ble_lock_reconnection_hint);
        } else {
            message.setText(R.string.ble_lock_power_quit_hint);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuitBlePowerDialogActivity.this, BleLockDetailActivity.class);
                // Only type 0 tells the detail screen it was reached from the power page. Type 1
                // returns without that extra.
                if (errorType == 0){
                    intent.putExtra("intent_come_from_ble_power_page", 1);
                }
                intent.putExtra("DEVICE_MAC", macAddress);
                // CLEAR_TOP with SINGLE_TOP brings an existing detail screen in the task to the
                // front and removes the screens above it, rather than stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);

    }
}
