/*
 * Loads and edits a channel's cruise configuration and shows its state on a MotionAlarmView.
 * onNewIntent resolves channel from the device and channel id extras. refreshCruise then fetches
 * the configs into cruiseConfigs via cruiseHandler, which shows the first config and runs
 * checkCruiseConditions to choose a warning. setCruiseIndex and setCruisePreset clone the list,
 * change its first config and save it through the same handler, so a save reply is handled the
 * same way as a load. setCruiseEnabled toggles the regularCruise switch on its own handler and
 * updates cruiseConfig only when the device confirms.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.devicemanager.constract.CruiseView;
import com.mm.android.devicemodule.devicemanager.constract.MotionAlarmView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class CruisePresenter<T extends MotionAlarmView, F extends DeviceManagerModel2> extends BasePresenter2<T>
        implements CruiseView {
    protected F model;
    protected DHChannel channel;
    /**
     * Holds the last loaded configs. Every edit works on index 0, so the list must be loaded and
     * non-empty before setCruiseIndex, setCruisePreset or onActivityResult run.
     */
    protected ArrayList<CruiseConfig> cruiseConfigs;
    /**
     * The config on screen, set only from entry 0 of cruiseConfigs. Methods that read it assume a
     * load has happened, except getCruiseCount, which returns 0 while it is null.
     */
    protected CruiseConfig cruiseConfig;
    /**
     * Serves both loads and saves. On what 1 it clears and enables the alarm view before the null
     * check, so even a reply without data resets the view; a list is copied into cruiseConfigs. On
     * any other what it disables the view and shows the message for arg1.
     */
    protected MessageHandler cruiseHandler = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewReady() {
            viewRef.get().hideLoading();
        }

        @Override
        protected void onViewMessage(Message msg) {
            if (!viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                viewRef.get().clearMotionAlarm();
                viewRef.get().setMotionAlarm(true);
                if (msg.obj == null) {
                    return;
                }
                List<CruiseConfig> configs = (List<CruiseConfig>) msg.obj;
                cruiseConfigs.clear();
                cruiseConfigs.addAll(configs);
                // An empty list leaves cruiseConfig at its previous value.
                if (!cruiseConfigs.isEmpty()) {
                    cruiseConfig = cruiseConfigs.get(0);
                    viewRef.get().showCruiseConfig(cruiseConfig);
                    checkCruiseConditions(cruiseConfig);
                }
            } else {
                viewRef.get().setMotionAlarm(false);
                viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
            }
        }

        @Override
        public void onViewDetached() {
            viewRef.get().showLoading4();
        }
    };

    public CruisePresenter(T view) {
        super(view);
        initModel();
        cruiseConfigs = new ArrayList<>();
    }

    @Override
    public void refreshCruise() {
        model.getPtzConfig(channel.getDeviceId(), channel.getChannelId(), cruiseHandler);
    }

    /**
     * Fewer than two current collection names asks the view to start the alarm hint and fails; one
     * name gives false, and two give true.
     */
    private boolean hasCruiseCollection() {
        if (cruiseConfig.getCurrentCollectionName().size() < 2) {
            viewRef.get().startMotionAlarm();
            return false;
        }
        return true;
    }

    /**
     * Picks at most one warning. Mode 0 checks only for cruises. Any other mode except -1 needs
     * two or more collection names, then cruises, then a positive stay time, and && stops at the
     * first failing check, so only that check's view call runs. Nothing is checked when cruise is
     * disabled or the channel may not show the alarm.
     */
    private void checkCruiseConditions(CruiseConfig cruiseConfig) {
        boolean showMotionDetectAlarm;
        // With senior configure enabled, the channel must have it; otherwise any channel that is
        // not shared qualifies.
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            showMotionDetectAlarm = DeviceChecks.hasSeniorConfigureChannel(channel);
        } else {
            showMotionDetectAlarm = !channel.isShared();
        }

        if (cruiseConfig.isCruiseEnable() && this.cruiseConfig.getMode() != -1 && showMotionDetectAlarm) {
            if (this.cruiseConfig.getMode() == 0)
                hasCruises();
            else if (hasCruiseCollection() && hasCruises()) {
                hasStayTime();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String deviceId = bundle.getString("device_id");
            String channelId = bundle.getString("channel_id");
            channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
            // If the ids match no channel, the view's getMotionState is called; the other methods
            // read channel and need it resolved.
            if (channel == null) {
                viewRef.get().getMotionState();
            }
        }
    }

    protected void initModel() {
        this.model = (F) new DeviceManagerModel();
    }

    @Override
    public DHChannel getChannel() {
        return channel;
    }

    /**
     * Sends the switch change with a one-off handler. Only a true reply updates cruiseConfig's
     * enable flag and re-runs the checks, so cruiseConfig must already be loaded; a false reply
     * changes nothing on screen.
     */
    @Override
    public void setCruiseEnabled(final boolean enabled) {
        ProviderRouter.getDeviceGroupApi().setChannelOption(channel.getDeviceId(),
                channel.getChannelId(),
                DHDevice.AbilitysSwitch.regularCruise.name(),
                enabled,
                new BaseViewHandler<T>(viewRef) {
                    @Override
                    protected void onViewReady() {
                        viewRef.get().hideLoading();
                    }

                    @Override
                    protected void onViewMessage(Message msg) {
                        if (!viewRef.get().isViewActive()) {
                            return;
                        }
                        if (msg.what == 1) {
                            boolean result = (boolean) msg.obj;
                            if (result) {
                                cruiseConfig.setCruiseEnable(enabled);
                                viewRef.get().showCruiseConfig(cruiseConfig);
                                checkCruiseConditions(cruiseConfig);
                            }
                        } else {
                            viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                        }
                    }

                    @Override
                    public void onViewDetached() {
                        viewRef.get().showLoading4();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 204 with resultCode -1 (Activity.RESULT_OK) and non-null data is
        // handled. The returned slices replace the cruises of the first config in place, and that
        // config is shown; no model call is made here.
        if (requestCode == 204 && resultCode == -1 && data != null) {
            ArrayList slices = (ArrayList) data.getSerializableExtra("TIME_SLICES_LIST");
            cruiseConfigs.get(0).getCruises().clear();
            cruiseConfigs.get(0).getCruises().addAll(slices);
            this.cruiseConfig = cruiseConfigs.get(0);
            viewRef.get().showCruiseConfig(this.cruiseConfig);
        }
    }

    @Override
    public void onDestroy() {
        // The handler is cancelled and its queued messages removed, so pending load or save
        // replies do not reach the view after destruction.
        if (cruiseHandler != null) {
            cruiseHandler.cancel();
            cruiseHandler.removeCallbacksAndMessages(null);
            cruiseHandler = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public boolean isCruiseRunning() {
        // True when two or more collection names exist, the same threshold hasCruiseCollection
        // applies.
        return cruiseConfig.getCurrentCollectionName().size() >= 2;
    }

    @Override
    public boolean isCruiseEditable() {
        return channel.hasAbilityInDevice("CollectionPoint");
    }

    @Override
    public ArrayList<CruiseConfig> getCruiseConfigs() {
        return cruiseConfigs;
    }

    @Override
    public int getCruiseCount() {
        if (cruiseConfig == null) {
            return 0;
        }
        // Returns the shown config's stay time, or 0 before any config has loaded.
        return cruiseConfig.getStayTime();
    }

    @Override
    public void setCruiseIndex(int index) {
        // Edits a fresh list of clones and sends it, leaving cruiseConfigs as loaded until
        // cruiseHandler handles the reply.
        List<CruiseConfig> configs = copyCruiseConfigs(cruiseConfigs);
        configs.get(0).setMode(index);
        // Mode 1 with no positive stay time is saved with 10, so a stay time of 0 or -5 becomes
        // 10; other indexes keep the existing value.
        if (index == 1 && configs.get(0).getStayTime() <= 0) {
            configs.get(0).setStayTime(10);
        }
        saveCruiseConfigs(configs);
    }

    @Override
    public void setCruisePreset(int number) {
        List<CruiseConfig> configs = copyCruiseConfigs(cruiseConfigs);
        // Only the first config's stay time changes, and the number is stored as given.
        configs.get(0).setStayTime(number);
        saveCruiseConfigs(configs);
    }

    private boolean hasCruises() {
        if (cruiseConfig.getCruises().isEmpty()) {
            viewRef.get().refreshMotionAlarm();
            return false;
        }
        return true;
    }

    private boolean hasStayTime() {
        if (cruiseConfig.getStayTime() <= 0) {
            viewRef.get().showMotionAlarm();
            return false;
        }
        return true;
    }

    /**
     * Builds a new list from clone() of each config, which the setters edit and send in place of
     * cruiseConfigs.
     */
    private List<CruiseConfig> copyCruiseConfigs(List<CruiseConfig> configs) {
        List<CruiseConfig> configList = new ArrayList<>();
        for (CruiseConfig config : configs) {
            configList.add(config.clone());
        }
        return configList;
    }

    private void saveCruiseConfigs(List<CruiseConfig> configs) {
        model.saveCruiseConfigs(channel.getDeviceId(), channel.getChannelId(), configs, cruiseHandler);
    }
}
