/*
 * Shows a status panel with an optional title, icon, message and one action button, and controls
 * whether touches fall through to views beneath it. bindView looks up the child views, and
 * afterViewBind then attaches any listener stored by setOnMainBtnClick. showStatus and
 * showStatusWithTitle update the same views: the title, the icon by the sign of its id, and the
 * button from the first ActionItem only. showStatus always turns the message area into a settings
 * prompt, while showStatusWithTitle shows the given message text.
 */
package com.lc.lib.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.common.context.AppContextHolder;
import app.base.ActionItem;

import com.lc.btl.base.view.StatusView;
import com.lc.lib.ui.R;
import com.lc.lib.ui.base.LfFrameLayout;
import com.lc.lib.ui.util.ViewUtils;
import com.lc.lib.ui.widget.GDButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 用于显示状态相关信息
 */
public class InfoView extends LfFrameLayout implements StatusView {

    TextView titleView;

    TextView messageView;

    GDButton mainButton;

    ImageView iconView;

    /**
     * Kept so afterViewBind can attach it when setOnMainBtnClick runs before mainButton is bound;
     * a later status call with an action replaces it on the button.
     */
    private View.OnClickListener mainBtnClickListener;
    /**
     * When false, this view consumes every touch that reaches it instead of letting it fall
     * through.
     */
    private boolean touchEventAble = false;

    public InfoView(Context context) {
        this(context, null);
    }

    public InfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the fixed settings prompt with its last three characters colored and makes the whole
     * message open the app settings when tapped; the string needs at least three characters or the
     * span start is negative.
     */
    private void showEmptyView(){
        messageView.setVisibility(VISIBLE);
        String text = ViewUtils.getString(R.string.aboveview_no_data_setting);
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(ViewUtils.getColor(R.color.color2));
        // Set the text color for the last 3 characters
        ss.setSpan(span, text.length()-3, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        messageView.setText(ss);
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppContextHolder.openSettings();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        mainButton.setOnClickListener(mainBtnClickListener);
    }

    @Override
    public void showStatus(String message, int iconId, ActionItem... actions) {
        // The message argument goes into titleView, not messageView; null hides the title.
        if (message == null) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(message);
            titleView.setVisibility(VISIBLE);
        }

        // A negative id hides the icon, a positive id shows that resource, and 0 leaves the icon
        // as the previous call set it.
        if (iconId < 0) {
            iconView.setVisibility(GONE);
        } else if (iconId > 0){
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconId);
        }
        // Runs on every call, so messageView shows the settings prompt whatever message was
        // passed.
        showEmptyView();
        // Only the first action is used; a missing or null first action hides the button with
        // GONE, so it takes no space.
        if (actions != null && actions.length > 0 && actions[0] != null) {
            final ActionItem action = actions[0];
            mainButton.setText(action.getTitle());
            mainButton.setVisibility(VISIBLE);
            mainButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    action.onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mainButton.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindView(View rootView) {
        titleView = (TextView)rootView.findViewById(R.id.infoview_title);
        mainButton = (GDButton)rootView.findViewById(R.id.infoview_mainbtn);
        iconView = (ImageView)rootView.findViewById(R.id.infoview_icon);
        messageView = (TextView)rootView.findViewById(R.id.emptyview_message);
    }

    @Override
    public void showStatusWithTitle(String title, String message, int iconId, ActionItem... actions) {
        if (title == null) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }

        if (iconId < 0) {
            iconView.setVisibility(GONE);
        } else if (iconId > 0){
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconId);
        }
        // Clearing and hiding first stops a null message from leaving an earlier call's text
        // visible.
        if (messageView != null) {
            messageView.setText("");
            messageView.setVisibility(GONE);
            if (message != null && messageView != null) {
                messageView.setText(message);
                messageView.setVisibility(VISIBLE);
            }
        }
        // Unlike showStatus, a null first action makes the button INVISIBLE and keeps its space,
        // while a null or empty array still uses GONE.
        if (actions != null && actions.length > 0) {
            final ActionItem action = actions[0];
            if (action == null) {
                mainButton.setVisibility(INVISIBLE);
            } else {
                mainButton.setVisibility(VISIBLE);
                mainButton.setText(action.getTitle());
                mainButton.setVisibility(VISIBLE);
                mainButton.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        action.onClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            mainButton.setVisibility(GONE);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_infoview;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With touches disabled this never intercepts, so child views such as the button and
        // message still get taps.
        if (!touchEventAble) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes touches no child handled, so they do not reach views behind the
        // panel.
        if (!touchEventAble) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Applies the listener now if the button is bound; otherwise afterViewBind applies the stored
     * one.
     */
    public void setOnMainBtnClick(View.OnClickListener mainBtnClickListener) {
        this.mainBtnClickListener = mainBtnClickListener;
        Button button = this.mainButton;
        if (button != null) {
            button.setOnClickListener(mainBtnClickListener);
        }
    }

    public void setTouchEventAble(boolean touchEventAble) {
        this.touchEventAble = touchEventAble;
    }
}
