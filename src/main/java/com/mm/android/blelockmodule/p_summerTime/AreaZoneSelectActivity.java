/*
 * Shows areas with their UTC offsets, loaded by BleUtils.fetchCityList, and lets the user pick
 * one; the pick is posted on the default EventBus as a ValueEvent and the screen closes. Callers
 * launch it through start, which stores the current area id in a static field before the activity
 * exists. onCreate runs initParam before initView: initParam loads the list, finishes early when
 * it is empty, and finds the row to scroll to, either by that id or by matching the device's
 * standard offset. The adapter highlights the row whose id equals the stored id.
 */
package com.mm.android.blelockmodule.p_summerTime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.LineItemDecoration;

import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class AreaZoneSelectActivity extends BaseFragmentActivity {

    CommonTitle titleBar;
    RecyclerView recyclerView;
    List<CityHelper.City> cityList;
    int selectedPos;

    AreaZoneAdapter adapter;

    /**
     * Static so start can pass the value without intent extras; it keeps its value until the next
     * start call and is read by both initParam and the adapter.
     */
    static int summerTimeId;

    public static void start(@NonNull Activity context, int summerTimeId) {
        AreaZoneSelectActivity.summerTimeId = summerTimeId;
        context.startActivity(new Intent(context, AreaZoneSelectActivity.class));
    }

    void initParam() {
        cityList = BleUtils.fetchCityList(this);
        LogUtils.debug("initParam - summerTimeInfoList: " + ((cityList != null) ? cityList.size() : "null"));

        // A null or empty list ends the screen with a toast; the return skips the matching below,
        // though onCreate still goes on to call initView.
        if (cityList == null || cityList.size() < 1) {
            showToast(R.string.device_manager_load_failed);
            finish();
            return;
        }

        // An id of 0 or below means no saved area, so the row is chosen by offset instead; if
        // nothing matches, selectedPos stays 0.
        if (summerTimeId > 0) {
            for (int i = 0; i < cityList.size(); i++) {
                if (summerTimeId == cityList.get(i).areaId) {
                    selectedPos = i;
                    break;
                }
            }
        } else {
            // 使用系统时区
            long rawOffsetM = TimeZone.getDefault().getRawOffset() / (60 * 1000);
            // getRawOffset leaves out daylight saving. For example, +19800000 ms is 330 minutes,
            // which gives 5 hours and 30 minutes and so 5.5; for -12600000 ms, Java's truncating
            // division gives -3 and -30, and so -3.5.
            long offH = rawOffsetM / 60;
            long remainFH = rawOffsetM % 60;
            float offTimeZone = offH + remainFH / 60f;
            LogUtils.debug("initParam - rowOffsetM: " + rawOffsetM + " offsetH: " + offH + " remainFH: " + remainFH + " offTimeZone: " + offTimeZone);
            for (int i = 0; i < cityList.size(); i++) {
                // The match uses exact float equality with the list's own offset value, and the
                // first equal row wins.
                if (offTimeZone == cityList.get(i).getTimeZoneFloat()) {
                    selectedPos = i;
                    break;
                }
            }
        }

        LogUtils.debug("initParam - selectPos: " + selectedPos + " tranSummerTimeId: " + summerTimeId);
    }

    void initView() {
        titleBar = findViewById(R.id.ctTitle);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.mobile_common_device_timezone);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.rvAreaZoneListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LineItemDecoration(ContextCompat.getColor(getBaseContext(), R.color.c64)));

        adapter = new AreaZoneAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(cityList);
        // Only positions past 6 trigger a scroll, and it targets three rows earlier; for example,
        // selectedPos 10 scrolls to row 7, so the chosen row appears with a few rows above it.
        if (selectedPos > 6) {
            recyclerView.scrollToPosition(selectedPos - 3);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onAreaZoneSelected(position);
            }
        });
    }

    void onAreaZoneSelected(int pos) {
        LogUtils.debug("selectedAreaZone - pos: " + pos);
        // A new City is built from the chosen entry's fields, so listeners get their own object
        // and not the list item.
        CityHelper.City city = cityList.get(pos);
        EventBus.getDefault().post(
                new ValueEvent<>(5800,
                                 new CityHelper.City(
                                                     city.areaId, city.areaName,
                                                     city.timeZone, city.timeZoneIndex,
                                                     city.dstStart, city.dstEnd)
                ));
        finish();
    }

    class AreaZoneAdapter extends BaseQuickAdapter<CityHelper.City, BaseViewHolder> {
        public AreaZoneAdapter() {
            super(R.layout.item_area_zone);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CityHelper.City city) {
            TextView tvAreaZoneCode = (TextView) helper.getView(R.id.tvAreaZoneCode);
            TextView tvAreaZoneCountry = (TextView) helper.getView(R.id.tvAreaZoneCountry);
            ImageView ivAreaZoneSelect = (ImageView) helper.getView(R.id.ivAreaZoneSelect);

            // The highlight keys on the static id, not selectedPos, so a screen opened with no
            // saved id highlights no row even when it scrolled to an offset match.
            if (city.areaId == summerTimeId) {
                Context baseContext = getBaseContext();
                tvAreaZoneCode.setTextColor(ContextCompat.getColor(baseContext, R.color.c10));
                tvAreaZoneCountry.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.c10));

                tvAreaZoneCode.setTypeface(null, Typeface.BOLD);
                tvAreaZoneCountry.setTypeface(null, Typeface.BOLD);
                ivAreaZoneSelect.setVisibility(View.VISIBLE);
            } else {
                // Both branches set colour, typeface and icon visibility, because a recycled view
                // may still carry the highlight from an earlier row.
                tvAreaZoneCode.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.c70));
                tvAreaZoneCountry.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.c72));

                tvAreaZoneCode.setTypeface(null, Typeface.NORMAL);
                tvAreaZoneCountry.setTypeface(null, Typeface.NORMAL);
                ivAreaZoneSelect.setVisibility(View.GONE);
            }

            // The row shows its offset as formatted by BleUtils, with the area name beside it.
            tvAreaZoneCode.setText(BleUtils.formatUtcOffset(city.getTimeZoneFloat()));
            tvAreaZoneCountry.setText(city.areaName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状态栏, 文字颜色适配
        getWindow().setStatusBarColor(getResources().getColor(R.color.c54));
        // The light status bar flag switches the status bar icons to dark over the coloured bar
        // set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_area_zone_select);

        // Order matters: initView passes cityList and selectedPos to the adapter and the scroll,
        // so initParam must fill them first.
        initParam();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Clears the BleUtils flag before the base class teardown runs.
        BleUtils.clearCloudSourceFlag();
        super.onDestroy();
    }
}
