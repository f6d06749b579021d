package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One row of a settings list: a title with an optional sub text under it, an optional on/off
 * switch at the end, and a line at the bottom (and, for the first row of a group, at the top).
 * A tap on the switch is reported to the SwitchClickListener; a tap elsewhere goes to the row's
 * own click listener.
 */
public class CommonItem extends RelativeLayout {

    private final TextView title;
    private final TextView sub;
    private final ImageView switchView;
    private final View topLine;
    private final View bottomLine;
    private SwitchClickListener switchClickListener;

    public CommonItem(Context context) {
        this(context, null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(56));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        sub = new TextView(context);
        sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(title);
        texts.addView(sub);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_VERTICAL);
        addView(texts, textParams);

        switchView = new ImageView(context);
        switchView.setVisibility(GONE);
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchClickListener != null) {
                    switchClickListener.onCommonSwitchClick(CommonItem.this);
                }
            }
        });
        LayoutParams switchParams = new LayoutParams(dp(46), dp(28));
        switchParams.addRule(ALIGN_PARENT_RIGHT);
        switchParams.addRule(CENTER_VERTICAL);
        addView(switchView, switchParams);

        topLine = line(context);
        topLine.setVisibility(GONE);
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        topParams.addRule(ALIGN_PARENT_TOP);
        addView(topLine, topParams);
        bottomLine = line(context);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, bottomParams);
    }

    private static View line(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
        return line;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public TextView getTittle() {
        return title;
    }

    public void setSubVisible(boolean visible) {
        sub.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSwitchVisible(boolean visible) {
        switchView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Style of the first row of a group: a line above it as well. */
    public void setFirstItemStyle() {
        topLine.setVisibility(VISIBLE);
    }

    /** Lays the row out again after parts of it were shown or hidden. */
    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    public void setSwitchSelected(boolean selected) {
        switchView.setSelected(selected);
        switchView.setImageResource(selected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    public boolean isSwitchSelected() {
        return switchView.isSelected();
    }

    public void setOnSwitchClickListener(SwitchClickListener listener) {
        this.switchClickListener = listener;
    }

    /** Told when the row's switch is tapped; the view passed is the row. */
    public interface SwitchClickListener {
        void onCommonSwitchClick(View view);
    }
}
