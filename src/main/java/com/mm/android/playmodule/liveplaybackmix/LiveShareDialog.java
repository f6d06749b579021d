/*
 * Shows a live-share menu in a dimmed popup that slides down from the top of the screen. The
 * constructor inflates the layout and routes clicks on the root, share entry and exit icon to this
 * popup. It also loads a layout animation, which showAsDropDown reapplies before each display. Any
 * accepted click closes the popup; clicks rejected by the fast-click throttle are only reported to
 * analytics.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.previewsetting.views.DimPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveShareDialog extends DimPopupWindow implements View.OnClickListener {
    private TextView deviceShareView = null;
    private ImageView exitButton = null;
    private RelativeLayout rootLayout = null;
    private final LayoutAnimationController layoutAnimation;
    public LiveShareDialog(Context context) {
        // Full screen width and content height; being touchable, focusable and outside-touchable
        // lets taps beyond the content reach the popup.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.play_module_dialog_media_play_live_share_func, null);
        setContentView(rootView);
        setBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.play_module_common_mask));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // Must run before the animation setup below, which reads rootLayout.
        initViews(rootView);
        setAnimationStyle(R.style.mobile_common_dark_animation);
        layoutAnimation  = AnimationUtils.loadLayoutAnimation(rootLayout.getContext(), R.anim.mobile_common_layout_animation_slide_from_top);
        rootLayout.setLayoutAnimation(layoutAnimation);
    }

    private void initViews(View rootView) {
        deviceShareView = (TextView) rootView.findViewById(R.id.tv_func_device_share);
        exitButton = (ImageView) rootView.findViewById(R.id.iv_exit);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.ll_root_layout);
        rootLayout.setOnClickListener(this);
        deviceShareView.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the two child references are cleared; rootLayout is kept, so the popup can still be
        // shown again after dismissal.
        deviceShareView = null;
        exitButton = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A rapid repeat tap is still tracked but leaves the popup open.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        v.getId();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Reassigning the animation and forcing visibility makes the slide-from-top animation
        // replay on every show, not just the first.
        rootLayout.setLayoutAnimation(layoutAnimation);
        rootLayout.setVisibility(View.VISIBLE);
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
