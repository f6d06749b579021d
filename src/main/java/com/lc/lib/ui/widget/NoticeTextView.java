/*
 * Draws a badge over a text view. One digit gets a circle, two digits get a rounded pill, and
 * longer text gets a larger circle reading 99+; an optional small dot can be added. Style values
 * come from the NoticeImageView attributes in the constructor. Every setter stores its value and
 * calls refreshPaints, which pushes sizes and colors into the paints and recomputes the text
 * metrics that onDraw uses to centre the number. onDraw requests another frame each time, so
 * changed values show on the next frame without an explicit invalidate.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lc.lib.ui.R;

public class NoticeTextView extends AppCompatTextView {

    /**
     * 画笔对象
     */
    private Paint circlePaint;
    private Paint whitePaint;
    private TextPaint textPaint;

    public float getNumberTextSize() {
        return numberTextSize;
    }

    /**
     * Each setter ends in refreshPaints so the paint and the cached textHeight and descent stay in
     * step with the field.
     */
    public void setNumberTextSize(float numberTextSize) {
        this.numberTextSize = numberTextSize;
        refreshPaints();
    }

    public int getNumberTextColor() {
        return numberTextColor;
    }

    public void setNumberTextColor(int numberTextColor) {
        this.numberTextColor = numberTextColor;
        refreshPaints();
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
        refreshPaints();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        refreshPaints();
    }

    /**
     * Null, empty or "0" hides the number badge. More than two characters show 99+ instead of the
     * text.
     */
    public void setNumberText(String numberText) {
        this.numberText = numberText;
        refreshPaints();
    }

    /**
     * 数字字体大小
     */
    private float numberTextSize = 0;

    /**
     * 数字字体颜色
     */
    private int numberTextColor = Color.WHITE;

    /**
     * 圆形背景大小
     */
    private float circleSize = 0;

    /**
     * 圆形背景颜色
     */
    private int circleColor = Color.RED;

    /**
     * 文字高度
     */
    private float textHeight;

    /**
     * 文字底部到基线的距离
     */
    private float descent;

    /**
     * 数字文本
     */
    private String numberText;

    /**
     * 如果为true表示显示小圆点
     */
    private boolean showCircle;

    /**
     * Switches the extra small dot that onDraw places right of the badge centre.
     */
    public void setCircle(boolean circle) {
        this.showCircle = circle;
        refreshPaints();
    }

    public NoticeTextView(Context context) {
        this(context, null);
    }

    public NoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // numberTextSize and circleSize stay 0 when their attributes are absent, so the badge has
        // no size until they are set.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NoticeImageView);
        numberText = typedArray.getString(R.styleable.NoticeImageView_noticeText);
        numberTextSize = typedArray.getDimension(R.styleable.NoticeImageView_noticeTextSize, numberTextSize);
        numberTextColor = typedArray.getColor(R.styleable.NoticeImageView_noticeTextColor, numberTextColor);
        circleSize = typedArray.getDimension(R.styleable.NoticeImageView_noticeCircleSize, circleSize);
        circleColor = typedArray.getColor(R.styleable.NoticeImageView_noticeCircleColor, circleColor);
        typedArray.recycle();

        /**
         * 初始化文字画笔
         */
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        /**
         * 初始化圆形背景的画笔
         */
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        /**
         * 初始化白色背景
         */
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);

        // Must run after all three paints exist, since it writes into each of them.
        refreshPaints();
    }


    private void refreshPaints() {
        textPaint.setTextSize(numberTextSize);
        textPaint.setColor(numberTextColor);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // descent holds fontMetrics.bottom, the distance from the baseline to the lowest glyph
        // extent.
        descent = fontMetrics.bottom;
        textHeight = fontMetrics.bottom - fontMetrics.top;

        circlePaint.setColor(circleColor);
        whitePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 摆放的坐标
         */
        final float x = getWidth() * 0.66f;
        // Both coordinates are fractions of the width, so on a roughly square view the badge sits
        // upper right. The view height is not used.
        final float y = getWidth() * 0.26f;

        /**
         * 文字基线坐标
         */
        float baseY = y + textHeight * 1.0f / 2 - descent;

        /**
         * 判断原点所属内容
         */
        if (!"0".equals(numberText) && !TextUtils.isEmpty(numberText)) {

            // Reached only for non-empty text other than "0". A single character gets a circle of
            // radius circleSize.
            if (numberText.length() < 2) {
                canvas.drawCircle(x, y, circleSize, circlePaint);
                // baseY = y + textHeight/2 - descent centres the glyph box on y; e.g. top -30 and
                // bottom 8 give textHeight 38 and baseY = y + 11.
                canvas.drawText(numberText, x, baseY, textPaint);
            } else if (numberText.length() == 2) {
                /**
                 * 两位数的情况
                 */
                RectF rectF = new RectF();
                // The pill spans 16dp by 12dp around the centre regardless of circleSize, with a
                // 15dp corner radius.
                rectF.left = x - dpToPx(8);
                rectF.top = y - dpToPx(6);
                rectF.right = x + dpToPx(8);
                rectF.bottom = y + dpToPx(6);
                canvas.drawRoundRect(rectF, dpToPx(15), dpToPx(15), circlePaint);
                canvas.drawText(numberText, x, baseY, textPaint);
            } else {
                /**
                 * 大于两位数的情况
                 */
                canvas.drawCircle(x, y, circleSize + dpToPx(3), circlePaint);
                // Three or more characters are never drawn as given. The circle grows by 3dp
                // around the fixed text 99+, so 1234 shows as 99+.
                canvas.drawText("99+", x, baseY, textPaint);
            }

        }

        if (showCircle) {
            // Offset 10 pixels right of the badge centre with 70% of circleSize, drawn after the
            // badge so it lies on top.
            canvas.drawCircle(x + 10, y, (float) (circleSize * 0.7), circlePaint);
        }

        /**
         * 刷新
         */
        postInvalidate();
    }

    /**
     * dp转化为px
     */
    public int dpToPx(float dpValue) {
        // Multiplies by density and rounds half up; e.g. 8dp at density 2 gives 16.5, truncated to
        // 16.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
