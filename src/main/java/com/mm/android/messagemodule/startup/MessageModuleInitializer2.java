/*
 * Startup initializer for the message module, declared for the processes with indexes 2 and 0. In
 * process 0, doInit only sets up the MQTT manager. For any other index it creates notification
 * channels and registers Google, Huawei and MQTT push channels with a default parser on the
 * PushChannelManager singleton, then initializes it. It then maps event names to transform objects
 * on the EventTransformHelper singleton. Both branches return the base doInit result, and the work
 * runs synchronously.
 */
package com.mm.android.messagemodule.startup;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.lc.device.helper.EventTransformHelper;
import com.lc.lib.mqtt.MqttManager2;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.push.PushChannelManager;
import com.mm.android.messagemodule.push.channel.impl.GoogleChannel;
import com.mm.android.messagemodule.push.channel.impl.HuaweiChannel;
import com.mm.android.messagemodule.push.channel.impl.MqttChannel;
import com.mm.android.messagemodule.push.handler.CameraStatusTransform;
import com.mm.android.messagemodule.push.handler.DeviceStateEventTransform;
import com.mm.android.messagemodule.push.handler.DoorStatusTransform;
import com.mm.android.messagemodule.push.handler.NoOpTransform;
import com.mm.android.messagemodule.push.handler.PowerStateTransform;
import com.mm.android.messagemodule.push.handler.SdcardStatusTransform;
import com.mm.android.messagemodule.push.handler.SleepStatusTransform;
import com.mm.android.messagemodule.push.handler.SosStopAlarmTransform;
import com.mm.android.messagemodule.push.handler.SoundCameraAlarmTransform;
import com.mm.android.messagemodule.push.handler.StorageCapacityTransform;
import com.mm.android.messagemodule.push.handler.UpgradeResultTransform;
import com.mm.android.messagemodule.push.parser.DefaultPushMessageParser;
import com.mm.android.messagemodule.push.notifiy.LCChannelType;

import app.init.core.BaseInitializer;

public class MessageModuleInitializer2 extends BaseInitializer {

    @Override
    protected boolean doInit(Application app, int processIndex) {

        // Only indexes 2 and 0 are listed in getProcesses, so the else branch serves process 2.
        if (processIndex == 0) {
            // MQTT 推送服务。
            MqttManager2.getInstance().setup(app);
        }else {
            // On SDK levels below 26 this call returns without doing anything, and the push setup
            // below runs either way.
            createNotificationChannels(app);

            // registerChannel and setMessageParser return the manager for chaining, and init(app)
            // comes last, after all three channels and the parser are set.
            PushChannelManager.getInstance()
                    .registerChannel(new GoogleChannel())
                    .registerChannel(new HuaweiChannel())
                    .registerChannel(new MqttChannel())
                    .setMessageParser(new DefaultPushMessageParser())
                    .init(app);

            // 初始化事件转换模块
            registerEventTransforms();
        }

        // Both branches fall through to the base doInit, whose result is returned unchanged.
        return super.doInit(app, processIndex);
    }

    /**
     * Runs at each stage it lists, not only the first one.
     */
    @Override
    protected boolean shouldInit() {
        return false;
    }

    @Override
    public boolean isAsync() {
        // Runs synchronously, so channels and transforms are registered before doInit returns.
        return false;
    }

    /**
     * 本模块需要初始化的进程
     */
    @Override
    public int[] getProcesses() {
        // Index 0 takes the MQTT-only branch in doInit; index 2 takes the channel, push and
        // transform branch.
        return new int[]{2, 0};
    }

    private void registerEventTransforms() {
        // 灯光，扬声器相关事件
        EventTransformHelper.getInstance().registerTransform("searchLight", new SoundCameraAlarmTransform());
        // whiteLight and siren each get a separate SoundCameraAlarmTransform instance, as
        // searchLight does above.
        EventTransformHelper.getInstance().registerTransform("whiteLight", new SoundCameraAlarmTransform());
        EventTransformHelper.getInstance().registerTransform("siren", new SoundCameraAlarmTransform());

        // 盖眼/隐私遮盖
        EventTransformHelper.getInstance().registerTransform("closeCamera", new CameraStatusTransform());

        // 门磁相关事件（[门锁]门磁状态）。
        EventTransformHelper.getInstance().registerTransform("door_contact_status", new DoorStatusTransform());

        // 门锁状态。
        EventTransformHelper.getInstance().registerTransform("doorLockStatus", NoOpTransform.getInstance());

        // 低功耗模式
        EventTransformHelper.getInstance().registerTransform("e_powerSavedIn", new PowerStateTransform());
        // e_powerSavedIN differs from e_powerSavedIn only in letter case; both spellings are
        // registered, each with its own PowerStateTransform.
        EventTransformHelper.getInstance().registerTransform("e_powerSavedIN", new PowerStateTransform());
        EventTransformHelper.getInstance().registerTransform("e_powerSavedOut", new PowerStateTransform());

        // 睡眠
        EventTransformHelper.getInstance().registerTransform("sleep", new SleepStatusTransform());

        // SOS 停止
        EventTransformHelper.getInstance().registerTransform("e_sosStopAlarm", new SosStopAlarmTransform());

        // 存储卡使用容量
        EventTransformHelper.getInstance().registerTransform("storageCapacity", new StorageCapacityTransform());

        // 电池
        EventTransformHelper.getInstance().registerTransform(new DeviceStateEventTransform(), "battery", "batteryAdapter", "batteryAdapter");

        // 升级结果
        EventTransformHelper.getInstance().registerTransform("e_accessUpgradeFail", UpgradeResultTransform.getInstance());
        // All six upgrade keys map to the one UpgradeResultTransform instance returned by
        // getInstance.
        EventTransformHelper.getInstance().registerTransform("e_accessUpgradeSuccess", UpgradeResultTransform.getInstance());
        EventTransformHelper.getInstance().registerTransform("e_apUpgradeSuccess", UpgradeResultTransform.getInstance());
        EventTransformHelper.getInstance().registerTransform("e_apUpgradeFail", UpgradeResultTransform.getInstance());
        EventTransformHelper.getInstance().registerTransform("e_upgradeFail", UpgradeResultTransform.getInstance());
        EventTransformHelper.getInstance().registerTransform("e_upgradeSuccess", UpgradeResultTransform.getInstance());

        // 存储卡状态
        EventTransformHelper.getInstance().registerTransform("e_storageAbnormal", SdcardStatusTransform.getInstance());
        // All four storage keys share the single SdcardStatusTransform instance from getInstance.
        EventTransformHelper.getInstance().registerTransform("e_storageEmpty", SdcardStatusTransform.getInstance());
        EventTransformHelper.getInstance().registerTransform("e_storageRecoverFail", SdcardStatusTransform.getInstance());
        EventTransformHelper.getInstance().registerTransform("e_storageRecoverOk", SdcardStatusTransform.getInstance());

        // 布撤防设置更新
        EventTransformHelper.getInstance().registerTransform("e_Disarm", NoOpTransform.getInstance());
        // These arm-mode keys, like doorLockStatus, go to the one shared NoOpTransform instance.
        EventTransformHelper.getInstance().registerTransform("e_Away", NoOpTransform.getInstance());
        EventTransformHelper.getInstance().registerTransform("e_Home", NoOpTransform.getInstance());

        // Share-function changes are also registered to the shared NoOpTransform instance.
        EventTransformHelper.getInstance().registerTransform("modifyShareDeviceFunctions", NoOpTransform.getInstance());

        // The two power-mode switch keys reuse the UpgradeResultTransform instance, the same
        // object the six upgrade keys use.
        EventTransformHelper.getInstance().registerTransform("e_powerModeSwitch", UpgradeResultTransform.getInstance());
        EventTransformHelper.getInstance().registerTransform("e_powerModeSwitchNotify", UpgradeResultTransform.getInstance());
    }

    /**
     * 创建推送渠道
     */
    private void createNotificationChannels(Application application) {
        // A null application returns before any channel is created.
        if (application == null)
            return;

        // NotificationChannel and these NotificationManager calls exist from API 26 (O); on older
        // versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 消息通知栏
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            // If the system service is unavailable, no channel is created and no error is raised.
            if (notificationManager != null) {
                LCChannelType messageNormalChannel = LCChannelType.MSG_NORMAL_CHANNEL;
                // getNotificationChannel returns null for an id not yet created, so each channel
                // is built only once. Android keeps a created channel's importance, sound and
                // vibration, so edits to these settings here do not reach devices where the id
                // already exists.
                if (notificationManager.getNotificationChannel(messageNormalChannel.getChannelId()) == null) {
                    NotificationChannel channel = new NotificationChannel(messageNormalChannel.getChannelId(), messageNormalChannel.getChannelName(), NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.setShowBadge(true);
                    // Pattern values alternate wait and vibrate in milliseconds: 100 ms wait, 250
                    // ms vibrate, 100 ms pause and 500 ms vibrate, 950 ms in all.
                    channel.setVibrationPattern(new long[]{100, 250, 100, 500});
                    notificationManager.createNotificationChannel(channel);
                }

                // The ring channel uses the normal channel's importance, light, badge and
                // vibration settings plus a custom sound.
                LCChannelType messageRingChannel = LCChannelType.MSG_RING_CHANNEL;
                if (notificationManager.getNotificationChannel(messageRingChannel.getChannelId()) == null) {
                    NotificationChannel channel = new NotificationChannel(messageRingChannel.getChannelId(), messageRingChannel.getChannelName(), NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.setShowBadge(true);
                    channel.setVibrationPattern(new long[]{100, 250, 100, 500});

                    // Builds an android.resource URI from the package name and the integer id of
                    // R.raw.vto, which Android resolves to that raw resource.
                    Uri uri = Uri.parse("android.resource://" + application.getPackageName() + "/" + R.raw.vto);
                    // AUDIO_ATTRIBUTES_DEFAULT gives the sound the platform's default notification
                    // audio attributes.
                    channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }

                // The SOS channel repeats the ring channel setup, with R.raw.sos as its sound.
                LCChannelType messageSosChannel = LCChannelType.MSG_SOS_CHANNEL;
                if (notificationManager.getNotificationChannel(messageSosChannel.getChannelId()) == null) {
                    NotificationChannel channel = new NotificationChannel(messageSosChannel.getChannelId(), messageSosChannel.getChannelName(), NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.setShowBadge(true);
                    channel.setVibrationPattern(new long[]{100, 250, 100, 500});

                    Uri uri = Uri.parse("android.resource://" + application.getPackageName() + "/" + R.raw.sos);
                    channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
    }
}
