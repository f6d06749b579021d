/*
 * Shows one message's detail as a single icon and a single text view, with the content set by
 * whichever view callback the presenter calls. initListeners creates an AlarmMessagePresenter2
 * bound to this fragment and hands it the fragment arguments. onViewCreated then asks the
 * presenter to load, and results come back through the AlarmDetailView methods. Each of those
 * methods makes the image visible, replaces its background and overwrites the text, so the latest
 * call decides what is on screen.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.AlarmDetailView;
import com.mm.android.messagemodule.ui.mvp.contract.RestorableView;
import com.mm.android.messagemodule.ui.mvp.presenter.AlarmMessagePresenter2;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.DateUtils;

public class GeneralMessageContentFragment extends BaseMvpFragment<RestorableView> implements AlarmDetailView {
    /**
     * Assigned in bindViews; every show method dereferences both fields, so the views must be
     * bound before the presenter reports back.
     */
    protected ImageView contentImage;
    protected TextView contentText;


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        presenter = new AlarmMessagePresenter2<>(this);
        // getArguments() returns null when the fragment was created without an arguments Bundle,
        // and that null is passed straight to the presenter.
        presenter.restoreState(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.message_module_activity_general_message_content, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
         setupViews(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first so the base class setup comes before the load request, whose results
        // are drawn into the bound views.
        requestData();
    }

    /**
     * Overridable hook: subclasses can add their own setup here and still bind the two shared
     * views.
     */
    protected void setupViews(View view) {
        bindViews(view);
    }

    protected  void bindViews(View view) {
        contentImage = view.findViewById(R.id.iv_content);
        contentText = view.findViewById(R.id.tv_content);
    }

    protected void  requestData(){
        presenter.loadData();

    }

    @Override
    public void showAlarmDetail(UniAlarmMessageInfo message) {
        // Gives two lines of text: the message time formatted as year-month-day
        // hour:minute:second, then a newline and the message title.
        String strTime = DateUtils.formatMillis(message.getTime(), "yyyy-MM-dd HH:mm:ss");
        String text = message.getTitle();
        contentImage.setVisibility(View.VISIBLE);
        contentImage.setBackgroundResource(R.drawable.message_state_remote);
        contentText.setText(strTime + "\n" + text);
    }

    @Override
    public void showAlarmType(String text) {
        // The text is read only from resources, so every call shows the same charge-completed
        // string with the full-power icon.
        String content = getResources().getString(R.string.device_power_charge_completed);//设备电量充电完成
        contentImage.setVisibility(View.VISIBLE);
        contentImage.setBackgroundResource(R.drawable.message_module_massage_alarm_fullpower);
        contentText.setText(content);

    }

    @Override
    public void showAlarmChannel(String text) {
        // The value gets a percent sign before it is put into the format string, so "15" is shown
        // as "15%" inside the low-power template.
        String content = getResources().getString(R.string.message_content_db10_low_power, text + "%");
        contentImage.setVisibility(View.VISIBLE);
        contentImage.setBackgroundResource(R.drawable.message_module_massage_alarm_lowquantity);
        contentText.setText(content);
    }

    @Override
    public void showAlarmTime(String text, String uniAlarmMessage, long alarmSatus) {
        // Shows the text as given, with the lock icon and no resource formatting.
        contentImage.setVisibility(View.VISIBLE);
        contentImage.setBackgroundResource(R.drawable.message_module_message_img_lock);
        contentText.setText(text);
    }

    @Override
    public void showDevice(String text) {
        // Uses the same template and icon as showAlarmChannel, so both calls give identical output
        // for the same value.
        String content = getResources().getString(R.string.message_content_db10_low_power, text + "%");
        contentImage.setVisibility(View.VISIBLE);
        contentImage.setBackgroundResource(R.drawable.message_module_massage_alarm_lowquantity);
        contentText.setText(content);

    }

    @Override
    public void showAlarmStatus(String text) {
        // Uses the same percent formatting and low-power icon as showAlarmChannel, but a different
        // string template.
        String content = getResources().getString(R.string.message_content_low_power_of_alkelec, text + "%");
        contentImage.setVisibility(View.VISIBLE);
        contentImage.setBackgroundResource(R.drawable.message_module_massage_alarm_lowquantity);
        contentText.setText(content);
    }

    @Override
    public void showAlarmMessage(String text) {
        // Again a percent value in a low-power template, this time with the litelec string
        // resource.
        String content = getResources().getString(R.string.message_content_low_power_of_litelec, text + "%");
        contentImage.setVisibility(View.VISIBLE);
        contentImage.setBackgroundResource(R.drawable.message_module_massage_alarm_lowquantity);
        contentText.setText(content);
    }

    @Override
    public void clearAlarms() {
        // A fixed resource string with the low-power icon; no value is filled in.
        String content = getResources().getString(R.string.message_msgtype_wirelessdevlowpower);
        contentImage.setVisibility(View.VISIBLE);
        contentImage.setBackgroundResource(R.drawable.message_module_massage_alarm_lowquantity);
        contentText.setText(content);

    }
}
