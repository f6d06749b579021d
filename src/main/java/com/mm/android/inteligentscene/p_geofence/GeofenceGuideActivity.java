/*
 * Shows the geofence introduction screen and sends the user on to the map screen when next is
 * tapped. The tap stores false under a per-user key, "isShowGeofenceGuide_" plus the user id. It
 * then opens GeofenceMapActivity with any extras this activity was started with, and finishes
 * itself so that back does not return here.
 */
package com.mm.android.inteligentscene.p_geofence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GeofenceGuideActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genfence_guide);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long id = ProviderRouter.getUserProvider().getUserId();
                DataStore.getInstance(GeofenceGuideActivity.this).putBoolean("isShowGeofenceGuide_" + id, false);
                Intent intent = new Intent(GeofenceGuideActivity.this, GeofenceMapActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                finish();
                // Reports the click to the Sensors Data analytics SDK after navigation has been
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
