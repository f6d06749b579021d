/*
 * Shows a gear selector made of an indicator widget with a row of text labels beneath it, both
 * inflated from one layout. The view registers itself as the indicator's draw listener, and each
 * onUpdate callback rebuilds the labels from the stored gear names, placing them at the circle
 * centres the indicator reports. Gear names set here are kept for the labels and also handed to
 * the indicator, while checked position, click listener and padding calls go straight through to
 * the indicator.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mm.android.devicemodule.R;

import java.util.List;

public class GearView extends LinearLayout implements GearViewIndicator.OnDrawListener {

    private GearViewIndicator indicator;
    private RelativeLayout labelContainer;
    private TextView labelView;
    //档位名字的集合
    private List<String> gearNames;

    public GearView(Context context) {
        this(context, null);
    }

    public GearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children to GearView, so the
        // indicator and label container lookups below search inside it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.widget_gear_view, this);
        indicator = inflate.findViewById(R.id.steps_indicator);
        indicator.setOnDrawListener(this);
        labelContainer = inflate.findViewById(R.id.rl_text_container);
    }

    @Override
    public void onUpdate() {
        if (labelContainer != null) {
            // Old labels are cleared first so repeated draw callbacks do not stack duplicate
            // TextViews.
            labelContainer.removeAllViews();
            List<Float> centerXList = indicator.getCircleCenterXList();
            if(gearNames!=null&&centerXList!=null&&centerXList.size()>0){
                // The loop runs over the names but reads centres by the same index, so the
                // indicator must report at least as many centres as there are names.
                for (int i = 0; i < gearNames.size(); i++) {
                    labelView = new TextView(getContext());
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    labelView.setText(gearNames.get(i));
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    labelView.measure(widthMeasureSpec, widthMeasureSpec);
                    // Each label is 2 × padding wide and starts padding to the left of its circle
                    // centre, so centred text sits under the circle; with centre 150 and padding
                    // 40 the label spans x 110 to 190.
                    labelView.setX(centerXList.get(i) - indicator.getPadding());
                    labelView.setGravity(Gravity.CENTER);
                    labelView.setLayoutParams(new ViewGroup.LayoutParams((int) (indicator.getPadding() * 2), ViewGroup.LayoutParams.WRAP_CONTENT));
                    labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.c42));
                    labelContainer.addView(labelView);
                }
            }

        }

    }

    /**
     * 设置档位名
     */
    public GearView setGearNames2(List<String> gearNames) {
        // Keeps the same list reference that onUpdate reads, and returns this so calls can be
        // chained.
        this.gearNames = gearNames;
        indicator.setGearNames(gearNames);
        return this;
    }


    /**
     * Get the position of checked item.
     */
    public int getCheckedPosition() {
        return indicator.getCheckedPosition();
    }

    /**
     * Set the position of checked item.
     */
    public void setCheckedPosition(int position) {
        indicator.setCheckedPosition(position);
    }

    /**
     * Set a listener which will be invoked when an item in this view has been clicked.
     */
    public void setOnItemClickListener(GearViewIndicator.OnItemClickListener listener) {
        indicator.setOnItemClickListener(listener);
    }

    /**
     * Set the padding of the indicator.
     */
    public void setPadding(float padding) {
        // Besides the indicator, this padding also sets the label width and offset used in
        // onUpdate.
        indicator.setPadding(padding);
    }
}
