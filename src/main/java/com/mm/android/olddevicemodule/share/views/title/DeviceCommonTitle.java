package com.mm.android.olddevicemodule.share.views.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;

/**
 * Title bar of the old device setting pages: a left back icon, a centred title and a right item
 * shown either as an icon or as text. Taps on the left and right items go to their listeners with
 * the tapped view (ids title_left and title_right).
 */
public class DeviceCommonTitle extends RelativeLayout {
    private final ImageView leftIcon;
    private final TextView titleText;
    private final ImageView rightIcon;
    private final TextView rightText;

    public DeviceCommonTitle(Context context) {
        this(context, null);
    }

    public DeviceCommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.old_device_common_title, this, true);
        leftIcon = findViewById(R.id.title_left);
        titleText = findViewById(R.id.title_center);
        rightIcon = findViewById(R.id.title_right);
        rightText = findViewById(R.id.title_right_text);
        // The text form of the right item reports the same id as the icon form.
        rightText.setId(R.id.title_right);
        // a page that never sets its title names it in its layout (android:text)
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleText.setText(a.getText(0));
        a.recycle();
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setLeftListener(final TitleClickListener listener) {
        leftIcon.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setRightListener(final TitleClickListener listener) {
        OnClickListener click = listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        };
        rightIcon.setOnClickListener(click);
        rightText.setOnClickListener(click);
    }

    public void setLeftVisibility(boolean visible) {
        leftIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public int getLeftVisibility() {
        return leftIcon.getVisibility();
    }

    /** Shows or hides whichever form of the right item is in use. */
    public void setRightVisibility(boolean visible) {
        if (rightText.getText().length() > 0) {
            rightText.setVisibility(visible ? VISIBLE : INVISIBLE);
        } else {
            rightIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setRightEnable(boolean enabled) {
        rightIcon.setEnabled(enabled);
        rightText.setEnabled(enabled);
    }

    /** Shows an icon as the right item in place of any text. */
    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        rightText.setText("");
        rightText.setVisibility(GONE);
    }

    /** Shows text as the right item in place of any icon. */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
    }
}
