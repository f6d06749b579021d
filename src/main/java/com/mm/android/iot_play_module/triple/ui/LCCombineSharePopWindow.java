/*
 * Shows a full-screen bottom sheet offering device sharing and add-to-top actions, sliding its
 * inner panel in on show and out on dismiss. The constructor inflates and wires the views, then
 * applies FULL_TITLE so the cancel label starts visible. A click on either action row or on the
 * background first starts the exit animation and then passes the chosen action to the registered
 * ShareActionListener. dismiss and its animation callbacks share the animationIdle flag, so the
 * real dismissal happens only after the exit animation ends.
 */
package com.mm.android.iot_play_module.triple.ui;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.popupwindow.BasePopupDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LCCombineSharePopWindow extends BasePopupDialog implements View.OnClickListener, Handler.Callback {

    private boolean deviceShareVisible = false;

    public enum SHARE_WEIXIN_TYPE {
        FULL_TITLE,
        MAIN_TITLE,
        SUB_TITLE,
        NO_TITLE
    }

    private final Context context;
    private View popupLayout;
    /**
     * True while no exit animation is running; dismiss ignores calls while it is false, so
     * repeated taps do not restart the animation.
     */
    private boolean animationIdle = true;

    private ShareActionListener listener;
    private TextView cancelText;

    public interface ShareActionListener{
        void onDeviceShareClick();
        void onAddToTopClick();
    }

    public LCCombineSharePopWindow(Context context, boolean deviceShareVisible) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.deviceShareVisible = deviceShareVisible;
        // initView must run before setTitleType, because setTitleType dereferences cancelText,
        // which is assigned there.
        initView();
        setTitleType(SHARE_WEIXIN_TYPE.FULL_TITLE);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.triple_play_pop_share_combine_layout, null);
        popupLayout = view.findViewById(R.id.popup_layout);
        LinearLayout deviceShare = view.findViewById(R.id.share_combine_device_share);
        LinearLayout addToTop = view.findViewById(R.id.share_combine_add_to_top);

        // The device sharing row is shown only when the constructor flag asks for it; GONE also
        // removes its space from the layout.
        if (deviceShareVisible) {
            deviceShare.setVisibility(View.VISIBLE);
        } else {
            deviceShare.setVisibility(View.GONE);
        }

        cancelText = (TextView) view.findViewById(R.id.share_combine_cancle);
        if (deviceShare != null)
            deviceShare.setOnClickListener(this);
        if (addToTop != null)
            addToTop.setOnClickListener(this);

        // The root view also listens, so a tap outside the rows matches neither id in onClick and
        // only dismisses.
        view.setOnClickListener(this);

        setContentView(view);
        setFocusable(true);

        // Colour 0 gives a fully transparent background drawable, leaving the inflated layout to
        // draw the visible panel.
        PaintDrawable dw = new PaintDrawable(0);
        setBackgroundDrawable(dw);
        update();
    }

    @Override
    public void dismiss() {
        if (animationIdle) {
            // Only the exit animation runs here; the base dismiss is deferred to onAnimationEnd so
            // the panel can slide out first.
            Animation endAction = AnimationUtils.loadAnimation(
                    context, R.anim.play_module_popup_window_exit);
            popupLayout.startAnimation(endAction);
            endAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animationIdle = false;
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    LCCombineSharePopWindow.super.dismiss();
                    // Reset after the base dismiss so the next dismiss can animate again.
                    animationIdle = true;
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    public void setTitleType(SHARE_WEIXIN_TYPE title) {
        // Only FULL_TITLE shows the cancel label; MAIN_TITLE, SUB_TITLE and NO_TITLE all hide it.
        if (title == SHARE_WEIXIN_TYPE.FULL_TITLE) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        update();
    }

    public void showAtBottom(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Animation startAction = AnimationUtils.loadAnimation(
                context, R.anim.play_module_popup_window_enter);
        // The animation is started on the inner panel before the base show, so it plays as the
        // popup appears.
        popupLayout.startAnimation(startAction);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (context == null) {
            return false;
        }
        // arg1 carries a string resource id; the text is shown as a long toast, since duration 1
        // is Toast.LENGTH_LONG.
        String string = context.getString(message.arg1);
        Toast toast = Toast.makeText(context, string, 1);
        toast.show();
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismiss is requested before the callback runs, so the listener fires while the exit
        // animation is starting; with no listener set, the click still dismisses.
        dismiss();
        if (v != null){
            if (v.getId() == R.id.share_combine_device_share) {
                if (listener != null){
                    listener.onDeviceShareClick();
                }
            }
            else if (v.getId() == R.id.share_combine_add_to_top) {
                if (listener != null){
                    listener.onAddToTopClick();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnSharePopupWindowListener(ShareActionListener listener) {
        this.listener = listener;
    }
}
