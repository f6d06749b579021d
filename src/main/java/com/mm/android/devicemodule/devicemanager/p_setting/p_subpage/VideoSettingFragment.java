/*
 * Screen with one switch for a device's wide dynamic ability. onCreate takes the channel from the
 * arguments, and initView wires the views and loads the current state at once. Each tap sends the
 * opposite of wideDynamicEnabled to the device API. Load and save each reply through their own
 * MessageHandler on the main looper. A new request replaces the earlier handler of the same kind,
 * and onDestroyView cancels both. wideDynamicEnabled is the local copy of the switch state that
 * both the tap handler and the save reply rely on.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VideoSettingFragment extends BaseManagerFragment implements View.OnClickListener {

    private ImageView switchView;
    private ProgressBar loadingBar;
    private boolean wideDynamicEnabled = false;
    private DHChannel channel;
    /**
     * At most one load handler is held. It is replaced on each loadSwitchState call.
     */
    private MessageHandler loadHandler;
    private MessageHandler saveHandler;

    private void loadSwitchState() {
        // The old handler is cancelled and its queued messages removed, so only the newest
        // request's handler is kept.
        if (this.loadHandler != null) {
            this.loadHandler.cancel();
            this.loadHandler.removeCallbacksAndMessages(null);
            this.loadHandler = null;
        }
        showLoading(true);
        this.loadHandler = new MessageHandler(Looper.getMainLooper()) {
            @Override
            public void onMessage(Message message) {
                // The reply can arrive after the fragment is detached. In that case it is dropped
                // without touching any views.
                if (!VideoSettingFragment.this.isAdded() || VideoSettingFragment.this.getActivity() == null) {
                    return;
                }
                VideoSettingFragment.this.showLoading(false);
                // what == 1 is the success path, with the Boolean state in obj. Anything else
                // shows the load failure toast and leaves the switch as it was.
                if (message.what == 1) {
                    VideoSettingFragment.this.updateSwitchView(((Boolean) message.obj).booleanValue());
                } else {
                    VideoSettingFragment.this.showToast(R.string.device_manager_load_failed);
                }
            }
        };
        // The device id and the wideDynamic ability name select the value. The reply comes back
        // through loadHandler.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(this.channel.getDeviceId(), DHDevice.AbilitysSwitch.wideDynamic.name(), this.loadHandler);
    }

    private void updateSwitchView(boolean enabled) {
        // Sets the cached state even when the views are not there yet. The views are null-checked
        // because this can run before initView has found them.
        wideDynamicEnabled = enabled;
        if (switchView != null) {
            switchView.setImageResource(enabled ? R.drawable.switch_btn_on_selector : R.drawable.switch_btn_off_selector);
            switchView.setVisibility(View.VISIBLE);
        }
    }

    public static VideoSettingFragment newInstance(DHChannel channel) {
        VideoSettingFragment fragment = new VideoSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * enabled is the requested new state. It is final so the reply handler can either apply it or
     * revert it.
     */
    private void saveSwitchState(final boolean enabled) {
        showLoading(true);
        if (this.saveHandler != null) {
            this.saveHandler.cancel();
            this.saveHandler.removeCallbacksAndMessages(null);
            this.saveHandler = null;
        }
        this.saveHandler = new MessageHandler(Looper.getMainLooper()) {
            @Override
            public void onMessage(Message message) {
                VideoSettingFragment.this.showLoading(false);
                // Error code 3072 is reported to the user but the change is still applied
                if (message.what == 1 || message.arg1 == 3072) {
                    if (message.arg1 == 3072) {
                        VideoSettingFragment.this.showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    // Example: with the switch off, a tap sends true. On success
                    // wideDynamicEnabled becomes true, the icon shows on, and the host activity
                    // gets result 30003 with WIDE_DYNAMIC_ENABLE set to true.
                    wideDynamicEnabled = enabled;
                    updateSwitchView(enabled);
                    if (VideoSettingFragment.this.getActivity() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("WIDE_DYNAMIC_ENABLE", wideDynamicEnabled);
                        VideoSettingFragment.this.getActivity().setResult(30003, intent);
                        return;
                    }
                    return;
                }
                // On failure the icon is set to the opposite of the requested state. Through
                // updateSwitchView this also puts wideDynamicEnabled back.
                VideoSettingFragment.this.updateSwitchView(!enabled);
                VideoSettingFragment.this.showToast(R.string.device_manager_save_failed);
            }
        };
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(this.channel.getDeviceId(), DHDevice.AbilitysSwitch.wideDynamic.name(), enabled, this.saveHandler);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Swaps visibility between the loading bar and the switch. It does nothing until initView has
     * found both views.
     */
    private void showLoading(boolean show) {
        if (loadingBar != null && switchView != null) {
            loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
            switchView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.tv_title_left).setOnClickListener(this);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_pb);
        switchView = (ImageView) rootView.findViewById(R.id.image_switch);
        switchView.setOnClickListener(this);
        // Shows the off icon as a default until the load reply replaces it.
        updateSwitchView(false);
        loadSwitchState();
    }

    @Override
    protected View getPopAnchor(View rootView) {
        // Returns no anchor view. This screen's back control is the tv_title_left view wired in
        // initView.
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.image_switch) {
            // Requests the opposite of the cached state. The icon only changes when the save reply
            // arrives.
            saveSwitchState(!wideDynamicEnabled);
        } else if (view.getId() == R.id.tv_title_left) {
            getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("DHCHANNEL_INFO")) {
            channel = (DHChannel) arguments.getSerializable("DHCHANNEL_INFO");
        }
        // Without a channel the screen can neither load nor save, so the host activity is closed
        // right away.
        if (channel == null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_setting, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both handlers are cancelled and their queued messages removed when the view goes away.
        if (this.loadHandler != null) {
            this.loadHandler.cancel();
            this.loadHandler.removeCallbacksAndMessages(null);
            this.loadHandler = null;
        }
        if (this.saveHandler != null) {
            this.saveHandler.cancel();
            this.saveHandler.removeCallbacksAndMessages(null);
            this.saveHandler = null;
        }
    }
}
