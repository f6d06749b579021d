/*
 * Holds one guide step: the title shown as tip text, the description used in the per-user
 * shown-once key, and the view to highlight.
 */
package com.mm.android.devicemodule.devicemanager.views.guideview;

import android.view.View;

public class GuidanceStep {
    String title;
    String description;
    View targetView;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }
}
