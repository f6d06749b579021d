/*
 * Draws a vertical strip of index entries (an empty entry, A to Z and #) and reports which entry a
 * finger is on. dispatchTouchEvent maps the touch position to an index, stores it in selectedIndex
 * and notifies the listener. onDraw reads selectedIndex to highlight that entry, and ACTION_UP
 * clears it.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lc.lib.ui.R;
import com.lc.lib.ui.util.ViewUtils;

/**
 * 侧边字母导航
 */
public class LetterListView extends View {

    OnTouchingLetterChangedListener listener;
    /**
     * 28 entries; index 0 is the empty string and is never reported or selected by touch.
     */
    String[] letters = {"", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"};
    int selectedIndex = -1;
    Paint paint = new Paint();

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        listener = onTouchingLetterChangedListener;
    }

    private int letterHeight;

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth(); // 获取对应宽度
        // Spacing is 2h/(2n-1) for n entries: a 1100 px view with 28 entries gives 2200/55 = 40
        // px, and entry i has its baseline at 40*i.
        letterHeight = (height * 2)/(letters.length * 2 -1); // 获取每一个字母的高度

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(ViewUtils.getColor(R.color.color7));
            paint.setTextSize(getContext().getResources().getDimension(R.dimen.font28));
            paint.setAntiAlias(true); // 设置抗锯齿 消除毛边

            if (i == selectedIndex) {
                paint.setColor(ViewUtils.getColor(R.color.color2));
                paint.setFakeBoldText(true); // true为粗体，false为非粗体
            }
            // 获取x坐标
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = letterHeight * i;//计算每一个字母的高度位置
            canvas.drawText(letters[i], xPos, yPos, paint); // 在指定位置绘制指定文字
            // Resetting after each entry keeps the selected entry's bold and highlight color from
            // carrying over; color, size and anti-aliasing are set again on each pass.
            paint.reset(); // 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction(); //获取触摸动作
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // The full height is split into letters.length equal bands: y 550 in a 1100 px view gives
        // index 14, which is N.
        final int index = (int) ((y / getHeight()) * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != index) {
                    if (listener != null) {
                        /*
                         * index > 0 && index < letters.length 判断选中字符合法范围
                         */
                        if (index > 0 && index < letters.length) {
                            // x is the screen width minus this view's width, and y is index times
                            // the letterHeight from the last onDraw. The selection only moves when
                            // a listener is set.
                            listener.onTouchingLetterChanged(letters[index], ViewUtils.getScreenWidth(getContext()) - getWidth(), index * letterHeight);
                            selectedIndex = index;
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger clears the highlight.
                selectedIndex = -1;
                break;
        }
        // Every event triggers a redraw and is consumed, and since the superclass dispatch is not
        // called, onTouchEvent is not reached from here.
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, int x, int y);

    }

}
