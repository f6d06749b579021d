/*
 * Holds the offline-notice views of a stub-based layout: getLayoutID names the layout resource,
 * and onViewInflated looks up the tips text, the container and the help text in the inflated view
 * so callers can reach them through the getters. The fields stay null until onViewInflated runs,
 * and all three stay null if it receives a null view.
 */
package com.mm.android.iot_play_module.triple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OfflineViewStubLayout extends BaseViewStubLayout {

    private TextView offlineTv;
    private LinearLayout offlineLayout;
    private TextView offlineHelpTv;
    /**
     * Created empty in the constructor as a LinkedHashMap, so iteration follows the insertion
     * order of its view id keys.
     */
    public Map<Integer, View> viewCache;

    public final TextView getMOfflineTv() {
        return this.offlineTv;
    }

    public final void setMOfflineTv(TextView offlineTv) {
        this.offlineTv = offlineTv;
    }

    public final LinearLayout getMOfflineLayout() {
        return this.offlineLayout;
    }

    public final void setMOfflineLayout(LinearLayout offlineLayout) {
        this.offlineLayout = offlineLayout;
    }

    public final TextView getMOfflineHelpTv() {
        return this.offlineHelpTv;
    }

    public final void setMOfflineHelpTv(TextView offlineHelpTv) {
        this.offlineHelpTv = offlineHelpTv;
    }

    @Override
    public void onViewInflated(View view) {
        // Logged at error level only to mark that inflation happened.
        Log.e("OfflineViewStubLayout", "View Inflated");
        this.offlineTv = view != null ? (TextView) view.findViewById(R.id.tv_offline_tips) : null;
        this.offlineLayout = view != null ? (LinearLayout) view.findViewById(R.id.rl_offline_layout) : null;
        this.offlineHelpTv = view != null ? (TextView) view.findViewById(R.id.tv_offline_help) : null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.iot_play_module_media_offline_viewstub;
    }

    public OfflineViewStubLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewCache = new LinkedHashMap<>();
    }
}
