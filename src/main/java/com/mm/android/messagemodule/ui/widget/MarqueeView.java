/*
 * A ViewFlipper that reads flip interval, animation duration, single-line flag, text size, text
 * color and gravity from XML attributes in its constructor and installs in and out animations.
 * Notices are kept as a list of strings with a getter and setter, and getPosition reports the
 * Integer tag of the child currently shown. The click listener is only stored; its interface
 * declares no methods.
 */
package com.mm.android.messagemodule.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯效果控件
 */
public class MarqueeView extends ViewFlipper {

    //数据源
    private Context context;
    /**
     * Only stored here; OnItemClickListener declares no methods.
     */
    private OnItemClickListener listener; //点击事件监听
    /**
     * Non-null after construction unless setNotices is given null.
     */
    private List<String> notices;                //滚动数据

    //控制属性
    private boolean customDuration = false;          //动画时间是否自定义
    /**
     * Milliseconds; 2000 stays in effect when mvInterval is absent.
     */
    private int flipInterval = 2000;                 //翻页间隔时间
    private int animDuration = 500;                  //翻页动画时间
    private int textSize = 14;                       //文本字体大小
    private int textColor = 0xFFFFFFFF;              //文本字体颜色
    private boolean singleLine = false;              //文本单行显示
    /**
     * Only mvGravity values 1 and 2 change this; 0 or any other value keeps left alignment.
     */
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL; // 字体对齐方式，0-Left，1-Center，2-右

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passes defStyleAttr 0, so only XML attributes and theme defaults apply.
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        if (null == notices) {
            notices = new ArrayList<>();
        }

        // Obtained from getContext(), which is the context passed to the constructor.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        //动画间隔
        flipInterval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);
        //动画时间
        customDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);

        // Always read, but applied to the animations only when customDuration is true.
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);

        //字体大小
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // The dimension arrives in pixels and is converted to sp, e.g. 42px at a scaled
            // density of 3 gives 14sp.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = ViewUtils2.px2sp(this.context, textSize);
        }
        //字体颜色
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        //内容的gravity
        int textGravity = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        // No default branch, so unknown values leave the initial left gravity.
        switch (textGravity) {
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        // Recycled after the last attribute read, as TypedArray requires.
        typedArray.recycle();
        setFlipInterval(flipInterval);         // 设置翻页间隔时间

        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.message_module_anim_marquee_in);
        // The XML animation's own duration is kept unless mvAnimDuration was given.
        if (customDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);               // 设置进入的View动画

        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.message_module_anim_marquee_out);
        if (customDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);              // 设置退出的View动画
    }


    public List<String> getNotices() {
        return notices;
    }

    /**
     * Returns 0 with no child shown; otherwise expects the current child's tag to be an Integer.
     */
    public int getPosition() {
        if (getCurrentView() == null) {
            return 0;
        }
        return (int) getCurrentView().getTag();
    }

    /**
     * Replaces the reference; later changes to the passed list are visible through getNotices.
     */
    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods, so a registered listener cannot be called.
     */
    public interface OnItemClickListener {

    }
}
