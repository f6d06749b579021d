/*
 * Inflates an image with a text label and keeps the two in step. Defaults come from XML
 * attributes, the enabled state reaches both children and dims the label, and the selected state
 * reaches only the image.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;

public class ImageViewWithTextLabelLayout extends LinearLayout {

    private ImageView imageView;
    private TextView labelView;

    /**
     * Both constructors need an AttributeSet; there is no context-only constructor for creating
     * the view in code.
     */
    public ImageViewWithTextLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageViewWithTextLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.play_module_imageview_with_textlabel, this);
        imageView = (ImageView) findViewById(R.id.image);
        labelView = (TextView) findViewById(R.id.text_label);

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithTextLabelLayout);
            // A resource id of 0 means the attribute is absent, so the layout's own image or text
            // stays.
            int defaultSrc = typedArray.getResourceId(R.styleable.ImageViewWithTextLabelLayout_default_image_src,0);
            int defaultTxt = typedArray.getResourceId(R.styleable.ImageViewWithTextLabelLayout_default_text,0);
            if (defaultSrc != 0) {
                imageView.setImageResource(defaultSrc);
            }
            if (defaultTxt != 0){
                labelView.setText(defaultTxt);
            }
            // The TypedArray is returned to the framework for reuse once both ids have been read.
            typedArray.recycle();
        }
    }

    public void hideLabel() {
        labelView.setVisibility(GONE);
    }

    /**
     * An imageRes of 0 keeps the current image; canShow only decides whether the label is visible.
     */
    public void setImageAndLabel(int imageRes, boolean canShow) {
        if (canShow) {
            if (imageRes != 0) {
                imageView.setImageResource(imageRes);
            }
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
            if (imageRes != 0) {
                imageView.setImageResource(imageRes);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        imageView.setEnabled(enabled);
        labelView.setEnabled(enabled);
        // A disabled label is drawn at 30% opacity, and enabling it restores full opacity.
        labelView.setAlpha(enabled ? 1 : 0.3f);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The label is not marked selected, so only the image changes with selection.
        imageView.setSelected(selected);
    }

    /**
     * A res of 0 hides the label and keeps its old text; any other id sets the text and shows the
     * label.
     */
    public void setText(int res){
        if (res != 0) {
            labelView.setText(res);
        }
        labelView.setVisibility(res == 0 ? GONE : VISIBLE);
    }
}
