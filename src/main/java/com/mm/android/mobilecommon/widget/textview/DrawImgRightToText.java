/*
 * Shows a text followed by an image from a URL on the same line. The text and URL come from XML
 * attributes or setters. applyImageSpan first sets the plain text. It then posts work that runs
 * after layout, which swaps in a span with the image put over a trailing space. onMeasure keeps
 * the size the TextView itself measures, clamped to the parent's measure spec.
 */
package com.mm.android.mobilecommon.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.TextViewImageLoader;

public class DrawImgRightToText extends AppCompatTextView {
    /**
     * Both fields may become null if an attribute is present but holds no string;
     * TextUtils.isEmpty treats null as empty.
     */
    private String textValue = "";
    private String textUrl = "";

    public DrawImgRightToText(Context context) {
        this(context, null);
    }

    public DrawImgRightToText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawImgRightToText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.DrawImgRightToText, defStyleAttr, 0);
        int n = ta.getIndexCount();
        // Only attributes actually set in XML or the style are visited, so an absent one leaves
        // its field at "".
        for (int i = 0; i < n; i++)
        {
            int attr = ta.getIndex(i);
            if(attr == R.styleable.DrawImgRightToText_textvalue){
                textValue = ta.getString(attr);
            }else if(attr == R.styleable.DrawImgRightToText_texturl){
                textUrl = ta.getString(attr);
            }
        }
        ta.recycle();
    }

    /**
     * EXACTLY takes the spec size, AT_MOST takes the default capped at the spec size, and
     * UNSPECIFIED takes the default.
     */
    private int measureWidth(int defaultWidth, int widthMeasureSpec)
    {
        int result = defaultWidth;

        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (specMode)
        {
            // Example: default 300 with AT_MOST 200 gives 200, and EXACTLY 500 gives 500.
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultWidth, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = defaultWidth;
                break;
        }
        return result;
    }

    /**
     * Same rules as measureWidth, applied to the height spec.
     */
    private int measureHeight(int defaultHeight, int heightMeasureSpec)
    {
        int result = defaultHeight;

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (specMode)
        {
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultHeight, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = defaultHeight;
                break;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the text layout exists, then its measured size is
        // passed through the helpers as the default size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the sizes super.onMeasure has just computed.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        width = measureWidth(width, widthMeasureSpec);
        height = measureHeight(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Takes effect only when applyImageSpan is called afterwards.
     */
    public void setTextValue(String value){
        textValue = value;
    }

    public void setTextUrl(String url){
        textUrl = url;
    }

    /**
     * Call this after setting the value and URL. An empty value leaves the current text untouched,
     * and an empty URL shows only the plain text.
     */
    public void applyImageSpan(){

        Log.e("225650", "init  mTextValue" + textValue + "mTextUrl" + textUrl);

        if(TextUtils.isEmpty(textValue)){
            return;
        }

        // The plain text is shown at once, before the image span replaces it in the posted task.
        setText(textValue);

        if(TextUtils.isEmpty(textUrl)){
            return;
        }
        // Posting defers the work until after the current layout pass; textValue and textUrl are
        // read when the task runs, so later setter calls before then are picked up.
        post(new Runnable() {
           @Override
           public void run() {
               float textSize = getTextSize();
               float textViewWidth = 0f;
               if(getLayout() != null) {
                   textViewWidth = getLayout().getLineWidth(0)
                           / (float) (getLayout().getLineEnd(0) + 1);
                   textViewWidth = (float) Math.floor(getWidth() / textViewWidth);
               }

               // A trailing space gives the image a character to cover: "Hi" becomes "Hi " of
               // length 3, and the span covers index 2 to 3.
               SpannableString spannableString = new SpannableString(textValue + " ");

               // The loader receives the current text size in pixels, truncated to int.
               TextViewImageLoader loader=new TextViewImageLoader(DrawImgRightToText.this,
                       DrawImgRightToText.this.getContext(), (int)textSize);
               Drawable drawable=loader.getDrawable(textUrl);
               // The drawable is drawn at its intrinsic size, sitting on the text baseline.
               drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

               ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
               // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would fall inside it,
               // while text inserted at its end would not.
               spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
               setText(spannableString);
           }
       });
    }

}
