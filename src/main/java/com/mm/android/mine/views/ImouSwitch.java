/*
 * Switch with empty on/off labels and custom thumb and track drawables. After every measure pass
 * it uses reflection to lower the framework's private switch width field to at most 46dp.
 */
package com.mm.android.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.lang.reflect.Field;

public class ImouSwitch extends Switch {
    private float maxWidth;

    public ImouSwitch(Context context) {
        this(context, null);
    }

    public ImouSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImouSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ImouSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTextOff("");
        setTextOn("");
        setThumbResource(R.drawable.imou_switch_pot);
        setTrackResource(R.drawable.common_switch_track);
        // Cap in pixels, obtained from ViewUtils2.dip2px for 46dp.
        maxWidth = ViewUtils2.dip2px(context, 46.0F);
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, so this climbs superclasses
     * until one declares the name. If no class does, the exception from the top of the hierarchy
     * is rethrown.
     */
    private static Field findField(Class clazz, String name) throws NoSuchFieldException {
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            Class superClass = clazz.getSuperclass();
            if (superClass != null) {
                return findField(superClass, name);
            } else {
                throw e;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // Cap the framework's private switch width via reflection
            Field field = ImouSwitch.findField(super.getClass(), "mSwitchWidth");
            field.setAccessible(true);
            float width = (Integer) field.get(this);
            // A cap of zero disables limiting. Otherwise the smaller value is kept: a field of 160
            // with a cap of 138 becomes 138.
            if (maxWidth != 0) {
                field.set(this, (int) Math.min(width, maxWidth));
            }
        } catch (Exception e) {
            // Any reflection failure is only printed, and the framework's own width stays in
            // place.
            e.printStackTrace();
        }
    }
}
