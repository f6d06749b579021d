package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One row of a settings list: a title with an optional sub text under it, an optional on/off
 * switch at the end, and a line at the bottom (and, for the first row of a group, at the top).
 * A tap on the switch is reported to the SwitchClickListener; a tap elsewhere goes to the row's
 * own click listener. Before the switch there can be a name (the row's current value) and a
 * loading circle shown while that value is fetched.
 */
public class CommonItem extends RelativeLayout {

    private final TextView title;
    private final TextView sub;
    private final ImageView switchView;
    private final TextView name;
    private final ProgressBar loading;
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
        // shown once the row has a description, so a row without one keeps its title centred
        sub.setVisibility(GONE);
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
        switchView.setId(View.generateViewId());
        addView(switchView, switchParams);

        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        loading.setId(View.generateViewId());
        LayoutParams loadingParams = new LayoutParams(dp(20), dp(20));
        loadingParams.addRule(LEFT_OF, switchView.getId());
        loadingParams.addRule(CENTER_VERTICAL);
        // with the switch gone the loading mark (and the value left of it) keeps to the row's end
        loadingParams.alignWithParent = true;
        addView(loading, loadingParams);

        name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setVisibility(GONE);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.addRule(LEFT_OF, loading.getId());
        nameParams.addRule(CENTER_VERTICAL);
        nameParams.alignWithParent = true;
        addView(name, nameParams);

        topLine = line(context);
        topLine.setVisibility(GONE);
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        topParams.addRule(ALIGN_PARENT_TOP);
        addView(topLine, topParams);
        bottomLine = line(context);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // At the row's least height: a line held to the parent's bottom would stretch a
        // wrap_content row over all the room left to it.
        bottomParams.topMargin = dp(56) - 1;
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

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows an icon before the title. */
    public void setCompoundDrawableLeft(int resId) {
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** Shows the text under the title. */
    public void setDescriptionText(int resId) {
        sub.setText(resId);
        sub.setVisibility(VISIBLE);
    }

    /** Shows the row's value before the switch. */
    public void setName(int resId) {
        name.setText(resId);
        name.setVisibility(VISIBLE);
    }

    public void setName(String text) {
        name.setText(text);
        name.setVisibility(VISIBLE);
    }

    /** Shows a value with no arrow and no loading circle, e.g. a load-failed notice. */
    public void setNoArrowName(int resId) {
        setName(resId);
        setLoadingVisible(false);
    }

    public void setNameTvClickable(boolean clickable) {
        name.setClickable(clickable);
    }

    /** Shows the loading circle while the row's value is fetched. */
    public void setLoadingVisible(boolean visible) {
        loading.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Enables or disables the whole row (its title, value and switch with it). */
    public void setItemEnable(boolean enabled) {
        setEnabled(enabled);
        title.setEnabled(enabled);
        name.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }

    /** Enables or disables only the title text. */
    public void setTitleEnable(boolean enabled) {
        title.setEnabled(enabled);
    }

    /** Whether tapping the row does anything. */
    public void setItemClickable(boolean clickable) {
        setClickable(clickable);
    }

    /** Greys the row out (half transparent) to show it can't be used now. */
    public void showDisabledStyle() {
        setAlpha(0.5f);
    }

    /** A disabled switch is greyed and ignores taps. */
    public void setSwitchEnable(boolean enabled) {
        switchView.setEnabled(enabled);
        switchView.setAlpha(enabled ? 1f : 0.5f);
    }

    public void setTopLineVisible(boolean visible) {
        topLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Back to the plain row: title only, no sub text, name, loading or switch. */
    public void initStyle() {
        sub.setVisibility(GONE);
        name.setVisibility(GONE);
        loading.setVisibility(GONE);
        switchView.setVisibility(GONE);
    }

    public TextView getTittle() {
        return title;
    }

    /** The name text (the row's current value) before the switch. */
    public TextView getNameTv() {
        return name;
    }

    public void setSubVisible(boolean visible) {
        sub.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSwitchVisible(boolean visible) {
        switchView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Indents the line under the row by margin dp from the left. */
    public void setBottomLineLeftMargin(int margin) {
        LayoutParams params = (LayoutParams) bottomLine.getLayoutParams();
        params.leftMargin = dp(margin);
        bottomLine.setLayoutParams(params);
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

    /** Marks the row as the chosen one of its group (a check mark after the title), or clears it. */
    public void setRightDrawableCheck(boolean checked) {
        setSelected(checked);
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(title.getCompoundDrawablesRelative()[0], null,
                checked ? getContext().getDrawable(android.R.drawable.checkbox_on_background) : null, null);
    }

    public boolean isSwitchSelected() {
        return switchView.isSelected();
    }

    public void setOnSwitchClickListener(SwitchClickListener listener) {
        this.switchClickListener = listener;
    }

    /** Told when the row itself is tapped; the view passed is the row. */
    public interface ItemClickListener {
        void onCommonItemClick(View view);
    }

    /** Told when the row's switch is tapped; the view passed is the row. */
    /** Tapping the row's value text while a failed-click listener is set asks to load it again. */
    public void setOnFailedClickListener(final FailedClickListener listener) {
        name.setClickable(listener != null);
        name.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFailedClick(CommonItem.this);
            }
        });
    }

    public interface FailedClickListener {
        void onFailedClick(View view);
    }

    public interface SwitchClickListener {
        void onCommonSwitchClick(View view);
    }
}
