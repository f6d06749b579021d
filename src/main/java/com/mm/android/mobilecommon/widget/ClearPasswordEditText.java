/*
 * Password field built on ClearEditText that shows a single end icon chosen from its state: the
 * clear icon while clearing is on, a clear icon is loaded and there is text, otherwise the open or
 * shut icon for the current masking. The icon setters, the masking toggle and each text change
 * (through the watcher added in the constructor) all end in updateEndIcon. The touch handler
 * repeats the same clear-icon test, so a tap on the end icon clears or toggles according to the
 * icon showing. One outside TextWatcher gets each callback forwarded.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

/**
 * Password input: masked by default, with an icon at the end that clears the text while there is
 * text (clear icon, can be switched off), otherwise toggles between masked and plain text (when
 * the open/shut icons are given). A single outside text listener can be set besides the field's
 * own one.
 */
public class ClearPasswordEditText extends ClearEditText {
    private Drawable clearDrawable;
    private Drawable plaintextOpenDrawable;
    private Drawable plaintextShutDrawable;
    private boolean clearIconVisible = true;
    private boolean plaintextVisible;
    /**
     * A second call to setTextChangeListener replaces the first watcher; null detaches it.
     */
    private TextWatcher textChangeListener;

    public ClearPasswordEditText(Context context) {
        this(context, null);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This replaces any inputType from the layout, so the field starts masked, matching
        // plaintextVisible being false.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) textChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) textChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the text has changed, so length() sees the new text; the outside
                // watcher's afterTextChanged runs after the icon is already updated.
                updateEndIcon();
                if (textChangeListener != null) textChangeListener.afterTextChanged(s);
            }
        });
    }

    /** The listener told of every change of the text. */
    public void setTextChangeListener(TextWatcher listener) {
        textChangeListener = listener;
    }

    public void setClearDrawable(int resId) {
        clearDrawable = loadIcon(resId);
        updateEndIcon();
    }

    public void setPlaintextOpenDrawable(int resId) {
        plaintextOpenDrawable = loadIcon(resId);
        updateEndIcon();
    }

    public void setPlaintextShutDrawable(int resId) {
        plaintextShutDrawable = loadIcon(resId);
        updateEndIcon();
    }

    public void setClearIconVisible(boolean visible) {
        clearIconVisible = visible;
        updateEndIcon();
    }

    /** Shows the password as plain text (true) or masked (false); the cursor stays at the end. */
    public void setPlaintextVisible(boolean visible) {
        plaintextVisible = visible;
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of the text after the masking switch.
        setSelection(length());
        updateEndIcon();
    }

    private Drawable loadIcon(int resId) {
        // An id of 0 removes that icon. Bounds are set by hand because
        // setCompoundDrawablesRelative uses each drawable's own bounds, and onTouchEvent reads the
        // icon's width from them.
        Drawable d = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    private boolean showsClearIcon() {
        // All three must hold: with a clear icon loaded but no text, the masking icon shows
        // instead.
        return clearIconVisible && clearDrawable != null && length() > 0;
    }

    private void updateEndIcon() {
        Drawable end;
        if (showsClearIcon()) {
            end = clearDrawable;
        } else {
            // With neither masking icon set, the end slot becomes empty and taps go to the normal
            // handling.
            end = plaintextVisible ? plaintextOpenDrawable : plaintextShutDrawable;
        }
        Drawable[] current = getCompoundDrawablesRelative();
        // Start, top and bottom drawables are kept as they are.
        setCompoundDrawablesRelative(current[0], current[1], end, current[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The tap zone is the icon width plus drawable padding, measured in from the end
            // padding: width 300, right padding 20, icon 48 and padding 8 make any x of 224 or
            // more count.
            int iconWidth = end.getBounds().width() + getCompoundDrawablePadding();
            boolean onIcon = rtl ? event.getX() <= getPaddingLeft() + iconWidth
                    : event.getX() >= getWidth() - getPaddingRight() - iconWidth;
            if (onIcon) {
                // Same test as updateEndIcon, so the action matches the icon on screen.
                if (showsClearIcon()) {
                    setText("");
                } else {
                    setPlaintextVisible(!plaintextVisible);
                }
                // Consuming the up event keeps it from the text view's own handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
