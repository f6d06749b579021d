/*
 * A compound view made of an image and a text label, whose starting image and text can come from
 * XML attributes. Enabled state goes to both children, and a disabled label is also faded.
 * Selected state goes only to the image.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;

public class ImageViewWithTextLabelLayout extends LinearLayout {
    private ImageView imageView;
    private TextView textLabel;

    public ImageViewWithTextLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageViewWithTextLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //加载布局文件
        LayoutInflater.from(context).inflate(R.layout.lc_message_play_imageview_with_textlabel, this);
        imageView = (ImageView) findViewById(R.id.image);
        textLabel = (TextView) findViewById(R.id.text_label);


        //自定义属性
        if (attrs != null) {
            // Attributes are read only when attrs is present. A resource id of 0 means the
            // attribute was not set, so the layout's own image or text stays. recycle returns the
            // TypedArray after reading.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithTextLabelLayout);
            int defaultImage = a.getResourceId(R.styleable.ImageViewWithTextLabelLayout_default_image_src, 0);
            int defaultText = a.getResourceId(R.styleable.ImageViewWithTextLabelLayout_default_text, 0);
            if (defaultImage != 0) {
                imageView.setImageResource(defaultImage);
            }
            if (defaultText != 0) {
                textLabel.setText(defaultText);
            }
            a.recycle();
        }
    }



    /**
     * An imageid of 0 keeps the current image, while the label's visibility is still applied
     * either way.
     */
    public void setImageAndLabelVisibility(int imageid, boolean labelVisible) {
        if (labelVisible) {
            if (imageid != 0) {
                imageView.setImageResource(imageid);
            }
            textLabel.setVisibility(VISIBLE);
        } else {
            textLabel.setVisibility(GONE);
            if (imageid != 0) {
                imageView.setImageResource(imageid);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        imageView.setEnabled(enabled);
        textLabel.setEnabled(enabled);
        // A disabled label fades to 0.3 alpha; the image only receives the enabled state for its
        // drawable.
        float alpha = (enabled ? 1.0f : 0.3f);
        textLabel.setAlpha(alpha);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The label is not marked selected.
        imageView.setSelected(selected);
    }

    /**
     * A textid of 0 hides the label and keeps its old text.
     */
    public void setText(int textid) {
        if (textid != 0) {
            textLabel.setText(textid);
        }
        textLabel.setVisibility(textid == 0 ? GONE : VISIBLE);
    }
}
