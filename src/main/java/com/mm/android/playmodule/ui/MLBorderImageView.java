/*
 * Draws an image view clipped to a circle or a rounded rectangle, with a stroked border whose
 * color follows the pressed and selected states. init reads the border width, colors, corner
 * radius and shape type from XML attributes, and onSizeChanged records the view size. onDraw turns
 * the drawable into a bitmap, draws it through a shape mask on an offscreen layer, then strokes
 * the border on top. Shape type 0 bypasses all of this and draws as a plain image view.
 */
package com.mm.android.playmodule.ui;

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

import com.mm.android.playmodule.R;

public class MLBorderImageView extends AppCompatImageView {
   private int borderWidth;
   private int borderColor;
   /**
    * Both fall back to borderColor when their attribute is missing; without any attributes they
    * stay 0, and setBorderColor copies one of them into borderColor.
    */
   private int normalBorderColor;
   private int selectedBorderColor;
   private int radius;//圆角值
   private int shapeType;//0:矩形 1:圆形 2:圆角
   /**
    * Set only in onSizeChanged; the circle mask and circle border use these, while the rounded
    * rectangle uses getWidth and getHeight.
    */
   private int viewWidth;
   private int viewHeight;

   /**
    * Used only for bitmaps rendered from non-bitmap drawables; RGB_565 has no alpha channel, so
    * such bitmaps come out fully opaque.
    */
   private static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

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
   /**
    * The stroke is centered on the shape's edge, so the shape is inset by half the border width;
    * e.g. width 100 and border 6 give a circle of radius 47 centered at 50, whose stroke spans
    * radii 44 to 50 and reaches the view edge. The circle radius comes from the width alone.
    */
   private void drawBorder(Canvas canvas) {
      if(borderWidth <= 0) {
         return;
      }

      Paint paint = new Paint();
      paint.setStrokeWidth(borderWidth);
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(borderColor);
      paint.setAntiAlias(true);

      switch (shapeType){
         case 0:

            break;
         case 1:
            canvas.drawCircle(viewWidth/2, viewHeight/2, (viewWidth - borderWidth)/2, paint);
            break;
         case 2:
            // Integer division: a border of 6 insets each side by 3, and a border of 5 insets by
            // 2.
            RectF rectF = new RectF(borderWidth/2, borderWidth/2, getWidth() - borderWidth/2, getHeight() - borderWidth/2);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            break;
      }
   }
   /**
    * Draws the shape in white on a new layer, then draws the bitmap with SRC_IN so only pixels
    * inside the shape remain; restore composites the layer onto the canvas. The mask is one pixel
    * inside the view edge, and the border drawn afterwards lies over that edge.
    */
   private void drawMaskedBitmap(final Canvas canvas, final Bitmap originBitmap) {

      Paint paint = new Paint();
      paint.setColor(Color.WHITE);
      paint.setAntiAlias(true);
      final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

      //处理背景
      canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);

      switch (shapeType){
         case 0:

            break;
         case 1:
            canvas.drawCircle(viewWidth/2, viewHeight/2, viewWidth/2 - 1, paint);
            break;
         case 2:
            RectF rectF = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
            canvas.drawRoundRect(rectF, radius + 1, radius + 1, paint);
            break;
      }

      paint.setXfermode(xfermode);

      //处理图片
      float scaleWidth = ((float) getWidth()) / originBitmap.getWidth();
      float scaleHeight = ((float) getHeight()) / originBitmap.getHeight();

      Matrix matrix = new Matrix();
      matrix.postScale(scaleWidth, scaleHeight);

      Bitmap mMaskBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
              originBitmap.getHeight(), matrix, true);
      if(mMaskBitmap == null || mMaskBitmap.isRecycled()) {
         return;
      }

      canvas.drawBitmap(mMaskBitmap, 0, 0, paint);
      canvas.restore();

      // The scaled copy is used only for this draw and is released immediately; when no scaling
      // was needed it is the drawable's own bitmap, which is kept.
      if (mMaskBitmap != originBitmap) {
         mMaskBitmap.recycle();
      }
   }
   /**
    * A BitmapDrawable returns its own bitmap. A ColorDrawable becomes a 1x1 bitmap that is
    * stretched later. Other drawables are rendered at their intrinsic size, or the view size when
    * they have none. Returns null if allocation runs out of memory.
    */
   private Bitmap drawableToBitmap(Drawable drawable) {

      try {
         Bitmap bitmap;
         if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
         } else {
            if (drawable instanceof ColorDrawable)
               bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
            else
               bitmap = Bitmap.createBitmap(
                       drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth(),
                       drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight(),
                       bitmapConfig);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
         }
         return bitmap;
      } catch (OutOfMemoryError e) {
         e.printStackTrace();
         return null;
      }
   }
   /**
    * Defaults are a 6 px border, a 16 px radius and shape 2 (rounded rectangle); attributes
    * override each one. setWillNotDraw(false) makes sure onDraw runs, and being clickable lets
    * touches drive setPressed.
    */
   private void init(Context context, AttributeSet attrs) {
      borderWidth = 6;
      borderColor = 0xDDFFFFFF;
      radius = 16;
      shapeType = 2;

      if(attrs != null) {
         TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MLBorderImageView);
         borderColor = ta.getColor(R.styleable.MLBorderImageView_border_color, borderColor);
         normalBorderColor = ta.getColor(R.styleable.MLBorderImageView_border_color_normal, borderColor);
         selectedBorderColor = ta.getColor(R.styleable.MLBorderImageView_border_color_selected, borderColor);
         borderWidth = ta.getDimensionPixelOffset(R.styleable.MLBorderImageView_border_width, borderWidth);
         radius = ta.getDimensionPixelOffset(R.styleable.MLBorderImageView_radius, radius);
         shapeType = ta.getInteger(R.styleable.MLBorderImageView_shape_type, shapeType);
         ta.recycle();
      }

      setClickable(true);
      setDrawingCacheEnabled(true);
      setWillNotDraw(false);
   }
   private void setBorderColor(boolean selected) {
      if(selected) {
         borderColor = selectedBorderColor;
      } else {
         borderColor = normalBorderColor;
      }
      invalidate();
   }
   @Override
   protected void onDraw(Canvas canvas) {
      // Shape 0 draws as a normal image view, with no mask and no border.
      if(shapeType==0){
         super.onDraw(canvas);
         return;
      }
      Drawable drawable = getDrawable();
      if(drawable == null) {
         return;
      }
      // Nothing is drawn until the view has a laid-out size, since the scale factors and the layer
      // depend on it.
      if(getWidth() == 0 || getHeight() == 0) {
         return;
      }

      Bitmap bitmap = drawableToBitmap(drawable);
      drawMaskedBitmap(canvas, bitmap);
      drawBorder(canvas);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      viewWidth = w;
      viewHeight = h;
   }
   @Override
   public void setPressed(boolean pressed) {
      super.setPressed(pressed);
      // While selected, the selected color stays; presses change the border color only when the
      // view is not selected.
      if(isSelected()) {
         return;
      }
      setBorderColor(pressed);
   }
   @Override
   public void setSelected(boolean selected) {
      super.setSelected(selected);
      // Deselecting always returns to the normal color, even if the view is still pressed.
      setBorderColor(selected);
   }
}
