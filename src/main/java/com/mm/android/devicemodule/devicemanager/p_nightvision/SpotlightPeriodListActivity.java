/*
 * Adapts the generic period list screen to the spotlight night mode schedule. It sets the title
 * text, supplies no description or sample text, uses a ChannelInfoPresenter, and opens
 * SpotlightPeriodSettingActivity to edit a period.
 */
package com.mm.android.devicemodule.devicemanager.p_nightvision;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.ChannelInfoPresenter;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.constract.PeriodMapView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;

public class SpotlightPeriodListActivity<T extends TimeSliceEditView> extends PeriodListActivity<T> implements PeriodMapView {

    /**
     * Starts the list for a result with request code 204, passing the device and channel under
     * device_id and channel_id and the disable flag under IS_DISABLE_PERIOD_SETTING.
     */
    public static void launch(Activity activity, String deviceSnCode, String channelNum, boolean isDisableTab) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceSnCode);
        bundle.putString("channel_id", channelNum);
        bundle.putBoolean("IS_DISABLE_PERIOD_SETTING", isDisableTab);
        Intent intent = new Intent(activity, SpotlightPeriodListActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 204);
    }

    @Override
    protected View getContentView() {
        // The superclass call fills settingTitle, which is checked for null before its text is
        // replaced.
        super.getContentView();
        CommonSettingTitle settingTitle = this.settingTitle;
        if (settingTitle != null) {
            settingTitle.setTitleText(R.string.device_detail_spotlight_night_mode_schedule);
        }
        return this.settingTitle;
    }

    @Override
    protected String getDescription() {
        return null;
    }

    @Override
    protected String getSample() {
        return null;
    }

    /**
     * The superclass uses this factory instead of a fixed presenter type.
     */
    @Override
    protected TimeSliceEditView createPresenter() {
        return new ChannelInfoPresenter<>(this);
    }

    @Override
    protected Class<? extends PeriodSettingActivity> getSettingActivityClass(Bundle extras) {
        // The extras are ignored, so every edit opens the spotlight setting page.
        return SpotlightPeriodSettingActivity.class;
    }
}
