/*
 * Builds download tasks for device recordings, sends pan, tilt and zoom commands through INetSDK,
 * and lets activities close together on a shared exit broadcast. createDownloadTasks turns each
 * RecordInfo into a DownloadTask and renames that record's main and sub files on disk as it goes.
 * sendPtzControl maps a direction to a command code and speed bytes, then sends one command, or a
 * start and a stop for a short press. registerExitReceiver and unregisterExitReceiver share the
 * static exitReceivers map and must be called in pairs for each activity.
 */
package com.mm.android.lc.ipDevice.play;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PlaybackHelper {
    /**
     * Keyed by the activity's local class name plus its identity hash, so each activity instance
     * keeps its own entry and its own receiver can be unregistered through this map.
     */
    private static final Map<String, BroadcastReceiver> exitReceivers = new HashMap<>();

    private static String receiverKey(Activity activity) {
        return activity.getLocalClassName() + "@" + System.identityHashCode(activity);
    }

    /**
     * Each activity registered through registerExitReceiver finishes when it receives this
     * broadcast.
     */
    public static void sendNetworkExitBroadcast(Activity activity) {
        Intent intent = new Intent("action_network_exit");
        activity.sendBroadcast(intent);
    }

    private static DownloadTask createDownloadTask(RecordInfo recordInfo) {
        // Only used as the task's creation-time text, in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.getDefault());
        String startTime = simpleDateFormat.format(new Date());
        String[] filePaths = RecordUtils.getRecordFilePaths(recordInfo, false);
        // Duration in whole seconds, truncated: a record from 1000 ms to 91500 ms gives 90.
        int seconds = (int) ((recordInfo.getEndTime() - recordInfo.getStartTime()) / 1000);
        // The extra fields are read from the main path before the rename below changes it.
        String mainExtra = RecordFileNames.getExtraFieldsFromPath(filePaths[0]);
        String mainFile = RecordFileNames.withIndex(filePaths[0], seconds);
        String subFile = RecordFileNames.withIndex(filePaths[1], seconds);
        // Side effect on disk: both files are renamed to their indexed names, and the task stores
        // the new names.
        FileUtils2.renameFile(filePaths[0], mainFile);
        FileUtils2.renameFile(filePaths[1], subFile);
        Random random = new Random();
        // A random non-negative id in the range 0 to Integer.MAX_VALUE - 1.
        int id = random.nextInt(Integer.MAX_VALUE);

        // Integer.parseInt throws NumberFormatException if the channel index string is not
        // numeric.
        DownloadTask task = new DownloadTask(mainExtra, recordInfo.getDeviceSnCode(),
                Integer.parseInt(recordInfo.getChannelIndex()), recordInfo.getPid(), mainFile,
                recordInfo.getRecordId(), recordInfo.getRegion(), recordInfo.getCloudUrl(), recordInfo.getSize(),
                0, 0f, startTime, 2, seconds, recordInfo.getBackgroudThumbUrl(), subFile, "",
                -1, DownloadTask.SourceType.DeviceLocal, id);

        task.setStartTime(recordInfo.getStartTime());
        task.setEndTime(recordInfo.getEndTime());
        task.setRemoteFileName(recordInfo.getFileName());
        task.setStreamType(recordInfo.getStreamType());
        // 如果是ip设备，设置设备的基本信息。
        if (recordInfo.isIpRecord()) {
            task.setIpRecord(true);
            task.setLoginSuccessHandle(recordInfo.getLoginSuccessHandle());
        }

        // The temp path is the temp dir plus the main path with its download-root prefix cut off.
        // With root "/d" and path "/d/a.mp4", this gives temp dir + "/" + "/a.mp4". It uses the
        // path from before the rename and assumes that path starts with the root.
        int path = ProviderRouter.getAppProvider().getDownloadRootDir().length();
        task.setmTmpFilePath(ProviderRouter.getAppProvider().getDownloadTempDir() + File.separator + filePaths[0].substring(path));
        return task;
    }

    /**
     * Keeps the input order; an empty list returns an empty list. Files are renamed for each
     * record as it is processed.
     */
    public static List<DownloadTask> createDownloadTasks(List<RecordInfo> recordInfoList) {
        List<DownloadTask> downloadTasks = new ArrayList<>();

        for (RecordInfo recordInfo : recordInfoList) {
            downloadTasks.add(createDownloadTask(recordInfo));
        }

        return downloadTasks;
    }

    public static String withAppSuffix(String name) {
        return name + ProviderRouter.getAppProvider().getAppSuffix();
    }


    /**
     * Up, down, left, right and the two zooms put the speed only in param2. The four diagonals put
     * it in both params. Speed is cast to a byte, so only its low 8 bits are sent.
     */
    public static void sendPtzControl(PtzReqParams ptzInfo) {
        int dwPTZCommand = 0;
        byte param1 = 0;
        byte param2 = 0;

        switch (ptzInfo.getDirection()) {
            case Right:
                dwPTZCommand = 3;
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case Left:
                dwPTZCommand = 2;
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case Up:
                dwPTZCommand = 0;
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case Down:
                dwPTZCommand = 1;
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case Left_up:
                dwPTZCommand = 32;
                param1 = (byte) ptzInfo.getSpeed();
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case Left_down:
                dwPTZCommand = 34;
                param1 = (byte) ptzInfo.getSpeed();
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case Right_up:
                dwPTZCommand = 33;
                param1 = (byte) ptzInfo.getSpeed();
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case Right_down:
                dwPTZCommand = 35;
                param1 = (byte) ptzInfo.getSpeed();
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case ZoomIn:
                dwPTZCommand = 5;
                param2 = (byte) ptzInfo.getSpeed();
                break;
            case ZoomOut:
                dwPTZCommand = 4;
                param2 = (byte) ptzInfo.getSpeed();
                break;
        }
        // With a Stop operation, the same command is sent with the stop flag set, so it ends the
        // motion instead of starting it.
        boolean stop = ptzInfo.getOperation() == PtzReqParams.Operation.Stop;
        INetSDK.SDKPTZControl(ptzInfo.getLoginHandle(), ptzInfo.getChannelId(), dwPTZCommand,
                param1, param2, (byte) 0, stop);

        // 短按时立即发送停止命令
        if (ptzInfo.getDuration() == PtzReqParams.Duration.Short && !stop) {
            // Sends the same command and params again with the stop flag set.
            INetSDK.SDKPTZControl(ptzInfo.getLoginHandle(), ptzInfo.getChannelId(), dwPTZCommand,
                    param1, param2, (byte) 0, true);
        }
    }

    /**
     * Registering the same activity twice replaces its map entry with the newer receiver.
     */
    public static void registerExitReceiver(Activity activity) {
        IntentFilter filter = new IntentFilter("action_network_exit");
        BroadcastReceiver receiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                Log.e("exit----", context + "");
                ((Activity)context).finish();
            }
        };
        activity.registerReceiver(receiver, filter);
        exitReceivers.put(receiverKey(activity), receiver);
    }

    public static void unregisterExitReceiver(Activity activity) {
        try {
            // The entry is removed before unregistering, so a second call finds nothing and does
            // nothing.
            BroadcastReceiver broadcastReceiver = exitReceivers.remove(receiverKey(activity));
            if (broadcastReceiver != null) {
                activity.unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception ex){
        }
    }
}
