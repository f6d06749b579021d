/*
 * Runs the voice interaction settings screen for one device. initListeners creates a
 * DevicePresenter. initData restores the device from the arguments, binds a
 * VoiceInteractionPresenter to the included sub setting item through data binding, and passes it
 * the same arguments. The weather and video message entries start hidden, and setAlarmEnabled
 * shows them only for devices that are not shared. Tapping an entry pushes WeatherSettingFragment
 * or VideoMessageFragment onto the back stack in the comment container. setAlarmSoundEnabled
 * reports the toggle as an activity result, and onDestroyView unbinds the included item.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSubSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.AlarmSwitchView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceOwnerView;
import com.mm.android.devicemodule.presenter2.DevicePresenter;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * presenter is assigned a DevicePresenter and always used through a cast to DeviceOwnerView, so
 * that presenter must implement it.
 */
public class SpeechInteractionFragment<T extends DeviceOwnerView> extends BaseManagerFragment<T> implements AlarmSwitchView,
        View.OnClickListener, CommonTitle.OnTitleClickListener {

    protected TextView weatherButton, videoMessageButton;
    /**
     * Kept from onCreateView so that initData and onDestroyView can reach the data-bound include.
     */
    protected View rootView;

    @Override
    public void setAlarmEnabled(boolean enable) {
        // The sub settings are hidden for shared devices
        ViewUtils2.setVisible(enable && !DeviceChecks.isSharedDevice(((DeviceOwnerView) presenter).getDevice()), weatherButton);
        ViewUtils2.setVisible(enable && !DeviceChecks.isSharedDevice(((DeviceOwnerView) presenter).getDevice()), videoMessageButton);
    }

    @Override
    public void setAlarmSoundEnabled(boolean isChecked) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        // Each call replaces the previous result, so the activity returns the last toggle value
        // with code 30002.
        intent.putExtra("SPEECH_INTERACTION_ENABLE", isChecked);
        getActivity().setResult(30002, intent);
    }

    @Override
    public void initListeners() {
        presenter = (T) new DevicePresenter<>(this);
    }

    @Override
    protected View getPopAnchor(View v) {
        CommonTitle titleBar = (CommonTitle) v.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_voice_interaction);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initData() {
        ((DeviceOwnerView) presenter).restoreOwnerState(getArguments());
        VoiceInteractionPresenter voiceInteractionPresenter = new VoiceInteractionPresenter(this,
                ((DeviceOwnerView) presenter).getDevice());
        // bind returns null when the view is not a binding layout root. In that case the item is
        // not bound, but onCreate still runs on the presenter.
        IncludeDeviceSubSettingItemBinding binding = DataBindingUtil.bind(rootView.findViewById(R.id.speech_interaction));
        if (binding != null)
            binding.setItem(voiceInteractionPresenter);
        voiceInteractionPresenter.onCreate(getArguments());
    }

    protected void initView(View v) {
        weatherButton = (TextView) v.findViewById(R.id.weather_setting);
        videoMessageButton = (TextView) v.findViewById(R.id.video_message_setting);
        weatherButton.setOnClickListener(this);
        videoMessageButton.setOnClickListener(this);
        // Both entries stay hidden until setAlarmEnabled makes them visible.
        ViewUtils2.setVisible(false, weatherButton);
        ViewUtils2.setVisible(false, videoMessageButton);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weather_setting) {
            // A tap inside the fast-click window is still tracked, then returns early so the page
            // does not open twice and tracking is not recorded a second time.
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            openWeatherSetting();
        } else if (id == R.id.video_message_setting) {
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            openVideoMessage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void openWeatherSetting() {
        if (getActivity() == null) {
            return;
        }
        // The weather page gets only device_id. It is added on top rather than replacing this
        // fragment, and it goes on the back stack, so back returns here.
        Fragment fragment = new WeatherSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", ((DeviceOwnerView) presenter).getDevice().getDeviceId());
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_left_back_in, R.anim.slide_right_back_out)
                .add(R.id.comment, fragment)
                .addToBackStack(null)
                .commit();
    }

    protected void openVideoMessage() {
        if (getActivity() == null) {
            return;
        }
        // Opened with no arguments, using the same animations and back-stack behaviour as the
        // weather page.
        Fragment fragment = new VideoMessageFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_left_back_in, R.anim.slide_right_back_out)
                .add(R.id.comment, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onTitleClick(int requestCode) {
        // Only the back icon (id 0) does anything, and only while the fragment is attached.
        if (requestCode == 0 && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_speech_interaction, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is still set after super.onDestroyView, so the existing binding can be found
        // and unbound, which releases its reference to the presenter.
        IncludeDeviceSubSettingItemBinding binding = DataBindingUtil.getBinding(rootView.findViewById(R.id.speech_interaction));
        if (binding != null) {
            binding.unbind();
        }
    }
}
