/*
 * Sends app-wide notifications by two routes: Android-side broadcasts through BroadcastSender,
 * carrying a Bundle with fixed keys such as "sncode" and "channel_index", and EventBus posts of
 * event objects for in-process subscribers. Broadcast helpers build the Bundle and hand it to
 * postEvent. Toast and reset messages share a TaggedEvent with tags "-1" and "-2". Coded events
 * are posted sticky so later subscribers still receive the latest one.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.os.Bundle;

import com.lc.stl.exception.BusinessException;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import com.mm.android.mobilecommon.eventbus.event.CalendarEvent;
import com.mm.android.mobilecommon.eventbus.event.CodedEvent;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.eventbus.event.TaggedEvent;
import com.mm.android.mobilecommon.errors.BroadcastSender;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import app.base.common.context.AppContextHolder;

public class EventPoster {


    /**
     * A BusinessException from the broadcast is logged and swallowed, so callers never see a
     * failed send.
     */
    public static void postEvent(String event, Bundle bundle, Context context) {
        try {
            BroadcastSender.sendBroadcast(event, bundle, context);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    public static void postCameraCloseState(String sncode, int index, boolean isClose, Context context) {
        Bundle prameter = new Bundle();
        prameter.putBoolean("CAMERA_CLOSE_STATE", isClose);
        prameter.putString("sncode", sncode);
        prameter.putInt("channel_index", index);
        EventPoster.postEvent("DEVICE_CAMERA_CLOSE_STATE_CHANGE", prameter, context);
    }


    /**
     * Same event name and keys as postCameraCloseState, plus the tip flag; receivers can tell the
     * two apart only by that extra key.
     */
    public static void postCameraCloseStateWithTip(String sncode, int index, boolean isClose, boolean isNeedShowTip, Context context) {
        Bundle prameter = new Bundle();
        prameter.putBoolean("DEVICE_CAMERA_CLOSE_STATE_CHANGE_IS_NEED_SHOW_TIP", isNeedShowTip);
        prameter.putBoolean("CAMERA_CLOSE_STATE", isClose);
        prameter.putString("sncode", sncode);
        prameter.putInt("channel_index", index);
        EventPoster.postEvent("DEVICE_CAMERA_CLOSE_STATE_CHANGE", prameter, context);
    }


    public static void postDeviceStatus(String productId, String sncode, int index, String deviceStatus, Context context) {

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("deviceStatus", deviceStatus);
        bundle.putString("sncode", sncode);
        bundle.putInt("channel_index", index);
        EventPoster.postEvent("DEVICE_STATUS_CHANGE", bundle, context);
    }

    /**
     * Resolves error code i to a string resource through ErrorMessages and posts its text with tag
     * "-1"; does nothing if no application context is available yet.
     */
    public static void postToast(int i) {
        Context context = AppContextHolder.getContext();
        if(context == null){
            return;
        }
        postMessageEvent("-1", context.getString(ErrorMessages.getErrorResId(i)));
    }


    private static void postMessageEvent(String event, String content) {
        EventBus.getDefault().post(new TaggedEvent(event, content));
    }

    public static void postCameraEvent(boolean isClose, String sn, String modle) {
        EventFlags service_message = new EventFlags(modle, sn, isClose);
        EventBus.getDefault().post(service_message);
    }

    public static void postStickyCode(int eventCode) {
        postStickyEvent(eventCode, null);
    }

    /**
     * EventBus keeps the most recent sticky CodedEvent and delivers it to subscribers that
     * register afterwards, so only the latest code survives.
     */
    private static void postStickyEvent(int eventCode, String message) {
        CodedEvent event = new CodedEvent(eventCode, message);
        EventBus.getDefault().postSticky(event);
    }

    public static void postTime(Calendar calendar) {
        EventBus.getDefault().post(new CalendarEvent(calendar));
    }

    public static void postTimeWithOffset(Calendar calendar, long offset) {
        EventBus.getDefault().post(new CalendarEvent(calendar, offset));
    }

    /**
     * Shares the TaggedEvent type with toasts; subscribers separate them by the tag "-2" versus
     * "-1".
     */
    public static void postResetEvent() {
        postMessageEvent("-2","");
    }
}
