/*
 * Full-screen popup that lists stream clarities, marks the current one and reports a newly chosen
 * one to a listener. Opening starts an enter animation on the inner layout and then shows the
 * window through BasePopupDialog. Closing, whether from the dismiss view, the cancel text or a
 * selection, plays an exit animation and calls the real dismiss only when it ends. The
 * dismissEnabled flag keeps taps made during the exit animation from starting it again.
 */
package com.mm.android.iot_play_module.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.adapter.ResolutionAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.base.play_commponent.cache.StreamClarity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ResolutionPopupWindow extends BasePopupDialog implements View.OnClickListener {
    private final Context context;
    private View dismissView;
    private RecyclerView recyclerView;
    private TextView cancelView;
    private ResolutionAdapter resolutionAdapter;
    private View popupLayout;
    private ResolutionSelectedListener clarityListener;
    /**
     * Cleared when the exit animation starts and set again once the window has really closed;
     * while it is false, dismiss() returns at once.
     */
    private boolean dismissEnabled = true;
    private final List<StreamClarity> clarities;
    /**
     * Starts as the clarity passed in and tracks the current choice, so tapping that choice again
     * is ignored.
     */
    private StreamClarity selectedClarity;

    public ResolutionPopupWindow(Context context, List<StreamClarity> clarities, StreamClarity clarity, ResolutionSelectedListener clarityListener) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both sides, so the window fills its
        // parent.
        super(context, -1, -1);
        this.context = context;
        this.clarities = clarities;
        this.clarityListener = clarityListener;
        this.selectedClarity = clarity;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.iot_resolution_pop_window_layout, null);
        popupLayout = rootView.findViewById(R.id.popup_layout);
        recyclerView = rootView.findViewById(R.id.rv_resolution);
        dismissView = rootView.findViewById(R.id.dismiss_view);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        dismissView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        resolutionAdapter = new ResolutionAdapter(recyclerView, R.layout.iot_resolution_item_layout, selectedClarity);
        resolutionAdapter.setData(clarities);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(context);
        recyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        recyclerView.setAdapter(resolutionAdapter);
        resolutionAdapter.setOnItemClickListener2(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // Rapid repeat taps are dropped before any state changes.
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                // A negative position, or a tap on the clarity already selected, leaves everything
                // unchanged and keeps the popup open.
                if (position < 0 || selectedClarity.equals(clarities.get(position))) {
                    return;
                }
                // The adapter's highlight, the local selection and the listener are all updated
                // before the popup closes, so reopening this instance shows the new choice.
                resolutionAdapter.setResolution(clarities.get(position));
                selectedClarity = clarities.get(position);
                resolutionAdapter.notifyDataSetChanged();
                clarityListener.onClaritySelected(clarities.get(position));
                dismiss();
            }
        });
        setContentView(rootView);
        setFocusable(true);
        setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        update();
    }

    @Override
    public void dismiss() {
        if (!dismissEnabled) {
            return;
        }
        // The real PopupWindow dismiss, and with it BasePopupDialog's removal from
        // PopupWindowManager, happens only in onAnimationEnd.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.play_module_popup_window_exit);
        popupLayout.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //禁用点击可取消的view
                dismissEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the superclass dismiss directly, bypassing this override so the exit
                // animation does not restart.
                ResolutionPopupWindow.super.dismiss();
                dismissEnabled = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both the dismiss view and the cancel text close the popup through the animated dismiss.
        if (v.getId() == R.id.dismiss_view) {
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The enter animation starts on popupLayout first; the superclass then registers the popup
        // with PopupWindowManager and shows it.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.play_module_popup_window_enter);
        popupLayout.startAnimation(anim);
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface ResolutionSelectedListener {
        void onClaritySelected(StreamClarity clarity);
    }
}
