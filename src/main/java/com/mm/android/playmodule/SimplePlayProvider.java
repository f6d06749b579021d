package com.mm.android.playmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.AlarmMessageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home list's inline player: one small live player that the list moves into the row it
 * plays (the row's video container, or its message area when an alarm message is revealed). It
 * keeps the container it sits in, the alarm message bound to it and the row's three callbacks,
 * which receive code 18 for the first frame shown and the start of play, and the error code when
 * the stream fails. Tapping it opens the channel's full play screen.
 */
@Route(path = "/simplePlayModule/provider/PlayProvider")
public class SimplePlayProvider implements AlarmMessageView {
    /** Code the row's callbacks receive for the player's own events. */
    private static final int CODE_PLAYER = 18;

    private Context context;
    private ViewGroup container;
    private LCVideoView videoView;
    private String channelUuid;
    private UniAlarmMessageInfo boundMessage;
    private Function1<? super Integer, Unit> onFirstFrame;
    private Function1<? super Integer, Unit> onPlayStart;
    private Function1<? super Integer, Unit> onClose;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /** The container the player sits in, or null while it is not in any row. */
    @Override
    public View findAlarmMsgView() {
        return container;
    }

    /** Stops the player and takes it out of its row; the bound message is dropped. */
    @Override
    public void hideAlarmMsg() {
        if (videoView != null) {
            videoView.stopCurPage();
            videoView.destroy();
            if (container != null) {
                container.removeView(videoView);
            }
            videoView = null;
        }
        container = null;
        channelUuid = null;
        boundMessage = null;
    }

    /** Opens the full play screen of the channel the player shows. */
    @Override
    public void showAlarmMsg() {
        if (TextUtils.isEmpty(channelUuid)) {
            return;
        }
        Context host = container != null ? container.getContext() : context;
        Intent intent = new Intent(host, MediaPlayActivity.class);
        intent.putExtra("CHANNEL_UUID", channelUuid);
        intent.putExtra("IS_VIDEO_ONLINE", true);
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        host.startActivity(intent);
    }

    /** True while the player sits in a row. */
    @Override
    public boolean isAlarmMsgVisible() {
        return videoView != null;
    }

    /** Plays the channel live in the row the listeners were bound with. */
    @Override
    public void updateAlarmLayout(String channelUuid, ViewGroup.LayoutParams params) {
        boundMessage = null;
        startPlay(channelUuid, params);
    }

    /**
     * Plays the channel of an alarm message in the row the listeners were bound with; the message
     * stays bound until the player is hidden.
     */
    @Override
    public void setBindAlarmMessage(UniAlarmMessageInfo alarmMessage, String channelUuid, ViewGroup.LayoutParams params) {
        boundMessage = alarmMessage;
        startPlay(channelUuid, params);
    }

    /**
     * Moves the player to a new row: the one playing elsewhere is stopped first. The callbacks are
     * told the first frame, the start of play and the close of the player.
     */
    @Override
    public void setBindAlarmListeners(ViewGroup container, Function1<? super Integer, Unit> onShow, Function1<? super Integer, Unit> onDismiss, Function1<? super Integer, Unit> onClick) {
        hideAlarmMsg();
        this.container = container;
        this.onFirstFrame = onShow;
        this.onPlayStart = onDismiss;
        this.onClose = onClick;
    }

    @Override
    public boolean hasBoundAlarmMessage() {
        return boundMessage != null;
    }

    private void startPlay(String channelUuid, ViewGroup.LayoutParams params) {
        if (container == null) {
            return;
        }
        if (videoView != null) {
            videoView.stopCurPage();
            videoView.destroy();
            container.removeView(videoView);
        }
        this.channelUuid = channelUuid;
        videoView = new LCVideoView(container.getContext());
        // The window's covers, which also pass its first frame and its failure on to the row.
        PlayWindowAdapter windowAdapter = new PlayWindowAdapter(videoView, null, null,
                new PlayViewConfig.Builder().setKeepAlive(false).setShowLoading(true).build()) {
            @Override
            public void onVolumeChange(int winID) {
                super.onVolumeChange(winID);
                if (onFirstFrame != null) {
                    onFirstFrame.invoke(CODE_PLAYER);
                }
            }

            @Override
            public void onUserData(int winID, String text, int code) {
                super.onUserData(winID, text, code);
                if (onClose != null) {
                    onClose.invoke(code);
                }
            }
        };
        videoView.addWindowListener(windowAdapter);
        videoView.setCoverViewAdapter(windowAdapter);
        container.addView(videoView, params != null ? params
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LCChannel channel = buildChannel(channelUuid);
        if (channel == null) {
            return;
        }
        List<LCChannel> channels = new ArrayList<>();
        channels.add(channel);
        videoView.addChannels(channels);
        videoView.playCurPage();
        if (onPlayStart != null) {
            onPlayStart.invoke(CODE_PLAYER);
        }
    }

    /** The channel's play source, as the live page builds it; null for an unknown channel. */
    private LCChannel buildChannel(String channelUuid) {
        String deviceId = DeviceCodeUtils.getSnCode(channelUuid);
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, DeviceCodeUtils.getChannelIndex(channelUuid));
        DHDevice device = channel != null ? ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId()) : null;
        if (channel == null || device == null) {
            return null;
        }
        String salt = device.getSalt();
        if (!TextUtils.isEmpty(salt)) {
            salt = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), salt, deviceId);
        }
        LCDevice lcDevice = new LCDevice(device.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId(), salt);
        return RecordCameraFactory.createLCChannel(lcDevice, channel, device);
    }
}
