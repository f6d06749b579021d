package com.mm.android.lc.ipDevice.play;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.playmodule.fragment.MediaDeviceRecordSeekBarFragment;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;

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

    /**
     * The preview passes the record type itself where the play module's page reads a Long code.
     * Its record carries only the camera's stream and account: with the NetSDK login it goes to
     * the record list, which reads the camera's card records of the day over that login, and the
     * page opens without a record, so the first one found is handed to the player.
     */
    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            args.remove(RecordInfo.RecordType.class.getSimpleName());
            RecordInfo login = (RecordInfo) args.getSerializable("MediaPlayBackRecordItem");
            if (login != null) {
                args.remove("MediaPlayBackRecordItem");
                login.setLoginSuccessHandle(args.getLong("netsdk_login_handle"));
                RecordPlaybackManager.getInstance().setLanCamera((DHDevice) args.getSerializable("DEVICE_INFO"), login);
            }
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
