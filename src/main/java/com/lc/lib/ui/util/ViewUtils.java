/*
 * Static helpers for dp-to-pixel conversion, screen width, left compound drawables, EditText hit
 * testing and resource lookups through AppContextHolder.
 */
package com.lc.lib.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.base.common.context.AppContextHolder;

public class ViewUtils {

    /**
     * Read once when the class loads from the system resources, so it can differ from a given
     * context's density.
     */
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        int px = (int) (dpValue * scale + 0.5f);
        return px;
    }

    /**
     * 使用系统屏幕密度换算, 不需要Context
     */
    public static int dpToPxCached(float dpValue) {
        int px = (int) (dpValue * ViewUtils.density + 0.5f);
        return px;
    }

    public static int getScreenWidth(Context context) {
        // Returns 0 without a context or window manager; otherwise the default display's width in
        // pixels.
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            return point.x;
        }

        return 0;
    }

    public static void setLeftDrawable(TextView view, int resId) {
        // A null drawable or view ends in the caught NullPointerException, and the view keeps its
        // old drawables.
        Drawable drawable = getDrawable(resId);
        try {
            //必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    @ColorInt
    public static int getColor(@ColorRes int id) {
        return AppContextHolder.getColor(id);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder.getContext(), resId);
    }

    public static boolean isTouchOutside(View view, MotionEvent event) {
        // Only EditText is tested; any other view, null included, counts as not outside.
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            // Edges are exclusive: an EditText at (100, 200) sized 300 by 50 is hit only for 100 <
            // x < 400 and 200 < y < 250, so x = 100 counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static String getString(@StringRes int resId) {
        return AppContextHolder.getString(resId);
    }
}
