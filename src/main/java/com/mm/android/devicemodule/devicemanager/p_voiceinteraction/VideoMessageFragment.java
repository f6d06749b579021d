/*
 * Shows a fixed video message page whose title back icon (id 0) calls the host activity's
 * onBackPressed. In VoiceInteractionActivity, that pops this fragment off the back stack that
 * SpeechInteractionFragment pushed it onto.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class VideoMessageFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_device_video_message, container, false);
        CommonTitle titleBar = (CommonTitle) v.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.message_message_videomsg);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int requestCode) {
                if (requestCode == 0 && getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        return v;
    }
}
