/*
 * Shows the night vision settings: a fill light level item, a night mode item and an infrared
 * light row. The NvmGearPresenter created in initListeners is restored from the fragment arguments
 * in initData, and it then reports values or failures through the show and set callbacks. Both
 * items start disabled with loading shown. A failed item becomes a retry target for onFailedClick.
 * onActivityResult applies the fill light level returned under request 202 and the mode name
 * returned under request 201, using the extra keys FillLightActivity and NightModeChangeActivity
 * set.
 */
package com.mm.android.devicemodule.devicemanager.p_nightvision;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.NvmGearPresenter;
import com.mm.android.devicemodule.databinding.IncludeDeviceSubSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.NightModeChangeConstract;
import com.mm.android.devicemodule.devicemanager.constract.ChannelView2;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.InfraredLightPresenter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NightVisionSettingFragment<T extends ChannelView2> extends BaseManagerFragment<T> implements DeviceSettingsView, CommonTitle.OnTitleClickListener,
        CommonItem.FailedClickListener, View.OnClickListener {

    protected CommonTitle title;
    protected View rootView;
    protected CommonItem fillLightItem;
    protected CommonItem nightLightItem;
    protected RelativeLayout infraredLightItem;

    /**
     * Shows the level as plain digits; clearing the failure listener stops taps from acting as
     * retries.
     */
    @Override
    public void showFillLightLevel(int optionID) {
        fillLightItem.setEnabled(true);
        fillLightItem.setName(String.valueOf(optionID));
        fillLightItem.setOnFailedClickListener(null);
    }

    /**
     * The item becomes disabled, and tapping it retries through onFailedClick.
     */
    @Override
    public void showNightModeFailed(int failID) {
        nightLightItem.setName(failID);
        nightLightItem.setEnabled(false);
        nightLightItem.setOnFailedClickListener(this);
    }

    @Override
    public void setNightModeVisible(boolean isShow) {
        nightLightItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFillLightFailed(int failID) {
        fillLightItem.setName(failID);
        fillLightItem.setEnabled(false);
        fillLightItem.setOnFailedClickListener(this);
    }

    @Override
    protected void initListeners() {
        // The presenter is created here, so initData and getPopAnchor can use it.
        presenter = (T) new NvmGearPresenter<>(this);
    }

    @Override
    protected View getPopAnchor(View contentView) {
        title = (CommonTitle) contentView.findViewById(R.id.title);
        // A right icon of 0 leaves the title with only the back action.
        title.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_night_setting);
        title.setOnTitleClickListener(this);
        return title;
    }

    /**
     * Needs rootView from onCreateView and a restored presenter, because the row is data-bound and
     * reads presenter.getChannel.
     */
    public void setupInfraredLightItem() {
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            // The row is hidden when DeviceCapabilityHelper.isSeniorConfigureEnabled is true;
            // otherwise it is bound to its own InfraredLightPresenter, kept disabled and loaded
            // through loadState.
            infraredLightItem.setVisibility(View.GONE);
        } else {
            infraredLightItem.setVisibility(View.VISIBLE);
            InfraredLightPresenter infraredLightPresenter = new InfraredLightPresenter<>(this, presenter.getChannel());
            ((IncludeDeviceSubSettingItemBinding) DataBindingUtil.bind(rootView.findViewById(R.id.infrared_light_item))).setItem(infraredLightPresenter);
            infraredLightItem.setEnabled(false);
            infraredLightPresenter.loadState();
        }
    }

    @Override
    public void setFillLightVisible(boolean isShow) {
        fillLightItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOptionName(String optionName) {
        nightLightItem.setEnabled(true);
        if (NightModeChangeConstract.NightModeType.Intelligent.name().equalsIgnoreCase(optionName)) {
            nightLightItem.setName(R.string.device_manager_night_intelligent);
        } else if (NightModeChangeConstract.NightModeType.Infrared.name().equalsIgnoreCase(optionName)) {
            nightLightItem.setName(R.string.device_manager_night_infrared);
        } else if (NightModeChangeConstract.NightModeType.FullColor.name().equalsIgnoreCase(optionName)) {
            nightLightItem.setName(R.string.device_manager_night_bright_color);
        } else if (NightModeChangeConstract.NightModeType.Off.name().equalsIgnoreCase(optionName)) {
            nightLightItem.setName(R.string.device_manager_night_spotless_color);
        } else if (NightModeChangeConstract.NightModeType.LowLight.name().equalsIgnoreCase(optionName)) {
            nightLightItem.setName(R.string.device_manager_night_subtle_color);
        } else if (NightModeChangeConstract.NightModeType.SmartLowLight.name().equalsIgnoreCase(optionName)) {
            nightLightItem.setName(R.string.device_manager_night_smart_color);
        }
        nightLightItem.setOnFailedClickListener(null);
    }

    @Override
    protected void initData() {
        // Must run before setupInfraredLightItem, which takes its channel from the presenter.
        presenter.restoreState(getArguments());
        setupInfraredLightItem();
    }

    @Override
    protected void initView(View contentView) {
        // Both items are disabled with loading visible until the presenter reports a value or a
        // failure.
        fillLightItem = (CommonItem) contentView.findViewById(R.id.fill_light_item);
        fillLightItem.setTitle(R.string.device_manager_fill_light);
        fillLightItem.setLoadingVisible(true);
        fillLightItem.setEnabled(false);
        fillLightItem.setOnClickListener(this);
        nightLightItem = (CommonItem) contentView.findViewById(R.id.night_light_item);
        nightLightItem.setTitle(R.string.device_manager_night_light);
        nightLightItem.setLoadingVisible(true);
        nightLightItem.setEnabled(false);
        nightLightItem.setOnClickListener(this);
        infraredLightItem = (RelativeLayout) contentView.findViewById(R.id.infrared_light_item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 202 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra yields -1, which the level >= 0 check discards.
            int level = data.getIntExtra("DETECTION_SENSITIVITY_LEVEL", -1);
            if (level >= 0) {
                // Updates the presenter and the label directly without waiting for another load.
                presenter.selectChannel(level);
                fillLightItem.setName(String.valueOf(level));
            }
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK && data != null) {
            String ringTone = data.getStringExtra("NIGHT_VISION_MODE");
            // A null or empty mode name is ignored.
            if (ringTone != null && !ringTone.equalsIgnoreCase("")) {
                presenter.setChannelName(ringTone);
                setOptionName(ringTone);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fill_light_item) {
            // The fill light item calls presenter.saveChannel, and the night mode item calls
            // presenter.refreshChannel.
            presenter.saveChannel();

        } else if (i == R.id.night_light_item) {
            presenter.refreshChannel();

        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // rootView is kept because setupInfraredLightItem binds the infrared row through it.
        rootView = inflater.inflate(R.layout.fragment_night_vision_setting, parent, false);
        return rootView;
    }

    @Override
    public void onTitleClick(int position) {
        // Only position 0, the back icon, is handled, since the title has no right action.
        if (position == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onFailedClick(View view) {
        // Shows loading again on the failed item, then calls presenter.showChannelError for the
        // fill light item or presenter.showChannelList for the night mode item.
        if (view == fillLightItem) {
            fillLightItem.setLoadingVisible(true);
            presenter.showChannelError();
        } else if (view == nightLightItem) {
            nightLightItem.setLoadingVisible(true);
            presenter.showChannelList();
        }
    }

    @Override
    public void showBaseMessage(String errorResponse) {

    }

    /**
     * Leaves the page, as the other device setting pages do.
     */
    @Override
    public void refreshBase() {
        // getActivity is null once the fragment is detached, so the check avoids a crash when this
        // callback arrives late.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
