/*
 * EditText that shows a clear icon in its right compound-drawable slot while it is focused and not
 * empty; releasing a touch on the icon empties the text. The view registers itself as its own
 * focus and text listener, so outside code must listen for focus through setOnNewFocusChange.
 * Calling setOnFocusChangeListener would replace the view's own listener and stop the icon from
 * hiding when focus is lost.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.lc.lib.ui.R;

public class EditTextWithDelete extends AppCompatEditText
    implements TextWatcher, View.OnFocusChangeListener {
    /**
     * The right drawable from the layout if one is set, otherwise the library's delete icon.
     */
    private Drawable clearIcon;
    /**
     * Mirrors focus so text changes update the icon only while focused; it starts false.
     */
    private boolean hasFocus;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initClearIcon();
    }

    private void initClearIcon() {
        clearIcon = getCompoundDrawables()[2];//获取右侧的图片
        if (clearIcon == null) {//获取不到删除图标
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_delete);
        }
        // Bounds must be set because setCompoundDrawables uses the drawable's existing bounds, and
        // a drawable with empty bounds would not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
            clearIcon.getIntrinsicHeight());
        setClearIconVisible(true);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // The icon shows if the field starts with text, even before the field gains focus.
        setClearIconVisible(getText().length() > 0);
        /*
        非密码输入时单行显示，软键盘显示“下一项”
         */
        if (getInputType() != (InputType.TYPE_TEXT_VARIATION_PASSWORD + 1)) {
            // The check is an exact match on the text-class password input type, 0x81. Any other
            // type, including password types with extra flags, is made single-line with a Next
            // action.
            setImeOptions(EditorInfo.IME_ACTION_NEXT);
            setSingleLine();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null
                && length() > 0
            ) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    int x = (int) event.getX();//触摸位置
                    boolean touchDelete =
                        x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();//是否点中删除
                    int height = clearIcon.getBounds().height();//get 可见高度
                    int y = (int) event.getY();//触摸y位置
                    // The icon is taken as vertically centred: a height of 120 with a 48px icon
                    // accepts y strictly between 36 and 84.
                    int vc = (getHeight() - height) / 2;//计算图标顶部位置
                    touchDelete = touchDelete && y > vc && y < vc + height;
                    if (touchDelete) {
                        setText("");
                    }
                    break;
            }
        }
        // super still receives every event, so a tap on the icon also moves the cursor and focus
        // as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    protected void setClearIconVisible(boolean visible) {
        // 是否显示删除图标
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // switched.
        setCompoundDrawables(getCompoundDrawables()[0],
            getCompoundDrawables()[1],
            right,
            getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (hasFocus) setClearIconVisible(s.length() > 0);
    }

    public interface ClearableFocusListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    private ClearableFocusListener focusListener;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (focusListener != null) {
            // The outside listener runs before the icon is updated.
            focusListener.onFocusChange(v, hasFocus);
        }
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setOnNewFocusChange(ClearableFocusListener clearableFocusListener) {
        this.focusListener = clearableFocusListener;
    }

}
