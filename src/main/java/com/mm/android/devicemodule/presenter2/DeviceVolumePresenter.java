/*
 * Presents a device's volume and ringtone settings. onNewIntent reads the device and channel ids
 * and looks up the channel; loadVolume and loadRingtone fetch the current values through the
 * model, and setVolume and setRingtone write new ones, each through its own BaseViewHandler that
 * shows loading while the request runs and updates the view on reply. The model side uses a 0–100
 * volume value and the view side an index into six display names, converted by volumeToLevel and
 * levelToVolume. ringBeans and ringtoneConfig are filled only by a successful loadRingtone reply,
 * so setRingtone, getRingBeans and getSelectedRingPosition depend on that having happened first.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.PasswordView;
import com.mm.android.devicemodule.devicemanager.constract.RingstoneView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class DeviceVolumePresenter <T extends PasswordView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements RingstoneView {

    protected String deviceId;
    protected String channelId;
    /**
     * Stays null if the lookup in onNewIntent finds nothing or never runs; isShared then reports
     * true.
     */
    protected DHChannel channel;

    protected F model;

    /**
     * Holds the raw 0–100 value from the last successful load; its default of 0 maps to the mute
     * name.
     */
    protected int volumeLevel;
    protected RingstoneConfig ringtoneConfig;
    protected List<RingstoneConfig.RingBean> ringBeans;
    /**
     * Six entries: index 0 is mute and 1 to 5 are the levels. The order must match the indexes
     * used by volumeToLevel and levelToVolume.
     */
    protected ArrayList<String> volumeNames;

    /**
     * Each handler is replaced per request and kept only so onDestroy can cancel it.
     */
    MessageHandler volumeHandler;
    MessageHandler setVolumeHandler;
    MessageHandler ringtoneHandler;
    MessageHandler setRingtoneHandler;

    public DeviceVolumePresenter(T view) {
        super(view);
        model = (F) new DeviceManagerModel();

        volumeNames = new ArrayList<>();

        // The constructor needs the view's host context to be available in order to read these
        // strings.
        volumeNames.add(viewRef.get().getHostContext().getResources().getString(R.string.device_manager_mute));
        volumeNames.add(viewRef.get().getHostContext().getResources().getString(R.string.device_manager_volum_1));
        volumeNames.add(viewRef.get().getHostContext().getResources().getString(R.string.device_manager_volum_2));
        volumeNames.add(viewRef.get().getHostContext().getResources().getString(R.string.device_manager_volum_3));
        volumeNames.add(viewRef.get().getHostContext().getResources().getString(R.string.device_manager_volum_4));
        volumeNames.add(viewRef.get().getHostContext().getResources().getString(R.string.device_manager_volum_5));
    }

    /**
     * Linear search for the ring whose own index equals the configured ring index; returns an
     * empty string when none matches.
     */
    private String getSelectedRingName() {
        for (RingstoneConfig.RingBean ring : ringBeans) {
            if (ringtoneConfig.getRingIndex() == ring.getIndex()) {
                return ring.getName();
            }
        }
        return "";
    }

    @Override
    public void setRingtone(final int index) {
        // index is a position in ringBeans, not the ring's own index; the ring's own index is what
        // gets sent and stored.
        setRingtoneHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if(!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {
                    // TODO 为什么这里要设置一次
                    ringtoneConfig.setRingIndex(ringBeans.get(index).getIndex());
                    // The local config is updated before the lookup so that getSelectedRingName
                    // finds the newly chosen ring.
                    viewRef.get().updateRingtoneName(getSelectedRingName());
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }

            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        // Sends the ring's own index, read from its list position, with the local relate type.
        model.setRelateType(deviceId, ringBeans.get(index).getIndex(), DHDevice.RelateType.local, setRingtoneHandler);
    }

    @Override
    public void loadVolume() {
        volumeHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if(!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {
                    // Example: a value of 55 maps through volumeToLevel to 3, so the name at
                    // volumeNames index 3 is shown.
                    volumeLevel = (Integer) msg.obj;
                    viewRef.get().updateVolumeName(volumeNames.get(volumeToLevel(volumeLevel)));
                } else {
                    viewRef.get().onVolumeLoadFailed();
                }

            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideVolumeLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showVolumeLoading();
            }
        };
        // The success reply must carry an Integer volume in obj; any other what value marks the
        // load as failed.
        model.restartDevice(deviceId, volumeHandler);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without extras the ids are left unchanged and the channel is not looked up again.
        if(intent == null || intent.getExtras() == null) return;
        deviceId = intent.getStringExtra("device_id");
        // Missing extras become empty strings, so later model calls receive non-null ids.
        if (null == deviceId)
            deviceId = "";
        channelId = intent.getStringExtra("channel_id");
        if (null == channelId)
            channelId = "";

        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the model is released and each handler that exists is
        // cancelled.
        super.onDestroy();
        if (model != null){
            model.release();
            model = null;
        }
        if (ringtoneHandler != null){
            ringtoneHandler.cancel();
            ringtoneHandler = null;
        }
        if (setRingtoneHandler != null){
            setRingtoneHandler.cancel();
            setRingtoneHandler = null;
        }
        if (volumeHandler != null){
            volumeHandler.cancel();
            volumeHandler = null;
        }
        if (setVolumeHandler != null){
            setVolumeHandler.cancel();
            setVolumeHandler = null;
        }
    }

    @Override
    public boolean isShared() {
        // A missing channel counts as shared.
        return null == channel || channel.isShared();
    }

    @Override
    public void loadRingtone() {
        ringtoneHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if(!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {

                    // Both the config and its list are replaced wholesale on each successful load.
                    ringtoneConfig = (RingstoneConfig) msg.obj;
                    ringBeans = ringtoneConfig.getList();
                    viewRef.get().updateRingtoneName(getSelectedRingName());
                } else {
                    viewRef.get().onRingtoneLoadFailed();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideRingtoneLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showRingtoneLoading();
            }
        };
        model.getRelatedDevices(deviceId, DHDevice.RelateType.local, ringtoneHandler);
    }

    @Override
    public List<RingstoneConfig.RingBean> getRingBeans() {
        // Null until the first successful loadRingtone reply.
        return ringBeans;
    }

    @Override
    public ArrayList<String> getVolumeNames() {
        return volumeNames;
    }

    @Override
    public int getVolumeIndex() {
        // Converts the stored 0–100 value into a name index. Example: 70 gives 4.
        return volumeToLevel(volumeLevel);
    }

    @Override
    public int getSelectedRingPosition() {
        // Falls back to position 0 when no ring matches. Example: ring index 7 stored at list
        // position 2 returns 2.
        int position = 0;
        for (int i = 0; i < ringBeans.size(); i++) {
            RingstoneConfig.RingBean ring = ringBeans.get(i);
            if (ringtoneConfig.getRingIndex() == ring.getIndex()) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void setVolume(final int volume) {
        setVolumeHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if(!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {
                    // The requested index is shown directly and volumeLevel is left unchanged, so
                    // getVolumeIndex still reports the last loaded value. volume must be from 0 to
                    // 5 or the list lookup fails.
                    viewRef.get().updateVolumeName(volumeNames.get(volume));
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        // The index is converted back to a 0–100 value before sending. Example: 3 becomes 60.
        model.getChannelState(deviceId, levelToVolume(volume), setVolumeHandler);
    }

    // Maps a volume value (0-100) to an index into volumeNames.
    private int volumeToLevel(int index) {
        // Each upper bound is inclusive: 20 gives 1, 21 gives 2 and 100 gives 5. Values of 0 or
        // below, and values above 100, give 0.
        int result;
        if (index <= 0) {
            result = 0;
        } else if (index <= 20) {
            result = 1;
        } else if (index <= 40) {
            result = 2;
        } else if (index <= 60) {
            result = 3;
        } else if (index <= 80) {
            result = 4;
        } else if (index <= 100) {
            result = 5;
        } else {
            result = 0;
        }
        return result;
    }


    // Maps an index into volumeNames back to a volume value.
    private int levelToVolume(int position) {
        // The inverse mapping yields only multiples of 20, so a round trip rounds up. Example: 55
        // becomes 3 and then 60. Positions outside 0 to 5 give 0.
        int result;
        if (position == 0) {
            result = 0;
        } else if (position == 1) {
            result = 20;
        } else if (position == 2) {
            result = 40;
        } else if (position == 3) {
            result = 60;
        } else if (position == 4) {
            result = 80;
        } else if (position == 5) {
            result = 100;
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public boolean isRingtoneEnabled() {
        return true;
    }

    @Override
    public boolean isVolumeEnabled() {
        return true;
    }

}
