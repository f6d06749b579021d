package com.mm.android.unifiedapimodule.playback;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

import java.util.ArrayList;
import java.util.Calendar;


/**
 * Navigation and control entry points for playback; the nested class supplies defaults for the
 * optional arguments.
 */
public interface PlaybackRouter extends IProvider {
    void gotoDevicePlayback(String deviceId, String channelId);

    /** Drops cached playback login sessions (on logout). */
    void clearLoginCache();

    void gotoRecordByDate(String deviceId, Calendar calendar, RecordInfo recordInfo, int type);

    void gotoAlarmPlayback(UniAlarmMessageInfo alarmMessage, ArrayList<UniAlarmMessageInfo> alarmMessages, boolean flag);

    void setPlaybackMuted(String deviceId, boolean muted);

    void seekPlayback(String deviceId, long time);

    void setPlaybackSpeed(String deviceId, int speed);

    void setPlaybackChannels(ArrayList<String> channels);

    void setPlaybackTimeList(long time, ArrayList<String> timeList);

    void stopPlayback();

    /**
     * Checks the channels that the players keep against the device cache again (a device was
     * deleted): those of a device it no longer holds are dropped.
     */
    void refreshDeviceList();

    void gotoRecordPlay(String deviceId, RecordInfo recordInfo, Integer position);

    void gotoTimelinePlay(String deviceId);

    void gotoThumbnailPlay(String deviceId, String channelId);

    void gotoSingleMotionAreaPlay(String deviceId, String channelId, String extra);

    void gotoMultiMotionAreaPlay(String deviceId, String channelId, String name, String extra);

    void gotoCrossLinePlay(String deviceId, String channelId, String extra);

    void gotoAlarmMessagePlay(String deviceId, UniAlarmMessageInfo alarmMessage);

    void gotoSnapshotPlay(Activity activity, String deviceId, boolean flag, String extra);

    void gotoCloudPlayback(String deviceId);

    void playAlarmMessage(UniAlarmMessageInfo alarmMessage, boolean flag);

    void gotoPlaybackPage(Activity activity, String deviceId);

    void gotoPlaybackWithBundle(Activity activity, Bundle bundle, int requestCode);

    void handlePlaybackArgs(Bundle bundle);

    void deleteRecord(String recordId);

    void gotoLinkagePlay(Activity activity, String deviceId, String channelId, String productId, LinkageInfo linkageInfo, String extra, boolean flag);

    void gotoLinkageLivePlay(Activity activity, String deviceId, String channelId, LinkageInfo linkageInfo, String extra, boolean flag);

    void gotoLinkageRecordPlay(Activity activity, String deviceId, String channelId, String productId, LinkageInfo linkageInfo, String extra, boolean flag);

    void gotoLinkageMotionPlay(Activity activity, String deviceId, String channelId, LinkageInfo linkageInfo, String extra, boolean flag, boolean otherFlag);

    void gotoPlaybackByChannel(String deviceId, int channelIndex, boolean flag);

    void gotoFishEyePlay(String deviceId);

    /**
     * Opens the live preview page of a device, given by product id and device id; extra carries
     * optional page arguments ("" for none).
     */
    void startPreview(Activity activity, String productId, String deviceId, String extra);

    String getRecordFileName(String deviceId, String channelId, String time);

    String getPlaybackUrl(String deviceId, String channelId, String startTime, String endTime);

    FileImageDecoder createImageDecoder(String path, String key);

    void gotoPlaybackSettings(Activity activity);

    /** The key a channel is known by in playback: "productId$deviceId$channelId". */
    String getChannelUuid(String deviceId, String channelId, String productId);

    /** Address of the live stream of a device channel. */
    String getRealPlayUrl(String deviceId, String channelId, String productId);

    /** Opens the live preview of one channel, given by its key (getChannelUuid). */
    void previewChannel(String channelUuid);

    /** Plays back an alarm message; the bundle carries "MESSAGE_INFO" and playback flags. */
    void playbackMessage(Bundle bundle);

    /** Plays the channel's recording from the given time (ms). */
    void playRecord(String channelUuid, Long time);

    /** Opens the device information page of a channel. */
    void openDeviceInfo(Activity activity, String channelUuid);

    /** Plays an alarm message inside the channel's card on the home list. */
    void playAlarmMessage(String channelUuid, UniAlarmMessageInfo alarmMessage);

    /**
     * Kotlin-style default-argument helpers: each mask bit marks a parameter the caller omitted,
     * counting from the first parameter after the router.
     */
    final class PlaybackRouterDefaults {
        /**
         * Bit 4 is the third parameter, position; when set it defaults to -1 before delegating.
         */
        public static void gotoRecordPlay$default(PlaybackRouter playbackRouter, String deviceId, RecordInfo recordInfo, Integer position, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which this target cannot
            // dispatch, so it always throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoRecordPlay");
            } else if ((mask & 4) != 0) {
                position = -1;
            }
            playbackRouter.gotoRecordPlay(deviceId, recordInfo, position);
        }

        /**
         * Bit 8 is the fourth parameter, extra; when set it defaults to an empty string, never
         * null.
         */
        public static void gotoMultiMotionAreaPlay$default(PlaybackRouter playbackRouter, String deviceId, String channelId, String name, String extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoMultiMotionAreaPlay");
            } else if ((mask & 8) != 0) {
                extra = "";
            }
            playbackRouter.gotoMultiMotionAreaPlay(deviceId, channelId, name, extra);
        }

        /**
         * Bit 4 is the third parameter, extra, which defaults to an empty string when omitted.
         */
        public static void gotoSingleMotionAreaPlay$default(PlaybackRouter playbackRouter, String deviceId, String channelId, String extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoSingleMotionAreaPlay");
            } else if ((mask & 4) != 0) {
                extra = "";
            }
            playbackRouter.gotoSingleMotionAreaPlay(deviceId, channelId, extra);
        }

        /**
         * Same rule as the single-area variant: bit 4 set means extra becomes an empty string.
         */
        public static void gotoCrossLinePlay$default(PlaybackRouter playbackRouter, String deviceId, String channelId, String extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoCrossLinePlay");
            } else if ((mask & 4) != 0) {
                extra = "";
            }
            playbackRouter.gotoCrossLinePlay(deviceId, channelId, extra);
        }
    }
}
