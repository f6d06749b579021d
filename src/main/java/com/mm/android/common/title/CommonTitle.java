/*
 * Builds a reusable title bar by inflating R.layout.common_title into this RelativeLayout, then
 * applying CommonTitle attributes from XML to the centre text, the left and right buttons and the
 * background view. Button clicks go through the single onClick, which forwards each to whichever
 * TitleClickListener the setters registered and then hands it to a tracking helper. Setters change
 * text, icons, colours, enabled state and visibility after construction. dispatchTouchEvent
 * debounces presses, so a press within 500 ms of the previous one is dropped.
 */
package com.mm.android.common.title;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.common.R;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

public class CommonTitle extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;
    private Button leftButton;
    private Button webCloseButton;
    private Button rightButton;
    private View backgroundView;

    private TitleClickListener leftListener;
    private TitleClickListener rightListener;
    private TitleClickListener webCloseListener;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children, so the findViewById lookups
        // below need these ids in common_title or later calls on these fields fail.
        LayoutInflater.from(context).inflate(R.layout.common_title, this);
        titleView = (TextView) findViewById(R.id.title_center);
        leftButton = (Button) findViewById(R.id.title_left);
        webCloseButton = (Button) findViewById(R.id.title_left_web_close);
        rightButton = (Button) findViewById(R.id.title_right);
        backgroundView = (View) findViewById(R.id.title_background);

        // All four views share this listener, and onClick tells them apart by view id.
        webCloseButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);	
        titleView.setOnClickListener(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        int count = array.getIndexCount();
        // Only attributes actually set in XML are visited, so unset ones keep the layout's
        // defaults.
        for(int i = 0; i < count; ++i) {
            int attr = array.getIndex(i);
            if(attr == R.styleable.CommonTitle_titleText) {
                titleView.setText(array.getString(attr));
            } else if(attr == R.styleable.CommonTitle_left_selector) {
            	leftButton.setBackground(array.getDrawable(attr));
            }else if(attr == R.styleable.CommonTitle_right_selector) {
            	rightButton.setBackground(array.getDrawable(attr));
            }else if(attr == R.styleable.CommonTitle_left_selector_visible) {
                // A false value gives INVISIBLE rather than GONE, so the button keeps its space in
                // the layout.
                leftButton.setVisibility(array.getBoolean(attr, true) 
                        ? View.VISIBLE : View.INVISIBLE);
            }else if(attr == R.styleable.CommonTitle_right_selector_visible) {
                rightButton.setVisibility(array.getBoolean(attr, true) 
                        ? View.VISIBLE : View.INVISIBLE);
            } else if (attr == R.styleable.CommonTitle_title_background) {
                backgroundView.setBackgroundResource(array.getResourceId(attr, R.attr.mainColor));
            }
        }
        // The TypedArray must be recycled once, after the last read from it.
        array.recycle();
    }


    public void setTitleText(String title){
    	if(titleView != null)
            titleView.setText(title);
    }

    public void setLeftListener(TitleClickListener listener){
        leftListener = listener;
    }

    public void setRightListener(TitleClickListener listener){
        rightListener = listener;
    }
    
    public void setWebCloseListener(TitleClickListener listener){
    	webCloseListener = listener;
    }
    
    /**
     * 设置文字至右侧按钮
     * @param text
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setRightText(String text) {
    	rightButton.setBackground(null);
    	rightButton.setText(text);
    }
    
    /**
     * 设置右侧按钮文字颜色
     * @param color
     */
    public void setRightTextColor(int color) {
    	rightButton.setTextColor(color);
    }
    
    /**
     * 设置右侧按钮是否可以点击
     * @param isClick
     */
    public void setRightEnable(boolean isClick) {
    	rightButton.setEnabled(isClick);
    	
    	// Alpha 0.5 dims the disabled button so it looks inactive.
    	if(isClick)
    		rightButton.setAlpha(1.0f);
    	else
    		rightButton.setAlpha(0.5f);

    }

    public void setLeftVisibility(boolean isShow) {
        leftButton.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    
    public void setWebCloseVisibility(boolean isShow){
    	webCloseButton.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    
    /**
     * Returns the raw View constant (VISIBLE, INVISIBLE or GONE), not a boolean.
     */
    public int getLeftVisibility(){
    	return leftButton.getVisibility();
    }
    

    public void setRightVisibility(boolean isShow) {
        rightButton.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftIcon(int res) {
    	leftButton.setBackgroundResource(res);
    }

    public void setRightIcon(int res) {
    	rightButton.setBackgroundResource(res);
    }

    public void setRightIconText(String str) {
        rightButton.setText(str);
    }
    
    public void setTitleBackgroundColor(int color) {
        backgroundView.setBackgroundColor(color);
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
    	int id = v.getId();
    	// Listeners are optional, and with none set a click is only tracked; the title view has no
    	// branch, so its clicks reach only the tracking call.
    	if (id == R.id.title_left) {
			if(leftListener != null)
			    leftListener.onClick(v);
		} else if (id == R.id.title_right) {
			if(rightListener != null)
			    rightListener.onClick(v);
		} else if (id == R.id.title_left_web_close) {			 
			if(webCloseListener != null) {
				 webCloseListener.onClick(v);
			}
		}
    	// Runs for every click, after any listener has returned.
    	SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Press time in epoch milliseconds; starting at 0 lets the first press always pass the 500 ms
     * check.
     */
    private double lastClickTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch((ev.getActionMasked() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN:
                // Swallow touches that arrive within 500 ms of the previous one
                boolean ret = ((System.currentTimeMillis() - lastClickTime) < 500d);
                // The time is updated even when the press is swallowed, so taps at 0, 300 and 700
                // ms drop both later taps (300 and 400 ms gaps).
                lastClickTime = System.currentTimeMillis();
                // Returning true consumes the down without calling super, so the buttons never see
                // it and no click fires.
                return ret || super.dispatchTouchEvent(ev);

            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    public void setRightTag(String tag) {
        // Stored under its own tag key, so it leaves the button's plain tag untouched.
        rightButton.setTag(R.id.flurryId, tag);
    }
}
