/*
 * Gives a TextView two options read from XML: a dimmed alpha for the pressed and disabled states,
 * and a mode that draws its text centred on each line. The constructors read the attributes first
 * and then build the paint for centred mode. That paint is needed only when centred mode is on.
 * setEnabled and setPressed then switch the view's alpha between 1 and clickAlpha, and onDraw
 * picks which drawing path to use.
 */
package com.mm.android.mobilecommon.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.appcompat.widget.AppCompatTextView;

import com.mm.android.mobilecommon.R;

/**
 * {@link android.widget.TextView} with several custom attrs.
 */
public class CommStyleTextView extends AppCompatTextView {

    /**
     * Alpha used while pressed or disabled; 0.5 unless XML or setAlphaVal changes it.
     */
    float clickAlpha = 0.5f;
    /**
     * Fixed at construction, because initPaint runs only once and builds textPaint only when this
     * is true.
     */
    boolean centerGravity = false;

    TextPaint textPaint;
    /**
     * Rebuilt on every draw in centred mode, so it always matches the current text and width.
     */
    StaticLayout centeredLayout;

    public CommStyleTextView(Context context) {
        this(context, null);
    }

    public CommStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaint();
    }

    void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // With no XML attributes, the field defaults above stay in effect.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray;
        // A zero defStyleAttr uses the overload without a default style.
        if (defStyleAttr == 0) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommStyleTextView);
        } else {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommStyleTextView, defStyleAttr, 0);
        }
        clickAlpha = typedArray.getFloat(R.styleable.CommStyleTextView_csTvClickAlphaVal, 0.5F);
        centerGravity = typedArray.getBoolean(R.styleable.CommStyleTextView_csTvIsCenterGravity, false);
        typedArray.recycle();
    }

    void initPaint() {
        if (centerGravity) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // The size and colour are copied once, so a later setTextSize or setTextColor does not
            // reach centred drawing.
            textPaint.setTextSize(getTextSize());
            textPaint.setColor(getCurrentTextColor());
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        if (centerGravity) {
            // The text is laid out at the full view width and centred on each line, then drawn
            // from the canvas origin in place of super.onDraw.
            centeredLayout = new StaticLayout(
                    getText(), textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            centeredLayout.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    public void setAlphaVal(@FloatRange(from = 0.0, to = 1.0) float alphaVal) {
        this.clickAlpha = alphaVal;
    }

    /**
     * 设置enable状态相关跟点击相关的alpha设置
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1.0F);
        } else {
            // A disabled view shows clickAlpha, for example 0.5.
            setAlpha(clickAlpha);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The alpha changes only on a matching edge: pressed at alpha 1 goes to clickAlpha, and
        // released at clickAlpha goes back to 1, so with 0.5 it goes 1 → 0.5 → 1; any other alpha
        // is left as it is.
        if (pressed && getAlpha() == 1.0F || (!pressed && getAlpha() == clickAlpha)) {
            setAlpha(pressed ? clickAlpha : 1F);
        }
    }
}
