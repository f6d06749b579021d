/*
 * Shows a waiting animation while a snap key is either generated or reset, then reports the
 * outcome to the host activity. The factory method that is used sets the IS_SNAP_KEYS_RESET
 * argument, which picks the path. onCreate reads the flag and the device id, and onCreateView
 * binds the views and starts the animation. onViewCreated then reads the remaining argument and
 * dispatches the matching request. responseHandler interprets a response message: it finishes the
 * activity with a result, or swaps the waiting layout for a retry layout.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.GenerateSnapKeyParam;
import com.mm.android.mobilecommon.entity.SmartLockSnapKeyInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SnapKeyWaitingFragment extends BaseFragment implements CommonTitle.OnTitleClickListener {
    private CommonTitle title;
    public ImageView animImage;
    public TextView tipText;
    private RelativeLayout waitingLayout;
    private RelativeLayout retryLayout;
    private Button retryButton;

    /**
     * Set only on the generate path in dispatchRequest; it stays null if the argument is absent.
     */
    private GenerateSnapKeyParam requestParam;
    private boolean isReset;
    private String snapKeyInfoId;
    private String deviceId;

    /**
     * 申请新密钥创建一个fragment
     */
    public static SnapKeyWaitingFragment newGenerateInstance(GenerateSnapKeyParam requestParam) {
        SnapKeyWaitingFragment fragment = new SnapKeyWaitingFragment();
        Bundle args = new Bundle();
        // Stores the request under the key that dispatchRequest reads; the false flag selects the
        // generate path.
        args.putSerializable("SNAP_KEY_REQUEST_PARAM", requestParam);
        args.putBoolean("IS_SNAP_KEYS_RESET", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 重新申请创建一个新密钥create a fragment
     */
    public static SnapKeyWaitingFragment newResetInstance(String snapKeyInfoID, String deviceId) {
        SnapKeyWaitingFragment fragment = new SnapKeyWaitingFragment();
        Bundle args = new Bundle();
        // Only the reset path stores a device id and key info id; initData reads the device id in
        // onCreate, and dispatchRequest reads the key info id later.
        args.putString("device_id", deviceId);
        args.putString("SNAP_KEY_INFO_ID", snapKeyInfoID);
        args.putBoolean("IS_SNAP_KEYS_RESET", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Requires non-null arguments, which both factory methods set. A missing flag leaves isReset
     * false, which selects the generate path.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments.containsKey("IS_SNAP_KEYS_RESET")) {
            isReset = arguments.getBoolean("IS_SNAP_KEYS_RESET", false);
        }
        if (arguments.containsKey("device_id")) {
            deviceId = arguments.getString("device_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_snap_key_waiting, container, false);
        bindView(view);
        initView();
        return view;
    }

    private void initView() {
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_snap_key_setting);
        title.setOnTitleClickListener(this);
        // The title bar stays hidden during the wait; the error branch of responseHandler shows it
        // again together with the retry layout.
        title.setVisibility(View.GONE);

        tipText.setText(isReset ? R.string.device_manager_snap_key_wait_reset_up_tip : R.string.device_manager_snap_key_wait_obtain_up_tip);
        animImage.setImageResource(R.drawable.snap_key_waiting_anim_list);
        // The cast requires snap_key_waiting_anim_list to inflate as an AnimationDrawable; any
        // other drawable type throws ClassCastException here.
        AnimationDrawable ad = (AnimationDrawable) animImage.getDrawable();
        ad.start();
    }

    private void bindView(View view) {
        title = view.findViewById(R.id.title);
        animImage = view.findViewById(R.id.iv_anim);
        tipText = view.findViewById(R.id.tv_tip_up);
        waitingLayout = view.findViewById(R.id.generate_keys_waiting_rl);
        retryLayout = view.findViewById(R.id.retry_rl);
        retryButton = view.findViewById(R.id.retry_generate_snap_key);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Retry closes the host activity without setting a result, unlike back and
                // title-back, which set result code 2.
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 分两种情况请求：重新申请或申请新密钥
        dispatchRequest();
    }

    /**
     * Runs after onCreate, so isReset and deviceId are already set; the reset path reads the key
     * info id here, and the generate path reads the serialized param.
     */
    private void dispatchRequest() {
        Bundle arguments = getArguments();
        if (isReset) {
            if (arguments.containsKey("SNAP_KEY_INFO_ID")) {
                snapKeyInfoId = arguments.getString("SNAP_KEY_INFO_ID");
            }
            resetSnapKeys(deviceId, "snapkey", snapKeyInfoId);
        } else {
            if (arguments.containsKey("SNAP_KEY_REQUEST_PARAM")) {
                requestParam = (GenerateSnapKeyParam) arguments.getSerializable("SNAP_KEY_REQUEST_PARAM");
            }
            generateSnapKeys(requestParam);
        }
    }

    private void generateSnapKeys(GenerateSnapKeyParam requestParam) {
    }

    private void resetSnapKeys(String deviceId, String keyType, String snapKeyInfoId) {
    }

    private MessageHandler responseHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // Drops responses that arrive after the fragment is detached, since getActivity and
            // the views could not be used then.
            if (!isAdded() || getActivity() == null) {
                return;
            }

            // what == 1 is success: obj must be a SmartLockSnapKeyInfo, which goes back to the
            // caller under SNAP_KEY_INFO with RESULT_OK.
            if (msg.what == 1) {
                SmartLockSnapKeyInfo result = null;
                result = (SmartLockSnapKeyInfo) msg.obj;
                Intent data = new Intent();
                data.putExtra("SNAP_KEY_INFO", result);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                return;
            } else {
                // 申请密钥次数用完
                if (msg.arg1 == 23030) {
                    showToast(R.string.device_manager_snap_key_max_generate_times);
                    // Result code 2 is the same code that onBackPressed and onTitleClick return.
                    getActivity().setResult(2);
                    getActivity().finish();
                    return;
                }

                // 否则显示错误信息，重新申请
                showToast(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
                title.setVisibility(View.VISIBLE);
                waitingLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
            }

        }
    };

    @Override
    public boolean onBackPressed() {
        // Back is consumed but ignored while the waiting layout is visible; once the retry layout
        // shows, back ends the activity with result 2.
        if (waitingLayout.getVisibility() != View.VISIBLE) {
            getActivity().setResult(2);
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 ends the activity with the same result code 2 as onBackPressed.
        if (position == 0) {
            getActivity().setResult(2);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
