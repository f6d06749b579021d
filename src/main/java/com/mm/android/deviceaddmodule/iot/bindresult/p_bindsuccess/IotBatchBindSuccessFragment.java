/*
 * Shows the result screen after a batch of IoT devices has been bound. The count and icon come
 * from the shared DeviceAddModel singleton: the count is the size of the batch list, drawn with
 * the digits coloured, and the icon is loaded from the section icon URL with Glide. An
 * IotAreaPresenter is created in initData, fills the time zone text through showArea and receives
 * forwarded activity results. Tapping next hands bindType to that presenter.
 */
package com.mm.android.deviceaddmodule.iot.bindresult.p_bindsuccess;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.iot.contract.IotAreaPresenter;
import com.mm.android.deviceaddmodule.iot.contract.IotAreaView;
import com.mm.android.deviceaddmodule.iot.presenter.IotAreaPresenterImpl;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.widget.jazzyviewpager.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IotBatchBindSuccessFragment extends BaseDevAddFragment implements IotAreaView, View.OnClickListener {

    private ImageView deviceIcon;
    private IotAreaPresenter presenter;
    private TextView nextButton;
    private LinearLayout timeZoneLayout;
    private TextView timeZoneUtcText;
    private TextView successCountText;
    /**
     * Fixed at 1 in this class and passed unchanged to the presenter's bindDevice on every tap of
     * next.
     */
    int bindType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_iot_batch_bind_success, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.QUESTION_MARK);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created only in initData, so the null check covers a view torn down
        // before initData ran.
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Both calls below write into deviceIcon and successCountText, so this relies on initView
     * having already filled those fields.
     */
    @Override
    protected void initData() {

        presenter = new IotAreaPresenterImpl(this);

        showSuccessCount();

        loadDeviceIcon();

    }

    @Override
    protected void initView(View view) {

        nextButton = view.findViewById(R.id.next);
        deviceIcon = view.findViewById(R.id.iv_device_icon);
        timeZoneLayout = view.findViewById(R.id.add_device_time_zone);
        timeZoneUtcText = view.findViewById(R.id.add_device_timezone_utc);
        successCountText = view.findViewById(R.id.tv_success_count);


        nextButton.setOnClickListener(this);
    }

    private void loadDeviceIcon() {
        String imgUrl = DeviceAddModel.getInstance().getDeviceAddInfo().getSectionIcon();

        // Only null is skipped, leaving the layout's own image in place; an empty string still
        // goes to Glide.
        if (imgUrl == null) {
            return;
        }

        // The image is scaled to fit inside a 120 dp square, converted to pixels for the current
        // screen, and the default IoT icon shows until the load finishes.
        Glide.with(this)
                .load(imgUrl)
                .centerInside()
                .override(DensityUtil.dpToPx(getResources(), 120),
                        DensityUtil.dpToPx(getResources(), 120))
                .placeholder(R.drawable.iot_icon_default)
                .into(deviceIcon);
    }


    /**
     * Called by the presenter with the area name to display in the time zone row.
     */
    @Override
    public void showArea(String areaName) {
        timeZoneUtcText.setText(areaName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @SuppressLint("StringFormatMatches")
    private void showSuccessCount() {

        String template = getString(R.string.add_device_devices_add_success);
        // The offset is taken from the unformatted template, which matches the formatted string as
        // long as nothing before "%s" changes length. For example, "%s devices added" with 12
        // devices gives "12 devices added", index 0 and a span from 0 to 2.
        int index = template.indexOf("%s");

        // An int count is formatted with "%s", which is why the format-match lint check is
        // suppressed above.
        SpannableString spnStr = new SpannableString(
                String.format(template, DeviceAddModel.getInstance().getDeviceAddInfo().getBatchList().size()));
        // Every digit of the count is coloured. An empty batch list
        // still shows "0". If the template has no "%s", index is -1 and setSpan throws.
        spnStr.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#13C69A")),
                index,
                index + String.valueOf(DeviceAddModel.getInstance().getDeviceAddInfo().getBatchList().size()).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        successCountText.setText(spnStr);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the next button starts binding, but every click is still reported to the analytics
        // tracker below.
        if (view.getId() == R.id.next) {
            presenter.bindDevice(bindType);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
