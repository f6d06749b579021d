/*
 * LoadSir error state for the lock main screen: it inflates a fixed layout, colors part of the
 * retry tip, keeps the success content visible and lets taps reach the reload listener.
 */
package com.mm.android.blelockmodule.loadsir;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.mm.android.blelockmodule.R;

public class LockMainErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.ble_main_error_callback;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        TextView textView = view.findViewById(R.id.tv_error_tip);
        SpannableString ss = new SpannableString(context.getString(R.string.loaded_failure_and_retry));
        // Colors from index 5 to the end, so the localized tip needs at least five characters or
        // setSpan rejects the range.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F18D00")), 5, ss.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning false tells LoadSir not to consume the tap, so the registered reload listener
        // runs.
        return false;
    }

}
