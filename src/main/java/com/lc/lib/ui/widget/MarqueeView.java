/*
 * A ViewFlipper that reads its flip interval, text style, gravity and scroll direction from XML
 * attributes in the constructor, and applies the interval at once. The notice list and the click
 * listener are only stored by their setters. getPosition reads the tag of whichever child is
 * currently shown. The other attribute values are kept in fields, for example the in and out
 * animation pair chosen from the direction.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.lc.lib.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds; passed to setFlipInterval at the end of loadAttributes.
     */
    private int interval = 2000;//幻燈片自動切換時間間隔
    /**
     * True only when the XML set mvAnimDuration, so an explicit value can be told apart from the
     * default.
     */
    private boolean hasAnimDuration = false;
    private int animDuration = 1000;//動畫時間間隔
    private int textSize = 14;//文字大小，單位sp
    private int textColor = 0xffffffff;//文字顏色，默認白色
    private boolean singleLine = false;//是否單行顯示
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;//gravity屬性
    private boolean hasDirection = false;//從外部是否設置了direction屬性
    private int direction = 0;//輪播方向
    @AnimRes
    private int inAnim = R.anim.anim_bottom_in;
    @AnimRes
    private int outAnim = R.anim.anim_top_out;
    private List<? extends CharSequence> notices = new ArrayList<>();
    private boolean running = false;

    private OnItemClickListener listener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    /**
     * 1.初始化屬性
     */
    private void loadAttributes(Context context, AttributeSet attrs, int defstyle) {
        // Both constructors pass 0 as defstyle, so only attrs and the theme supply values.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defstyle, 0);
        interval = ta.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        hasAnimDuration = ta.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = ta.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        singleLine = ta.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        hasDirection = ta.hasValue(R.styleable.MarqueeViewStyle_mvDirection);
        // Runs only when the attribute is set. getDimension yields pixels, which spToPx divides by
        // the font scale; e.g. 42px at scaledDensity 3 gives 14.
        if (ta.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            textSize = (int) ta.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = spToPx(context, textSize);
        }
        textColor = ta.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // Values outside 0 to 2 match no case and leave gravity at its left, vertically centred
        // default.
        int gravityType = ta.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        switch (gravityType) {
            case 0://left
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1://center
                gravity = Gravity.CENTER;
                break;
            case 2://right
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        direction = ta.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
        // Without mvDirection the pair is the upward scroll. A direction outside 0 to 3 also keeps
        // the pair the fields already hold.
        if (!hasDirection) {//從外面沒有設置direction屬性值
            inAnim = R.anim.anim_bottom_in;
            outAnim = R.anim.anim_top_out;
        } else {//從外面設置了direction屬性值
            switch (direction) {
                case 0: //向上滾動
                    inAnim = R.anim.anim_bottom_in;
                    outAnim = R.anim.anim_top_out;
                    break;
                case 1://向下滾動
                    inAnim = R.anim.anim_top_in;
                    outAnim = R.anim.anim_bottom_out;
                    break;
                case 2://向左滾動
                    inAnim = R.anim.anim_right_in;
                    outAnim = R.anim.anim_left_out;
                    break;
                case 3://向右滾動
                    inAnim = R.anim.anim_left_in;
                    outAnim = R.anim.anim_right_out;
                    break;
            }
        }
        // Recycled only after every read; ta must not be read after this.
        ta.recycle();
        setFlipInterval(interval);
    }

    /**
     * 2.獲取公告消息列表
     */
    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /**
     * 3.向外部提供獲取當前軸播位置的方法，用於回傳外部當前被點及notice的position
     */
    public int getPosition() {
        // Expects the shown child's tag to be an Integer. A null tag or another type makes the
        // cast throw, and with no children getCurrentView returns null.
        return (int) getCurrentView().getTag();
    }


    /**
     * 1.公告內容
     */
    public void setNotices(List<? extends CharSequence> notices) {
        // Keeps the caller's list reference; no child views are built here.
        this.notices = notices;
    }


    /**
     * 2.設置順應單個條目的點及事件回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
    }

    /**
     * 5.工具方法；將px值轉為sp值
     */
    public static int spToPx(Context context, float spValue) {
        // Divides by scaledDensity and rounds half up; e.g. 42 at a scale of 3 gives 42/3 + 0.5 =
        // 14.5, truncated to 14.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue / fontScale + 0.5f);
    }

}
