/*
 * Lets the user mark an alarm message's smart detection as right or wrong and sends that verdict
 * to the message service. showAlarm or showAlarmWithTips must be called first, because they store
 * the alarm that buildDetects and submitReport read. A button press sets submitValue to "1" or
 * "0", rebuilds the detect list from the alarm's smart-detect names, and starts the request. It
 * then calls the AlarmDetectInterface without waiting for the answer. The detects list is shared
 * between buildDetects, setDetects, getDetects and the request.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.message.bean.RecommendDetect;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetectReportLayout extends LinearLayout implements View.OnClickListener {
    private TextView tvRightButton;
    private TextView tvWrongButton;

    private int selectedIndex = 0;
    private UniAlarmMessageInfo alarmInfo;
    private String submitValue = "";
    /**
     * This list is owned by the layout and its contents are replaced in place; getDetects hands
     * out this same list, so callers see later rebuilds.
     */
    private List<RecommendDetect> detects = new ArrayList<>();
    private AlarmDetectInterface alarmDetectInterface;
    private TextView tipsView;
    private CharSequence defaultTip;

    public AlarmDetectReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AlarmDetectReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlarmDetectReportLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.play_module_alarm_detect_report,this);
        tvRightButton = findViewById(R.id.tv_report_right);
        tvWrongButton = findViewById(R.id.tv_report_wrong);
        tipsView = findViewById(R.id.tips);
        // The text is captured before any tip is set, so defaultTip holds the layout's own text,
        // which showAlarm restores.
        defaultTip = tipsView.getText();
        tvRightButton.setOnClickListener(this);
        tvWrongButton.setOnClickListener(this);
    }

    /**
     * Rebuilds detects from alarmInfo, which must already be set. Each known smart-detect name
     * becomes one entry carrying the current submitValue and a fixed type string, and names that
     * match none of the four are skipped. Example: names [persons, pets] after pressing wrong give
     * two entries, with types "1" and "4", each with submit "0".
     */
    public void buildDetects(){
        detects.clear();
        List<String> list = alarmInfo.getSmartDetectList();
        LogUtils.log("225650","list 列表长度为" +list);
        // A null list leaves detects empty, since it was cleared above.
        if(list == null){ return; }
        for (String name :list){
            // Names are compared with the SmartDetect enum constant names, so the match is exact
            // and case-sensitive.
            if(name.equals(UniAlarmMessageInfo.SmartDetect.persons.name())){
                RecommendDetect detect = new RecommendDetect();
                detect.submit = submitValue;
                detect.type = "1";
                detects.add(detect);
            }else if(name.equals(UniAlarmMessageInfo.SmartDetect.vehicles.name())){
                RecommendDetect detect = new RecommendDetect();
                detect.submit = submitValue;
                detect.type = "3";
                detects.add(detect);
            }else if(name.equals(UniAlarmMessageInfo.SmartDetect.pets.name())){
                RecommendDetect detect = new RecommendDetect();
                detect.submit = submitValue;
                detect.type = "4";
                detects.add(detect);
            }else if(name.equals(UniAlarmMessageInfo.SmartDetect.packages.name())){
                RecommendDetect detect = new RecommendDetect();
                detect.submit = submitValue;
                detect.type = "5";
                detects.add(detect);
            }
        }
    }

    public void showAlarmWithTips(UniAlarmMessageInfo info,String tips,boolean isShow){
        alarmInfo = info;
        // A null or empty tips argument keeps whatever the tips view currently shows, which may be
        // an earlier tip rather than the default.
        if (tips != null && !tips.isEmpty()){
            tipsView.setText(tips);
        }

        // isShow only switches between VISIBLE and GONE; the alarm and tip are stored either way.
        int visibility = isShow ? VISIBLE : GONE;
        super.setVisibility(visibility);
    }

    public void showAlarm(UniAlarmMessageInfo info,boolean isShow){
        alarmInfo = info;
        // Unlike showAlarmWithTips, this always resets the tip to the default captured in
        // initView.
        tipsView.setText(defaultTip);
        int visibility = isShow ? VISIBLE : GONE;
        super.setVisibility(visibility);
    }

    public void submitReport(){
        // Sends the current verdict and detects; the buttons stay disabled while the request is
        // pending and are re-enabled when the server answers or the request fails.
        tvRightButton.setEnabled(false);
        tvWrongButton.setEnabled(false);
        // submitValue and detects are read when this call is made, so they must be built first, as
        // onClick does.
        ProviderRouter.getMessageService().recommendDetect(alarmInfo, "1", submitValue, detects, new ToastErrorInterceptor<Boolean>() {
            @Override
            public boolean onFailure(ApiResult result) {
                // The toast shows the message looked up for the result's error code, and the
                // superclass's onFailure still decides the return value.
                Toast.makeText(AlarmDetectReportLayout.this.getContext(), ErrorMessages.getErrorMessage(result.getCode(), AlarmDetectReportLayout.this.getContext()), Toast.LENGTH_SHORT).show();
                tvRightButton.setEnabled(true);
                tvWrongButton.setEnabled(true);
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);
                tvRightButton.setEnabled(true);
                tvWrongButton.setEnabled(true);
            }
        });
    }

    public AlarmDetectInterface getAlarmDetectInterface() {
        return alarmDetectInterface;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<RecommendDetect> getDetects() {
        return detects;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        // Both branches rebuild detects before submitting; buildDetects clears the list itself.
        if(viewId == R.id.tv_report_right){
            detects.clear();
            selectedIndex = 0;
            submitValue = "1";
            buildDetects();
            submitReport();
            // The listener is told right after the request starts, before the server answers.
            if(alarmDetectInterface != null){
                alarmDetectInterface.onRightSelected();
            }
        }else if(viewId == R.id.tv_report_wrong){
            selectedIndex = 1;
            submitValue = "0";
            buildDetects();
            submitReport();
            if(alarmDetectInterface != null){
                alarmDetectInterface.onWrongSelected();
            }
        }
        // Every click reaching this handler is reported to the analytics helper, whether or not it
        // matched a button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setAlarmDetectInterface(AlarmDetectInterface alarmDetectInterface) {
        this.alarmDetectInterface = alarmDetectInterface;
    }

    public void setDetects(List<RecommendDetect> detects) {
        // Copies the given entries into the owned list; the next button press discards them when
        // buildDetects clears the list.
        this.detects.clear();
        this.detects.addAll(detects);
    }

    public interface AlarmDetectInterface{
        void onRightSelected();
        void onWrongSelected();
    }
}
