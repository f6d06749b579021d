/*
 * Shows one snap key's state and lets the user start a reset. onCreate copies the key item and the
 * key, record, device and AP ids from the arguments. onCreateView binds the views, sets up the
 * title bar and fills them from the item. The title's right icon and the reset button appear only
 * while the key can be used. Tapping that icon opens a confirmation dialog, and confirming it
 * swaps this screen for an ApSnapKeyWaitingFragment built from the stored ids.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.IApSnapKeyItem;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ApSnapKeyDetailFragment extends BaseFragment implements View.OnClickListener,
        CommonTitle.OnTitleClickListener {

    public CommonTitle titleBar;
    public ImageView deviceIcon;
    public TextView snapKeyText;
    public TextView statusText;
    public TextView unusedTimeText;
    public TextView usedTimeText;
    public TextView expiredTimeLabel;
    public RelativeLayout expiredTimeLayout;
    public Button resetButton;
    public View mainPage;
    /**
     * Read from "SNAP_KEY_INFO". It stays null if that argument is absent, and then showSnapKey
     * leaves the views as laid out.
     */
    private IApSnapKeyItem snapKeyItem;
    private String snapKeyId;
    /**
     * A primitive field, so it is 0 when "AP_SNAP_KEY_INFO_RECORD_ID" is missing.
     */
    private long recordId;
    private String deviceId;
    private String apId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ap_snap_key_detail, container, false);
        bindView(view);
        setupTitleBar();
        // showSnapKey must run after bindView and setupTitleBar. It uses the bound views and may
        // re-show the right icon that setupTitleBar hid.
        showSnapKey(snapKeyItem);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void setupTitleBar() {
        titleBar.initView(R.drawable.mobile_common_title_back,
                R.drawable.common_title_delete_selector,
                R.string.device_manager_snap_key_detail);
        // The right icon is hidden by default; showSnapKey shows it only for a usable key.
        titleBar.setVisibleRight(View.GONE);
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 is the back icon and index 2 is the right icon; other indexes do nothing.
        switch (index) {
            case 0:
                getActivity().finish();
                break;
            case 2:
                showResetDialog();
                break;
        }
    }

    private void showSnapKey(IApSnapKeyItem keyItem) {
        if (keyItem == null) {
            return;
        }
        snapKeyText.setText(keyItem.getSnapKey());
        // A zero colour id means no override, so the layout's text colour is kept.
        if (keyItem.getStringColorId()!=0) {
            snapKeyText.setTextColor(getResources().getColor(keyItem.getStringColorId()));
        }
        // A zero status id is treated as no status and clears the text instead of being looked up
        // as a string resource.
        if (keyItem.getStatusStrId() == 0) {
            statusText.setText("");
        } else {
            statusText.setText(keyItem.getStatusStrId());
        }
        unusedTimeText.setText(keyItem.getUnUsedTimeStr(true));
        // If the key is usable, the right icon and the reset button are shown and the expiry row
        // is hidden. Otherwise the reverse applies.
        titleBar.setVisibleRight(keyItem.isCanUse() ? View.VISIBLE : View.GONE);
        resetButton.setVisibility(keyItem.isCanUse() ? View.VISIBLE : View.GONE);
        expiredTimeLayout.setVisibility(keyItem.isCanUse() ? View.GONE : View.VISIBLE);
        // isExpird picks both the label and the time. An expired key shows the expired-time label
        // with getExpiredTimeStr. Any other key shows the used-time label with getUsedTimeStr.
        expiredTimeLabel.setText(keyItem.isExpird() ? R.string.device_manager_snap_key_expired_time : R.string.device_manager_ap_snap_key_used_time);
        usedTimeText.setText(keyItem.isExpird() ? keyItem.getExpiredTimeStr(true) : keyItem.getUsedTimeStr(true));
    }

    private void bindView(View view) {
        titleBar = view.findViewById(R.id.title);
        snapKeyText = (TextView) view.findViewById(R.id.tv_snapkey);
        statusText = (TextView) view.findViewById(R.id.tv_status);
        unusedTimeText = (TextView) view.findViewById(R.id.tv_unused_time);
        usedTimeText = (TextView) view.findViewById(R.id.tv_userd_expired_time);
        expiredTimeLabel = (TextView) view.findViewById(R.id.tv_userd_expired_time_name);
        expiredTimeLayout = (RelativeLayout) view.findViewById(R.id.expired_time_rl);
        resetButton = (Button) view.findViewById(R.id.tv_reset);
        mainPage = view.findViewById(R.id.mainpage);
        deviceIcon = (ImageView) view.findViewById(R.id.device_icon);
        // The device icon is fixed and does not depend on the item.
        deviceIcon.setImageResource(R.drawable.device_manager_icon_lock_silvery);
        resetButton.setOnClickListener(this);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Each value is read only when its key is present. A missing id stays null, or 0 for
        // recordId, and is passed on as such to newResetInstance.
        if (bundle.containsKey("SNAP_KEY_INFO")) {
            snapKeyItem = (IApSnapKeyItem) bundle.getSerializable("SNAP_KEY_INFO");
        }
        if (bundle.containsKey("SNAP_KEY_INFO_ID")) {
            snapKeyId = bundle.getString("SNAP_KEY_INFO_ID");
        }
        if (bundle.containsKey("AP_SNAP_KEY_INFO_RECORD_ID")) {
            recordId = bundle.getLong("AP_SNAP_KEY_INFO_RECORD_ID");
        }
        if (bundle.containsKey("device_id")) {
            deviceId = bundle.getString("device_id");
        }
        if (bundle.containsKey("ap_id")) {
            apId = bundle.getString("ap_id");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showResetDialog() {
        // Confirm leads to navigateToWaiting. Cancel is registered with no listener.
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_hint)
                .setMessage(R.string.device_manager_snap_key_dialog_message)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int buttonType, boolean isChecked) {
                        navigateToWaiting();
                    }
                }).setLeftButton(R.string.common_cancel, null)
                .build().show(getActivity().getSupportFragmentManager(), "LCAlertDialog");
    }

    private void navigateToWaiting() {
        ApSnapKeyWaitingFragment fragment = ApSnapKeyWaitingFragment.newResetInstance(snapKeyId, recordId, deviceId, apId);
        // Uses the manager holding this fragment. It hides this fragment, replaces the shared
        // container, and sets the enter, exit and pop animations. commitAllowingStateLoss lets the
        // commit go through even after state is saved, but the change may then be lost on restore.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_left_back_in, R.anim.slide_right_back_out)
                .hide(this)
                .replace(R.id.comment, fragment)
                .commitAllowingStateLoss();
    }

}
