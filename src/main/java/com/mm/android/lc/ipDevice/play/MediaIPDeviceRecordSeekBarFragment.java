package com.mm.android.lc.ipDevice.play;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.playmodule.fragment.MediaDeviceRecordSeekBarFragment;
import com.mm.android.mobilecommon.entity.RecordInfo;

/**
 * Device-local record playback (with the seek bar) opened over the LAN live preview. It is the
 * play module's device record page, fed the same arguments, and tells the preview when it opens
 * and closes so live play pauses meanwhile.
 */
public class MediaIPDeviceRecordSeekBarFragment extends MediaDeviceRecordSeekBarFragment {
    private PageLifecycleCallback pageListener;

    public static MediaIPDeviceRecordSeekBarFragment create(Bundle params, PageLifecycleCallback listener) {
        MediaIPDeviceRecordSeekBarFragment fragment = new MediaIPDeviceRecordSeekBarFragment();
        fragment.setArguments(params);
        fragment.pageListener = listener;
        return fragment;
    }

    /** The preview passes the record type itself where the play module's page reads a Long code. */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            getArguments().remove(RecordInfo.RecordType.class.getSimpleName());
        }
        super.initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pageListener != null) {
            pageListener.onPageCreated(getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageListener != null) {
            pageListener.onPageDestroyed(getClass().getSimpleName());
            pageListener = null;
        }
    }
}
