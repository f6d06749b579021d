/*
 * Opens preview playback for one or more device channels. Each channel's device, channel and
 * product ids become a record file name through the media provider. A single channel opens
 * fish-eye play directly; several channels are handed over as a list instead.
 */
package com.mm.android.iot_play_module.execute;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.iot_play_module.rn.bean.GotoPreviewPara;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import java.util.ArrayList;

public class GoToPreviewExecute extends AbstractActionHandler<GotoPreviewPara> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, GotoPreviewPara param) {
        // A null or empty channel list is rejected before the provider is touched.
        if (param == null || activity == null || param.getChannels() == null || param.getChannels().size() <= 0) {
            failRejected(consumer);
            return;
        }

        PlaybackRouter mediaProvider = ProviderRouter.getLcIoTMediaProvider();
        // Exactly one channel starts fish-eye play with that channel's name; two or more only
        // register the list through setPlaybackChannels.
        if (param.getChannels().size() == 1) {
            DeviceBasePara deviceBasePara = param.getChannels().get(0);
            mediaProvider.gotoFishEyePlay(mediaProvider.getRecordFileName(deviceBasePara.getDeviceId(), deviceBasePara.getChannelId(), deviceBasePara.getProductId()));
        } else {
            ArrayList<String> channels = new ArrayList<>();
            for (DeviceBasePara deviceBasePara : param.getChannels()) {
                channels.add(mediaProvider.getRecordFileName(deviceBasePara.getDeviceId(), deviceBasePara.getChannelId(), deviceBasePara.getProductId()));
            }
            mediaProvider.setPlaybackChannels(channels);
        }
        // Success is reported as soon as the provider call returns, without waiting for playback
        // to begin.
        succeed(consumer);
    }
}
