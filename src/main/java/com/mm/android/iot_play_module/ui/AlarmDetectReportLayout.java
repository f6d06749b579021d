/*
 * Lets the user mark an alarm message's detection as right or wrong, and sends that verdict to the
 * message service. bindAlarmInfo must run first: it stores the alarm and shows or hides the view,
 * and the click path reads that alarm. A tap sets the submit value ("1" for right, "0" for wrong),
 * rebuilds the detect list from the alarm's smart-detect names, and submits it together with the
 * alarm. It then tells the optional listener which button was pressed. The listener is called as
 * soon as the request is started, not when it finishes.
 */
package com.mm.android.iot_play_module.ui;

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
import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetectReportLayout extends LinearLayout implements View.OnClickListener {
    // 报警汇报等级 默认为 0
    private int  reportResult = 0;
    private TextView rightButton = null;
    private TextView wrongButton = null;
    private TextView tipsView = null;
    /**
     * Holds the value of the latest tap. It is copied into each built detect entry and passed to
     * recommendDetect.
     */
    private String submitValue = "";
    // 报警实体
    private UniAlarmMessageInfo alarmInfo;

    /**
     * Optional; it is checked for null before each call.
     */
    private ReportResultListener detectListener = null;

    public void setAlarmDetectInterface(ReportResultListener detectListener) {
        this.detectListener = detectListener;
    }

    public ReportResultListener getAlarmDetectInterface() {
        return detectListener;
    }

    public List<RecommendDetect> getDetects() {
        return detects;
    }

    /**
     * Copies the entries into the view's own list instead of keeping the caller's list.
     */
    public void setDetects(List<RecommendDetect> detects) {
        this.detects.clear();
        this.detects.addAll(detects);
    }

    // 侦测列表
    private List<RecommendDetect> detects = new ArrayList<>();

    public AlarmDetectReportLayout(Context context) {
        super(context);
        initViews(context);
    }
    public AlarmDetectReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    public AlarmDetectReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with this view as root, so the layout's children become children of this
        // LinearLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.iot_play_module_alarm_detect_report, this);

        rightButton = findViewById(R.id.tv_report_right);
        wrongButton = findViewById(R.id.tv_report_wrong);
        tipsView = findViewById(R.id.tips);

        rightButton.setOnClickListener(this);
        wrongButton.setOnClickListener(this);
    }

    /**
     * Maps each smart-detect name to a type code: persons to "1", vehicles to "3", pets to "4" and
     * packages to "5". Other names are skipped. For example, the list [persons, pets] with
     * submitValue "0" gives two entries: type "1" with submit "0", and type "4" with submit "0". A
     * null list leaves detects empty. alarmInfo must already be bound.
     */
    public void buildDetectList(){
        detects.clear();
        List<String> list = alarmInfo.getSmartDetectList();
        // Logs the list itself, not its length.
        LogUtils.log("225650", "list 列表长度为" + list);
        if (list == null){
            return ;
        }
        for(int i = 0; i< list.size(); i++){
            if (list.get(i).equals(UniAlarmMessageInfo.SmartDetect.persons.name())){
                RecommendDetect recommendDetect = new RecommendDetect();
                recommendDetect.submit = submitValue;
                recommendDetect.type = "1";
                detects.add(recommendDetect);
            }else if (list.get(i).equals(UniAlarmMessageInfo.SmartDetect.vehicles.name())){
                RecommendDetect recommendDetect = new RecommendDetect();
                recommendDetect.submit = submitValue;
                recommendDetect.type = "3";
                detects.add(recommendDetect);
            }else if (list.get(i).equals(UniAlarmMessageInfo.SmartDetect.pets.name())){
                RecommendDetect recommendDetect = new RecommendDetect();
                recommendDetect.submit = submitValue;
                recommendDetect.type = "4";
                detects.add(recommendDetect);
            }else if (list.get(i).equals(UniAlarmMessageInfo.SmartDetect.packages.name())){
                RecommendDetect recommendDetect = new RecommendDetect();
                recommendDetect.submit = submitValue;
                recommendDetect.type = "5";
                detects.add(recommendDetect);
            }
        }
    }
    public void bindAlarmInfo(UniAlarmMessageInfo alarmInfo, boolean showDetial) {
        this.alarmInfo = alarmInfo;
        // The alarm is stored whether or not the view is shown.
        setVisibility(showDetial ? VISIBLE : GONE);
    }

    public void submitReport() {

        // Both buttons are disabled while the request is pending. On failure a toast shows the
        // error text and they are enabled again; on success they stay disabled only when the
        // returned data is exactly TRUE.
        rightButton.setEnabled(false);
        wrongButton.setEnabled(false);
        ProviderRouter.getMessageService().recommendDetect(alarmInfo, "1", submitValue, detects,
                new ToastErrorInterceptor<Boolean>() {
            @Override
            public boolean onFailure(ApiResult apiResult) {
                Toast.makeText(getContext(), ErrorMessages.getErrorMessage(apiResult.getCode(), getContext()),
                        Toast.LENGTH_SHORT).show();
                rightButton.setEnabled(true);
                wrongButton.setEnabled(true);
                return super.onFailure(apiResult);
            }

            @Override
            public void onSuccess(ApiResult<Boolean> apiResult) {
                super.onSuccess(apiResult);
                // Null data counts as not reported, so the buttons are enabled again.
                boolean reported = Boolean.TRUE.equals(apiResult.getData());
                rightButton.setEnabled(!reported);
                wrongButton.setEnabled(!reported);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_report_right) {
            detects.clear();
            reportResult= 0;
            submitValue = "1";
            // The detect list is rebuilt on every tap so that this tap's submitValue goes into
            // each entry.
            buildDetectList();
            submitReport();
            if (detectListener != null){
                detectListener.onRightReport();
            }
        }  else if (id == R.id.tv_report_wrong) {
            reportResult= 1;
            submitValue = "0";
            buildDetectList();
            submitReport();
            if (detectListener != null){
                detectListener.onWrongReport();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public interface ReportResultListener {
        void onWrongReport();

        void onRightReport();
    }
}
