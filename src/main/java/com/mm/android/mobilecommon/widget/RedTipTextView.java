/*
 * Text view that can draw a filled red dot in its top-end corner on top of the normal text. The
 * dot is shown or hidden by the redTipVisible XML attribute or by setRedTipVisible.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mm.android.mobilecommon.R;

public class RedTipTextView extends AppCompatTextView {

    private Paint tipPaint;
    private boolean redTipVisible;

    public RedTipTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public RedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }


    public void readAttributes(AttributeSet attrs) {
        // Without attributes the dot stays hidden, since the field keeps its default of false.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RedTipTextView);
            redTipVisible = typedArray.getBoolean(R.styleable.RedTipTextView_redTipVisible,false);
            typedArray.recycle();
        }
        tipPaint = new Paint();
        tipPaint.setColor(Color.RED);
        tipPaint.setAntiAlias(true);
        tipPaint.setDither(true);
        tipPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redTipVisible) {
            // Integer division sizes the dot from the end padding. With paddingEnd 20 it is
            // centred at (width − 10, 10) with radius 10, filling the top of that padding strip;
            // zero padding gives radius 0.
            canvas.drawCircle(getWidth() - getPaddingEnd() / 2, getPaddingEnd() / 2, getPaddingEnd() / 2, tipPaint);
        }
    }

    public void setRedTipVisible(boolean redTipVisible) {
        this.redTipVisible = redTipVisible;
        invalidate();
    }
}
