/*
 * Builds a SettingStatus summary for one device, channel or AP, and keeps it updated: battery in
 * the left slot, network or Wi-Fi in the right, door state in the top and signal strength in the
 * bottom. Each constructor checks the item's abilities, fills placeholder text and icons, and for
 * online items starts asynchronous queries through DeviceManagerModel or ProviderRouter. Replies
 * arrive in MessageHandler callbacks that rewrite the same slots. init must run before any slot or
 * query is touched, and it registers the controller so SwitchEvents redraw the Wi-Fi strength.
 * destroy sets the destroyed flag so late replies are dropped, clears queued handler messages,
 * releases the model and unregisters from the EventBus.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.events.SwitchEvent;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingStatus;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.SignalStrengthInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("HandlerLeak")
public class DeviceStatusInfoController {
    private Context                 context;
    private String                  deviceId;
    /**
     * Set only by the channel and AP constructors and passed to the model queries; the
     * plain-device constructor leaves it null.
     */
    private String                  childId;
    /**
     * Null for a plain device; startElectricListener uses it to choose which query reports the
     * battery.
     */
    private Constants.ChildType     childType;
    private SettingStatus           statusView;
    private DeviceManagerModel      model;
    /**
     * Each handler is created when its listener starts, so destroy null-checks it, because a
     * handler stays null when its ability is absent or the item is offline.
     */
    private MessageHandler          electricHandler;
    private MessageHandler          signalHandler;
    private MessageHandler          doorHandler;
    private MessageHandler          signalStrengthHandler;
    private MessageHandler          wifiHandler;
    /**
     * Supplied by the caller through the setters; the Wi-Fi reply is ignored until both these
     * views are set.
     */
    private ViewGroup               wifiContainer;
    private TextView                wifiView;
    /**
     * Set by destroy and checked first in every callback, so replies arriving after teardown never
     * touch statusView or context.
     */
    private boolean                 destroyed;

    /**
     * Device-level status: a battery slot for the "Electric" ability and a network slot for
     * "SIMCA". If the device or context is null it returns before init, so statusView stays null.
     */
    public DeviceStatusInfoController(@NonNull Context context,  DHDevice device) {
        if (device == null || context == null) {
            return;
        }
        init(context, device.getDeviceId());
        statusView.setEnabled(device.isOffline());
        boolean hasElectric = device.hasAbility("Electric");
        statusView.setPinned(hasElectric);
        if (hasElectric) {
            // "--" with the offline battery icon stays until the electric reply arrives, and it is
            // kept for an offline device because no query is started.
            String text = "--";
            int iconId = R.drawable.middlepage_iconb_battery_offline;
            statusView.setLeftText(text);
            statusView.setLeftIconRes(iconId);
            if (!device.isOffline()) {
                startElectricListener();
            }
        }
        // The network slot is only built for "SIMCA" devices, and its content depends on the
        // access type the device reports.
        boolean hasSim = device.hasAbility("SIMCA");
        statusView.setBusy(hasSim);
        if (hasSim) {
            String text = "--";
            int iconId = R.drawable.middlepage_iconb_wifi_4;
            String networkAccessType = device.getNetworkAccessType();
            // For SIM access only a placeholder icon is set here, and the text stays "--" until
            // startSignalListener's reply replaces both.
            if (DHDevice.NetworkAccessType.SIMCard.name().equalsIgnoreCase(networkAccessType)) {
                iconId = R.drawable.middlepage_iconb_carrier4;
                startSignalListener();
            } else if (DHDevice.NetworkAccessType.LAN.name().equalsIgnoreCase(networkAccessType)) {
                text = context.getString(R.string.mobile_common_wired);
                iconId = R.drawable.middlepage_icona_youxian;
            } else if (DHDevice.NetworkAccessType.Wifi.name().equalsIgnoreCase(networkAccessType)) {
                // An empty intensity counts as 0, and a non-empty value must be numeric for
                // parseInt. The levels use the same table as showWifiIntensity; for example "3"
                // gives the wifi_2 icon with the fair text.
                int intensity = TextUtils.isEmpty(device.getWifiIntensity()) ? 0 : Integer.parseInt(device.getWifiIntensity());
                if (intensity == 0) {
                    iconId = R.drawable.middlepage_iconb_wifi_3;
                    text = context.getString(R.string.common_abnormal);
                } else if (intensity == 1) {
                    iconId = R.drawable.middlepage_iconb_wifi_3;
                    text = context.getString(R.string.device_setting_state_poor);
                } else if (intensity == 2) {
                    iconId = R.drawable.middlepage_iconb_wifi_2;
                    text = context.getString(R.string.device_setting_state_poor);
                } else if (intensity == 3) {
                    iconId = R.drawable.middlepage_iconb_wifi_2;
                    text = context.getString(R.string.device_setting_state_fair);
                } else if (intensity == 4) {
                    iconId = R.drawable.middlepage_iconb_wifi_1;
                    text = context.getString(R.string.device_setting_state_good);
                } else if (intensity == 5) {
                    iconId = R.drawable.middlepage_iconb_wifi_1;
                    text = context.getString(R.string.device_setting_state_strong);
                } else {
                    iconId = R.drawable.middlepage_iconb_wifi_3;
                    text = context.getString(R.string.common_abnormal);
                }
            } else {
                // Any other access type, null included, is shown as no network with the default
                // wifi_4 icon.
                text = context.getString(R.string.mobile_common_no_network);
            }
            statusView.setRightText(text);
            statusView.setRightIconRes(iconId);
        }
        // With neither slot present the status is marked not ready.
        if (!hasElectric && !hasSim) {
            //没有item显示
            statusView.setReady(false);
        }
    }

    /**
     * Queries the channel status with an empty channel id and maps the reported SIM signal onto
     * the right slot.
     */
    private void startSignalListener() {
        signalHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (destroyed) {
                    return;
                }
                if (msg.what == 1) {
                    DHNetworkSignal networkSignal = (DHNetworkSignal) msg.obj;
                    // A NOSIM signal replaces only the text; the carrier4 icon set by the
                    // constructor is kept.
                    if (networkSignal == null) return;
                    if (DHDevice.SignalType.NOSIM.name().equals(networkSignal.getType())) {
                        statusView.setRightText(context.getString(R.string.device_netaccess_no_simcard_tip));
                        return;
                    }
                    String text = "--";
                    int iconId = R.drawable.middlepage_iconb_carrier5;
                    String intensity = networkSignal.getIntensity();
                    // An empty intensity maps to 0 and a non-numeric one to -1. Values that are
                    // -1, negative or above 5 match no branch, so they keep "--" with the carrier5
                    // icon. For example "4" gives the strong text with the carrier1 icon.
                    int intensityInt = TextUtils.isEmpty(intensity) ? 0 : StringUtils.isNumeric(intensity) ? Integer.parseInt(intensity) : -1;
                    if (intensityInt == 0) {
                        text = context.getString(R.string.mobile_common_no_signal);
                        iconId = R.drawable.middlepage_iconb_carrier4;
                    } else if (intensityInt == 1) {
                        text = context.getString(R.string.mobile_common_weak);
                        iconId = R.drawable.middlepage_iconb_carrier3;
                    } else if (intensityInt == 2 || intensityInt == 3) {
                        text = context.getString(R.string.mobile_common_normal);
                        iconId = R.drawable.middlepage_iconb_carrier;
                    } else if (intensityInt == 4 || intensityInt == 5) {
                        text = context.getString(R.string.mobile_common_strong);
                        iconId = R.drawable.middlepage_iconb_carrier1;
                    }

                    statusView.setRightText(text);
                    statusView.setRightIconRes(iconId);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().queryChannelStatus(deviceId, "", signalHandler);
    }

    /**
     * Used only when the cached device is not yet a Wi-Fi device. The reply's message contents are
     * not read: each reply re-reads the cached device and shows the slot once WifiLinkEnable
     * becomes "exist".
     */
    private void startWifiListener(final String deviceId) {
        wifiHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (destroyed) {
                    return;
                }
                if (wifiContainer == null || wifiView == null) {
                    return;
                }
                DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                if (deviceInfo == null) return;
                boolean iswifiDevice = "exist".equalsIgnoreCase(deviceInfo.getWifiLinkEnable());
                // The text view is hidden when not Wi-Fi, but the container is only ever made
                // visible, never hidden, here.
                wifiView.setVisibility(iswifiDevice ? View.VISIBLE : View.GONE);
                if (iswifiDevice) {
                    wifiContainer.setVisibility(View.VISIBLE);
                    int wifiLevel = TextUtils.isEmpty(deviceInfo.getWifiIntensity())?0:Integer.parseInt(deviceInfo.getWifiIntensity());
                    showWifiIntensity(wifiLevel);
                }
            }
        };
        // Queries with the stored deviceId; the only caller passes the same id, so it matches the
        // deviceId used inside the callback.
        model.getWifiState(this.deviceId,wifiHandler);
    }

    @SuppressLint("HandlerLeak")
    private void startDoorListener() {
        // Maps the door reply onto the top slot, refining the cached state shown by the AP
        // constructor.
        doorHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (destroyed) {
                    return;
                }
                if (msg.what == 1) {
                    String door = (String) msg.obj;
                    String text;
                    int     iconId;
                    // Only "open", in any case, counts as open; null or any other string shows
                    // closed.
                    if (DHAp.DoorStatus.open.name().equalsIgnoreCase(door)) {
                        text = context.getString(R.string.common_open);
                        iconId = R.drawable.middlepage_iconb_door2;
                    } else {
                        text = context.getString(R.string.door_status_closed);
                        iconId = R.drawable.middlepage_iconb_door1;
                    }
                    statusView.setTopText(text);
                    statusView.setTopIconRes(iconId);
                }
            }
        };
        model.getFtpStatus(deviceId, childId, doorHandler);
    }

    private void startElectricListener() {
        // A successful reply carries either a DeviceEletricInfo, which gives the detailed
        // power-source display, or an Integer percentage that is unboxed by the cast and drawn by
        // showElectric.
        electricHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (destroyed) {
                    return;
                }
                LogUtils.log("DeviceStatusInfoController - deviceEletricInfo res: " + msg.what);
                if (msg.what == 1) {
                    if (msg.obj instanceof DeviceEletricInfo) {
                        DeviceEletricInfo info = (DeviceEletricInfo) msg.obj;
                        int mElectric = info.getMinElectric();
                        showElectricInfo(info);
                    } else {
                        int mElectric = (int) msg.obj;
                        showElectric(mElectric);
                    }
                }
            }
        };
        LogUtils.log("DeviceStatusInfoController - mChildType: " + childType);
        // AP children read the battery through the snap config, using the AP id.
        if (childType == Constants.ChildType.AP) {
            model.getSnapConfig(deviceId,childId, electricHandler);
        } else if (childType == Constants.ChildType.CHANNEL) {
            // Channels branch on the cached device's model: base stations use ring info,
            // doorbell-type models use the version or capability query depending on the
            // senior-configure switch, and the rest use the capability query.
            DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            if (DeviceChecks.isBaseStation(deviceInfo)) {
                model.getRingInfo(deviceId, childId, electricHandler);
            } else if (DeviceChecks.isDoorbellModel(deviceInfo) || DeviceChecks.isVd2Model(deviceInfo)) {
                if(DeviceCapabilityHelper.isSeniorConfigureEnabled()){
                    model.getDeviceVersion(deviceId, electricHandler);
                }else
                {
                    model.getDeviceCapability(deviceId, electricHandler);
                }
            } else  if(DeviceChecks.isStintModel(deviceInfo.getPowerStatus())){ //使用设备信息显示电量
                DeviceEletricInfo eletricInfo = new DeviceEletricInfo();
                eletricInfo.setAlkElec(deviceInfo.getAlkElec());
                eletricInfo.setElectric(deviceInfo.getElectric());
                eletricInfo.setLitElec(deviceInfo.getLitElec());
                eletricInfo.setType(deviceInfo.getElectricType());
                // Only the minimum level is drawn, through showElectric, so the power-source icons
                // of showElectricInfo are not used on this path.
                showElectric(eletricInfo.getMinElectric());
            }else {
                model.getDeviceCapability(deviceId,electricHandler);
            }
        } else {
            // Plain devices, whose childType is null, always take this capability query.
            model.getDeviceCapability(deviceId,electricHandler);
        }
    }

    @SuppressLint("HandlerLeak")
    private void startSignalStrengthListener() {
        // Shows the strength of the first SignalStrengthInfo in the reply; an empty list leaves
        // the bottom slot as it was.
        signalStrengthHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (destroyed) {
                    return;
                }
                if (msg.what == 1) {
                    List<SignalStrengthInfo> mSignalList = (List<SignalStrengthInfo>) msg.obj;
                    if (mSignalList.size() > 0) {
                        String text = "--";
                        int iconId = R.drawable.middlepage_iconb_carrier4;
                        int intensity = mSignalList.get(0).getIntensity();
                        // 0 and 1 both show weak. Values outside 0 to 5 match no branch and keep
                        // "--" with the carrier4 icon.
                        if (intensity == 0 || intensity == 1) {
                            text = context.getString(R.string.mobile_common_weak);
                            iconId = R.drawable.middlepage_iconb_carrier3;
                        } else if (intensity == 2 || intensity == 3) {
                            text = context.getString(R.string.mobile_common_normal);
                            iconId = R.drawable.middlepage_iconb_carrier;
                        } else if (intensity == 4 || intensity == 5) {
                            text = context.getString(R.string.mobile_common_strong);
                            iconId = R.drawable.middlepage_iconb_carrier1;
                        }

                        statusView.setBottomText(text);
                        statusView.setBottomIconRes(iconId);
                    }
                }
            }
        };
        model.getPlatformConfig(deviceId, childId, signalStrengthHandler);
    }

    /**
     * Must run first in each constructor, because it creates statusView and model, which every
     * later step uses. Registering here is what lets setWifiName receive SwitchEvents.
     */
    private void init(@NonNull Context context, @NonNull String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
        statusView = new SettingStatus();
        model = new DeviceManagerModel();
        EventBus.getDefault().register(this);
    }


    /**
     * Levels: 0 abnormal, 1 and 2 poor, 3 fair, 4 good, 5 strong, and anything else abnormal.
     * Icons are wifi_3 for 0, 1 and out-of-range values, wifi_2 for 2 and 3, and wifi_1 for 4 and
     * 5.
     */
    private void showWifiIntensity(int intensity){
        String text;
        int  iconId;
        if (intensity==0){
            text = context.getString(R.string.common_abnormal);
            iconId=R.drawable.middlepage_iconb_wifi_3;
        } else if (intensity==1){
            iconId=R.drawable.middlepage_iconb_wifi_3;
            text = context.getString(R.string.device_setting_state_poor);
        } else if (intensity==2){
            iconId=R.drawable.middlepage_iconb_wifi_2;
            text = context.getString(R.string.device_setting_state_poor);
        } else if (intensity==3){
            iconId=R.drawable.middlepage_iconb_wifi_2;
            text = context.getString(R.string.device_setting_state_fair);
        } else if (intensity==4){
            iconId=R.drawable.middlepage_iconb_wifi_1;
            text = context.getString(R.string.device_setting_state_good);
        } else if (intensity==5){
            iconId=R.drawable.middlepage_iconb_wifi_1;
            text = context.getString(R.string.device_setting_state_strong);
        }else {
            iconId=R.drawable.middlepage_iconb_wifi_3;
            text = context.getString(R.string.common_abnormal);
        }
        statusView.setRightText(text);
        statusView.setRightIconRes(iconId);
    }

    /**
     * A negative level, which the AP constructor uses for a missing value, shows the no-electric
     * text. Otherwise the thresholds are 100, 40 and 20; for example 55 gives battery_l and "55%".
     * The text is not capped, so 120 shows "120%".
     */
    private void showElectric(int mElectric){
        if (mElectric < 0 ) {
            statusView.setLeftText(context.getString(R.string.device_manager_no_electric));
            statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_offline);
            return;
        }
        if (mElectric >= 100) {
            statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_full);
        } else if (mElectric >= 40) {
            statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_l);
        } else if (mElectric >= 20) {
            statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_nor);
        } else {
            statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_s);
        }
        statusView.setLeftText(mElectric + "%");
    }

    /**
     * The power-source checks run in a fixed order: battery, adapter, battery with adapter, solar,
     * then the fallback. Only the battery case shows a percentage below 100. It caps the text at
     * "100%" and shows abnormal for negatives; the other cases show a charging or not-charging
     * text until the level reaches 100.
     */
    private void showElectricInfo(@NonNull DeviceEletricInfo mInfo){
        int mElectric = mInfo.getMinElectric();
        if (mInfo.isBattery()) {
            if (mElectric >= 100) {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_full);
                statusView.setLeftText(100 + "%");
            } else if (mElectric >= 40 && mElectric < 100) {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_l);
                statusView.setLeftText(mElectric + "%");
            } else if (mElectric >= 20 && mElectric < 40) {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_nor);
                statusView.setLeftText(mElectric + "%");
            }  else if (mElectric >= 0 && mElectric < 20) {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_s);
                statusView.setLeftText(mElectric + "%");
            } else {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_unusual);
                statusView.setLeftText(context.getString(R.string.common_abnormal));
            }
        } else if (mInfo.isAdapter()) {
            statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_charging);
            statusView.setLeftText(context.getString(R.string.device_direct_power_supply));
        } else if (mInfo.isBatteryAdapter()) {
            // For example, at 80 with battery and adapter this shows the charging icon with the
            // charging text rather than "80%".
            if (mElectric >= 100) {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_charged);
                statusView.setLeftText(100 + "%");
            } else {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_charging);
                statusView.setLeftText(context.getString(R.string.device_charging));
            }
        } else if (mInfo.isSolarCharging()) {
            if (mElectric >= 100) {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_charged);
                statusView.setLeftText(100 + "%");
            } else {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_sun_charging);
                statusView.setLeftText(context.getString(R.string.device_charging));
            }
        } else {
            if (mElectric >= 100) {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_charged);
                statusView.setLeftText(100 + "%");
            } else {
                statusView.setLeftIconRes(R.drawable.middlepage_iconb_battery_sun_connected);
                statusView.setLeftText(context.getString(R.string.device_no_charging));
            }
        }
    }

    /**
     * Returns null when a constructor returned early on null input.
     */
    public SettingStatus getStatusView() {
        return statusView;
    }

    /**
     * Setting the views does not redraw anything; a Wi-Fi reply that arrived earlier was already
     * dropped.
     */
    public void setWifiContainer(ViewGroup wifiContainer) {
        this.wifiContainer = wifiContainer;
    }

    public void setWifiView(TextView wifiView) {
        this.wifiView = wifiView;
    }

    /**
     * The flag is set first so that a callback already queued returns without drawing.
     * removeCallbacksAndMessages(null) then drops everything pending on each handler before the
     * model is released and the subscription ends.
     */
    public void destroy() {
        destroyed = true;
        if (electricHandler != null) {
            electricHandler.removeCallbacksAndMessages(null);
            electricHandler = null;
        }
        if (signalHandler!=null){
            signalHandler.removeCallbacksAndMessages(null);
            signalHandler=null;
        }
        if (doorHandler!=null){
            doorHandler.removeCallbacksAndMessages(null);
            doorHandler=null;
        }
        if (signalStrengthHandler!=null){
            signalStrengthHandler.removeCallbacksAndMessages(null);
            signalStrengthHandler=null;
        }
        if (wifiHandler!=null){
            wifiHandler.removeCallbacksAndMessages(null);
            wifiHandler=null;
        }
        if (model!=null){
            model.release();
            model=null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Channel-level status, resolved through the cached parent device. If the channel, the context
     * or that device is missing, it returns before init, and statusView stays null.
     */
    public DeviceStatusInfoController(@NonNull Context context, @NonNull DHChannel channel) {
        if (channel == null || context == null) return;
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if(deviceInfo == null){
            return;
        }
        childType = Constants.ChildType.CHANNEL;
        init(context, deviceInfo.getDeviceId());

        // childId must be set before startElectricListener runs, because the battery queries are
        // keyed by it.
        childId = channel.getChannelId();
        statusView.setEnabled(DeviceChecks.isOfflineDeviceOrChannel(deviceInfo, channel));

        // The battery slot appears if either the device or the channel has "Electric", or if the
        // device is a K5, base station or doorbell model.
        boolean hasElectric = deviceInfo.hasAbility("Electric") || channel.hasAbility("Electric")
               ||DeviceChecks.isK5Model(deviceInfo) ||
                (DeviceChecks.isBaseStation(deviceInfo))
                || DeviceChecks.isDoorbellModel(deviceInfo);
        statusView.setPinned(hasElectric);
        if (hasElectric) {
            String text = "--";
            int iconId = R.drawable.middlepage_iconb_battery_offline;
            statusView.setLeftText(text);
            statusView.setLeftIconRes(iconId);
            if (!DeviceChecks.isOfflineDeviceOrChannel(deviceInfo, channel)) {
                startElectricListener();
            }
        }

        // The Wi-Fi slot is decided from the cached WifiLinkEnable value at construction time.
        boolean iswifiDevice = "exist".equalsIgnoreCase(deviceInfo.getWifiLinkEnable());
        statusView.setBusy(iswifiDevice);
        if (iswifiDevice) {
            int intensity = TextUtils.isEmpty(deviceInfo.getWifiIntensity()) ? 0 : Integer.parseInt(deviceInfo.getWifiIntensity());
            showWifiIntensity(intensity);
        }
        // The status is marked not ready here even though startWifiListener may later reveal the
        // Wi-Fi views.
        if (!hasElectric && !iswifiDevice) {
            statusView.setReady(false);
        }
        // Non-Wi-Fi devices keep polling through startWifiListener, which shows the Wi-Fi
        // container once the cached device reports "exist".
        if (!iswifiDevice) {
            startWifiListener(deviceInfo.getDeviceId());
        }
    }

    /**
     * AP-level status with up to three slots: battery for "ElecInfo" or smart locks, door for
     * "MGOCS" and signal for "SigInfo". Offline APs keep the placeholders because no listener
     * starts.
     */
    public DeviceStatusInfoController(@NonNull Context context, @NonNull DHAp bean) {
        if (bean == null || context == null) {
            return;
        }
        init(context, bean.getDeviceId());

        childId = bean.getApId();
        childType = Constants.ChildType.AP;
        statusView.setEnabled(DeviceChecks.isApOffline(bean));

        boolean hasElectric = bean.hasAbility("ElecInfo") || DHAp.ApType.SmartLock.name().equalsIgnoreCase(bean.getApType());
        statusView.setPinned(hasElectric);
        if (hasElectric) {
            String text = context.getString(R.string.device_manager_no_electric);
            int iconId = R.drawable.middlepage_iconb_battery_offline;
            statusView.setLeftText(text);
            statusView.setLeftIconRes(iconId);
            if (!DeviceChecks.isApOffline(bean)) {
                // The battery level comes from the cached AP state; a missing or non-numeric value
                // becomes -1, which showElectric draws as no electric. For example "35" gives
                // battery_nor and "35%" until the snap-config reply refines it.
                int mElectric = bean.getApState() != null && !TextUtils.isEmpty(bean.getApState().getElectric()) && StringUtils.isNumeric(bean.getApState().getElectric()) ? Integer.valueOf(bean.getApState().getElectric()).intValue() : -1;
                showElectric(mElectric);
                startElectricListener();
            }
        }

        boolean hasDoor = bean.hasAbility("MGOCS");
        statusView.setSticky(hasDoor);
        if (hasDoor) {
            String text = "--";
            int iconId = R.drawable.middlepage_iconb_door1;
            statusView.setTopText(text);
            statusView.setTopIconRes(iconId);
            if (!DeviceChecks.isApOffline(bean)) {
                // The cached door-lock state is drawn immediately, and startDoorListener then
                // replaces it with the queried state.
                if (bean.getApState() != null && DHAp.DoorStatus.open.name().equalsIgnoreCase(bean.getApState().getDoorlock())) {
                    text = context.getString(R.string.door_status_open);
                    iconId = R.drawable.middlepage_iconb_door2;
                } else {
                    text = context.getString(R.string.door_status_closed);
                    iconId = R.drawable.middlepage_iconb_door1;
                }
                statusView.setTopText(text);
                statusView.setTopIconRes(iconId);
                startDoorListener();
            }
        }

        boolean hasSignal = bean.hasAbility("SigInfo");
        statusView.setHidden(hasSignal);
        if (hasSignal) {
            String text = "--";
            int iconId = R.drawable.middlepage_iconb_carrier4;
            statusView.setBottomText(text);
            statusView.setBottomIconRes(iconId);
            if (!DeviceChecks.isApOffline(bean)) {
                startSignalStrengthListener();
            }
        }

        // With none of the three slots the status is marked not ready.
        if (!hasElectric && !hasDoor && !hasSignal) {
            statusView.setReady(false);
        }

    }

    /**
     * Any SwitchEvent re-reads the cached device and redraws the right slot from its Wi-Fi
     * intensity; the event's contents are not read. With EventBus's default thread mode it runs on
     * the posting thread, and destroy stops delivery by unregistering.
     */
    @Subscribe
    public void setWifiName(SwitchEvent event) {
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (deviceInfo == null) return;
        int intensity = TextUtils.isEmpty(deviceInfo.getWifiIntensity())?0:Integer.parseInt(deviceInfo.getWifiIntensity());
        showWifiIntensity(intensity);
    }
}
