/*
 * Shows the details of one snap key and lets the user start a reset of it. onCreate reads the key
 * item, key id, device id and channel id from the arguments. When both device and channel ids are
 * present, it looks up the channel and records whether it has the seniorConfigure function.
 * onCreateView then builds the views and fills them from the item, showing the delete title icon
 * and the share button only when the key can be used and that function is supported. Confirming
 * the delete dialog swaps this fragment for a SnapKeyWaitingFragment in the activity's container.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.ISnapKeyItem;
import com.mm.android.devicemodule.devicemanager.entity.SnapKeyItem;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SnapKeyDetailFragment extends BaseFragment implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    private ISnapKeyItem snapKeyItem;
    private String snapKeyInfoId;
    /**
     * These argument keys are also used by SnapKeyDetailActivity to read its intent extras.
     */
    public static final String SNAP_KEY_INFO = "SNAP_KEY_INFO";
    public static final String SNAP_KEY_INFO_ID = "SNAP_KEY_INFO_ID";
    private String deviceId;
    private String channelId;

    private TextView statusNameText;



    public CommonTitle titleBar;

    public TextView snapKeyText;
    public TextView keyNameText;
    public TextView statusText;
    public TextView createTimeText;
    public TextView usedExpiredTimeText;
    public TextView usedExpiredTimeNameText;
    public RelativeLayout expiredTimeLayout;
    public Button shareButton;
    public View mainPageView;


    /**
     * Stays false unless checkSeniorConfigure finds the function, so a missing device or channel
     * id hides both key actions.
     */
    private boolean seniorConfigureSupported;
    private DeviceManagerModel channelModel;

    public static SnapKeyDetailFragment newInstance(SnapKeyItem snapKeyItem, String snapKeyInfoId, String deviceId, String channelId) {
        SnapKeyDetailFragment fragment = new SnapKeyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SNAP_KEY_INFO, snapKeyItem);
        bundle.putString(SNAP_KEY_INFO_ID, snapKeyInfoId);
        // The device and channel ids use plain string keys, the same ones SnapKeyDetailActivity
        // reads from its intent.
        bundle.putString("device_id", deviceId);
        bundle.putString("channel_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so seniorConfigureSupported is already
        // settled when bindData uses it.
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(SNAP_KEY_INFO)) {
            snapKeyItem = (SnapKeyItem) bundle.getSerializable(SNAP_KEY_INFO);
        }
        if (bundle != null && bundle.containsKey(SNAP_KEY_INFO_ID)) {
            snapKeyInfoId = bundle.getString(SNAP_KEY_INFO_ID);
        }
        if (bundle != null && bundle.containsKey("device_id")) {
            deviceId = bundle.getString("device_id");
        }
        if (bundle != null && bundle.containsKey("channel_id")) {
            channelId = bundle.getString("channel_id");
        }
        // The channel lookup needs both ids. If either is null or empty, channelModel stays null
        // and checkSeniorConfigure is never called.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)){
            channelModel = new DeviceManagerModel();
            checkSeniorConfigure();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_snap_key_detail_layout, container, false);
        initView(view);
        bindData(snapKeyItem);
        return view;
    }

    private void initView(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.snap_key_detail_title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.common_title_delete_selector,
                R.string.device_manager_snap_key_detail);
        // The delete icon starts hidden; only bindData can show it, once the item and the channel
        // allow it.
        titleBar.setVisibleRight(View.GONE);
        titleBar.setOnTitleClickListener(this);
        snapKeyText = (TextView) view.findViewById(R.id.tv_snapkey);
        keyNameText = (TextView) view.findViewById(R.id.tv_key_name);
        statusNameText = (TextView) view.findViewById(R.id.tv_status_name);
        // Every ':' in the status label is removed before display; bindData does the same to the
        // expired time label.
        statusNameText.setText(getActivity().getResources().getString(R.string.device_manager_snap_key_status).replace(":", ""));
        statusText = (TextView) view.findViewById(R.id.tv_status);
        createTimeText = (TextView) view.findViewById(R.id.tv_create_time);
        usedExpiredTimeText = (TextView) view.findViewById(R.id.tv_used_expired_time);
        usedExpiredTimeNameText = (TextView) view.findViewById(R.id.tv_used_expired_time_name);
        expiredTimeLayout = (RelativeLayout) view.findViewById(R.id.expired_time_rl);
        shareButton = (Button) view.findViewById(R.id.share_btn);
        mainPageView = view.findViewById(R.id.mainpage);

        shareButton.setOnClickListener(this);
    }

    private void bindData(ISnapKeyItem snapKeyItem) {

        // With no item, the views keep their layout contents and the delete icon stays hidden.
        if (snapKeyItem == null) {
            return;
        }
        titleBar.setVisibleRight(snapKeyItem.isCanUse() && seniorConfigureSupported ? View.VISIBLE : View.GONE);
        snapKeyText.setText(snapKeyItem.getSnapKey());
        // A color id of 0 means there is no color resource, so the key text keeps its layout
        // color.
        if (0 != snapKeyItem.getStringColorId()) {
            snapKeyText.setTextColor(getResources().getColor(snapKeyItem.getStringColorId()));
        }
        keyNameText.setText(snapKeyItem.getSnapKeyName());

        // A status id of 0 likewise means no text, so the row is blanked instead of being passed
        // to setText as a resource id.
        if (snapKeyItem.getStatusStrId() == 0) {
            statusText.setText("");
        } else {
            statusText.setText(snapKeyItem.getStatusStrId());
        }

        createTimeText.setText(snapKeyItem.getUnUsedTimeStr(true));
        usedExpiredTimeNameText.setText(getActivity().getResources().getString(R.string.device_manager_snap_key_expired_time).replace(":", ""));
        usedExpiredTimeText.setText(snapKeyItem.getExpiredTimeStr(true));
        // The share button uses the same condition as the delete icon, so the two always appear
        // together.
        shareButton.setVisibility(snapKeyItem.isCanUse() && seniorConfigureSupported ? View.VISIBLE : View.GONE);
    }

    private void share() {
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_btn){
            share();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 is the back icon and 2 is the delete icon on the right; other positions are
        // ignored.
        switch (position) {
            case 0: {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            break;
            case 2: {
                showExitDialog();
            }
            break;
        }
    }

    public void showExitDialog() {
        // Only the confirm button acts, starting the reset through openWaitingFragment; cancel
        // just closes the dialog.
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_hint)
                .setMessage(R.string.device_manager_snap_key_dialog_message)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog ref, int which, boolean checked) {
                        openWaitingFragment();
                    }
                }).setLeftButton(R.string.common_cancel, null).build().show(getActivity().getSupportFragmentManager(), "LCAlertDialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void openWaitingFragment() {
        // The waiting fragment gets the key id and device id; the channel id is not passed on.
        SnapKeyWaitingFragment fragment = SnapKeyWaitingFragment.newResetInstance(snapKeyInfoId, deviceId);
        if (getFragmentManager() != null) {
            // This fragment is hidden and replaced in the same R.id.comment container the activity
            // uses, with no back stack entry, so back presses reach SnapKeyWaitingFragment through
            // SnapKeyDetailActivity.onKeyDown. commitAllowingStateLoss lets the swap go ahead even
            // after the activity's state has been saved.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_left_back_in, R.anim.slide_right_back_out).hide(this).replace(R.id.comment, fragment).commitAllowingStateLoss();
        }
    }

    private void checkSeniorConfigure(){
        // Runs synchronously during onCreate. The flag is true only when the channel is found, has
        // an ability value and DeviceChecks reports the seniorConfigure function; it is false in
        // every other case.
        DHChannel channel=channelModel.getChannel(deviceId,channelId);
        if (channel!=null&& channel.getAbility()!=null&& DeviceChecks.channelHasFunction(channel, DHDevice.Function.seniorConfigure.name())){
            seniorConfigureSupported =true;
        }else {
            seniorConfigureSupported =false;
        }
    }
}
