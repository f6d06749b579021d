/*
 * Shows a title, a value and an optional icon, arrow and divider line in one row, inflated from
 * layout_label_view into this RelativeLayout. Every constructor routes to applyAttributes, which
 * reads the lv_ styled attributes, inflates the children, then styles, sizes and places them. The
 * editable flag read there chooses whether the value appears in a read-only TextView or an
 * EditText. Both views get the initial text and hint, and getValue reads from the one in use.
 * Later setters change single children. The value color, size, right-margin and red-point setters
 * touch only the read-only TextView.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.base.common.context.AppContextHolder;

import com.lc.btl.util.ImageLoaderHelper;
import com.lc.lib.ui.R;
import com.lc.lib.ui.UiLogHolder;
import com.lc.lib.ui.html.HtmlUtils;
import com.lc.lib.ui.util.ViewUtils;

/**
 * 带标题与值的标签视图
 */
public class LabelView extends RelativeLayout {

    /**
     * The hint shared by both value views, which getValue also compares against. applyAttributes
     * replaces the empty default with lv_value_hint, which is null when that attribute is not set.
     */
    private String hint = "";
    /**
     * Taken from lv_value_editable during construction; decides which value view is shown, styled
     * and read.
     */
    private boolean editable = false;
    private TextView titleView;
    private TextView valueView;
    private EditText editValue;
    private ImageView arrowView;
    private ImageView iconView;
    private View lineView;
    private View titleLayout;

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public LabelView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }


    /**
     * Runs once from each constructor and creates every child view. With null attrs, as from the
     * one-argument constructor, every attribute takes the default given here.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LabelView);

        Drawable arrowDrawable = typedArray.getDrawable(R.styleable.LabelView_lv_icon_arrow);

        boolean isArrowVisible = typedArray
                .getBoolean(R.styleable.LabelView_lv_icon_arrow_visible, true);

        boolean isIconVisible = typedArray
                .getBoolean(R.styleable.LabelView_lv_icon_visible, false);

        boolean isLineVisible = typedArray
                .getBoolean(R.styleable.LabelView_lv_line_visible, false);

        boolean isLineTop = typedArray
                .getBoolean(R.styleable.LabelView_lv_line_is_top, false);

        editable = typedArray
                .getBoolean(R.styleable.LabelView_lv_value_editable, false);

        Drawable imageDrawable = typedArray
                .getDrawable(R.styleable.LabelView_lv_icon_src);


        int iconMarginLeft = typedArray
                .getDimensionPixelOffset(R.styleable.LabelView_lv_icon_margin_left, 0);
        int iconMarginRight = typedArray
                .getDimensionPixelOffset(R.styleable.LabelView_lv_icon_margin_right, 0);

        float titleTextSize = typedArray
                .getDimension(R.styleable.LabelView_lv_title_text_size, getResources().getDimension(R.dimen.ts_small));

        float valueTextSize = typedArray
                .getDimension(R.styleable.LabelView_lv_value_text_size, getResources().getDimension(R.dimen.ts_small));

        // The default limit is 50 characters. It applies only to the EditText, through the filter
        // set further down.
        int valueMaxLength = typedArray
                .getInt(R.styleable.LabelView_lv_value_max_length, 50);

        int lineMarginRight = typedArray
                .getDimensionPixelOffset(R.styleable.LabelView_lv_line_margin_right, getResources().getDimensionPixelOffset(R.dimen.margin_middle));
        int lineMarginLeft = typedArray
                .getDimensionPixelOffset(R.styleable.LabelView_lv_line_margin_left, getResources().getDimensionPixelOffset(R.dimen.margin_middle));

        int titleMarginRight = typedArray
                .getDimensionPixelOffset(R.styleable.LabelView_lv_title_margin_right, getResources().getDimensionPixelOffset(R.dimen.margin_normal));
        int titleMarginLeft = typedArray
                .getDimensionPixelOffset(R.styleable.LabelView_lv_title_margin_left, getResources().getDimensionPixelOffset(R.dimen.margin_normal));

        int arrowRightMargin = typedArray
                .getDimensionPixelOffset(R.styleable.LabelView_lv_arrow_margin_right, getResources().getDimensionPixelOffset(R.dimen.margin_normal));
        int arrowLeftMargin = typedArray
                .getDimensionPixelOffset(R.styleable.LabelView_lv_arrow_margin_left, 0);

        int titleTextColor = typedArray
                .getColor(R.styleable.LabelView_lv_title_text_color, getResources().getColor(R.color.color6));
        int valueTextColor = typedArray
                .getColor(R.styleable.LabelView_lv_value_text_color, getResources().getColor(R.color.color7));
        int valueHintColor = typedArray
                .getColor(R.styleable.LabelView_lv_value_hint_color, getResources().getColor(R.color.color9));

        // The -1 defaults for ellipsize and lines mean the layout's own setting is kept; both are
        // checked further down.
        int valueEllipsize = typedArray.getInt(R.styleable.LabelView_lv_value_ellipsize, -1);

        int valueLines = typedArray.getInt(R.styleable.LabelView_lv_value_lines, -1);

        Drawable background = typedArray.getDrawable(R.styleable.LabelView_lv_background);

        String title = typedArray
                .getString(R.styleable.LabelView_lv_title_text);
        String value = typedArray
                .getString(R.styleable.LabelView_lv_value_text);

        hint = typedArray.getString(R.styleable.LabelView_lv_value_hint);

        // Inflating with this as root attaches the children directly, so the findViewById calls
        // below find them.
        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_label_view, this);

        View content = findViewById(R.id.layout_label_view);
        titleLayout = findViewById(R.id.layout_title);
        titleView = (TextView) findViewById(R.id.tv_label_title);
        valueView = (TextView) findViewById(R.id.tv_label_value);
        editValue = (EditText) findViewById(R.id.edit_label_value);
        arrowView = (ImageView) findViewById(R.id.iv_label_arrow);
        iconView = (ImageView) findViewById(R.id.iv_label_icon);
        // Only the chosen top or bottom line is styled and toggled; the other keeps its layout
        // settings.
        lineView = findViewById(isLineTop ? R.id.line_top : R.id.line_bottom);

        titleView.setText(title);
        valueView.setText(value);
        // Both value views get the same text, so whichever one is shown starts out right.
        editValue.setText(value);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        valueView.setTextColor(valueTextColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        editValue.setTextColor(valueTextColor);
        editValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);

        iconView.setImageDrawable(imageDrawable);

        // Without lv_icon_arrow, the arrow keeps the drawable from the layout.
        if (arrowDrawable != null) {
            arrowView.setImageDrawable(arrowDrawable);
        }
        arrowView.setVisibility(isArrowVisible ? VISIBLE : GONE);
        iconView.setVisibility(isIconVisible ? VISIBLE : GONE);
        lineView.setVisibility(isLineVisible ? VISIBLE : GONE);
        valueView.setVisibility(editable ? GONE : VISIBLE);
        editValue.setVisibility(editable ? VISIBLE : GONE);
        // setFilters replaces any filters the EditText had, leaving only this length limit.
        editValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(valueMaxLength)});
        editValue.setHintTextColor(valueHintColor);
        editValue.setHint(hint);
        valueView.setHintTextColor(valueHintColor);
        valueView.setHint(hint);

        // The icon margin attributes become the left and right margins of the title container,
        // while its top and bottom margins are kept.
        MarginLayoutParams titleLayoutParams = (MarginLayoutParams) titleLayout.getLayoutParams();
        titleLayoutParams.setMargins(iconMarginLeft, titleLayoutParams.topMargin, iconMarginRight, titleLayoutParams.bottomMargin);
        titleLayout.setLayoutParams(titleLayoutParams);

        MarginLayoutParams titleLayoutParams2 = (MarginLayoutParams) titleView.getLayoutParams();
        titleLayoutParams2.setMargins(titleMarginLeft, titleLayoutParams2.topMargin, titleMarginRight, titleLayoutParams2.bottomMargin);
        titleView.setLayoutParams(titleLayoutParams2);
        titleView.requestLayout();

        MarginLayoutParams lineViewLayoutParams = (MarginLayoutParams) lineView.getLayoutParams();
        lineViewLayoutParams.setMargins(lineMarginLeft, lineViewLayoutParams.topMargin, lineMarginRight, lineViewLayoutParams.bottomMargin);
        lineView.setLayoutParams(lineViewLayoutParams);

        MarginLayoutParams arrowLayoutParams = (MarginLayoutParams) arrowView.getLayoutParams();
        arrowLayoutParams.setMargins(arrowLeftMargin, arrowLayoutParams.topMargin, arrowRightMargin, arrowLayoutParams.bottomMargin);
        arrowView.setLayoutParams(arrowLayoutParams);

        // The margin, ellipsize and line settings below go only to the value view that is shown.
        TextView innerValueView = editable ? editValue : valueView;


        //处理内容 距离边框的影响
        MarginLayoutParams valueViewLayoutParams = (MarginLayoutParams) innerValueView.getLayoutParams();
        // With the arrow shown, the value's right margin is btn_height; otherwise it is
        // margin_middle. setArrowVisible repeats this rule, so both places must change together.
        if (isArrowVisible){
            valueViewLayoutParams.setMargins(valueViewLayoutParams.leftMargin,valueViewLayoutParams.topMargin,getResources().getDimensionPixelOffset(R.dimen.btn_height),valueViewLayoutParams.bottomMargin);
        } else {
            valueViewLayoutParams.setMargins(valueViewLayoutParams.leftMargin,valueViewLayoutParams.topMargin,getResources().getDimensionPixelOffset(R.dimen.margin_middle),valueViewLayoutParams.bottomMargin);
        }

        //设置省略方式
        if (valueEllipsize >= 0){
            // The attribute value indexes this array: 0 START, 1 MIDDLE, 2 END, 3 MARQUEE, so it
            // must lie in 0 to 3.
            TextUtils.TruncateAt[] truncateAts = {TextUtils.TruncateAt.START, TextUtils.TruncateAt.MIDDLE,
                    TextUtils.TruncateAt.END, TextUtils.TruncateAt.MARQUEE};
            innerValueView.setEllipsize(truncateAts[valueEllipsize]);
        }

        //设置行数
        if (valueLines > 0){
            // Only positive counts are applied; 0 or the -1 default keeps the layout's line
            // setting.
            innerValueView.setLines(valueLines);
        }

        // The margins changed above take effect only once the params are set back here.
        innerValueView.setLayoutParams(valueViewLayoutParams);

        if (background != null) {
            // The background goes to the inflated content view, not to this RelativeLayout itself.
            content.setBackground(background);
            UiLogHolder.logger.log("LabelView--->background =" + background);
        } else {
            UiLogHolder.logger.log("LabelView--->background == null");
        }

        // Recycled only after the last attribute read; no TypedArray access may follow.
        typedArray.recycle();
    }

    public View getLayoutTitle() {
        return titleLayout;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public String getValue() {
        // In read-only mode, text equal to the hint counts as empty: hint "Choose" with shown text
        // "Choose" gives "". In editable mode the typed text is returned as is, even if it matches
        // the hint.
        String v = editable ? editValue.getText().toString() : valueView.getText().toString();
        if (TextUtils.equals(v, hint) && !editable) {
            v = "";
        }
        return v;
    }

    public void setArrow(@DrawableRes int arrow) {
        if (arrowView != null) {
            ImageLoaderHelper.loadResource(arrowView, arrow);
        }
    }
    public void setArrow(String url) {
        if (arrowView != null) {
            ImageLoaderHelper.loadUrl(arrowView, url);
        }
    }
    public void setArrowVisible(int visible) {
        if (arrowView != null) {
            // Besides toggling the arrow, resets the shown value view's right margin with the rule
            // from applyAttributes: btn_height for VISIBLE, margin_middle for INVISIBLE or GONE.
            arrowView.setVisibility(visible);
            TextView innerValueView = editable ? editValue : valueView;
            RelativeLayout.LayoutParams valueLayout = (RelativeLayout.LayoutParams) innerValueView.getLayoutParams();
            if (visible == VISIBLE) {
                valueLayout.setMargins(valueLayout.leftMargin, valueLayout.topMargin, getResources().getDimensionPixelOffset(R.dimen.btn_height), valueLayout.bottomMargin);
            } else {
                valueLayout.setMargins(valueLayout.leftMargin, valueLayout.topMargin, getResources().getDimensionPixelOffset(R.dimen.margin_middle), valueLayout.bottomMargin);
            }
            innerValueView.setLayoutParams(valueLayout);
        }
    }
    public void setIcon(@DrawableRes int drawableId) {
        if (iconView != null) {
            ImageLoaderHelper.loadResource(iconView, drawableId);
        }
    }
    public void setIcon(String url) {
        if (iconView != null) {
            ImageLoaderHelper.loadUrl(iconView, url);
        }
    }
    public void setIconVisible(int visible) {
        if (iconView != null) {
            iconView.setVisibility(visible);
        }
    }

    public void setLineVisible(int visible) {
        if (lineView != null) {
            // Acts on whichever line, top or bottom, was chosen at construction.
            lineView.setVisibility(visible);
        }
    }
    /**
     * 设置title
     * @param resId 资源id
     */
    public void setTitle(@StringRes int resId) {
        if (titleView != null) {
            // Resource text is set as is; only the String overload parses HTML.
            titleView.setText(resId);
        }
    }
    /**
     * 设置title
     * @param title title
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(HtmlUtils.parseHtml(title));
        }
    }
    /**
     * 设置title颜色
     * @param colorId 颜色ID
     */
    public void setTitleColor(@ColorRes int colorId) {
        if (titleView != null) {
            // Takes a color resource id, not a color value, and resolves it through the resources.
            titleView.setTextColor(getResources().getColor(colorId));
        }
    }
    /**
     * 设置title字体大小
     * @param px 尺寸资源id
     */
    public void setTitleTextSize(@DimenRes int px) {
        if (titleView != null) {
            // The dimension is in pixels, so it is applied with the pixel unit.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(px));
        }
    }
    /**
     * 设置Value
     * @param value value
     */
    public void setValue(String value) {
        if (valueView != null && editValue != null) {
            // Both views are written, so the text stays consistent whichever one is shown and read
            // by getValue.
            valueView.setText(value);
            editValue.setText(value);
        }
    }
    /**
     * 设置Value
     * @param resId 资源id
     */
    public void setTvValue(@StringRes int resId) {
        if (valueView != null) {
            // Only the read-only view changes, so in editable mode the shown EditText keeps its
            // old text.
            valueView.setText(resId);
        }
    }

    /**
     * 设置Value颜色
     * @param colorId 资源id
     */
    public void setValueColor(@ColorRes int colorId) {
        if (valueView != null) {
            // As with setTvValue, the EditText keeps its color.
            valueView.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置Value字体大小
     * @param px 尺寸资源id
     */
    public void setValueTextSize(@DimenRes int px) {
        if (valueView != null) {
            // Resolves the dimension resource to pixels and applies it as pixels to the read-only
            // view only.
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(px));
        }
    }

    /**
     * 设置Value右侧间距
     *
     * @param margin 间距 间距
     */
    public void setValueRightMargin(int margin) {
        if (valueView != null) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) valueView.getLayoutParams();
            // The given margin is added to the margin_bigger dimension. The sum replaces the right
            // margin set during construction or by setArrowVisible.
            layoutParams.rightMargin = margin + AppContextHolder.getDimen(R.dimen.margin_bigger);
            valueView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示或者隐藏红点
     *
     * @param isShow 是否展示
     */
    public void setRedPointVisible(boolean isShow) {
        if (valueView != null) {
            // Hiding sets the transparent color resource in place of the red-point drawable, on
            // the read-only value view only.
            ViewUtils.setLeftDrawable(valueView, isShow ? R.drawable.ic_red_point_pic : R.color.transparent);
        }
    }
}
