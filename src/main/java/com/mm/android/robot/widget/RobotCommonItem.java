/*
 * A row view that inflates its own title, text and divider layout into itself and configures it
 * from XML attributes. The constructor reads the attributes first and then inflates, because
 * inflateLayout applies the values just read. Afterwards the title and text can still be changed
 * through the two setters.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.robot.R;

public class RobotCommonItem extends RelativeLayout {

    private String title = "";
    private String text = "";
    private int textColor = Color.parseColor("#8F8F8F");
    private boolean hideDivider;
    private boolean hideArrow;

    private TextView titleView;
    private TextView textView;
    private View dividerView;

    public RobotCommonItem(Context context) {
        this(context, null);
    }

    public RobotCommonItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotCommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * getString returns null for an absent attribute, so title and text can end up null despite
     * their empty defaults; the isEmpty checks in inflateLayout cover that. The TypedArray is
     * recycled once every value has been copied out.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RobotCommonItem);
        if (typedArray != null) {
            title = typedArray.getString(R.styleable.RobotCommonItem_title);
            text = typedArray.getString(R.styleable.RobotCommonItem_text);
            textColor = typedArray.getColor(R.styleable.RobotCommonItem_textColor, Color.parseColor("#8F8F8F"));
            hideDivider = typedArray.getBoolean(R.styleable.RobotCommonItem_hideDivider, false);
            hideArrow = typedArray.getBoolean(R.styleable.RobotCommonItem_hideArrow, false);

            typedArray.recycle();
        }

    }

    private void inflateLayout(Context context) {
        // Passing this as the root attaches the inflated views to this RelativeLayout, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.robot_common_item, this);
        titleView = findViewById(R.id.tv_item_title);
        textView = findViewById(R.id.tv_item_text);
        dividerView = findViewById(R.id.view_item_line);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        textView.setTextColor(textColor);

        // Clears every compound drawable on the text view, not only one side.
        if (this.hideArrow) {
            textView.setCompoundDrawables(null, null, null, null);
        }

        // INVISIBLE keeps the divider's space, so the row height stays the same whether or not the
        // divider shows.
        if (this.hideDivider) {
            dividerView.setVisibility(INVISIBLE);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
