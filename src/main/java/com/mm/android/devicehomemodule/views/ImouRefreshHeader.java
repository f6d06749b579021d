/*
 * Pull-to-refresh header built on SmartRefreshLayout's ClassicsHeader. It hides the last-updated
 * time and uses the common loading drawable. After the base class updates its state, it replaces
 * the title with one of three strings from the common module.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class ImouRefreshHeader extends ClassicsHeader {

    /**
     * Kept for string lookups in onStateChanged; null only if the constructor received null.
     */
    private final Context context;

    public ImouRefreshHeader(Context context) {
        this(context, null);
    }

    public ImouRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setEnableLastTime(false);
        // Uses the loading image from the common module's resources, imported here as R.
        setProgressDrawable(getResources().getDrawable(R.drawable.mobile_common_progress_loading_img));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The base class sets its own title first; the switch below then overwrites it.
        super.onStateChanged(refreshLayout, oldState, newState);
        if (context == null) {
            return;
        }
        switch (newState) {
            // Idle and pulling both show the pull-down prompt.
            case None:
            case PullDownToRefresh:
                mTitleText.setText(context.getString(com.mm.android.mobilecommon.R.string.mobile_common_pull_down_to_refresh));
                break;
            // Refreshing, released and loading all show the loading text.
            case Refreshing:
            case RefreshReleased:
            case Loading:
                mTitleText.setText(context.getString(com.mm.android.mobilecommon.R.string.mobile_common_data_loading));
                break;
            case ReleaseToRefresh:
            case ReleaseToTwoLevel:
                mTitleText.setText(context.getString(com.mm.android.mobilecommon.R.string.mobile_common_release_to_refresh));
                break;
            // Any other state keeps the text the base class set.
            default:
                break;
        }
    }
}
