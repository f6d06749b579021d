package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;

/**
 * Title bar of the app's screens: a left icon, a centred title, a right item (icon or text) and a
 * second right icon. A click on any of them is reported to the listener with the item's index.
 */
public class CommonTitle extends RelativeLayout implements View.OnClickListener {
    public static final int ID_LEFT = 0;
    public static final int ID_CENTER = 4;
    public static final int ID_RIGHT = 2;
    public static final int ID_RIGHT_2 = 3;
    public static final int ID_RIGHT_3 = 5;

    private final ImageView leftIcon;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView right2Icon;
    private OnTitleClickListener listener;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mobile_common_title, this, true);
        leftIcon = findViewById(R.id.title_left);
        centerText = findViewById(R.id.title_center);
        rightText = findViewById(R.id.title_right);
        right2Icon = findViewById(R.id.title_right_2);
        leftIcon.setOnClickListener(this);
        centerText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        right2Icon.setOnClickListener(this);
        findViewById(R.id.title_right_3).setOnClickListener(this);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void setTitleTextCenter(String text) {
        centerText.setText(text);
    }

    public void setIconLeft(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
    }

    /** Shows an icon as the right item in place of any text. */
    public void setTitleRight(int resId) {
        rightText.setText("");
        rightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        rightText.setVisibility(VISIBLE);
    }

    /** Shows an icon as the right item; 0 hides the right item. */
    public void setIconRight(int resId) {
        if (resId == 0) {
            rightText.setVisibility(GONE);
        } else {
            setTitleRight(resId);
        }
    }

    /** Shows text as the right item in place of any icon. */
    public void setTitleTextRight(String text) {
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setVisibleRight2(int visibility) {
        right2Icon.setVisibility(visibility);
    }

    public void setIconRight2(int resId) {
        right2Icon.setImageResource(resId);
    }

    /** The third right icon sits left of the right item. */
    public void setVisibleRight3(int visibility) {
        findViewById(R.id.title_right_3).setVisibility(visibility);
    }

    public void setIconRight3(int resId) {
        ((ImageView) findViewById(R.id.title_right_3)).setImageResource(resId);
    }

    /** Shows or hides one item by its index (ID_LEFT, ID_CENTER, ID_RIGHT, ID_RIGHT_2, ID_RIGHT_3). */
    public void setTitleIconVisible(boolean visible, int id) {
        int visibility = visible ? VISIBLE : GONE;
        if (id == ID_LEFT) {
            leftIcon.setVisibility(visibility);
        } else if (id == ID_CENTER) {
            centerText.setVisibility(visibility);
        } else if (id == ID_RIGHT) {
            rightText.setVisibility(visibility);
        } else if (id == ID_RIGHT_2) {
            right2Icon.setVisibility(visibility);
        } else if (id == ID_RIGHT_3) {
            setVisibleRight3(visibility);
        }
    }

    /**
     * Sets the left icon, the right icon and the title text in one call; a 0 leaves out that part
     * (no right icon hides the right item).
     */
    public void initView(int leftIconRes, int rightIconRes, int titleRes) {
        if (leftIconRes != 0) {
            setIconLeft(leftIconRes);
        }
        if (rightIconRes != 0) {
            setTitleRight(rightIconRes);
        } else {
            rightText.setVisibility(GONE);
        }
        if (titleRes != 0) {
            centerText.setText(titleRes);
        }
    }

    public void setVisibleRight(int visibility) {
        rightText.setVisibility(visibility);
    }

    /** Shows or hides the line under the title bar. */
    public void setVisibleBottom(int visibility) {
        findViewById(R.id.title_bottom_line).setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.title_left) {
            listener.onTitleClick(ID_LEFT);
        } else if (id == R.id.title_center) {
            listener.onTitleClick(ID_CENTER);
        } else if (id == R.id.title_right) {
            listener.onTitleClick(ID_RIGHT);
        } else if (id == R.id.title_right_2) {
            listener.onTitleClick(ID_RIGHT_2);
        } else if (id == R.id.title_right_3) {
            listener.onTitleClick(ID_RIGHT_3);
        }
    }

    public void setVisibleLeft(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    /** The right text item, e.g. to read whether it is enabled. */
    public TextView getTextViewRight() {
        return rightText;
    }

    /** The centre title text. */
    public TextView getTextViewCenter() {
        return centerText;
    }

    /** Enables or disables the right item (a disabled one takes no clicks). */
    public void setEnableRight(boolean enabled) {
        rightText.setEnabled(enabled);
    }

    /** The second right icon, e.g. to anchor a popup below it or dim it. */
    public View getTextViewRight2() {
        return right2Icon;
    }

    /**
     * Enables or disables one item by its index (ID_LEFT, ID_CENTER, ID_RIGHT, ID_RIGHT_2); a
     * disabled item takes no clicks.
     */
    public void setIconEnable(boolean enabled, int id) {
        if (id == ID_LEFT) {
            leftIcon.setEnabled(enabled);
        } else if (id == ID_CENTER) {
            centerText.setEnabled(enabled);
        } else if (id == ID_RIGHT) {
            rightText.setEnabled(enabled);
        } else if (id == ID_RIGHT_2) {
            right2Icon.setEnabled(enabled);
        }
    }

    /** Sets the colour of the title text from a colour resource. */
    public void setTextColorCenter(int colorResId) {
        centerText.setTextColor(getResources().getColor(colorResId));
    }

    /** Sets the colour the left item (an icon) is drawn in, from a colour resource. */
    public void setTextColorLeft(int colorResId) {
        leftIcon.setColorFilter(getResources().getColor(colorResId));
    }

    public void setTextColorRight(int colorResId) {
        rightText.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * Puts every item back to its first state (as the layout has it) before a screen sets the bar
     * up again: left icon, title and right item shown and enabled, right item empty, the second
     * and third right icons hidden.
     */
    public void resetViews() {
        rightText.setText("");
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        for (int id = ID_LEFT; id <= ID_RIGHT_3; id++) {
            setTitleIconVisible(id <= ID_RIGHT || id == ID_CENTER, id);
            setIconEnable(true, id);
        }
    }

    /** Sets the gravity of the title text, e.g. Gravity.CENTER. */
    public void setTitleGravity(int gravity) {
        centerText.setGravity(gravity);
    }

    public interface OnTitleClickListener {
        void onTitleClick(int id);
    }
}
