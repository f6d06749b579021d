/*
 * Draws a circular progress ring, or a pie when the fill style is chosen, with a caption above the
 * centre and a lock bitmap in the upper half. The constructor reads colours, sizes, text, progress
 * and the bitmap from XML attributes, with the field values as defaults. onMeasure then fits a
 * square arc rectangle to the shorter side, and onDraw paints the remaining arc, the progress arc,
 * the text and the icon in that order. Progress is taken as a sweep in degrees, starting from the
 * top.
 */
package com.mm.android.blelockmodule.view.widget;

import com.mm.android.blelockmodule.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;


public class CircleProgressBar extends View {

    /**
     * Stroke width in pixels; it is also the inset of the arc rectangle from the view's edges.
     */
    private int strokeWidth = 40;
    private int normalColor = Color.parseColor("#E0E0E0");
    private int progressColor = Color.parseColor("#F18D00");
    private int textColor = Color.parseColor("#2C2C2C");
    private float textSize = 36;
    /**
     * Sweep angle in degrees, 0 to 360, not a percentage.
     */
    private int progress = 0;
    private String text = "100%";
    private Paint paint;
    private Paint textPaint = null;
    private RectF arcBounds;
    // 填充|边线
    private Paint.Style paintStyle = Paint.Style.STROKE;
    // 字体信息，包括高度等
    Paint.FontMetrics fontMetrics = null;
    private int viewWidth;
    private int viewHeight;
    private Bitmap lockBitmap;
    private int lockResourceId;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageProgressBar);
        textSize = ta.getDimension(R.styleable.CircleImageProgressBar_text_size, textSize);
        textColor = ta.getColor(R.styleable.CircleImageProgressBar_text_color, textColor);
        text = ta.getString(R.styleable.CircleImageProgressBar_text) == null ? text : ta.getString(R.styleable.CircleImageProgressBar_text);

        strokeWidth = ta.getInteger(R.styleable.CircleImageProgressBar_barstroke_width, strokeWidth);
        normalColor = ta.getColor(R.styleable.CircleImageProgressBar_normal_color,normalColor);
        // Falls back to a default lock drawable, so lockBitmap is set even without the attribute.
        lockResourceId = ta.getResourceId(R.styleable.CircleImageProgressBar_lockResourceId, R.drawable.middlepage_btn_open_n);
        lockBitmap = BitmapFactory.decodeResource(context.getResources(),lockResourceId);
        progressColor = ta.getColor(R.styleable.CircleImageProgressBar_progress_color, progressColor);
        progress = ta.getInt(R.styleable.CircleImageProgressBar_progressbar, progress);
        int style = ta.getInt(R.styleable.CircleImageProgressBar_progressbar_style, 0);
        // Attribute value 0 gives a ring; any other value draws filled wedges.
        paintStyle = (style == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        ta.recycle();

        initPaints();
    }

    private void initPaints() {
        // 初始化圆弧的画笔
        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(strokeWidth);

        // 初始化字体的画笔
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
    }

    /**
     * 测量控件的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The circle is fitted to the shorter side and centred on the longer one. For a 400 by 600
        // view with stroke 40, the rectangle is 40, 140, 360, 460, a 320 square.
        if (viewHeight > viewWidth) {
            arcBounds = new RectF(strokeWidth, (viewHeight / 2 - viewWidth / 2 + strokeWidth), viewWidth - strokeWidth,
                    viewHeight / 2 + viewWidth / 2 - strokeWidth);
        } else if (viewWidth > viewHeight) {
            arcBounds = new RectF((viewWidth / 2 - viewHeight / 2) + strokeWidth, strokeWidth,
                    (viewWidth / 2 + viewHeight / 2) - strokeWidth, viewHeight - strokeWidth);
        } else {
            arcBounds = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth,
                    viewHeight - strokeWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绘制重叠的圆形和弧形
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制不包含进度弧形的底色圆
        paint.setColor(normalColor);
        // At 360 or more the progress arc covers the full circle, so the background part is
        // skipped.
        if (progress < 360) {
            // arcBounds : 确定圆形的外接矩形
            // 开始角度startAngle : 顺时针 0°为正东 90°正南 180°正西，270°正北方向
            // 扫过角度sweepAngle : 正值为顺时针扫过，负值为逆时针扫过
            canvas.drawArc(arcBounds, 270 + progress, 360 - progress, paintStyle == Paint.Style.FILL, paint);
        }
        // 绘制进度弧形
        paint.setColor(progressColor);
        // The fill style passes useCenter true, turning both arcs into pie wedges.
        canvas.drawArc(arcBounds, 270, progress, paintStyle == Paint.Style.FILL, paint);

        fontMetrics = textPaint.getFontMetrics();
        // 绘制进度文字
        float fontTotalHeight = textPaint.ascent() + textPaint.descent();
        // 文字宽度
        float fontWidth = textPaint.measureText(text);
        canvas.drawText(text, viewWidth / 2 - fontWidth / 2, viewHeight / 2 - fontTotalHeight*2 - 10, textPaint);

        // 绘制图标
        float iconLeft = viewWidth/2 - lockBitmap.getWidth()/2;
        float iconTop = viewHeight/2 - lockBitmap.getHeight()/2;
        // Halving iconTop moves the icon up. In a 600-high view with a 100-high bitmap, iconTop is
        // 250 and the icon is drawn at 135.
        canvas.drawBitmap(lockBitmap,iconLeft,iconTop/2 + 10,paint);
    }
}
