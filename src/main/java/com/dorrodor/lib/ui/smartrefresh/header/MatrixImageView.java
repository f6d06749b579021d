/*
 * Image view that, while its scale type is MATRIX and a drawable is set, rebuilds the image matrix
 * whenever its frame is set, so the picture is scaled to the view width and pinned to the
 * bottom-left corner.
 */
package com.dorrodor.lib.ui.smartrefresh.header;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class MatrixImageView extends AppCompatImageView {

    public MatrixImageView(Context context) {
        super(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatrixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The picture is moved to the bottom, then scaled about the bottom-left corner. For a
     * 600-high, 1080-wide view and a 300 by 540 picture, the ratio is 2 and the picture fills the
     * view exactly. A taller picture loses its top, and drawables without an intrinsic size are
     * skipped.
     */
    private void updateImageMatrix(){
        Matrix matrix= new Matrix();

        float viewHeight = getHeight();
        float viewWidth = getWidth();
        float drawableHeight = getDrawable().getIntrinsicHeight();
        float drawableWidth = getDrawable().getIntrinsicWidth();


        if(drawableHeight > 0 && drawableWidth > 0){

            float ratio = viewWidth /drawableWidth;
            //把图片从矩阵左上角平移到矩阵左下角
            matrix.postTranslate(0, viewHeight-drawableHeight);

            //以矩阵左下角为中心按view宽与图片宽之比缩放
            matrix.postScale(ratio, ratio, 0, viewHeight);
            setImageMatrix(matrix);
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Super runs first, so getWidth and getHeight already report the new frame.
        boolean changed = super.setFrame(l, t, r, b);
        if(
                getScaleType() == ImageView.ScaleType.MATRIX &&
                        getDrawable() != null){
            updateImageMatrix();
        }
        return changed;
    }
}
