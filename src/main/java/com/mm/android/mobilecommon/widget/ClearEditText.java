package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.mm.android.mobilecommon.R;

/**
 * Text input used by the account and device forms; for secret input (codes, passwords) copying
 * its text out can be switched off.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;
    private boolean clearIconOn;
    private boolean clearIconShown;

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With copyAble false the text can no longer be selected and the copy/cut menu never opens;
     * true restores the default behaviour.
     */
    public void setCopyAble(boolean copyAble) {
        setLongClickable(copyAble);
        setCustomSelectionActionModeCallback(copyAble ? null : new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /** Tells the listener of every change of the text, with this field. */
    public void setTextChangeListener(final TextChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.onTextBefore(ClearEditText.this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanging(ClearEditText.this, s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextAfterChanged(ClearEditText.this, s);
            }
        });
    }

    /**
     * Switches the clear icon on or off: while on, an icon at the end of the field shows whenever
     * the field has text, and tapping it empties the field. Off by default.
     */
    public void setClearIconVisible(boolean visible) {
        if (visible && clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_delete);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        clearIconOn = visible;
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // While the icon is off and not showing, the end drawable is left as the layout or a
        // subclass set it.
        if (!clearIconOn && !clearIconShown) {
            return;
        }
        clearIconShown = clearIconOn && length() > 0;
        Drawable[] current = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(current[0], current[1], clearIconShown ? clearIcon : null, current[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIconShown && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            int iconWidth = clearIcon.getBounds().width() + getCompoundDrawablePadding();
            boolean onIcon = rtl ? event.getX() <= getPaddingLeft() + iconWidth
                    : event.getX() >= getWidth() - getPaddingRight() - iconWidth;
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** Listener of a field's text: before, while and after each change. */
    public interface TextChangeListener {
        void onTextChanging(EditText editText, CharSequence s, int start, int before, int count);

        void onTextBefore(EditText editText, CharSequence s, int start, int count, int after);

        void onTextAfterChanged(EditText editText, Editable s);
    }
}
