/*
 * Lists the cities from CityHelper so the user can pick one, and returns the tapped city to the
 * caller. initData reads the area index and title from the intent, and initView builds the list
 * from them. initView either marks and scrolls to the given area, or scrolls to the first city
 * matching the device's UTC offset. A search box narrows the adapter's items by area name, while
 * cityList stays the full list it filters from. A tap puts the adapter's selected city in the
 * result under "CITY", sets RESULT_OK and finishes.
 */
package com.mm.android.devicemodule.devicemanager.p_timezone;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.CityAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@Route(path = "/DHDeviceModule/activity/TimeZoneSelectActivity")
public class TimeZoneSelectActivity extends BaseManagerFragmentActivity implements AdapterView.OnItemClickListener{
    private TextView titleView;
    private LinearLayout searchLayout;
    private ListView dataListView;
    private CityAdapter citySelectAdapter;
    /**
     * Area identifier from the intent, or -1 when the caller passed none.
     */
    private int areaIndex;
    private String title;
    private EditText searchEditText;
    /**
     * Full city list; search results are built from it and never written back to it.
     */
    private List<CityHelper.City> cityList;
    private InputMethodManager inputMethodManager;

    public TimeZoneSelectActivity() {
    }

    /** This screen has no presenter: the list comes from CityHelper. */
    @Override
    public void onPreInit() {
    }

    /**
     * Builds a "+HH:MM" or "-HH:MM" string for the default zone. DST savings are not added, as
     * the area list shows each zone's standard offset. Example: raw offset -12600000 ms
     * gives -210 minutes, so "-03:30".
     */
    private String getLocalUtcOffset() {
        boolean negative = false;
        int mill = TimeZone.getDefault().getRawOffset();
        // Integer division turns milliseconds into whole minutes, e.g. 19800000 ms becomes 330.
        int offset = mill / 60000;
        if (offset < 0) {
            offset = - offset;
            negative = true;
        }
        int hour = offset / 60;
        int minute = offset % 60;
        // Zero-padded fields, so 330 minutes gives hour 5 and minute 30, which format as "+05:30".
        String timeString = StringUtils.concat(negative ? "-" : "+", String.format("%02d", hour), ":", String.format("%02d", minute));
        return  timeString;

    }

    @Override
    protected View getContentView() {
        // Wires the back button to close the screen without setting a result, and returns that
        // view.
        View rightBtn = this.findViewById(R.id.title_back);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                TimeZoneSelectActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return rightBtn;
    }

    @Override
    protected void initData() {
        this.areaIndex = this.getIntent().getIntExtra("AREA_INDEX", -1);
        this.title = this.getIntent().getStringExtra("title");
        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListeners() {
        // The layout is inflated here, so initView can look up its views afterwards.
        this.setContentView(R.layout.timezone_list_view);
    }

    @Override
    protected void initView() {
        super.initView();
        this.dataListView = (ListView)this.findViewById(R.id.data_list_lv);
        this.titleView = (TextView)this.findViewById(R.id.tv_title);
        if(!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        }

        cityList = CityHelper.getHelper().getCityList(this);
        // The adapter gets its own copy of the list, so replacing its items while searching leaves
        // cityList whole.
        this.citySelectAdapter = new CityAdapter(R.layout.timezone_select_item, new ArrayList<>(cityList), this);
        this.dataListView.setAdapter(this.citySelectAdapter);
        this.dataListView.setOnItemClickListener(this);
        if(this.areaIndex != -1) {
            int listIndex;
            // With cloud-sourced data the intent value is resolved as an id, otherwise as an
            // index; either way the result is a list position.
            if(CityHelper.getHelper().sourceFromCloud) {
                listIndex = CityHelper.getHelper().getListIndexById(this, this.areaIndex);
            } else {
                listIndex = CityHelper.getHelper().getListIndex(this, this.areaIndex);
            }
            // selectCity marks the row and setSelection scrolls it into view.
            this.citySelectAdapter.selectCity(listIndex);
            this.dataListView.setSelection(listIndex);
        } else {
            // No area given: scroll to the first city whose time zone matches the local offset
            String  locationtimezone = getLocalUtcOffset();
            if (!TextUtils.isEmpty(locationtimezone)) {
                for(int i = 0; i < cityList.size(); i++) {
                    // Substring match against the city's time-zone text; the first hit wins, and
                    // with no hit the list stays at the top.
                    if(CityHelper.getHelper().getTimeZoneText(cityList.get(i)).contains(locationtimezone)) {
                        dataListView.setSelection(i);
                        break;
                    }
                }
            }
        }

        searchEditText = findViewById(R.id.search_edittext);
        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                // SHOW_FORCED opens the keyboard at once, because the field has just been revealed
                // in place of the search row.
                inputMethodManager.showSoftInput(searchEditText,InputMethodManager.SHOW_FORCED);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                // Case-insensitive substring match on areaName; cities with an empty name never
                // match, and an empty query restores a full copy.
                if (!TextUtils.isEmpty(text)) {
                    List<CityHelper.City> matchList = new ArrayList<>();
                    for(CityHelper.City city : cityList) {
                        if (!TextUtils.isEmpty(city.areaName)) {
                            if (city.areaName.toLowerCase().contains(text.toLowerCase())) {
                                matchList.add(city);
                            }
                        }
                    }
                    citySelectAdapter.setItems(matchList);
                } else {
                    citySelectAdapter.setItems(new ArrayList<>(cityList));
                }
                citySelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns false, so the editor's default action handling still runs after the
                // keyboard is hidden.
                inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(),0);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the search field's window token so the keyboard does not stay up after the screen
        // closes.
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(),0);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // position indexes the adapter's current items, which may be the filtered search results
        // rather than cityList.
        this.citySelectAdapter.selectCity(position);
        this.citySelectAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("CITY", this.citySelectAdapter.getSelectedCity());
        // -1 is Activity.RESULT_OK.
        this.setResult(-1, intent);
        this.finish();
        SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
    }
}
