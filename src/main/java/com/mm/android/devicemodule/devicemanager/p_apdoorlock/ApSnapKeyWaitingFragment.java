/*
 * Waiting screen that sends one snap key request as soon as its view exists and closes the host
 * activity when the answer arrives. The arguments choose the mode: newObtainInstance sets
 * IS_SNAP_KEYS_RESET to false and supplies account and valid code for updateApKey, while
 * newResetInstance sets it to true and supplies a key id and record id for saveSecretKey. onCreate
 * reads the mode and ids and creates the model, onCreateView binds the views and starts the
 * animation, and onViewCreated sends the request, so the model and fields are ready before it goes
 * out. Each mode's MessageHandler turns a success into a RESULT_OK intent for the caller and a
 * failure into a toast, then finishes the activity.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.civil.ag.ApSnapKeyInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;

public class ApSnapKeyWaitingFragment extends BaseFragment {
    private SecretKeyModel model;
    /**
     * True in reset mode; it also chooses the tip text and the failure toast text.
     */
    private boolean isReset;
    /**
     * Kept from the reset arguments so resetCallback can return it in its result.
     */
    private long recordId;
    public ImageView animImage;
    public TextView tipText;
    /**
     * Answer to updateApKey. If the fragment is no longer attached the message is dropped and
     * nothing finishes; otherwise what 1 means success with an ApSnapKeyInfo in obj, and any other
     * value is an error whose code is in arg1. In both attached cases the activity finishes.
     */
    private MessageHandler obtainCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (ApSnapKeyWaitingFragment.this.isAdded() && ApSnapKeyWaitingFragment.this.getActivity() != null) {
                if (msg.what == 1) {
                    ApSnapKeyInfo snapKeyInfo = (ApSnapKeyInfo) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("SNAP_KEY_INFO", snapKeyInfo);
                    ApSnapKeyWaitingFragment.this.getActivity().setResult(-1, intent);
                } else {
                    ApSnapKeyWaitingFragment.this.showToast(ErrorMessages.getErrorMessage(msg.arg1, ApSnapKeyWaitingFragment.this.getActivity()));
                }

                ApSnapKeyWaitingFragment.this.getActivity().finish();
            }

        }
    };
    /**
     * Answer to saveSecretKey. what 1 with obj true returns the saved record id, what 1 with false
     * shows a failure toast, and any other what shows the error for arg1. Like obtainCallback, it
     * does nothing once detached.
     */
    private MessageHandler resetCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (ApSnapKeyWaitingFragment.this.isAdded() && ApSnapKeyWaitingFragment.this.getActivity() != null) {
                if (msg.what == 1) {
                    // Unboxing requires obj to be a non-null Boolean when what is 1.
                    boolean resetInfo = (Boolean) msg.obj;
                    if (resetInfo) {
                        Intent intent = new Intent();
                        intent.putExtra("AP_SNAP_KEY_INFO_RECORD_ID", ApSnapKeyWaitingFragment.this.recordId);
                        ApSnapKeyWaitingFragment.this.getActivity().setResult(-1, intent);
                    } else {
                        ApSnapKeyWaitingFragment.this.showToast(ApSnapKeyWaitingFragment.this.isReset ? R.string.device_manager_snap_key_wait_reset_failed : R.string.device_manager_snap_key_wait_obtain_failed);
                    }
                } else {
                    ApSnapKeyWaitingFragment.this.showToast(ErrorMessages.getErrorMessage(msg.arg1, ApSnapKeyWaitingFragment.this.getActivity()));
                }

                ApSnapKeyWaitingFragment.this.getActivity().finish();
            }

        }
    };
    private String deviceId;
    private String apId;

    public static ApSnapKeyWaitingFragment newObtainInstance(String account, String deviceId, String apId, String valiCode) {
        ApSnapKeyWaitingFragment fragment = new ApSnapKeyWaitingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("ap_id", apId);
        bundle.putString("SNAP_KEYS_OBTAIN_ACCOUNT", account);
        bundle.putString("SNAP_KEYS_OBTAIN_VALICODE", valiCode);
        bundle.putBoolean("IS_SNAP_KEYS_RESET", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ApSnapKeyWaitingFragment newResetInstance(String snapKeyInfoId, long recordId, String deviceId, String apId) {
        ApSnapKeyWaitingFragment fragment = new ApSnapKeyWaitingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("ap_id", apId);
        bundle.putString("SNAP_KEY_INFO_ID", snapKeyInfoId);
        bundle.putLong("AP_SNAP_KEY_INFO_RECORD_ID", recordId);
        bundle.putBoolean("IS_SNAP_KEYS_RESET", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestObtain(String account, String valiCode, String deviceId, String apId) {
        this.model.updateApKey(account, valiCode, deviceId, apId, this.obtainCallback);
    }

    private void requestFromArguments() {
        Bundle argument = this.getArguments();
        if (this.isReset) {
            // Missing keys fall back to an empty id and record id 0 rather than failing; the
            // obtain branch does the same with an empty account and code.
            String snapKeyInfoId = argument.containsKey("SNAP_KEY_INFO_ID") ? argument.getString("SNAP_KEY_INFO_ID") : "";
            long recordId = argument.containsKey("AP_SNAP_KEY_INFO_RECORD_ID") ? argument.getLong("AP_SNAP_KEY_INFO_RECORD_ID") : 0L;
            this.requestReset(snapKeyInfoId, recordId, this.deviceId, this.apId);
        } else {
            String account = argument.containsKey("SNAP_KEYS_OBTAIN_ACCOUNT") ? argument.getString("SNAP_KEYS_OBTAIN_ACCOUNT") : "";
            String valiCode = argument.containsKey("SNAP_KEYS_OBTAIN_VALICODE") ? argument.getString("SNAP_KEYS_OBTAIN_VALICODE") : "";
            this.requestObtain(account, valiCode, this.deviceId, this.apId);
        }

    }

    private void requestReset(String snapKeyInfoId, long recordId, String deviceId, String apId) {
        // Stored before the call so resetCallback has it when the answer arrives.
        this.recordId = recordId;
        this.model.saveSecretKey(deviceId, apId, snapKeyInfoId, this.resetCallback);
    }

    private void bindView(View view) {
        this.animImage = (ImageView) view.findViewById(R.id.iv_anim);
        this.tipText = (TextView) view.findViewById(R.id.tv_tip_up);
    }

    private void initData() {
        Bundle bundle = this.getArguments();
        // Without the flag isReset keeps its default false, so the fragment runs in obtain mode.
        if (bundle.containsKey("IS_SNAP_KEYS_RESET")) {
            this.isReset = bundle.getBoolean("IS_SNAP_KEYS_RESET", false);
        }

        if (bundle.containsKey("device_id")) {
            this.deviceId = bundle.getString("device_id");
        }

        if (bundle.containsKey("ap_id")) {
            this.apId = bundle.getString("ap_id");
        }

        // Created here so it exists before onViewCreated sends the request.
        this.model = new KeyModelImpl();
    }

    private void initView() {
        this.tipText.setText(this.isReset ? R.string.device_manager_snap_key_wait_reset_up_tip : R.string.device_manager_snap_key_wait_obtain_up_tip);
        // The cast below requires this resource to inflate to an AnimationDrawable; the animation
        // starts here and runs while the request is pending.
        this.animImage.setImageResource(R.drawable.snap_key_waiting_anim_list);
        ((AnimationDrawable) this.animImage.getDrawable()).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initData();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ap_snap_key_waiting, container, false);
        this.bindView(view);
        this.initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sends the request each time a view is created for this fragment.
        this.requestFromArguments();
    }
}
