/*
 * Shows one clean record picked from the list page. The bundle supplies the device, the product
 * and the record index. initPresenter creates both presenters; the second, kept as
 * recordPresenter, gets the chosen record from showRecords and fills the texts through
 * setRecordAdapter. The map area has a loading, a loaded and a failed state: notifyRecordChanged
 * and clearRecords each set the map, loading and failure views to one of these.
 */
package com.mm.android.robot.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.clean.CleanRecordItem;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.contract.CleanRecordAdapterView;
import com.mm.android.robot.contract.CleanRecordDetailView;
import com.mm.android.robot.contract.CleanRecordListView;
import com.mm.android.robot.model.CleanRecordListItem;
import com.mm.android.robot.presenter.CleanRecordDetailPresenter;
import com.mm.android.robot.presenter.CleanRecordDetailPresenter2;
import com.mm.android.robot.sweeper.AreaConverter;

import java.util.List;

/**
 * One clean record: its result, date, area and time, and the map with the path the robot took.
 * CleanRecordDetailPresenter hands over the records the list passed in; the one at "index" is
 * shown, its map loaded by CleanRecordDetailPresenter2.
 */
public class CleanRecordDetailActivity extends LCActivity implements CleanRecordListView, CleanRecordAdapterView {
    private View emptyView;
    private TextView titleText;
    private TextView dateText;
    private TextView areaText;
    private TextView areaUnitText;
    private TextView timeLengthText;
    private ImageView resultImage;
    private ViewGroup mapLayout;
    private View mapLoadingView;
    private View mapFailedView;
    private CleanRecordDetailView recordPresenter;
    private String deviceId;
    private String productId;
    /**
     * Position of the record to show in the list handed over; 0 when the bundle lacks it, and a
     * value outside the list shows the empty view.
     */
    private int index;

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        if (bundle != null) {
            deviceId = bundle.getString("device_id");
            productId = bundle.getString("product_id");
            index = bundle.getInt("index");
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The instance is not stored; it only gets this activity as its view.
        new CleanRecordDetailPresenter(this);
        recordPresenter = new CleanRecordDetailPresenter2(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_clean_record_detail;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        emptyView = findViewById(R.id.empty_view);
        titleText = findViewById(R.id.title_text);
        dateText = findViewById(R.id.date_text);
        areaText = findViewById(R.id.text_area);
        areaUnitText = findViewById(R.id.tv_area_unit);
        timeLengthText = findViewById(R.id.text_time_length);
        resultImage = findViewById(R.id.image_bottom);
        mapLayout = findViewById(R.id.map_layout);
        mapLoadingView = findViewById(R.id.loading_layout);
        mapFailedView = findViewById(R.id.loading_map_failed_layout);
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        CommonTitle navBar = findViewById(R.id.title);
        navBar.setTitleGravity(Gravity.CENTER);
        navBar.initView(R.drawable.mobile_common_title_back, 0, R.string.robot_clean_record_detail);
        navBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                if (position == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public void showRecords(List<CleanRecordListItem> recordList) {
        // A null list, or an index outside it (e.g. index 5 with 3 records), shows the empty view
        // and stops the loading view, since no detail load follows.
        if (recordList == null || index < 0 || index >= recordList.size()) {
            emptyView.setVisibility(View.VISIBLE);
            mapLoadingView.setVisibility(View.GONE);
            return;
        }
        // The detail presenter gets the device and product along with the record and its index.
        recordPresenter.showRecordDetail(index, deviceId, productId, recordList.get(index));
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void clearRecords() {
        // Failure state: map hidden, loading stopped, failure notice shown.
        mapLayout.setVisibility(View.GONE);
        mapLoadingView.setVisibility(View.GONE);
        mapFailedView.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewGroup getContainer() {
        return mapLayout;
    }

    @Override
    public void setRecordAdapter(CleanRecordItem item) {
        titleText.setText(item.getClearTitleText());
        dateText.setText(item.getClearDate());
        // The time length gets a fixed "min" suffix, e.g. 45 gives "45min".
        timeLengthText.setText(item.getTimeLength() + "min");
        resultImage.setImageResource(item.getBottomImageResource());
        // The area is kept in square metres; shown in the unit the user chose on the robot page.
        String unit = SPUtils.getInstance().getString("robot_module_measure_unit", "squareMeter");
        // Any other value, including the "squareMeter" default when the key is unset, shows square
        // metres.
        if (TextUtils.equals(unit, "squareFeet")) {
            areaText.setText(AreaConverter.toSquareFeet(item.getAreaText()));
            areaUnitText.setText("ft²");
        } else {
            areaText.setText(item.getAreaText());
            areaUnitText.setText("㎡");
        }
        // No map to fetch: nothing more will come for this record.
        if (TextUtils.isEmpty(item.getMapUrl()) && TextUtils.isEmpty(item.getPathUrl())) {
            clearRecords();
        }
    }

    @Override
    public void notifyRecordChanged() {
        // Loaded state: map shown, loading and failure views hidden.
        mapLayout.setVisibility(View.VISIBLE);
        mapLoadingView.setVisibility(View.GONE);
        mapFailedView.setVisibility(View.GONE);
    }
}
