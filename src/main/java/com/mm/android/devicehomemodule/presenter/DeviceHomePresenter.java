/*
 * Drives the device home screen: the do-not-disturb switch, the group or room tabs, the scene list
 * and the family weather. Each request goes through homeModel, and each reply comes back as a
 * Message to a BaseViewHandler bound to the view. A reply counts as success only when what is 1
 * and arg1 is 0; otherwise arg1 is an error code that ErrorMessages turns into text. Users whose
 * label is 1 work per family (family push switches, family list, rooms), and all other users work
 * per account (account push config, server groups). The flag disturbOff is shared by every push
 * path, and the view is always given its inverse through updateDNDState.
 */
package com.mm.android.devicehomemodule.presenter;

import android.os.Message;

import com.alibaba.android.arouter.utils.TextUtils;
import com.telberen.client.api.user.switches.GetFamilyMsgEnable;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.constract.DeviceMode;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.helper.HomeListHelper;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.cache.FamilyWeatherCache;
import com.mm.android.devicehomemodule.contract.FamilyHomeView;
import com.mm.android.devicehomemodule.contract.GroupManageView;
import com.mm.android.devicehomemodule.entity.FamilyWeatherInfo;
import com.mm.android.devicehomemodule.group.HomeDataPresenter;
import com.mm.android.devicehomemodule.group.HomeDataView;
import com.mm.android.inteligentscene.api.GetMixtureCacheHomeList;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_geofence.GeofenceSceneManager;
import com.mm.android.intelligence.model.IntelligentService;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.family.UseFamilityInfo;
import com.mm.android.mobilecommon.entity.things.GroupListPageInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniPushConfigInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.common.context.AppContextHolder;
import app.base.ResultCallback;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements the GroupManageView callbacks. Each method reads the current user and family from
 * ProviderRouter at call time, so a result always reflects the selection in effect when the
 * request was sent.
 */
public class DeviceHomePresenter<T extends FamilyHomeView, F extends HomeDataView> extends BasePresenter2<T> implements GroupManageView {

    /**
     * Mirrors the push switch: it is set from isPushEnabled, from the cloud status or the family
     * switch, and flipped after a confirmed toggle. The view always receives !disturbOff, so true
     * here shows do-not-disturb as off.
     */
    protected boolean disturbOff;

    /**
     * Single data source for every load and setting call, released in onDestroy; after that no
     * further request should be made through it.
     */
    protected F homeModel;

    public DeviceHomePresenter(T view) {
        super(view);
        // The cast to F is unchecked, so F has to be a type that HomeDataPresenter actually is.
        homeModel = (F) new HomeDataPresenter();
    }

    /**
     * Toggles the per-account push switch. It sends the opposite of the current state (0 when
     * disturbOff is true, 1 otherwise) together with the stored time window.
     */
    @Override
    public void showEmptyState() {
        // Shows the loading state before the request, passing the state being left.
        if (viewRef.get() != null) {
            viewRef.get().showDndLoading(disturbOff);
        }
        BaseViewHandler handler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewMessage(Message msg) {
                // Only a reply whose object is true counts as an applied change. On that reply the
                // local flag flips and the new value is written to the push provider, so both
                // agree with the server.
                if (msg.what == 1 && msg.arg1 == 0) {
                    if ((Boolean) msg.obj) {
                        disturbOff = !disturbOff;
                        ProviderRouter.getPushConfigProvider().setAlarmPushEnabled(disturbOff);
                        viewRef.get().showMessage(disturbOff ? R.string.home_disturb_state_off : R.string.home_disturb_state_on);
                    } else {
                        viewRef.get().showMessage(R.string.device_disturb_state_failed);
                    }
                } else {
                    String errMsg = ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext());
                    viewRef.get().showToast(errMsg);
                }
                // Runs on every branch, so after a failure the switch in the view snaps back to
                // the unchanged disturbOff.
                viewRef.get().updateDNDState(!disturbOff);
            }

            @Override
            public void onViewDetached() {

            }
        };
        long userID = ProviderRouter.getUserProvider().getUserId();
        // The push time window is stored per user (the cloud's, as last read, or the one the push
        // settings saved). When none is known, it defaults to the whole day, "00:00-23:59".
        String time = DataStore.getInstance(viewRef.get().getHostContext()).getStringWithDefault("msg_push_time" + userID, "00:00-23:59");
        homeModel.loadDeviceSnapshot(disturbOff ? 0 : 1, time, handler);
    }

    /**
     * Enabling records that the guide was shown, which is what dismissDialog checks for family
     * users before sending the family switch directly.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        if (enabled) {
            homeModel.setGuideShown();
        }
    }

    /**
     * Returns true only for an existing AP whose type is not AlarmBell and whose IO type is "in",
     * both compared case-insensitively; a missing AP gives false.
     */
    @Override
    public boolean checkGroupNameValid(String deviceId, String channel) {
        DHAp dhAp = ProviderRouter.getDeviceManagerApi().getAp(deviceId, channel);

        if (dhAp != null && !dhAp.getApType().equalsIgnoreCase(DHAp.ApType.AlarmBell.name()) && DHAp.IoType.in.name().equalsIgnoreCase(dhAp.getIoType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The group selected last, as kept by the model through selectGroup.
     */
    @Override
    public long getGroupId() {
        return homeModel.getDefaultGroupId();
    }

    /**
     * Entry point for a tap on the do-not-disturb switch; a missing user info counts as label 0.
     */
    @Override
    public void dismissDialog() {
        long label = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        // Family users see showSceneEmpty until the guide has been marked shown through
        // setSaveEnabled(true), and after that the family switch is sent through showNetworkError.
        if (label == 1) {
            if (!homeModel.isGuideShown()) {
                viewRef.get().showSceneEmpty();
            } else {
                showNetworkError();
            }
        } else {
            // Turning do-not-disturb on asks first (showSceneEmpty is the confirm dialog) unless
            // the user chose not to be reminded; otherwise the switch is sent at once.
            if (disturbOff && !homeModel.isNeedShowDialog()) {
                viewRef.get().showSceneEmpty();
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * Refreshes the switch state after editing ends. Account users first show the locally cached
     * push flag at once, then clearSelection corrects it from the cloud. Family users go straight
     * to the family switch query.
     */
    @Override
    public void finishEditing() {
        LogUtils.log("DeviceHomeFragment", "refreshDisturbState");

        if (ProviderRouter.getUserProvider().getUserInfo() == null || ProviderRouter.getUserProvider().getUserInfo().getLabel() != 1) {
            disturbOff = ProviderRouter.getPushConfigProvider().isPushEnabled();
            if (viewRef.get() != null) {
                viewRef.get().updateDNDState(!disturbOff);
            }
            clearSelection();
        } else {
            showDeleteConfirm();
        }
    }

    /**
     * Loads weather for the current family, using the device's default zone offset in seconds, and
     * caches it by family id.
     */
    @Override
    public void showSaveSuccess() {
        BaseViewHandler weatherHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1 && msg.arg1 == 0) {
                    FamilyWeatherInfo familyWeatherInfo = (FamilyWeatherInfo) msg.obj;
                    if (familyWeatherInfo == null) {
                        return;
                    }
                    // Cached before the family check, so a reply for a family no longer selected
                    // is still stored for later.
                    FamilyWeatherCache.INSTANCE.putWeatherInfo(familyWeatherInfo.getFamilyId(), familyWeatherInfo);

                    FamilityInfo curfamility = ProviderRouter.getUserProvider().getFamilyInfo();
                    // Shown only when no family is selected or the reply's family matches the
                    // current one. For example, a reply for family "A" that arrives after
                    // switching to "B" is cached but not displayed.
                    if (curfamility == null || curfamility.getFamilyId().equals(familyWeatherInfo.getFamilyId())) {
                        viewRef.get().showWeather(familyWeatherInfo);
                    }
                } else {
                    String errMsg = ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext());
                    viewRef.get().showToast(errMsg);
                }
            }

            @Override
            public void onViewDetached() {

            }
        };

        String familyId = ProviderRouter.getUserProvider().getFamilyInfo() == null ? "" : ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
        // Without a selected family there is nothing to ask for, so no request is sent.
        if (TextUtils.isEmpty(familyId)) {
            return;
        }
        homeModel.loadFamilyWeather(familyId, String.valueOf(DateUtils.getDefaultZoneOffsetSeconds()), weatherHandler);
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first. The event then hides any bounced advert, and the
        // model is released last.
        super.onDestroy();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.hideBouncedAdvAction));
        homeModel.release();
    }

    /**
     * Stores the chosen group in the model; getGroupId reads it back.
     */
    @Override
    public void selectGroup(long groupId) {
        homeModel.setDefaultGroupId(groupId);
    }

    /**
     * Plays every channel of a group. Channels come from the home device cache for that group and
     * the current family, using family id "-1" when none is selected.
     */
    @Override
    public void showGroupDetail(DHGroup item) {
        if (item == null) {
            return;
        }

        FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        List<HomeChannelInfo> list = HomeListHelper.collectChannels(
                HomeDeviceCacheManager.INSTANCE.buildHomeDeviceList(item.getGroupId(), familityInfo == null ? "-1" : familityInfo.getFamilyId()));

        // No channels means nothing to preview, so the user gets a tip instead. Family users
        // (label 1) and account users get different messages.
        if (list.isEmpty()) {
            if (viewRef.get() != null) {
                if (ProviderRouter.getUserProvider().getUserInfo() != null && ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1) {
                    viewRef.get().showMessage(R.string.homepage_play_all_no_available_device_toast);
                } else {
                    viewRef.get().showMessage(R.string.group_no_channels_tips);
                }
            }
        } else {
            HomeListHelper.previewChannels(list);
        }
    }

    @Override
    public void setEditMode(boolean enable) {
        if (enable) {
            homeModel.enableShowDialog();
        }
    }

    /**
     * Loads server groups for account users only; family users get rooms through updateButtons
     * instead.
     */
    @Override
    public void showProgress() {
        long label = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        LogUtils.log("DeviceHomeFragment", "getUserFamilys start label" + label);
        if (label != 1) {
            LogUtils.log("DeviceHomeFragment", "groupListPageGet:  获取分组信息 接口 start ");
            BaseViewHandler handler = new BaseViewHandler(viewRef) {
                @Override
                protected void onViewReady() {

                }

                @Override
                public void onViewMessage(Message msg) {
                    LogUtils.log("DeviceHomeFragment", "groupListPageGet:  获取分组信息接口  handleBusinessFinally " + msg.what);
                    if (msg.what == 1 && msg.arg1 == 0) {
                        GroupListPageInfo info = (GroupListPageInfo) msg.obj;
                        ArrayList<DHGroup> list = new ArrayList<>();
                        list.addAll(info.getGroupList());
                        // When the server reports the list as not synced, its groups are
                        // discarded. Only the "All" entry is then shown, never a partial list.
                        if (!info.isSyncFlag() && list.size() > 0) {
                            list.clear();
                        }
                        // "All" uses INVALID_ID as its id and is always inserted at index 0, so it
                        // is the first tab whether or not groups came back.
                        DHGroup all = new DHGroup();
                        all.setGroupId(DeviceDataModuleHelper.INVALID_ID);
                        all.setGroupName(viewRef.get().getHostContext().getResources().getString(R.string.play_module_event_type_all));
                        list.add(0, all);
                        viewRef.get().showGroups(list);
                    } else {
                        // Any failure, whatever the code, sends the view to its add-family state
                        // and not to a toast.
                        viewRef.get().showAddFamily();
                    }
                }

                @Override
                public void onViewDetached() {

                }
            };
            homeModel.loadGroupList(handler);
        }
    }

    /**
     * Any value other than the small-device type falls back to large. The chosen style is saved in
     * the model before the view is updated, so the saved style and the view stay in step.
     */
    @Override
    public void showGroupCount(int deviceModeInColumn) {

        DeviceMode mode = DeviceMode.LARGE_DEVICE;
        if (deviceModeInColumn == DeviceMode.SMALL_DEVICE.getDeviceModeType()) {
            mode = DeviceMode.SMALL_DEVICE;
        }
        homeModel.setHomeListStyle(mode.getDeviceModeType());
        viewRef.get().showDeviceMode(mode);
    }

    /**
     * Loads the mixed scene list. The geofence flag is sent as the text "on" or "off", taken from
     * the function config.
     */
    @Override
    public void refreshGroups() {
        LogUtils.log("DeviceHomeFragment", "getScenes start");
        String showGeofence = "off";
        if (FunctionConfigProvider.getInstance().isGeofencingEnable()) {
            showGeofence = "on";
        }

        IntelligentService.Companion.getMixtureCacheHomeList(showGeofence, new ResultCallback<GetMixtureCacheHomeList.ResponseData>() {
            @Override
            public void onSuccess(GetMixtureCacheHomeList.ResponseData responseData) {
                LogUtils.log("DeviceHomeFragment", "getScenes onSuccess");
                // The view is updated for every user; only family users also have the list stored
                // in SceneDataManager.
                viewRef.get().updateScenes(responseData.getHomeList());
                long label = ProviderRouter.getUserProvider().getUserInfo() == null ? 0L : ProviderRouter.getUserProvider().getUserInfo().getLabel();
                if (label == 1L) {
                    SceneDataManager.getInstance().setHomeScenes(responseData.getHomeList());
                }
                // Geofences are re-registered after each successful load, but only when geofencing
                // is enabled.
                if (FunctionConfigProvider.getInstance().isGeofencingEnable()) {
                    GeofenceSceneManager.Companion.getInstance().refreshGeofences();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // A failure is only logged, and the scenes already shown stay as they were.
                LogUtils.log("DeviceHomeFragment", "getScenes onFailure");
            }
        });
    }

    /**
     * Family users only. This loads the family list and then rebuilds everything that depends on
     * the selected family. forceRefresh makes that dependent refresh happen even with a valid
     * stored selection. hasData chooses the failure screen, and isSearch hides the family menu
     * afterwards.
     */
    @Override
    public void updateButtons(boolean forceRefresh, boolean hasData, boolean isSearch) {
        long label = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        LogUtils.log("DeviceHomeFragment", "getUserFamilys start label" + label);
        if (label == 1) {
            BaseViewHandler handler = new BaseViewHandler(viewRef) {
                @Override
                protected void onViewReady() {
                    // Loading is hidden as soon as the handler is ready, before the reply is
                    // processed.
                    if (viewRef.get() != null) {
                        viewRef.get().hideLoading();
                    }
                }

                @Override
                public void onViewMessage(Message msg) {
                    LogUtils.log("DeviceHomeFragment", "userFamilyGetGetAsync:  获取家庭列表信息接口  handleBusinessFinally " + msg.what);
                    if (msg.what == 1 && msg.arg1 == 0) {
                        UseFamilityInfo info = (UseFamilityInfo) msg.obj;
                        if (info != null) {
                            ProviderRouter.getFamilyApi().setFamilyList(info.getFamilies());
                        }

                        long userId = ProviderRouter.getUserProvider().getUserId();
                        // 创建新的家庭信息列表
                        ArrayList<FamilityInfo> familities = new ArrayList<FamilityInfo>();
                        if (info != null && info.getFamilies() != null) {
                            familities.addAll(info.getFamilies());
                        }

                        // The first family in the reply becomes the stored default for this user.
                        if (info != null && info.getFamilies() != null && info.getFamilies().size() > 0) {
                            FamilityInfo familityInfo = info.getFamilies().get(0);
                            if (familityInfo != null) {// 保存默认的默认家庭
                                DataStore.getInstance(viewRef.get().getHostContext()).putObject(String.valueOf(userId) + CommonConstants.localDefaultFamilityInfo, familityInfo);
                            }
                        }

                        // The selected family is read before the stored copy is updated or
                        // cleared, so the check further down still sees the previous selection.
                        FamilityInfo curf = (FamilityInfo) DataStore.getInstance(AppContextHolder.getContext()).getObject(String.valueOf(userId) + CommonConstants.localSelectFamilityInfo, null);
                        // If the stored family is still in the reply, it is replaced by the latest
                        // info for that id. Otherwise it is cleared. For example, stored "A" with
                        // a reply of [B, C] clears the stored selection.
                        boolean iscontain = containsFamily(curf, info);

                        if (iscontain) {
                            // 重新获取该家庭的信息
                            FamilityInfo curcheckf = ProviderRouter.getFamilyApi().getFamilyInfo(curf == null ? "" : curf.getFamilyId());
                            if (curcheckf != null) {
                                DataStore.getInstance(viewRef.get().getHostContext()).putObject(String.valueOf(userId) + CommonConstants.localSelectFamilityInfo, curcheckf);
                            }
                        } else {
                            DataStore.getInstance(viewRef.get().getHostContext()).putObject(String.valueOf(userId) + CommonConstants.localSelectFamilityInfo, null);
                        }

                        // Switch state, scenes and weather reload only when there was no usable
                        // earlier selection or a refresh was forced. In the example above, stored
                        // "A" was non-empty, so nothing reloads unless forceRefresh is true.
                        if (curf == null || TextUtils.isEmpty(curf.getFamilyId()) || forceRefresh) {
                            showDeleteConfirm();
                            refreshGroups();
                            showSaveSuccess();
                        }

                        // The room tabs are "All" followed by the rooms of the current family, or
                        // just "All" when no family is selected.
                        List<DHGroup> list = new ArrayList<>();
                        DHGroup groupItem = new DHGroup();
                        groupItem.setGroupId(DeviceDataModuleHelper.INVALID_ID);
                        groupItem.setGroupName(viewRef.get().getHostContext().getResources().getString(R.string.play_module_event_type_all));
                        list.add(0, groupItem);
                        FamilityInfo curfamility = ProviderRouter.getUserProvider().getFamilyInfo();
                        if (curfamility != null) {
                            list.addAll(curfamility.getRooms());
                        }
                        viewRef.get().showGroups(list);

                        viewRef.get().onFamiliesLoaded();

                        if (isSearch) {
                            viewRef.get().hideFamilyMenu();
                        }
                    } else {
                        // hasData picks the failure screen: the add-family view when data was
                        // already shown, otherwise the scene list.
                        if (hasData) {
                            viewRef.get().showAddFamily();
                        } else {
                            viewRef.get().showSceneList();
                        }
                    }
                }

                @Override
                public void onViewDetached() {

                }
            };
            homeModel.loadFamilies(handler);
        }
    }

    /**
     * Returns true when the family's non-empty id equals the id of any family in the list. The
     * scan does not stop at the first match. It returns false for a null family, an empty id, a
     * null reply, or an empty or null list. For example, "B" against [A, B] gives true.
     */
    public boolean containsFamily(FamilityInfo familityInfo_, UseFamilityInfo infos) {
        boolean iscontain = false;
        if (familityInfo_ != null && !TextUtils.isEmpty(familityInfo_.getFamilyId()) && infos != null && infos.getFamilies() != null && infos.getFamilies().size() > 0) {
            for (FamilityInfo fi : infos.getFamilies()) {
                if (familityInfo_.getFamilyId().equals(fi.getFamilyId())) {
                    iscontain = true;
                }
            }
        }
        return iscontain;
    }

    /**
     * Family version of showEmptyState. It sends the opposite of the current state for the
     * selected family, using "" when none is selected, and applies the reply in the same way.
     */
    @Override
    public void showNetworkError() {
        if (viewRef.get() != null) {
            viewRef.get().showDndLoading(disturbOff);
        }
        BaseViewHandler handler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1 && msg.arg1 == 0) {
                    // Only a reply of true flips disturbOff and updates the push provider; false
                    // leaves both unchanged and shows a failure message.
                    if ((Boolean) msg.obj) {
                        disturbOff = !disturbOff;
                        ProviderRouter.getPushConfigProvider().setAlarmPushEnabled(disturbOff);
                        viewRef.get().showMessage(disturbOff ? R.string.home_disturb_state_off : R.string.home_disturb_state_on);
                    } else {
                        viewRef.get().showMessage(R.string.device_disturb_state_failed);
                    }
                } else {
                    String errMsg = ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext());
                    viewRef.get().showToast(errMsg);
                }
                // Every reply ends by pushing the real state to the view, so a failed toggle
                // visibly reverts.
                viewRef.get().updateDNDState(!disturbOff);
            }

            @Override
            public void onViewDetached() {

            }
        };
        String familyId = ProviderRouter.getUserProvider().getFamilyInfo() == null ? "" : ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
        homeModel.loadDeviceInfo(familyId, disturbOff ? 0 : 1, handler);
    }

    /**
     * Reads the account's push config from the cloud. It also caches the receive period that
     * showEmptyState sends when toggling.
     */
    @Override
    public void clearSelection() {
        LogUtils.log("DeviceHomeFragment", "getClientPushConfig start");
        BaseViewHandler handler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewMessage(Message msg) {
                LogUtils.log("DeviceHomeFragment", "getClientPushConfig handleBusinessFinally" + msg.what);
                if (msg.what == 1 && msg.arg1 == 0) {
                    UniPushConfigInfo uniPushConfigInfo = (UniPushConfigInfo) msg.obj;
                    // Status 1 means enabled, and any other value is treated as disabled.
                    boolean state = uniPushConfigInfo.getStatus() == 1 ? true : false;
                    LogUtils.log("getClientPushConfig", "mDisturbOffState:" + disturbOff + " state:" + state);
                    // The cloud's receive period is the one do-not-disturb sends back (msg_push_time).
                    if (uniPushConfigInfo.getReceiveTime() != null && !uniPushConfigInfo.getReceiveTime().isEmpty()) {
                        DataStore.getInstance(viewRef.get().getHostContext()).putString("msg_push_time" + ProviderRouter.getUserProvider().getUserId(), uniPushConfigInfo.getReceiveTime().get(0));
                    }
                    // The provider and the view change only when the cloud state differs from the
                    // local flag. A failed request changes nothing.
                    if (disturbOff != state) {
                        disturbOff = state;
                        ProviderRouter.getPushConfigProvider().setPushConfig(uniPushConfigInfo);
                        viewRef.get().updateDNDState(!disturbOff);
                    }
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        homeModel.loadRecentDevices(handler);
    }

    /**
     * Reads the family push switch for the current family; it does nothing when no family with an
     * id is selected.
     */
    @Override
    public void showDeleteConfirm() {
        LogUtils.log("DeviceHomeFragment", "getFamilyClientPushConfig start");

        final FamilityInfo curFamily = ProviderRouter.getUserProvider().getFamilyInfo();

        if (curFamily == null || TextUtils.isEmpty(curFamily.getFamilyId())) {
            return;
        }

        BaseViewHandler handler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewMessage(Message msg) {
                LogUtils.log("DeviceHomeFragment", "getFamiltyClientPushConfig handleBusinessFinally" + msg.what);
                if (msg.what == 1 && msg.arg1 == 0) {
                    List<GetFamilyMsgEnable.ResponseData.SwitchesElement> responseData = (List<GetFamilyMsgEnable.ResponseData.SwitchesElement>) msg.obj;
                    GetFamilyMsgEnable.ResponseData.SwitchesElement item = null;
                    if (responseData != null) {
                        // If several entries match the family id, case-insensitively, the last one
                        // wins.
                        for (GetFamilyMsgEnable.ResponseData.SwitchesElement info : responseData) {
                            if (curFamily != null && info != null && info.familyId.equalsIgnoreCase(curFamily.getFamilyId())) {
                                item = info;
                            }
                        }
                    }
                    // Enabled only when a matching entry exists and its enable field is 1. A
                    // missing entry counts as disabled.
                    boolean state = (item == null || item.enable != 1) ? false : true;
                    LogUtils.log("getFamiltyClientPushConfig", "mDisturbOffState:" + disturbOff + " state:" + state);
                    disturbOff = state;
                    viewRef.get().updateDNDState(!disturbOff);
                } else if (viewRef.get() != null) {
                    viewRef.get().updateDNDState(false);
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        // The request always carries exactly the one selected family id, since an empty id already
        // returned earlier.
        List<String> familyIds = new ArrayList<>();
        if (!TextUtils.isEmpty(curFamily.getFamilyId())) {
            familyIds.add(curFamily.getFamilyId());
        }
        homeModel.loadDeviceStatus(familyIds, handler);
    }
}
