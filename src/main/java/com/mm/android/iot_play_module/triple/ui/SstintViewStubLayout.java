/*
 * Keeps the two views of a stub-based notice layout: getLayoutID names the layout resource, and
 * onViewInflated finds the text and its container in the inflated view for the getters. Both
 * fields are null before that call and stay null when it receives a null view.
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

public final class SstintViewStubLayout extends BaseViewStubLayout {

    private LinearLayout sstintLayout;
    private TextView sstintText;
    /**
     * Starts as an empty LinkedHashMap, which keeps the insertion order of its view id keys.
     */
    public Map<Integer, View> viewCache;

    public final LinearLayout getMStintLayout() {
        return this.sstintLayout;
    }

    public final void setMStintLayout(LinearLayout sstintLayout) {
        this.sstintLayout = sstintLayout;
    }

    public final TextView getMStintText() {
        return this.sstintText;
    }

    public final void setMStintText(TextView sstintText) {
        this.sstintText = sstintText;
    }

    @Override
    public void onViewInflated(View view) {
        // Logged at error level only to mark that inflation happened.
        Log.e("SstintViewStubLayout", "View Inflated");
        this.sstintText = view != null ? (TextView) view.findViewById(R.id.sstint_text) : null;
        this.sstintLayout = view != null ? (LinearLayout) view.findViewById(R.id.sstint_layout) : null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.iot_play_module_media_sstint_viewstub;
    }

    public SstintViewStubLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewCache = new LinkedHashMap<>();
    }
}
