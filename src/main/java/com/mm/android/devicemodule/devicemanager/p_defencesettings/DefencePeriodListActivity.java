/*
 * Detection schedule list screen built on the generic period list. It supplies its own title,
 * description and sample texts and uses DetectionPresenter as the presenter. To edit, it opens
 * DefencePeriodSettingActivity, putting the presenter's current time slices into the bundle the
 * base passes along.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DetectionPresenter;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.constract.PeriodMapView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;

@Route(path = "/DeviceModule/activity/DefencePeriodListActivity")
public class DefencePeriodListActivity<T extends TimeSliceEditView> extends PeriodListActivity<T> implements PeriodMapView {

     /**
      * Packs device id, channel id, the disable-period flag and the sensitivity mode into extras
      * and starts the screen for result with request code 204, which the caller's onActivityResult
      * must match.
      */
     public static void start(Activity context,String deviceId, String channelId, boolean disableDefence, String detectionSensitivityMode){
         Bundle bundle = new Bundle();
         bundle.putString("device_id", deviceId);
         bundle.putString("channel_id", channelId);
         bundle.putBoolean("IS_DISABLE_PERIOD_SETTING", disableDefence);
         bundle.putString("DETECTION_SENSITIVITY_MODE", detectionSensitivityMode);
         Intent intent = new Intent(context, DefencePeriodListActivity.class);
         intent.putExtras(bundle);
         context.startActivityForResult(intent, 204);
     }

    @Override
    protected View getContentView() {
        // The base call creates settingTitle; this override only replaces its text and returns the
        // same view.
        super.getContentView();
        CommonSettingTitle settingTitle = this.settingTitle;
        if(null != settingTitle){
            settingTitle.setTitleText(R.string.device_detail_detection_setection_schedule);
        }
        return this.settingTitle;
    }

    @Override
    protected String getDescription() {
        return getString(R.string.device_manager_defence_tips);
     }

     @Override
     protected String getSample() {
         return getString(R.string.device_manager_defence_time);
    }


    @Override
    public T createPresenter() {
        return (T) new DetectionPresenter<>(this);
    }

    @Override
    protected Class<? extends PeriodSettingActivity> getSettingActivityClass(Bundle bundle) {
        // Writes into the bundle it is given before returning the class, so the setting screen
        // receives the slices in that same bundle.
        bundle.putSerializable("TIME_SLICES_MAP", presenter.getTimeSlices());
        return DefencePeriodSettingActivity.class;
    }
}
