/*
 * Lets the user pick a time-zone city from CityHelper's list and hands it back to the caller.
 * onCreate binds the views, fills the list, attaches listeners, then highlights and scrolls to the
 * entry named by the "AreaIndex" extra. Tapping a row returns the adapter's selected city under
 * "CITY" with RESULT_OK and closes. The title's back button closes without setting a result, so
 * the caller gets RESULT_CANCELED.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.adapter.TimeZoneAdapter;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.share.views.title.TitleClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SelectTimeZoneActivity extends DeviceBaseActivity {
    private DeviceCommonTitle titleBar;
    private ListView timeZoneList;
    private TimeZoneAdapter adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        // The layout goes in before super.onCreate. bindViews must precede initAdapter, which
        // attaches the adapter to timeZoneList.
        setContentView(R.layout.activity_device_setting_choose_timezone);

        super.onCreate(arg0);

        bindViews();
        initAdapter();
        setListeners();

        Intent intent = getIntent();
        // A missing extra gives 0. The value is turned into a list position by id lookup when the
        // cities come from the cloud, otherwise through getListIndex.
        int index = intent.getIntExtra("AreaIndex", 0);
        if (CityHelper.getHelper().sourceFromCloud) {
            index = CityHelper.getHelper().getListIndexById(this, index);
        } else {
            index = CityHelper.getHelper().getListIndex(this, index);
        }
        // The adapter marks the row, and setSelection scrolls the list so it is visible.
        adapter.setSelectedIndex(index);
        timeZoneList.setSelection(index);
    }

    private void bindViews() {
        titleBar = (DeviceCommonTitle) this
                .findViewById(R.id.choose_timezone_title);

        timeZoneList = (ListView) this.findViewById(R.id.time_zone_list);
    }

    private void setListeners() {
        timeZoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The selection is updated before getSelectedCity, so the returned city is the
                // tapped row.
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();

                Intent intent = new Intent();
                intent.putExtra("CITY", adapter.getSelectedCity());
                setResult(RESULT_OK, intent);
                finish();
                // finish only schedules closing, so the tracking call still runs after it.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        titleBar.setLeftListener(new TitleClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initAdapter() {
        adapter = new TimeZoneAdapter(this, CityHelper.getHelper().getCityList(
                this));
        timeZoneList.setAdapter(adapter);
    }
}
