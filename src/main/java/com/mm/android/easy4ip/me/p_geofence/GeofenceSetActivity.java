/*
 * Shows the geofence setup screens as fragments and switches them in response to integer actions
 * from GeofenceSetViewModel's LiveData. Devices are loaded once, on the first onResume.
 * deviceListHandler stores them in the view model and shows the list. A successful submit posts
 * true on the default EventBus, passes RESULT_OK to GeofenceModeManager and finishes. The user
 * name and token are kept in instance state and given to notifyPair on restore.
 */
package com.mm.android.easy4ip.me.p_geofence;

import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.mm.android.easy4ip.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GeofenceSetActivity extends BaseFragmentActivity {
    private GeofenceSetViewModel viewModel;
    /**
     * The flag starts false in each new activity instance and is not saved, so a recreated
     * activity loads the devices again.
     */
    private boolean devicesLoaded;

    /**
     * A what of 1 carries the device list in obj; any other result is ignored without a message.
     */
    private MessageHandler deviceListHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    viewModel.setDevices((List) msg.obj);
                    showSetListFragment();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The progress dialog opened by submitSettings is closed before the result is checked.
     */
    private MessageHandler submitHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    EventBus.getDefault().post(true);
                    setResult(RESULT_OK);
                    GeofenceModeManager.getInstance().notifyResult(RESULT_OK);
                    finish();
                    break;
                default:
                    showToast(R.string.common_msg_save_cfg_failed);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_settings_geofence_device_list);
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceListHandler.removeMessages(1);
        submitHandler.removeMessages(1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the user provider's config value 4 and the user token, which
        // onRestoreInstanceState passes to notifyPair.
        outState.putString("userName", ProviderRouter.getUserProvider().getConfigValue(4));
        outState.putString("token", ProviderRouter.getUserProvider().getUserToken());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ProviderRouter.getSaasProvider().notifyPair(savedInstanceState.getString("userName"), savedInstanceState.getString("token"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads devices only on the first resume, so returning to the screen keeps the current page.
        if (!devicesLoaded) {
            devicesLoaded = true;
            viewModel.loadDevices(deviceListHandler);
        }
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(GeofenceSetViewModel.class);
        viewModel.getAction().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                if (value == null)
                    return;
                // Action 0 shows the list, and 1 and 2 open the alarm and action screens. Action
                // -1 goes back, and 3 submits. Action -2 passes 1 to GeofenceModeManager and
                // finishes with RESULT_CANCELED. Any other value is ignored.
                switch (value) {
                    case 0:
                        showSetListFragment();
                        break;
                    case 1:
                        showAlarmFragment();
                        break;
                    case 2:
                        showActionFragment();
                        break;
                    case -1:
                        popBackStack();
                        break;
                    case 3:
                        submitSettings();
                        break;
                    case -2:
                        GeofenceModeManager.getInstance().notifyResult(1);
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                }
            }
        });
    }

    private void showSetListFragment() {
        // The list fragment is not added to the back stack. It can be shown by action 0 or after
        // the devices load.
        getSupportFragmentManager().beginTransaction().add(R.id.content, new GeofenceSetListFragment(), GeofenceSetListFragment.class.getSimpleName())
                .replace(R.id.content, new GeofenceSetListFragment(), GeofenceSetListFragment.class.getSimpleName()).d();
    }

    private void showAlarmFragment() {
        // The alarm and action screens are added to the back stack, so back returns to the list.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new GeofenceAlarmFragment(), GeofenceAlarmFragment.class.getSimpleName()).addToBackStack(null).c();
    }

    private void showActionFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new GeofenceActionFragment(), GeofenceActionFragment.class.getSimpleName()).addToBackStack(null).c();
    }

    private void popBackStack() {
        getSupportFragmentManager().c();
    }

    private void submitSettings() {
        showProgressDialog(R.layout.common_progress_dialog_layout);
        // The dialog stays up until submitHandler receives the result.
        viewModel.submitSettings(viewModel.getGeofenceSettings(), submitHandler);
    }
}
