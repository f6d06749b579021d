/*
 * Shows a list of detection time intervals (0, 10, 20, 30, 45 or 60) and saves the chosen one
 * through a DeviceManagerModel. The current interval comes from the launching intent; when it is
 * absent, the screen calls the model after a short delay and loadHandler fills it in. Tapping a
 * row moves the adapter's selection and enables save only when the chosen value differs from
 * selectedInterval. Save sends the value with saveHandler, and on success returns it to the
 * caller. Both handlers and the model are torn down in onDestroy.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.TimeIntervalAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

public class DetectionTimeIntervalActivity extends BaseManagerFragmentActivity implements CommonTitle.OnTitleClickListener {

    private String deviceId;
    private String channelId;
    private CommonTitle titleBar;
    private TimeIntervalAdapter adapter;
    /**
     * -1 means the current interval is not known yet, either from the intent or from loadHandler.
     */
    private int selectedInterval = -1;

    private LinearLayout contentLayout;
    private TextView failedView;

    /**
     * Adapter positions index into this array, so row n stands for intervals[n] (position 3 is
     * 30).
     */
    private final Integer[] intervals = new Integer[]{0, 10, 20, 30, 45, 60};

    private DeviceManagerModel2 model;

    private boolean hasChanged() {
        // While the current interval is unknown nothing counts as a change. Example:
        // selectedInterval 20 and row 4 tapped gives 45, so this is true.
        return selectedInterval != -1 && selectedInterval != getSelectedInterval();
    }

    @Override
    protected View getContentView() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back,
            R.drawable.selector_common_title_save, R.string.device_manager_title_time_interval);
        titleBar.setOnTitleClickListener(this);
        titleBar.setEnableRight(false);
        return titleBar;
    }

    public void returnResult(int interval) {
        Intent intent = new Intent();
        intent.putExtra("DETECTION_TIME_INTERVAL", interval);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unsaved changes are judged by the same test that enables the save item.
     */
    @Override
    protected boolean shouldShowNotSavedDialog() {
        return hasChanged();
    }

    @Override
    protected void initData() {
        model = new DeviceManagerModel();
        if (getIntent() != null && getIntent().getExtras() != null) {
            deviceId = getIntent().getExtras().getString("device_id");
            channelId = getIntent().getExtras().getString("channel_id");
            // A missing extra leaves -1, which makes initView load the interval from the device.
            selectedInterval = getIntent().getExtras().getInt("DETECTION_TIME_INTERVAL", -1);
        }
    }

    protected int getSelectedInterval() {
        if (adapter != null) {
            final int position = adapter.getSelectedPosition();
            // With no adapter or a position outside the array, 0 is returned, the same value as
            // the first row.
            return position >= 0 && position < intervals.length ? intervals[position] : 0;
        }
        return 0;
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_detection_time_interval_list);
    }

    @Override
    protected void initView() {
        super.initView();
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        failedView = (TextView) findViewById(R.id.get_failed_view);

        ListView listView = (ListView) findViewById(R.id.time_interval_list);
        adapter = new TimeIntervalAdapter(Arrays.asList(intervals), this);

        listView.setAdapter(adapter);
        // Pre-selects the known interval; with -1 this runs before loadHandler later supplies the
        // real value.
        adapter.setSelectedValue(selectedInterval);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                // Save is re-evaluated on every tap, so picking the original row again disables
                // it.
                titleBar.setEnableRight(hasChanged());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        if (selectedInterval == -1) {
            // The load starts 100 ms later and is skipped if the activity has already been
            // destroyed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isActivityDestroyed()){
                        showLoading4();
                        // The reply to model.deleteDeviceConfig arrives at loadHandler.
                        model.deleteDeviceConfig(deviceId, channelId, loadHandler);
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and emptying the handlers stops late replies from touching views of a
        // finished activity; the model is then released.
        if (loadHandler != null) {
            loadHandler.cancel();
            loadHandler.removeCallbacksAndMessages(null);
            loadHandler = null;
        }
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler.removeCallbacksAndMessages(null);
            saveHandler = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void onTitleClick(int position) {
        // 0: back item, 2: save item
        if (position == 0) {
            onBackPressed();
        } else if (position == 2) {
            if (adapter != null) {
                final int selectedPosition = adapter.getSelectedPosition();
                // Saving with no valid row selected returns quietly without showing the loading
                // indicator.
                if (selectedPosition < 0 || selectedPosition >= intervals.length) {
                    return;
                }
                final int interval = intervals[selectedPosition];
                showLoading4();
                // The reply to model.setStreamType arrives at saveHandler.
                model.setStreamType(deviceId, channelId, interval, saveHandler);
            }
        }
    }

    private MessageHandler loadHandler = new MessageHandler() {

        @Override
        public void onMessage(Message msg) {
            // Replies reaching a screen that is no longer active are dropped.
            if (!isViewActive()) {
                return;
            }

            hideLoading();
            // what == 1 carries the device's interval as an Integer in obj; any other value swaps
            // the list for the failure view.
            if (msg.what == 1) {
                selectedInterval = (Integer) msg.obj;
                if (adapter != null) {
                    adapter.setSelectedValue(selectedInterval);
                }
            } else {
                contentLayout.setVisibility(View.GONE);
                failedView.setVisibility(View.VISIBLE);
            }
        }
    };

    private MessageHandler saveHandler = new MessageHandler() {

        @Override
        public void onMessage(Message msg) {
            if (!isViewActive()) {
                return;
            }

            hideLoading();
            // what == 1 carries a Boolean result in obj; on true the interval chosen in the
            // adapter goes back to the caller. Other values show an error text looked up from
            // arg1.
            if (msg.what == 1) {
                boolean res = (boolean)msg.obj;
                if (res) {
                    showMessage(R.string.device_manager_save_success);
                    returnResult(getSelectedInterval());
                } else {
                    showMessage(R.string.device_manager_save_failed);
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(msg.arg1, DetectionTimeIntervalActivity.this));
            }
        }

    };
}
