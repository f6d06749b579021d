/*
 * Three notification categories, each pairing a notify id, a channel id and name, and a raw sound
 * resource. PushNotifier chooses one per message and, from Android O on, builds the notification
 * on that channel id.
 */
package com.mm.android.messagemodule.push.notifiy;

import androidx.annotation.RawRes;

import com.mm.android.messagemodule.R;

public enum LCChannelType {

    MSG_RING_CHANNEL(2001, "msg_ring_channel_id", "RingPush", R.raw.play_call_bell),
    MSG_SOS_CHANNEL(3001, "msg_sos_ring_channel_id", "SosRingPush", R.raw.sos),
    MSG_NORMAL_CHANNEL(4001, "msg_channel_id", "Push", 0);

    private final String channelId;
    private final String channelName;
    private final int notifyId;

    /**
     * Not final: setSoundId can replace it, and since each constant is one shared instance, the
     * change reaches every caller.
     */
    @RawRes
    private int soundId;

    LCChannelType(int notifyId, String channelId, String channelName, @RawRes int soundId) {
        this.notifyId = notifyId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.soundId = soundId;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final int getNotifyId() {
        return notifyId;
    }

    @RawRes
    public final int getSoundId() {
        return soundId;
    }

    public final void setSoundId(int intValue) {
        soundId = intValue;
    }
}
