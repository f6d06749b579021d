/*
 * Declares the alarm message view that a screen can get through ARouter: bind a
 * UniAlarmMessageInfo to a device with layout params, show, hide or re-lay it out, ask whether it
 * is visible or bound, and register callbacks.
 */
package com.mm.android.unifiedapimodule.app;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.message.bean.UniAlarmMessageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Extends the ARouter IProvider interface, so implementations are found through ARouter.
 */
public interface AlarmMessageView extends IProvider {

    View findAlarmMsgView();

    void hideAlarmMsg();

    void showAlarmMsg();

    boolean isAlarmMsgVisible();

    void updateAlarmLayout(String deviceId, ViewGroup.LayoutParams params);

    void setBindAlarmMessage(UniAlarmMessageInfo alarmMessage, String deviceId, ViewGroup.LayoutParams params);

    /**
     * The callbacks are Kotlin Function1 values, so Java callers must return Unit.INSTANCE from
     * each lambda.
     */
    void setBindAlarmListeners(ViewGroup container, Function1<? super Integer, Unit> onShow, Function1<? super Integer, Unit> onDismiss, Function1<? super Integer, Unit> onClick);

    boolean hasBoundAlarmMessage();
}
