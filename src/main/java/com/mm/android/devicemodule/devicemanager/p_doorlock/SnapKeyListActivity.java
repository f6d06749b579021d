/*
 * Shows a door lock channel's snap keys in a list and lets the user open screens to generate a new
 * key or view an existing one. Key lists arrive through resultHandler as a message, which replaces
 * both the list and the unused-key count. Results from the generate and detail screens patch the
 * list locally by adding or removing a key. unusedKeyCount is the state these paths share, and
 * openSnapKeySetting checks it before allowing generation.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.SnapKeyAdapter;
import com.mm.android.devicemodule.devicemanager.entity.SnapKeyItem;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.SmartLockSnapKeyInfo;
import com.mm.android.mobilecommon.entity.SmartLockSnapKeyInfos;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SnapKeyListActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener, SnapKeyAdapter.OnSnapKeyClickListener {

    private String deviceId;
    private String channelId;
    private boolean hasSeniorAuthority;
    private TextView emptyView;
    public CommonTitle commonTitle;
    private ListView keyListView;
    private Button generateButton;
    private SnapKeyAdapter adapter;
    private Button retryButton;
    private RelativeLayout contentLayout;
    private RelativeLayout retryLayout;
    /**
     * Count of keys not yet used: set from each successful result message, raised when a generated
     * key returns, lowered when a key id returns, and compared against 5 before the generate
     * screen opens.
     */
    private int unusedKeyCount;
    private DeviceManagerModel deviceModel;

    /**
     * Backing list handed to the adapter; it stays null if initData returns early.
     */
    List<SmartLockSnapKeyInfo> snapKeyList;

    /**
     * Handles a fetch result: what 1 carries a SmartLockSnapKeyInfos in obj, and any other what
     * carries an error code in arg1 for the toast.
     */
    private MessageHandler resultHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            dismissProgressDialog();
            // Reset before branching, so after a failure the count is 0 and openSnapKeySetting
            // will not stop on the cap.
            unusedKeyCount = 0;
            if (msg.what == 1) {
                // Cleared in place so the list object passed to the adapter in initData is reused
                // instead of replaced.
                snapKeyList.clear();
                SmartLockSnapKeyInfos snapKeyInfoCollection= (SmartLockSnapKeyInfos) msg.obj;
                unusedKeyCount = snapKeyInfoCollection.getUnUsedKeyCount();
                snapKeyList.addAll(snapKeyInfoCollection.getK5SnapKeyList());
                updateList(snapKeyList);
                contentLayout.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
            } else {
                showToastText(ErrorMessages.getErrorMessage(msg.arg1, SnapKeyListActivity.this));
                // An empty list only shows the empty view; updateList leaves the adapter's items
                // as they were, and the content layout is hidden below.
                updateList(new ArrayList<>());
                contentLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private void showProgressDialog() {
        showProgressDialogWithLayout(R.layout.mobile_common_progressdialog_layout);
    }

    /**
     * Reads the ids and, only when both are non-empty, creates the model, list and adapter and
     * checks permission; on any early return those fields stay null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null == bundle) {
                return;
            }
            if (bundle.containsKey("device_id")) {
                deviceId = bundle.getString("device_id");
            }
            if (bundle.containsKey("channel_id")) {
                channelId = bundle.getString("channel_id");
            }
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(channelId)) {
                return;
            }
            deviceModel = new DeviceManagerModel();
            snapKeyList = new ArrayList<>();
            adapter = new SnapKeyAdapter(snapKeyList, this);
            adapter.setListener(this);
            keyListView.setAdapter(adapter);
            checkAuthority();
            showProgressDialog();
        }
    }

    /**
     * Disables the generate button and appends the no-authority label unless the channel exists,
     * has an ability value and offers the seniorConfigure function; any one missing counts as no
     * authority.
     */
    private void checkAuthority() {
        DHChannel thisChannel = deviceModel.getChannel(deviceId, channelId);
        hasSeniorAuthority = null != thisChannel
                && null != thisChannel.getAbility()
                && DeviceChecks.channelHasFunction(thisChannel, DHDevice.Function.seniorConfigure.name());
        if (!hasSeniorAuthority) {
            ViewUtils2.setViewEnabled(false, generateButton);
            generateButton.setText(getString(R.string.device_manager_snap_key_obtain) + "(" + getString(R.string.common_no_authority) + ")");
        }
    }

    private void setEmptyVisible(boolean isVisible) {
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * For a non-empty list, hides the empty view and pushes the items to the adapter; for an empty
     * one, only shows the empty view.
     */
    private void updateList(List<SmartLockSnapKeyInfo> snapKeyInfoList) {
        if (snapKeyInfoList.size() > 0) {
            setEmptyVisible(false);
            adapter.setItems(snapKeyInfoList);
            adapter.notifyDataSetChanged();
        } else {
            setEmptyVisible(true);
        }
    }

    private void initView() {
        commonTitle = findViewById(R.id.title);
        // Back icon on the left and no right icon; onTitleClick reacts only to part 0.
        commonTitle.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_snap_key);
        commonTitle.setOnTitleClickListener(this);

        emptyView = (TextView) findViewById(R.id.snap_key_null);
        keyListView = (ListView) findViewById(R.id.snap_key_list);
        generateButton = (Button) findViewById(R.id.generate_snapkey_btn);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A click too soon after the previous one is dropped, though it is still reported
                // to the analytics tracker before returning.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                openSnapKeySetting();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        retryLayout = (RelativeLayout) findViewById(R.id.retry_rl);
        retryButton = (Button) findViewById(R.id.retry_get_snap_key);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showProgressDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Caps unused keys at 5. It counts unusedKeyCount, so used keys do not count toward the cap.
     */
    public void openSnapKeySetting() {
        if (unusedKeyCount >= 5) {
            showToast(R.string.device_manager_unused_snap_key_top);
        } else {
            // Only the device id is passed, under DEVICE_SNCODE; request code 1 marks this launch,
            // but onActivityResult does not read the request code.
            Intent intent = new Intent(this, SnapKeySettingActivity.class);
            intent.putExtra("DEVICE_SNCODE", deviceId);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Both return paths are told apart by extras, not by requestCode or resultCode: SNAP_KEY_INFO
     * adds a key, SNAP_KEY_INFO_ID removes one, and both may arrive in the same result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("SNAP_KEY_INFO")) {
                SmartLockSnapKeyInfo snapKeyItem = (SmartLockSnapKeyInfo) bundle.get("SNAP_KEY_INFO");
                if (snapKeyItem != null) {
                    // A returned key is marked notUsed and counted, so with 4 unused keys the
                    // count becomes 5 and the next generate tap shows the cap toast.
                    snapKeyItem.setStatus(SmartLockSnapKeyInfo.SnapKeyStatus.notUsed);
                    unusedKeyCount ++;
                    // Inserted at index 0 so the newest key is listed first.
                    snapKeyList.add(0, snapKeyItem);
                    updateList(snapKeyList);
                }
            }

            if (bundle.containsKey("SNAP_KEY_INFO_ID")) {
                String keyId = (String) bundle.get("SNAP_KEY_INFO_ID");
                if (!TextUtils.isEmpty(keyId)) {
                    int index = 0;
                    for (int i = 0; i < snapKeyList.size(); i++) {
                        if (keyId.equals(snapKeyList.get(i).getKeyId())) {
                            index = i;
                            break;
                        }
                    }
                    snapKeyList.remove(index);
                    // Notifies the adapter directly instead of going through updateList, so the
                    // empty view is not toggled here.
                    adapter.notifyDataSetChanged();
                    unusedKeyCount --;
                }
            }
            // Runs whenever the result carried extras, whether or not either key was present.
            showProgressDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_key_list);
        // initView must come first, because initData uses the list view and the generate button
        // that it looks up.
        initView();
        initData();

    }

    @Override
    public void onTitleClick(int part) {
        if (part == 0) {
            finish();
        }
    }

    @Override
    public void onSnapKeyClick(int position) {
        Intent intent = new Intent(this, SnapKeyDetailActivity.class);
        // The key is wrapped in a SnapKeyItem, and its id is sent separately under
        // SNAP_KEY_INFO_ID, the same extra name onActivityResult reads to remove a key; request
        // code 2 marks this launch.
        intent.putExtra("SNAP_KEY_INFO", new SnapKeyItem(snapKeyList.get(position)));
        intent.putExtra("SNAP_KEY_INFO_ID", snapKeyList.get(position).getKeyId());
        intent.putExtra("device_id", deviceId);
        intent.putExtra("channel_id", channelId);
        startActivityForResult(intent, 2);
    }
}
