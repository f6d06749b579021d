/*
 * A compound view of an image over a text label, inflated from its own layout. It reads image,
 * text, colours and text size from XML attributes. Enabled and selected states pass to both
 * children: disabling fades the label, and selection swaps its colour.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iot.message_play.R;

public class ImageViewWithTextLabelLayout extends LinearLayout {
    private ImageView imageView;
    private TextView labelView;
    /**
     * 14 scaled by the system density, so it is already in pixels; that is why COMPLEX_UNIT_PX is
     * applied below.
     */
    private float defaultTextSize = 14 * Resources.getSystem().getDisplayMetrics().density;
    private float textSize;
    private int defaultTextColor;
    private int selectTextColor;

    public ImageViewWithTextLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageViewWithTextLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.lc_message_play_imageview_with_textlabel, this);
        imageView = findViewById(R.id.image);
        labelView = findViewById(R.id.text_label);
        // With null attrs the label keeps the inflated layout's styling, and both colour fields
        // stay 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.ImageViewWithTextLabelLayout);
            int srcValue = a.getResourceId(R.styleable.ImageViewWithTextLabelLayout_default_image_src, 0);
            int textResId = a.getResourceId(R.styleable.ImageViewWithTextLabelLayout_default_text, 0);
            // Both colours fall back to the same grey, so selection has no visible effect unless
            // select_text_color is set.
            defaultTextColor = a.getColor(R.styleable.ImageViewWithTextLabelLayout_default_text_color, 0xff8f8f8f);
            selectTextColor = a.getColor(R.styleable.ImageViewWithTextLabelLayout_select_text_color,0xff8f8f8f);
            textSize = a.getDimension(R.styleable.ImageViewWithTextLabelLayout_default_text_size,
                    defaultTextSize);
            if (srcValue != 0) {
                imageView.setImageResource(srcValue);
            }
            if (textResId != 0) {
                labelView.setText(textResId);
            }
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            labelView.setTextColor(defaultTextColor);
            a.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        imageView.setEnabled(enabled);
        labelView.setEnabled(enabled);
        // The label is faded to 30% when disabled; the image relies on its own enabled state.
        labelView.setAlpha(enabled ? 1.0f : 0.3f);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        imageView.setSelected(selected);
        // Colour follows selection; the label's enabled alpha is left as it was.
        labelView.setTextColor(selected ? selectTextColor : defaultTextColor);
    }

    /**
     * A resId of 0 hides the label and keeps its old text; any other value sets the text and shows
     * it.
     */
    public void setText(int resId) {
        if (resId != 0) {
            labelView.setText(resId);
        }

        labelView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }
}
