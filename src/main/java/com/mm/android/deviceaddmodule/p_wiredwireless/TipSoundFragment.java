/*
 * Shows either the sound-wave tip or the keep-close tip, then counts down five seconds on the Next
 * button before moving to the sound configuration page on its own. countdownTask reposts itself on
 * the fragment's Handler once a second. onNextClicked runs whether the countdown ends or the user
 * taps Next; it cancels any pending tick, warns when the media volume is low and navigates.
 */
package com.mm.android.deviceaddmodule.p_wiredwireless;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

/**
 * 声波展示
 */
public class TipSoundFragment extends BaseTipFragment {

    /**
     * Seconds left before the automatic advance. Nothing here resets it, so the countdown runs
     * once per fragment instance.
     */
    private int countdownSeconds = 5;
    private Handler handler = new Handler();
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Once the fragment is detached or its activity is finishing, the loop stops without
            // rescheduling, so no later tick touches the views.
            if (!isAdded() || getActivity().isFinishing()) {
                return;
            }
            // Trace: the runs show 5, 4, 3, 2 and 1 one second apart. The sixth run, about five
            // seconds after the start, finds 0 and advances.
            if (countdownSeconds > 0) {
                nextButton.setText(String.format(getString(R.string.add_device_next_step_count_down), countdownSeconds));
                countdownSeconds--;
                handler.postDelayed(this, 1000L);
            } else {
                onNextClicked();
            }
        }
    };

    public static TipSoundFragment newInstance() {
        TipSoundFragment fragment = new TipSoundFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onNextClicked() {
        // Removing the pending tick first means a manual tap is not followed by a second,
        // automatic navigation.
        handler.removeCallbacks(countdownTask);
        if (getActivity() != null) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Warns when the volume is below 80 percent of the music stream maximum, for example
            // under 12.0 when the maximum is 15. Navigation below goes ahead either way.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)<maxVolume*0.8){
                showToast(getString(R.string.add_device_increase_phone_volume_tip));
            }
        }
        DeviceAddNavigator.gotoSoundConfigPage(this);
    }

    @Override
    protected void onHelpClicked() {
    }

    @Override
    protected void init() {
        initView(rootView);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        // MORE applies when the mode is exactly LAN or does not mention LAN at all. MORE2 applies
        // only when LAN is one of several modes in the string. An "IPC Other" model then overrides
        // either with MORE7.
        if (DeviceAddInfo.ConfigMode.LAN.name().equalsIgnoreCase(info.getConfigMode()) ||
                !info.getConfigMode().contains(DeviceAddInfo.ConfigMode.LAN.name())) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
        } else {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE2);
        }
        if (info.getModelName().equalsIgnoreCase("IPC Other")) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE7);
        }
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        resetImageLayout();
        imageView.setImageResource(R.drawable.adddevice_netsetting_near);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String mode = DeviceAddModel.getInstance().getDeviceAddInfo().getConfigMode();
        boolean result = mode != null && mode.contains(DeviceAddInfo.ConfigMode.SoundWave.name());
        boolean noNet = DeviceAddHelper.needsSoundSignal(DeviceAddModel.getInstance().getDeviceAddInfo());

        // Sound-wave modes, or devices for which needsSoundSignal is true, get the turn-up-volume
        // text and the extra signal notice. All others get the close-to-device text and image.
        if(result || noNet) {
            tipTextView.setText(R.string.add_device_turn_up_volume_notice);
            tipSubTextView.setVisibility(View.VISIBLE);
            tipSubTextView.setText(R.string.add_device_phone_will_emit_signal);
        } else {
            tipTextView.setText(R.string.add_device_keep_phone_close_to_device);
            imageView.setImageResource(R.drawable.adddevice_netsetting_closeto);
        }
        // The countdown starts as soon as the view is built.
        handler.post(countdownTask);
    }

}
