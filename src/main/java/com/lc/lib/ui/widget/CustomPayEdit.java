/*
 * Paints over a normal EditText a grey border with a white fill, which hides the text that
 * super.draw renders. Five light dividers split the box into six equal cells, and one black dot is
 * drawn per character of the current text, centred in successive cells.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 自定义支付密码输入
 */
public class CustomPayEdit extends EditText {
    public CustomPayEdit(Context context) {
        super(context);
        initMetrics();
    }

    public CustomPayEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMetrics();
    }

    public CustomPayEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMetrics();
    }


    private float dotRadius;

    /**
     * The dot radius is 6dp converted to pixels with the default display's metrics, once at
     * construction.
     */
    private void initMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, metrics);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Paint paint = new Paint();
        paint.setColor(0xffd7d7d7);
        paint.setStrokeWidth(1.0f);
        // With the default fill style, this rect and the white one inside it leave a 1px grey
        // border.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xffffffff);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        paint.setColor(0xffececec);

        // Integer division: a width of 605 gives 100, so dividers fall at 100 through 500 and the
        // last cell is 5px wider.
        int space = getWidth() / 6;

        for (int i = 1, n = space; i <= 5; i++, n = n + space) {
            canvas.drawLine(n, 1, n, getHeight() - 1, paint);
        }

        int length = getText().toString().length();
        int start = space / 2;
        paint.setColor(0xff000000);
        // Dots are centred at space/2 plus one space per character: for width 600 they fall at x =
        // 50, 150 and so on up to 550, at mid-height.
        for (int i = 1; i <= length; i++, start = start + space) {
            canvas.drawCircle(start, getHeight() / 2, dotRadius, paint);
        }
    }

}
