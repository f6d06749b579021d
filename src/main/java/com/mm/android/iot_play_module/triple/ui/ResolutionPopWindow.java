/*
 * Shows a full-screen popup that lists stream clarity options in a four-column grid and reports a
 * newly chosen one to a listener. The constructor stores the list, the current selection and the
 * listener, and builds the content view at once, so the popup is ready before showAtBottom is
 * called. Tapping a different clarity moves the adapter's highlight, calls the listener and closes
 * the popup. Tapping the dimmed area or cancel only closes it. Opening and closing both animate
 * the inner panel, and the real dismissal waits until the exit animation ends.
 */
package com.mm.android.iot_play_module.triple.ui;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.popupwindow.BasePopupDialog;
import com.mm.android.iot_play_module.triple.adapter.ResolutionAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.base.play_commponent.cache.StreamClarity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ResolutionPopWindow extends BasePopupDialog implements View.OnClickListener {
    private final Context context;
    private View popupLayoutView;
    private RecyclerView resolutionList;
    private ResolutionAdapter adapter;
    private final List<StreamClarity> clarities;
    private View dismissView;
    private TextView cancelView;
    private ClarityListener listener;
    /**
     * Cleared while the exit animation runs, so a second dismiss call during it does nothing. It
     * is set back once the popup is really gone.
     */
    private boolean canDismiss = true;
    /**
     * The clarity that is currently highlighted. It is compared with the tapped item through
     * equals, so it must be non-null when an item is tapped.
     */
    private StreamClarity selectedClarity;

    public ResolutionPopWindow(Context context, List<StreamClarity> clarities, StreamClarity selectedClarity, ClarityListener listener) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.clarities = clarities;
        this.listener = listener;
        this.selectedClarity = selectedClarity;
        initView();
    }

    private void initView() {
        // Inflated without a parent because the view becomes the popup content through
        // setContentView below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.triple_play_resolution_pop_window_layout, null);
        popupLayoutView = rootView.findViewById(R.id.popup_layout);
        resolutionList = rootView.findViewById(R.id.rv_resolution);
        dismissView = rootView.findViewById(R.id.dismiss_view);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        dismissView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // The adapter gets the initial selection so it can mark that item before any tap.
        adapter = new ResolutionAdapter(resolutionList, R.layout.triple_play_resolution_item_layout, selectedClarity);
        adapter.setData(clarities);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        resolutionList.setLayoutManager(gridLayoutManager);
        resolutionList.setAdapter(adapter);
        adapter.setOnItemClickListener2(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // Taps that come too quickly one after another are ignored by the shared
                // fast-click guard.
                if (!ViewUtils2.isFastClick()){

                    // Only a change of clarity is acted on. With clarities [HD, SD] and HD
                    // selected, tapping position 0 does nothing. Tapping position 1 highlights SD,
                    // passes SD to the listener and closes the popup.
                    if (position >=0 && !selectedClarity.equals(clarities.get(position))){
                        adapter.setSelectedClarity(clarities.get(position));
                        selectedClarity = clarities.get(position);
                        adapter.notifyDataSetChanged();
                        listener.onClaritySelected(clarities.get(position));
                        dismiss();
                    }
                }
            }
        });
        setContentView(rootView);
        setFocusable(true);
        // A fully transparent background, so only the inflated layout's own views show over the
        // full-screen window.
        setBackgroundDrawable(new PaintDrawable(0x00000000));
        update();
    }

    @Override
    public void dismiss() {
        // While an exit animation is already running this call does nothing.
        if (canDismiss){
            Animation dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.play_module_popup_window_exit);
            popupLayoutView.startAnimation(dismissAnimation);
            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    canDismiss = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The real dismissal is put off until here so the panel stays visible for the
                    // whole exit animation.
                    ResolutionPopWindow.super.dismiss();
                    canDismiss = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void showAtBottom(View parentView){
        // Anchored at bottom center with no offset; the window itself is MATCH_PARENT in both
        // directions.
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.play_module_popup_window_enter);
        // The enter animation is set on the panel before the window is attached by
        // super.showAtLocation.
        popupLayoutView.startAnimation(enterAnimation);
        super.showAtLocation(parent, gravity, x, y);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dimmed area and the cancel button both close through the animated dismiss; neither
        // one calls the clarity listener.
        if (v.getId() == R.id.dismiss_view){
            dismiss();
        }else if (v.getId() == R.id.tv_cancel){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ClarityListener{
        void onClaritySelected(StreamClarity clarity);
    }
}
