/*
 * Shows either a countdown text or a door-opening result message inside a horizontal layout
 * inflated from a layout resource. showCountDown and showResult each make one child visible and
 * hide the other. Any setVisibility call on the indicator hides both children, so one of these
 * methods has to be called after the indicator is shown.
 */
package com.mm.android.blelockmodule.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.blelockmodule.R;

public class OpenDoorIndicator extends LinearLayout {
    private TextView countDownView;
    private TextView resultView;

    public OpenDoorIndicator(Context context) {
        this(context, null);
    }

    public OpenDoorIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenDoorIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        // Attaches the inflated children directly to this layout, so findViewById can find them on
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_open_door_indicator,this,true);
        countDownView = (TextView) findViewById(R.id.count_down_view);
        resultView = (TextView) findViewById(R.id.result_view);
    }

    public void showCountDown(String text){
        resultView.setVisibility(GONE);
        countDownView.setVisibility(VISIBLE);
        countDownView.setText(text);
    }

    public void showResult(boolean isLongClick){
        countDownView.setVisibility(GONE);
        resultView.setVisibility(VISIBLE);
        // true selects the "opening" string, while false selects the "open success" string.
        resultView.setText(isLongClick?
                getResources().getString(R.string.ble_lock_operate_long_click_opening):
                getResources().getString(R.string.ble_lock_operate_long_click_open_success));
    }

    @Override
    public void setVisibility(int visibility) {
        // Both children are hidden even when the indicator becomes VISIBLE, leaving it empty until
        // showCountDown or showResult runs.
        super.setVisibility(visibility);
        resultView.setVisibility(GONE);
        countDownView.setVisibility(GONE);
    }
}
