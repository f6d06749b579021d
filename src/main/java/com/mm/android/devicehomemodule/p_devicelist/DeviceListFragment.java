/*
 * Shows the user's devices in a pull-to-refresh expandable list and turns list gestures, the add
 * button and bus events into calls on a DeviceListPresenter held in presenter13. Device data
 * arrives through showSortedDevices. It copies the list into deviceList, binds an adapter that is
 * created on first use, and switches the view between the list, the empty tip and the shop link.
 * initListeners must create presenter13 before initData uses it, and initData registers the
 * fragment with the shared HomeMessageDispatch under key -1, which onDestroyView removes again.
 * Tapping a device either asks the presenter for its detail page or opens a module URL through
 * ActionHelper behind a progress dialog. Sort events either launch DeviceSortActivity or start a
 * refresh, and the host DeviceListActivity's right button is enabled only while two or more
 * devices are listed.
 */
package com.mm.android.devicehomemodule.p_devicelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.constract.IHomePageView;
import com.lc.lib.dispatch.HomeMessageDispatch;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.filter.DeviceFilterKt;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.p_dragsort.DeviceSortActivity;
import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.adpater.device.HomeDeviceAdapter;
import com.mm.android.devicehomemodule.base.BaseManagerFragment;
import com.mm.android.devicehomemodule.contract.DeviceSortView;
import com.mm.android.devicehomemodule.contract.HomeDeviceView;
import com.mm.android.devicehomemodule.event.FamilyIdEvent;
import com.mm.android.devicehomemodule.event.FamilyNameEvent;
import com.mm.android.devicehomemodule.helper.DeviceAddHelper2;
import com.mm.android.devicehomemodule.popupwindow.AddDeviceListener;
import com.mm.android.devicehomemodule.popupwindow.AddDevicePopWindow;
import com.mm.android.devicehomemodule.popupwindow.PopWindowFactory;
import com.mm.android.devicehomemodule.presenter.DeviceListPresenter;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule;
import com.mm.android.mobilecommon.entity.rn.StartRNSettingModule;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh, group-click, child-click, expand-arrow and plain click listeners itself,
 * so every list and button callback lands in this one object and shares its fields.
 */
public class DeviceListFragment<T extends HomeDeviceView> extends BaseManagerFragment<T> implements DeviceSortView,
        PullToRefreshBase.OnRefreshListener2<ExpandableListView>,
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        HomeDeviceAdapter.OnItemExpandClickListener,
        IHomePageView,
        View.OnClickListener {

    //Data
    protected HomeDeviceAdapter adapter;
    /**
     * Current devices; replaceDeviceList refills this same list object in place rather than
     * swapping it out.
     */
    protected List<HomeDeviceInfo> deviceList;
    protected List<HomeDeviceInfo> groupDeviceList;
    PermissionHelper dataHelper;
    protected Handler handler;
    /**
     * Shared singleton dispatcher; the fragment is registered in it only between initData and
     * onDestroyView.
     */
    private HomeMessageDispatch dispatcher = HomeMessageDispatch.INSTANCE;
    private DeviceAddHelper2 homeDeviceHelper;

    /**
     * Lets onResume skip the first resume so the menu is reloaded only when the user comes back to
     * this screen.
     */
    private boolean firstResume = true;


    protected PullToRefreshExpandableListView refreshListView;
    protected ExpandableListView expandableListView;
    protected TextView noDeviceTextView;
    protected TextView shopTextView;
    protected ImageView addImageView;
    protected LinearLayout tipContainer;
    /**
     * Loaded once in initView; addAnimation plays when the add popup opens and cancelAnimation
     * when it is dismissed.
     */
    Animation addAnimation, cancelAnimation;
    //presenter
    protected HomeDeviceView presenter13;

    /**
     * Replaced on every tap of the add button; the popup's item listeners dismiss whichever window
     * is stored here.
     */
    AddDevicePopWindow popupWindow2;
    PopWindowFactory popWindowFactory3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        return view;
    }


    @Override
    protected View createContentView(View view) {
        // Returns null because the content view is built by onCreateView from fragment_device_list
        // instead.
        return null;
    }

    @Override
    protected void initData() {
        // The key -1L must match the one removed in onDestroyView, or the dispatcher keeps a
        // reference to a destroyed view.
        dispatcher.addPresenter(-1L, this);
        homeDeviceHelper = new DeviceAddHelper2(this);
        deviceList = new ArrayList<>();
        groupDeviceList = new ArrayList<>();
        handler = new Handler();
        dataHelper = new PermissionHelper(this);
        // presenter13 is only assigned in initListeners, so this call throws NullPointerException
        // unless initListeners has already run.
        presenter13.showDeviceOffline();
    }

    @Override
    protected void initView(View v) {
        popWindowFactory3 = new PopWindowFactory();
        bindViews(v);
        addAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.device_add_bg);
        LinearInterpolator addlin = new LinearInterpolator();
        addAnimation.setInterpolator(addlin);
        // setFillAfter keeps the add button in its end pose after the animation, until
        // cancelAnimation replaces it on dismiss.
        addAnimation.setFillAfter(true);
        cancelAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.device_cancel_bg);
        LinearInterpolator cancelLin = new LinearInterpolator();
        cancelAnimation.setInterpolator(cancelLin);
        cancelAnimation.setFillAfter(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dispatcher.removePresenter(-1L);
    }

    private void bindViews(View view) {
        refreshListView = (PullToRefreshExpandableListView) view.findViewById(R.id.device_list_refresh_list);
        // Mode.BOTH enables pull-down, which reloads through onPullDownToRefresh, and pull-up,
        // which goes to onPullUpToRefresh.
        refreshListView.setMode(Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        // The (true, false) proxy labels the pull-down header and the (false, true) proxy labels
        // the pull-up footer.
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.mobile_common_pull_down_to_refresh));
        refreshListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.mobile_common_data_loading));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.mobile_common_release_to_refresh));
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.mobile_common_release_to_load));

        expandableListView = refreshListView.getRefreshableView();
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        // Hides the default group arrow; expanding and collapsing is driven by the adapter's own
        // control through onItemExpandClick.
        expandableListView.setGroupIndicator(null);

        noDeviceTextView = (TextView) view.findViewById(R.id.device_list_no_device_find);
        shopTextView = (TextView) view.findViewById(R.id.tv_shop);
        addImageView = (ImageView) view.findViewById(R.id.device_list_add_iv);
        addImageView.setOnClickListener(this);
        tipContainer = (LinearLayout) view.findViewById(R.id.device_tip_container);

        shopTextView.setOnClickListener(this);
        // The shop link's first visibility comes from DeviceDataModuleHelper, and showEmptyView
        // and showDeviceList change it again later.
        shopTextView.setVisibility(DeviceDataModuleHelper.isShopHidden() ? View.GONE : View.VISIBLE);

        if (shopTextView.getVisibility() == View.VISIBLE) {
            // Raises the visible shop link above sibling views so the list does not cover it.
            shopTextView.bringToFront();
        }
    }

    @Override
    public void initListeners() {
        // Must run before initData, which calls presenter13 straight away.
        presenter13 = new DeviceListPresenter<>(this);
    }

    @Override
    public void onPageVisible() {
        presenter13.showDeviceMenu();
    }

    @Override
    public void showProgressDialog() {
        super.showLoading4();
    }

    @Override
    public void hideProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void onPageHidden() {
        // Leaving the page runs the same enable-and-refresh pair as a pull-down refresh.
        presenter13.setDeviceListEnabled(true);
        presenter13.showRefreshProgress();
    }

    public void showDevices(List<HomeDeviceInfo> deviceList) {
        // The adapter is created once on the first call, and later calls only hand it new groups.
        if (adapter == null) {
            adapter = new HomeDeviceAdapter(getActivity(), R.layout.device_list_group_item, R.layout.device_list_child_item);
            expandableListView.setAdapter(adapter);
            adapter.setItemExpandClickListener(this);
        }
        // refreshDeviceList reads the parameter before the field is reassigned; from
        // showSortedDevices the two are already the same list.
        refreshDeviceList(deviceList);
        this.deviceList = deviceList;
    }

    @Override
    public void showToastInfo(int msgId) {
        super.showMessage(msgId);
    }

    /** The device centre's list shows no adverts, so there is nothing to refresh. */
    @Override
    public void refreshAdvertise() {
    }

    /** The device centre always shows its one list form, so a display mode change is ignored. */
    @Override
    public void switchDisplayMode(int deviceMode) {
    }

    public void setTipVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the tip takes no room in the layout while it is hidden.
        tipContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSortDialog() {
        // If a refresh is running, it is completed after 200 ms, before the forced refresh below
        // starts at 500 ms, so the two do not overlap.
        if (refreshListView.isRefreshing()) {
            onSortChanged();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.setRefreshing(true);
            }
        }, 500);
    }

    @Override
    public void showSortedDevices(List<HomeDeviceInfo> devices, HomeDeviceCacheManager.ListSortState state) {
        // Copies the devices into the field's own list object, which showDevices then binds to the
        // adapter.
        replaceDeviceList(devices);
        showDevices(deviceList);
        // Must come after showDevices, whose showEmptyView or showDeviceList always hides the tip.
        // For an empty list the tip is hidden there and shown again here.
        setTipVisible(deviceList == null || deviceList.size() == 0);
        if (getActivity() != null) {
            ((DeviceListActivity) getActivity()).setRightEnabled(deviceList != null && deviceList.size() > 1, false);
            // The cast needs the host to be a DeviceListActivity. The right button is enabled only
            // for more than one device, so a list of 1 leaves it off.
            LogUtils.info("225650","DEVICE setUserVisibleHint"+(deviceList != null && deviceList.size() > 1));
        }


    }

    @Override
    public void onSortChanged() {
        // The 200 ms delay ends the refresh animation after the list has been rebound; the null
        // check covers a fragment whose view was never bound.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshListView != null) {
                    refreshListView.onRefreshComplete();
                }
            }
        }, 200);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // Same calls as onPageHidden; the presenter reloads the list, and the spinner is ended
        // later through onSortChanged.
        presenter13.setDeviceListEnabled(true);
        presenter13.showRefreshProgress();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // Pull-up does not page in more devices; it only forwards to the presenter's empty-state
        // call.
        presenter13.showDeviceEmpty();
    }

    @Override
    public void onItemExpandClick(int groupPosition, boolean isExpand) {
        // isExpand is the group's current state, so the tap toggles it: an expanded group
        // collapses and a collapsed one expands.
        if (isExpand) {
            expandableListView.collapseGroup(groupPosition);
        } else {
            expandableListView.expandGroup(groupPosition);
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        HomeDeviceInfo device = adapter.getGroup(groupPosition);
        // A device with no product id has no module to open and goes to the presenter's detail
        // page; all others open a module URL below.
        if (TextUtils.isEmpty(device.getProductId())) {
            presenter13.showDeviceDetail(device);
        } else {
            // A group-control flag of "1", in any letter case, opens the home module; any other
            // value opens the setting module with the same parameters.
            if ("1".equalsIgnoreCase(device.getGroupControlFlg())) {
                StartRNHomeModule rnHomeModule = new StartRNHomeModule();
                rnHomeModule.setModuleKey(device.getProductId());
                rnHomeModule.setProductId(device.getProductId());
                rnHomeModule.setUnpack(true);
                StartRNExtendParam extendParam = new StartRNExtendParam();
                extendParam.setDeviceId(device.getDeviceId());
                extendParam.setProductId(device.getProductId());
                extendParam.setLanguage(ProviderRouter.getAppProvider().getLanguageCode());
                extendParam.setShareStatus(device.getRole());
                extendParam.setAccount(ProviderRouter.getUserProvider().getAccountName());
                // In this branch the flag is always "1"; the expression sends "1" or "0" whatever
                // the original letter case.
                extendParam.setGroupControlFlg("1".equalsIgnoreCase(device.getGroupControlFlg())?"1":"0");
                if (DeviceFilterKt.hasProductAndChannels(device)) {
                    // Devices that have both a product and channels are opened on channel "0".
                    extendParam.setChannelId("0");
                }
                rnHomeModule.setExtendParam(extendParam);
                // The dialog stays up until one of the callbacks below dismisses it; both onFail
                // and onSuccess must do this or it never closes.
                showProgressDialog(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout);
                // getContext() is cast to Activity, so the fragment must be attached to an
                // activity context when a group is tapped.
                ActionHelper.doAction((Activity) getContext(), rnHomeModule.getUrl(), new Callback<Object>() {

                    @Override
                    public void onFail(String code, String message) {
                        dismissProgressDialog();
                        showMessage(R.string.device_manager_load_failed);
                        LogUtils.debug("29217", "onFail(DeviceListFragment.java:351)------->>code=" + code + "     message=" + message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissProgressDialog();
                        LogUtils.debug("29217", "onSuccess(DeviceListFragment.java:344)------->>");
                    }
                });
            } else {
                // Builds the same extend parameters as the home-module branch, but as a setting
                // module and with the group-control flag sent as "0".
                StartRNSettingModule rnSettingModule = new StartRNSettingModule();
                rnSettingModule.setModuleKey(device.getProductId());
                rnSettingModule.setProductId(device.getProductId());
                rnSettingModule.setUnpack(true);
                StartRNExtendParam extendParam = new StartRNExtendParam();
                extendParam.setDeviceId(device.getDeviceId());
                extendParam.setProductId(device.getProductId());
                extendParam.setLanguage(ProviderRouter.getAppProvider().getLanguageCode());
                extendParam.setShareStatus(device.getRole());
                extendParam.setAccount(ProviderRouter.getUserProvider().getAccountName());
                extendParam.setGroupControlFlg("1".equalsIgnoreCase(device.getGroupControlFlg())?"1":"0");
                if (DeviceFilterKt.hasProductAndChannels(device)) {
                    extendParam.setChannelId("0");
                }
                rnSettingModule.setExtendParam(extendParam);
                showProgressDialog(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout);
                ActionHelper.doAction((Activity) getContext(), rnSettingModule.getUrl(), new Callback<Object>() {

                    @Override
                    public void onFail(String code, String message) {
                        dismissProgressDialog();
                        showMessage(R.string.device_manager_load_failed);
                        LogUtils.debug("29217", "onFail(DeviceListFragment.java:351)------->>code=" + code + "     message=" + message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissProgressDialog();
                        LogUtils.debug("29217", "onSuccess(DeviceListFragment.java:344)------->>");
                    }
                });
            }

        }
        SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
        // Returning true consumes the click, so the list never expands a group on a tap; only
        // onItemExpandClick does that.
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The child is passed to the presenter as an untyped Object, and true stops any default
        // child handling.
        Object device = adapter.getChild(groupPosition, childPosition);
        presenter13.showCloudResult(device);
        SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
        return true;
    }

    private void replaceDeviceList(List<HomeDeviceInfo> deviceListTemp) {
        // Clears and refills the same list object, so any holder of this reference sees the new
        // contents.
        deviceList.clear();
        deviceList.addAll(deviceListTemp);
    }

    private void refreshDeviceList(List<HomeDeviceInfo> deviceListTemp) {
        // adapter must already exist; only showDevices calls this, and it creates the adapter
        // first.
        adapter.setGroups(deviceListTemp);
        adapter.notifyDataSetChanged();
        // A non-empty list hides the shop link, while an empty one shows it unless
        // DeviceDataModuleHelper hides it.
        if (deviceListTemp.size() > 0) {
            showDeviceList();
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        refreshListView.setVisibility(View.VISIBLE);
        setTipVisible(false);
        shopTextView.setVisibility(DeviceDataModuleHelper.isShopHidden() ? View.GONE : View.VISIBLE);
        // noDeviceTextView is hidden in both the empty and the filled state, and the list itself
        // stays visible in both.
        noDeviceTextView.setVisibility(View.GONE);
    }

    private void showDeviceList() {
        refreshListView.setVisibility(View.VISIBLE);
        setTipVisible(false);
        shopTextView.setVisibility(View.GONE);
        noDeviceTextView.setVisibility(View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (R.id.device_list_add_iv == v.getId()) {
            // With no activity the popup cannot be shown, but the click is still tracked before
            // returning.
            if (getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            popupWindow2 = popWindowFactory3.showAddDeviceWindowAbove(getActivity(), addImageView);
            // The button animation only starts if the factory actually displayed the popup.
            if (popupWindow2.isShowing()) {
                addImageView.startAnimation(addAnimation);
            }
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (getActivity() != null) {
                        // Returns the activity window to full opacity and removes the dim flag, so
                        // the screen is not left darkened once the popup closes.
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getActivity().getWindow().setAttributes(lp);
                    }
                    addImageView.startAnimation(cancelAnimation);
                }
            });

            popupWindow2.setItemClickListener(new AddDeviceListener() {

                @Override
                public void onScanClick() {
                    if (null == getActivity()) {
                        return;
                    }
                    // true starts adding a device by scanning, and false in onAddDeviceClick
                    // starts the non-scan route; both then close the popup.
                    homeDeviceHelper.navigateToAddDevice(getActivity(), true);
                    if (popupWindow2 != null) {
                        // Dismissing here also runs the dismiss listener above, which restores the
                        // window and plays cancelAnimation.
                        popupWindow2.dismiss();
                    }
                }

                @Override
                public void onAddDeviceClick() {
                    if (null == getActivity()) {
                        return;
                    }
                    homeDeviceHelper.navigateToAddDevice(getActivity(), false);
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                }

            });
        }
        // Every click is tracked, whether or not it was the add button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (event instanceof FamilyIdEvent) {
            // A FamilyIdEvent opens the sort screen only when sorting is enabled, shows a tip when
            // it is disabled, and does nothing for any other state.
            if (HomeDeviceCacheManager.ListSortState.SORT_ENABLE == presenter13.getListSortState()) {
                Intent intent = new Intent(getActivity(), DeviceSortActivity.class);
                // The raw cast requires presenter13.getDeviceList() to return an ArrayList at
                // runtime, or a ClassCastException is thrown.
                intent.putExtra("device_list_param", (ArrayList) presenter13.getDeviceList());
                intent.putExtra("group_id", -1L);
                // Group id -1L is the same key this fragment uses with the dispatcher, and
                // HomeListHelper.itemLimit serves as the request code.
                startActivityForResult(intent, HomeListHelper.itemLimit);
            } else if (HomeDeviceCacheManager.ListSortState.SORT_DISABLE == presenter13.getListSortState()) {
                showMessage(R.string.device_sort_disable_tip);
            }
        } else if (event instanceof FamilyNameEvent) {
            // A FamilyNameEvent ends any running refresh and then forces a new one through
            // showSortDialog.
            showSortDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, and from the second resume on, returning to the fragment
        // reloads the device menu.
        if (!firstResume) {
           presenter13.showDeviceMenu();
        }
        firstResume = false;
    }
    protected boolean firstVisible = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hiding the fragment changes nothing; only a change to visible updates the host's right
        // button.
        if (!isVisibleToUser) {
            return;
        }
        if (firstVisible) {
            firstVisible = false;
        }
        // Uses the same rule as showSortedDevices: the right button is enabled only when more than
        // one device is listed.
        if (getActivity() != null) {
            ((DeviceListActivity) getActivity()).setRightEnabled(deviceList != null && deviceList.size() > 1, false);
            LogUtils.info("225650","DEVICE setUserVisibleHint"+(deviceList != null && deviceList.size() != 0));
        }
    }
}
