/*
 * Runs a one-time, step-by-step guide in a full-screen transparent dialog whose GuidanceLayout
 * highlights each step's target view in turn. Callers queue steps with addStep and then call
 * start. Each step is recorded per user in DataStore once it is shown, so addStep drops it on
 * later runs. A touch release anywhere advances the guide, and after the last step the finish
 * listener runs and the dialog dismisses, which also empties the step list.
 */
package com.mm.android.devicemodule.devicemanager.views.guideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class GuidanceDialog extends AppCompatDialog {
    private List<GuidanceStep> guidanceSteps;
    private int[] location = new int[2];
    private int currentIndex = 0;
    /**
     * Stays 0 when the system dimension is not found, and y is then passed on unchanged.
     */
    private int statusBarHeight;
    private GuidanceLayout layout;
    private OnGuidanceFinishListener finishListener;
    private DataStore guideStore;

    public GuidanceDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        guideStore = DataStore.getInstance(context);
    }

    private void showStep(int index) {
        GuidanceStep step = guidanceSteps.get(index);
        if (step == null)
            return;
        View target = step.getTargetView();
        // Marks the step as shown the moment it is drawn, under the same description-plus-user-id
        // key that addStep checks; description "a" with user id "7" gives key "a7".
        guideStore.putBoolean(step.getDescription() + ProviderRouter.getUserProvider().getUserId(), true);
        target.getLocationInWindow(location);
        // The window-relative y is moved up by the status bar height before the snapshot is placed
        // in the dialog's own layout.
        layout.showGuide(target, step.getTitle(), location[0], location[1] - statusBarHeight);
    }

    public void addStep(GuidanceStep step) {
        if (step == null)
            return;
        String isFirstAccess = step.getDescription() + ProviderRouter.getUserProvider().getUserId();
        // Steps already marked for this user are skipped, so a fully seen guide leaves the list
        // null and start finishes at once.
        if (guideStore.getBoolean(isFirstAccess)) {
            return;
        }
        if (guidanceSteps == null)
            guidanceSteps = new ArrayList<>();
        guidanceSteps.add(step);
    }

    public void start(OnGuidanceFinishListener listener) {
        finishListener = listener;
        if (guidanceSteps != null && !guidanceSteps.isEmpty()) {
            // show() runs first because on first use it triggers onCreate, which creates the
            // layout that showStep draws into; on reuse after a dismiss it is recreated here.
            show();
            if (layout == null)
                attachLayout();
            currentIndex = 0;
            showStep(currentIndex);
        } else {
            // With nothing to show, the listener runs right away and the dialog never appears.
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        attachLayout();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void attachLayout() {
        layout = new GuidanceLayout(getContext());
        // Non-clickable, so the overlay doesn't consume touches and they fall through to the
        // dialog's onTouchEvent, which advances the steps.
        layout.setClickable(false);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after dismiss: it frees the bitmap and animator and drops the steps, so a new run
        // must add its steps again before calling start.
        if (layout != null) {
            layout.release();
            layout = null;
        }
        if (guidanceSteps != null) {
            guidanceSteps.clear();
            guidanceSteps = null;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP counts, so one tap moves one step; with two steps the first tap shows
            // index 1, and the second makes index 2, which equals the size and ends the guide.
            currentIndex++;
            if (guidanceSteps == null || guidanceSteps.isEmpty() || currentIndex >= guidanceSteps.size()) {
                if (finishListener != null)
                    finishListener.onFinish();
                dismiss();
                return true;
            } else {
                showStep(currentIndex);
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnGuidanceFinishListener {
        void onFinish();
    }
}
