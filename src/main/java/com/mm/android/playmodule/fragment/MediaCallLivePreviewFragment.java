package com.mm.android.playmodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.playmodule.R;
import com.mm.android.playmodule.corridormode.CorridorCallLivePreviewFragment;

/**
 * 媒体呼叫实时预览: the doorbell call that SinglePlayActivity shows for a call push of a device that
 * is not in corridor mode (arguments CHANNEL_UUID and NOTIFY_ID). The call itself (bell, answer,
 * refuse, hang up, talk, hold-to-unlock, the 30 s unanswered timeout and the call-end event) is the
 * corridor call preview's; only the page differs: the normal 16:9 video window instead of the tall
 * corridor one.
 */
public class MediaCallLivePreviewFragment extends CorridorCallLivePreviewFragment {

    @Override
    protected View inflateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.play_module_fragment_media_call_layout, null);
    }
}
