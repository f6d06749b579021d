/*
 * Draws the image drawable clipped to a circle (shape type 1) or a rounded rectangle (shape type
 * 2) and strokes a border over it, while shape type 0 falls back to plain ImageView drawing. init
 * sets defaults and overrides them from styled attributes, and onSizeChanged records the size used
 * by the drawing steps. onDraw turns the drawable into a bitmap, draws it through a shape mask,
 * then draws the border on top. Pressed and selected state swap the border color between the
 * normal and selected colors, and a selected view ignores press changes.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.android.iot_play_module.R;

public class MLBorderImageView extends AppCompatImageView {

    /**
     * RGB_565 has no alpha channel, so bitmaps rendered here come out opaque.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;
    /**
     * Read from attributes only when attrs is given; otherwise this and selectedBorderColor keep
     * the int default of 0.
     */
    private int normalBorderColor;
    private int selectedBorderColor;

    private int borderColor;
    private int radius;
    private int borderWidth;
    private int shapeType;
    private int viewWidth;
    private int viewHeight;

    public MLBorderImageView(Context context) {
        super(context);
        init(context, null);
    }

    public MLBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MLBorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void drawBorder(Canvas canvas) {
        // Stroke is centered on the path, so shapes are inset by half the width to keep the whole
        // stroke inside the view.
        if (borderWidth > 0) {
            Paint paint = new Paint();
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setAntiAlias(true);
            if (shapeType == 1) {
                // With width 100 and border 6 the radius is 47, so the stroke's outer edge reaches
                // 50, the view edge; only viewWidth sets the radius.
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth - borderWidth) / 2,
                        paint);
            } else if (shapeType == 2) {
                // Integer halving: a border of 5 insets by 2 on each side.
                RectF rectF = new RectF(borderWidth / 2, borderWidth / 2,
                        getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }
        }
    }

    private void drawMaskedBitmap(Canvas canvas, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // Draws into an offscreen layer so the SRC_IN blend below only combines the mask and the
        // bitmap, not what is already on the canvas.
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        if (shapeType == 1) {
            // The white shape is the mask; it sits 1px inside the border geometry.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 1,
                    paint);
        } else if (shapeType == 2) {
            RectF rectF = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
            canvas.drawRoundRect(rectF, radius + 1, radius + 1, paint);
        }
        // With SRC_IN the bitmap keeps its pixels only where the mask shape was drawn.
        paint.setXfermode(xfermode);
        // X and Y are scaled separately to fill the view, so aspect ratio is not kept: a 400x400
        // bitmap in a 200x100 view gets 0.5 and 0.25.
        float scaleX = getWidth() * 1.0f / bitmap.getWidth();
        float scaleY = getHeight() * 1.0f / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix,
                true);
        if (bitmap1 != null && !bitmap1.isRecycled()) {
            canvas.drawBitmap(bitmap1, 0, 0, paint);
            // Restore composites the masked layer onto the view canvas.
            canvas.restore();
            // createBitmap may hand back the source bitmap itself; only a new copy is recycled,
            // since the source belongs to the drawable.
            if (bitmap1 != bitmap) {
                bitmap1.recycle();
            }
        }
    }

    /**
     * Returns the drawable's own bitmap for BitmapDrawable, a 1x1 bitmap filled with the color for
     * ColorDrawable, or a rendering at intrinsic size (view size when it has none) otherwise; null
     * on OutOfMemoryError.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof ColorDrawable) {
                // One pixel is enough because drawMaskedBitmap stretches it to the view size.
                bitmap = Bitmap.createBitmap(1, 1,
                        BITMAP_CONFIG);
            } else {
                // Drawables with no intrinsic size report -1 here, so the view size is used
                // instead.
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth(),
                        drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight(),
                        BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            // Bounds match the bitmap so the drawable fills it exactly.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults are raw pixels, not density-scaled.
        borderWidth = 6;
        borderColor = 0xddffffff;
        radius = 16;
        shapeType = 2;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.MLBorderImageView);
            borderColor = a.getColor(R.styleable.MLBorderImageView_border_color, borderColor);
            normalBorderColor = a.getColor(R.styleable.MLBorderImageView_border_color_normal,
                    borderColor);
            selectedBorderColor = a.getColor(R.styleable.MLBorderImageView_border_color_selected,
                    borderColor);
            borderWidth = a.getDimensionPixelOffset(R.styleable.MLBorderImageView_border_width,
                    borderWidth);
            radius = a.getDimensionPixelOffset(R.styleable.MLBorderImageView_radius, radius);
            shapeType = a.getInteger(R.styleable.MLBorderImageView_shape_type, shapeType);
            a.recycle();
        }
        // Clickable so the view receives touches that change its pressed state, which drives the
        // border color.
        setClickable(true);
        setDrawingCacheEnabled(true);
        // Needed so onDraw runs for this custom drawing.
        setWillNotDraw(false);
    }

    private void setBorderColor(boolean pressed) {
        if (pressed) {
            borderColor = selectedBorderColor;
        } else {
            borderColor = normalBorderColor;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType == 0) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // A zero size would reach Bitmap.createBitmap in drawableToBitmap, which rejects zero
        // dimensions, and would break the scale factors.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap b = drawableToBitmap(drawable);
        drawMaskedBitmap(canvas, b);
        drawBorder(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for the layer bounds and circle center; the rounded rectangle reads getWidth and
        // getHeight directly.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A selected view keeps the selected color until it is deselected.
        if (isSelected()) {
            return;
        }
        setBorderColor(pressed);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Deselecting restores the normal color even if the view is still pressed.
        setBorderColor(selected);
    }
}
