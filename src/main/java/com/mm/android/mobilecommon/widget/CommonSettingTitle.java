/*
 * Builds its three children in code: a 48dp back image pinned left, a one-line title centred in
 * the bar, and a right image that stays hidden until setTitleInfo gives it an icon. Both images
 * send their clicks to this view's own onClick, which turns the clicked view into a position
 * number for the listener. Clicks that arrive while no listener is set are dropped.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;

/**
 * Title bar of the device setting screens: a back icon (position 1), a centred title and an
 * optional right icon (position 2). Clicks are reported to the listener with the position; a
 * disabled position is greyed and not reported.
 */
public class CommonSettingTitle extends RelativeLayout implements View.OnClickListener {
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_RIGHT = 2;

    private final ImageView leftIcon;
    private final TextView centerText;
    private final ImageView rightIcon;
    private OnTitleClickListener listener;

    public CommonSettingTitle(Context context) {
        this(context, null);
    }

    public CommonSettingTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matches the 48dp square of each icon, so the bar is never shorter than its buttons.
        setMinimumHeight(dp(48));
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        leftIcon.setImageResource(R.drawable.mobile_common_title_back);
        LayoutParams leftParams = new LayoutParams(dp(48), dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftIcon, leftParams);

        centerText = new TextView(context);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerText.setMaxLines(1);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than between the icons, so the title keeps its place
        // whether or not the right icon is shown.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerText, centerParams);

        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER);
        // GONE rather than INVISIBLE, so a bar without a right icon also takes no taps there.
        rightIcon.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(dp(48), dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightIcon, rightParams);

        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }

    private int dp(float value) {
        // The cast truncates: 48dp at density 1.33 gives 63.84, which becomes 63 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(int resId) {
        centerText.setText(resId);
    }

    public void setTitleText(String text) {
        centerText.setText(text);
    }

    /** Sets the title and shows the right icon. */
    public void setTitleInfo(int titleRes, int rightIconRes) {
        centerText.setText(titleRes);
        rightIcon.setImageResource(rightIconRes);
        rightIcon.setVisibility(VISIBLE);
    }

    /** Enables or disables the button at the position (1 left, 2 right). */
    public void setSettingEnabled(boolean enabled, int position) {
        // Any position other than 1 picks the right icon, so passing 0 or 3 acts on the right
        // button.
        View button = position == POSITION_LEFT ? leftIcon : rightIcon;
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only the two images have this listener, so any view that is not the left icon is
        // reported as the right one.
        listener.onTitleClick(v == leftIcon ? POSITION_LEFT : POSITION_RIGHT);
    }

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }
}
