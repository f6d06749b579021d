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
 * Title bar with two switchable tabs in the middle (e.g. cloud / device records). Its items are
 * numbered 0 left button, 1 first tab, 2 second tab, 3 right button; a click on an enabled item
 * is reported to the listener with that number. The tabs can be replaced by a plain centre title.
 */
public class CommonSwitchTitle extends RelativeLayout implements View.OnClickListener {
    public static final int ID_LEFT = 0;
    public static final int ID_TAB_1 = 1;
    public static final int ID_TAB_2 = 2;
    public static final int ID_RIGHT = 3;

    private final TextView left;
    private final TextView right;
    private final ImageView tab1;
    private final ImageView tab2;
    private final LinearLayout tabs;
    private final TextView center;
    private final View bottomDivider;
    private OnTitleClickListener listener;

    public CommonSwitchTitle(Context context) {
        this(context, null);
    }

    public CommonSwitchTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        left = sideButton(context);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        right = sideButton(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);

        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tab1 = new ImageView(context);
        tab2 = new ImageView(context);
        tabs.addView(tab1, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tabs.addView(tab2, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams tabsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tabsParams.addRule(CENTER_IN_PARENT);
        addView(tabs, tabsParams);

        center = new TextView(context);
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        center.setVisibility(GONE);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);

        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomDivider, dividerParams);

        left.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    private TextView sideButton(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(dp(48));
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Sets the icons of the left button, right button and the two tabs; 0 leaves one empty. */
    public void initIcons(int leftIcon, int rightIcon, int tab1Icon, int tab2Icon) {
        setIconLeft(leftIcon);
        setIconRight(rightIcon);
        tab1.setImageResource(tab1Icon);
        tab2.setImageResource(tab2Icon);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    /** Shows an icon as the left button, in place of any text. */
    public void setIconLeft(int resId) {
        left.setText("");
        left.setBackgroundResource(resId);
    }

    public void setIconRight(int resId) {
        right.setText("");
        right.setBackgroundResource(resId);
    }

    /** Shows a text as the left button, in place of any icon. */
    public void setTitleLeft(int resId) {
        left.setBackgroundResource(0);
        left.setText(resId);
    }

    public void setTitleRight(int resId) {
        right.setBackgroundResource(0);
        right.setText(resId);
    }

    /** Shows (true) the two tabs or (false) the centre title in their place. */
    public void setSwitchVisible(boolean visible) {
        tabs.setVisibility(visible ? VISIBLE : GONE);
        center.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setTitleCenter(int resId) {
        center.setText(resId);
    }

    /** The item with the number (0 left, 1 and 2 the tabs, 3 right). */
    public View getTitleView(int index) {
        switch (index) {
            case ID_LEFT:
                return left;
            case ID_TAB_1:
                return tab1;
            case ID_TAB_2:
                return tab2;
            default:
                return right;
        }
    }

    /** Enables or disables the item with the number; a disabled item is greyed and not reported. */
    public void setTitleEnabled(boolean enabled, int index) {
        View view = getTitleView(index);
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public void setVisibleBottomDivider(int visibility) {
        bottomDivider.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v == left) {
            listener.onTitleClick(ID_LEFT);
        } else if (v == tab1) {
            listener.onTitleClick(ID_TAB_1);
        } else if (v == tab2) {
            listener.onTitleClick(ID_TAB_2);
        } else if (v == right) {
            listener.onTitleClick(ID_RIGHT);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(int index);
    }
}
