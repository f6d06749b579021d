/*
 * Hosts the geofence device screens as fragments in R.id.content and switches them in response to
 * integer actions from GeofenceModifViewModel's LiveData. The device list holds only the current
 * user's device id. Saving goes through the view model to messageHandler. On success it leaves the
 * sub-screen, refreshes the list and re-reports the geofence state stored by
 * GeofenceIntentService. Preset callbacks pass the first preset's content into the view model.
 */
package com.mm.android.easy4ip.me.p_geofence;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.settings.listener.GeofenceSettingsListener;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.GeofencePresetInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.usermodule.provider.UserProvider;

import java.util.ArrayList;
import java.util.List;

public class GeofenceModifActivity extends BaseFragmentActivity implements GeofenceSettingsListener {

    private GeofenceDeviceAdapter adapter;
    private GeofenceModifViewModel viewModel;
    /**
     * Receives the result of saveSettings. A what of 1 means success, and any other value shows
     * the save-failed toast. The progress dialog opened by saveSettings is closed first in both
     * cases.
     */
    private MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    popBackStack();
                    refreshDeviceList();
                    // This is the same device id plus "GEOFENCE_STATE" key that
                    // GeofenceIntentService writes on each arrive or leave.
                    String state = DataStore.getInstance(GeofenceModifActivity.this).getString(UserProvider.getInstance().getDeviceId() + "GEOFENCE_STATE");
                    reportGeofenceState(state);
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
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages with what 1, the success code handled by messageHandler.
        messageHandler.removeMessages(1);
    }

    private void initViewModel() {
        // The adapter must exist before refreshDeviceList, which runs just below, after action -1,
        // and after a successful save.
        adapter = new GeofenceDeviceAdapter(this);
        viewModel = ViewModelProviders.of(this).get(GeofenceModifViewModel.class);
        viewModel.getAction().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                if (value == null)
                    return;
                // Action 0 opens GeofenceActivity, and 1 to 3 open the edit, time and area
                // screens. Action -1 refreshes the list and goes back, and 4 saves. Actions -2 and
                // -3 finish with RESULT_OK and RESULT_CANCELED. Any other value is ignored.
                switch (value) {
                    case 0:
                        openGeofenceList();
                        break;
                    case 1:
                        showEditFragment();
                        break;
                    case 2:
                        showTimeFragment();
                        break;
                    case 3:
                        showAreaFragment();
                        break;
                    case -1:
                        refreshDeviceList();
                        popBackStack();
                        break;
                    case 4:
                        saveSettings();
                        break;
                    case -2:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case -3:
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                }
            }
        });
        refreshDeviceList();
        showDeviceListFragment();
    }

    private void openGeofenceList() {
        Intent intent = new Intent(this, GeofenceActivity.class);
        intent.putExtra("tag", 0);
        startActivity(intent);
    }

    private void showDeviceListFragment() {
        // The device list fragment is not added to the back stack, so pressing back from it
        // reaches the activity's own back handling.
        getSupportFragmentManager().beginTransaction().add(R.id.content, new GeofenceDeviceListFragment(), GeofenceDeviceListFragment.class.getSimpleName())
                .replace(R.id.content, new GeofenceDeviceListFragment(), GeofenceDeviceListFragment.class.getSimpleName()).c();
    }

    private void showEditFragment() {
        // The edit, time and area screens are added to the back stack, so back returns to the
        // screen shown before them.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new GeofenceEditFragment(), GeofenceEditFragment.class.getSimpleName()).addToBackStack(null).c();
    }

    private void showTimeFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new GeofenceTimeFragment(), GeofenceTimeFragment.class.getSimpleName()).addToBackStack(null).c();
    }

    private void showAreaFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new GeofenceAreaFragment(), GeofenceAreaFragment.class.getSimpleName()).addToBackStack(null).c();
    }

    private void popBackStack() {
        getSupportFragmentManager().c();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // A BaseFragment can consume back; otherwise the default back behavior runs.
        if (fragment != null && fragment instanceof BaseFragment) {
            if (((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    private void refreshDeviceList() {
        List<String> list = new ArrayList<>();
        // The list always holds exactly one id, that of the current user's device.
        list.add(UserProvider.getInstance().getDeviceId());
        adapter.setDeviceIds(list);
    }

    private void saveSettings() {
        // The dialog stays up until messageHandler receives the submit result.
        showProgressDialog(R.layout.common_progress_dialog_layout);
        viewModel.submitSettings(viewModel.getGeofenceSettings(), messageHandler);
    }

    private void reportGeofenceState(String state) {
        String deviceid = UserProvider.getInstance().getDeviceId();
        // The report is sent without waiting for or checking the reply.
        ApiManager.getAccountService().reportGeofenceState(deviceid, state, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // the response is not handled
            }
        });
    }

    /**
     * The load start, end and failure callbacks do nothing; only a loaded preset affects this
     * screen.
     */
    @Override
    public void onPresetLoadStart() {

    }

    @Override
    public void onPresetLoadEnd() {

    }

    @Override
    public void onPresetLoadFailed() {

    }

    @Override
    public void onPresetInfoLoaded(GeofencePresetInfo info) {
        // Uses only the first preset, so the list needs at least one entry. onPresetUpdated is
        // called after the content is set so observers see the new value.
        viewModel.setPresetContent(((GeofencePresetInfo.PresetInfo) info.getmPresetInfoList().get(0)).getPresetContent());
        viewModel.onPresetUpdated();
    }
}
