/*
 * Drives a home screen that stacks a weather panel, a row of scene shortcuts, a tab strip of
 * groups or family rooms and a swipeable pager of per-group device pages, all under a
 * pull-to-refresh layout. The presenter is created in initListeners, the views are wired in
 * initView, and initData starts the first load; the presenter then calls back through the
 * FamilyHomeView methods (showGroups, updateScenes, showWeather, updateDNDState and others) to
 * fill the screen. EventBus events arriving in onMessageEvent rebuild the group list, switch
 * family or update the title when other screens change data. The selected group id lives in the
 * presenter, and the tab strip and pager are kept on the same list and position. The user's label
 * read from ProviderRouter and per-user DataStore flags decide which panels and which first-use
 * guide dialogs appear.
 */
package com.mm.android.devicehomemodule.p_home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lc.lib.constract.DeviceMode;
import com.lc.lib.dispatch.HomePlayDispatch;
import com.lc.lib.dispatch.HomePlayDispatchRegistry;
import com.lc.lib.dispatch.ListenerRegistry;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.event.BundleEvent;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.p_home.DeviceGroupContentFragment;
import com.mm.android.devicedatamodule.cache.CloudCityLoader;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.adpater.GroupContentAdapter;
import com.mm.android.devicehomemodule.adpater.GroupIndicatorAdapter;
import com.mm.android.devicehomemodule.adpater.SceneAdapter;
import com.mm.android.devicehomemodule.contract.FamilyHomeView;
import com.mm.android.devicehomemodule.contract.GroupManageView;
import com.mm.android.devicehomemodule.entity.FamilyWeatherInfo;
import com.mm.android.devicehomemodule.event.BooleanStateEvent;
import com.mm.android.devicehomemodule.event.DeviceIdsEvent;
import com.mm.android.devicehomemodule.event.GroupEvent;
import com.mm.android.devicehomemodule.event.RefreshEvent;
import com.mm.android.devicehomemodule.event.ResetEvent;
import com.mm.android.devicehomemodule.guide.GuideKeys;
import com.mm.android.devicehomemodule.helper.DeviceAddHelper2;
import com.mm.android.devicehomemodule.helper.WeatherIconMapper;
import com.mm.android.devicehomemodule.p_home.callback.Marker;
import com.mm.android.devicehomemodule.popupwindow.AddDeviceListener;
import com.mm.android.devicehomemodule.popupwindow.AddDevicePopWindow;
import com.mm.android.devicehomemodule.popupwindow.PopWindowFactory;
import com.mm.android.devicehomemodule.popupwindow.RoomActionListener;
import com.mm.android.devicehomemodule.popupwindow.RoomPopWindow;
import com.mm.android.devicehomemodule.presenter.DeviceHomePresenter;
import com.mm.android.devicehomemodule.views.DHHomeCircleAlertDialog;
import com.mm.android.devicehomemodule.views.HomeGuideStepDialog;
import com.mm.android.devicehomemodule.views.HomeListDataDialog;
import com.mm.android.devicehomemodule.views.HomeRoomGuideStepDialog;
import com.mm.android.devicehomemodule.views.HorizontalItemDecoration;
import com.mm.android.devicehomemodule.views.NoScrollViewPager;
import com.mm.android.devicehomemodule.views.ShopFunctionDialog;
import com.mm.android.devicehomemodule.views.SmartFirstStepDialog;
import com.mm.android.devicehomemodule.views.ViewPagerIndicator;
import com.mm.android.devicehomemodule.cache.FamilyWeatherCache;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.event.SceneConditionEvent;
import com.mm.android.inteligentscene.event.SceneIdEvent;
import com.mm.android.inteligentscene.event.SceneNameEvent;
import com.mm.android.inteligentscene.utils.SceneEventReporter;
import com.mm.android.intelligence.p_execution.SceneExecutionController;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.LongListEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintAuthEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintCancelEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintTimestampEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.feedback.message.MessageEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.base.common.context.AppContextHolder;
import org.greenrobot.eventbus.EventBus;

/**
 * The type parameter T is what the inherited presenter field holds; initListeners stores a
 * DeviceHomePresenter in it through an unchecked cast. Besides the presenter callbacks, this
 * fragment is the click listener for its own views and the listener for the group tab strip, both
 * popup menus and SceneDataManager scene changes, so all these paths read and write the same
 * fields.
 */
public class DeviceHomeFragment<T extends GroupManageView>
        extends BaseMvpFragment<T>
        implements FamilyHomeView,
        View.OnClickListener,
        GroupIndicatorAdapter.OnGroupItemClickListener,
        AddDeviceListener, Marker, SceneDataManager.SceneListener, RoomActionListener {

    private FrameLayout weatherLayout;//家庭天气布局
    private ConstraintLayout weatherLoadingLayout;//天气loading布局
    private ConstraintLayout weatherNoLocationLayout;//没有位置信息的布局
    private ConstraintLayout weatherHasLocationLayout;//有位置信息的布局
    private LinearLayout sceneLayout;//智能场景布局
    /**
     * Tab strip of groups; its entries and the pages of groupContentAdapter are built from the
     * same list in showGroups and updateGroupList, so a tab index is also a pager index.
     */
    private ViewPagerIndicator groupIndicator;
    private TextView weatherLocationTv;
    private ImageView weatherImage;
    private TextView locationInfoTv;
    private TextView weatherTempTv;
    private TextView weatherTempUnitTv;
    private TextView weatherDescTv;
    private TextView windTv;
    private TextView humidityTv;
    private TextView uvTv;
    private LottieAnimationView weatherBgAnimation;
    /**
     * Swiping is turned off in updateHomeViews when the group display setting is off, which leaves
     * the pager on the page that selectGroup(null, 0) chose.
     */
    private NoScrollViewPager groupViewPager;

    /**
     * LoadSir wrapper around groupViewPager: showGroups switches it to the content and
     * showAddFamily to the HomeErrorCallback layout, whose reload runs the listener built in
     * initLoadSir.
     */
    private LoadService loadService;

    private SmartRefreshLayout refreshLayout;

    PopWindowFactory popWindowFactory;

    /**
     * Current add-device menu; each tap on the add button replaces it, so the dismiss calls in the
     * menu item handlers reach only the latest one.
     */
    AddDevicePopWindow addDevicePopup;

    /**
     * Current room menu opened from the more-function icon, replaced on each tap in the same way
     * as addDevicePopup.
     */
    RoomPopWindow morePopup;

    /**
     * Created in onCreate, so it exists before any add-device menu item can call it.
     */
    private DeviceAddHelper2 deviceAddHelper;

    private RecyclerView sceneList;

    private SceneAdapter sceneAdapter;

    private TextView manualScenesEditTv;

    private GroupContentAdapter groupContentAdapter;

    private TextView imouLifeTv;

    /**
     * Its tag keeps the last Boolean state drawn by updateDNDState, which is how repeated updates
     * with the same state are skipped.
     */
    private LottieAnimationView dndModeAnimation;

    private ImageView addDeviceImage;

    /**
     * Guide dialogs are created lazily when first shown; smartFirstStepDialog and homeGuideDialog
     * are set back to null when their step is tapped, so the next show builds a fresh dialog.
     */
    private SmartFirstStepDialog smartFirstStepDialog;

    private HomeRoomGuideStepDialog roomGuideDialog;

    private HomeGuideStepDialog homeGuideDialog;

    private HomeListDataDialog homeListDialog;

    /**
     * Set when a family guide check had to wait for the family list to load; onResume and
     * onFamiliesLoaded then run checkShowSmartDialog and clear it, and checkShowSmartDialog clears
     * it itself when it shows the family guide.
     */
    private boolean pendingGuideCheck = false;

    private ShopFunctionDialog shopFunctionDialog;

    /**
     * Created once in initView and kept across view rebuilds; onStart adds it to ListenerRegistry
     * and onStop removes it, and its two callbacks end the load-more or the refresh animation.
     */
    ListenerRegistry.Listener homeStateListener;

    /**
     * The presenter is made here and given this fragment as its view; every later presenter call
     * in this class depends on it existing.
     */
    @Override
    protected void initListeners() {
        presenter = (T) new DeviceHomePresenter(this);
    }

    /**
     * Makes one group current everywhere: the presenter gets the group id (-1L for null), the tab
     * strip and pager move to position, and the play-all icon state follows whether position is
     * the first page. When that page fragment already exists as a DeviceGroupContentFragment, the
     * HomePlayDispatch registered under the same id is asked to schedule a tick. For example
     * updateHomeViews calls selectGroup(null, 0), which passes -1L to both the presenter and the
     * registry and shows page 0.
     */
    private void selectGroup(DHGroup group, int position) {
        // The presenter id is set before the pager moves: setCurrentItem fires onPageSelected,
        // which compares the page's group id with presenter.getGroupId() and, when they match,
        // does not call selectGroup a second time.
        presenter.selectGroup(group == null
                ? -1L
                : group.getGroupId());
        groupIndicator.postSelectGroupAt(position);
        groupViewPager.setCurrentItem(position);
        groupIndicator.setPlayAllImageResource(position == 0);

        Fragment f = groupContentAdapter.getFragment(position);
        if (f != null && f instanceof DeviceGroupContentFragment) {
            HomePlayDispatch dispatch = HomePlayDispatchRegistry.INSTANCE.get(group == null
                    ? -1L : group.getGroupId());
            if (dispatch != null) {
                dispatch.scheduleTick();
            }
        }
    }

    @Override
    protected void initView(View view) {
        weatherLayout = view.findViewById(R.id.weather_layout);
        weatherLoadingLayout = view.findViewById(R.id.weather_loading_data_ly);
        weatherLoadingLayout = view.findViewById(R.id.weather_loading_data_ly);
        weatherLocationTv = view.findViewById(R.id.weather_loading_data_location_info_tv);
        weatherNoLocationLayout = view.findViewById(R.id.weather_no_location_ly);
        weatherHasLocationLayout = view.findViewById(R.id.weather_has_location_ly);
        weatherImage = view.findViewById(R.id.weather_img);
        locationInfoTv = view.findViewById(R.id.location_info_tv);
        weatherTempTv = view.findViewById(R.id.weather_info_temp_tv);
        weatherTempUnitTv = view.findViewById(R.id.weather_info_temp_unit);
        weatherDescTv = view.findViewById(R.id.weather_info2_tv);
        windTv = view.findViewById(R.id.weather_wind_content_tv);
        humidityTv = view.findViewById(R.id.weather_humidity_content_tv);
        uvTv = view.findViewById(R.id.weather_uv_content_tv);
        weatherBgAnimation = view.findViewById(R.id.weather_bg_img);
        weatherNoLocationLayout.setOnClickListener(this);
        // The user label chooses the branches for the rest of this method; with no user info it
        // reads as 0.
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();//获取用户场景类型
        long currentUserId = ProviderRouter.getUserProvider().getUserId();
        // The weather display setting is stored per user under this prefix plus the user id and
        // counts as on when it was never saved.
        boolean weatherLayoutState = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_WEATHER_DISPLAY_" + currentUserId, true);
        // The label branch at the end of initView sets weather visibility again for each label.
        setWeatherVisible(userType == 1 && weatherLayoutState);//设置默认的天气布局是否展示
        sceneLayout = view.findViewById(R.id.scene_layout);
        groupIndicator = view.findViewById(R.id.channel_group_indicator);
        groupIndicator.setGroupItemClickListener(this);
        addDeviceImage = view.findViewById(R.id.add_device_image);
        addDeviceImage.setOnClickListener(this);
        dndModeAnimation = view.findViewById(R.id.dnd_mode_loading);
        view.findViewById(R.id.dnd_mode_btn).setOnClickListener(this);
        manualScenesEditTv = view.findViewById(R.id.manual_scenes_edit);
        manualScenesEditTv.setOnClickListener(this);
        sceneList = view.findViewById(R.id.scene_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Tapping a scene runs it only when its smart type is not "auto". The controller reports
        // start, success and failure, which set the item's status to 1, 2 and 3 and redraw that
        // row; the callbacks look the item up again by the captured position, so they change
        // whichever scene sits at that index when they run.
        sceneAdapter = new SceneAdapter(sceneList, new SceneAdapter.OnSceneClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The controller needs the activity, so a tap after the fragment has left its
                // activity is ignored.
                if (getActivity() == null) {
                    return;
                }
                SceneInfo sceneInfo = sceneAdapter.getData().get(position);

                if ("auto".equalsIgnoreCase(sceneInfo.getSmartType())) {
                    return;
                }
                new SceneExecutionController().execute(
                        getActivity(),
                        sceneInfo,
                        new SceneExecutionController.ExecutionActionListener() {

                            @Override
                            public void onExecutionSucceeded() {
                                SceneInfo executedScene = sceneAdapter.getData().get(position);
                                executedScene.setStatus(2);
                                // The outcome is reported with the scene id and "success", or
                                // "fail" in the failure callback below.
                                SceneEventReporter.reportExecuteScene("excuteSence", "excuteSence", "smartSence", "senceHome", "MANUAL", executedScene.getId(), "success");
                                sceneAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onExecutionFailed() {
                                SceneInfo executedScene = sceneAdapter.getData().get(position);
                                executedScene.setStatus(3);
                                SceneEventReporter.reportExecuteScene("excuteSence", "excuteSence", "smartSence", "senceHome", "MANUAL", executedScene.getId(), "fail");
                                sceneAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void start() {
                                sceneAdapter.getData().get(position).setStatus(1);
                                sceneAdapter.notifyItemChanged(position);
                            }
                        });
            }
        });
        // The list starts empty: the edit link shows and the list stays hidden until updateScenes
        // or onHomeScenesChanged supplies scenes.
        manualScenesEditTv.setVisibility(View.VISIBLE);
        sceneList.setVisibility(View.GONE);
        sceneAdapter.setData(new ArrayList<SceneInfo>());

        sceneList.setLayoutManager(linearLayoutManager);
        sceneList.setAdapter(sceneAdapter);
        if (getActivity() != null) {
            // Item gap of 15 dp converted to pixels for the screen density; skipped when no
            // activity is attached.
            sceneList.addItemDecoration(new HorizontalItemDecoration(ViewUtils2.dip2px(getActivity(), 15.0F)));
        }
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh leaves editing, calls refreshDndState and, for label 1, refreshDevices.
        // If the current page fragment has not been created yet the presenter is called directly
        // (updateButtons(false, true, false) for label 1, showProgress otherwise); when it exists,
        // the current page index goes to the adapter's onItemRemoved instead.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                presenter.finishEditing();
                refreshDndState();
                if (presenter != null && userType == 1) {
                    refreshDevices();
                }
                if (groupContentAdapter.getFragment(groupViewPager.getCurrentItem()) == null) {
                    if (userType == 1) {
                        presenter.updateButtons(false, true, false);
                    } else {
                        presenter.showProgress();
                    }

                } else {
                    groupContentAdapter.onItemRemoved(groupViewPager.getCurrentItem());
                }
            }
        });
        // Load-more passes the current page index to the adapter's onItemMoved; the load animation
        // is ended by homeStateListener, onPageSelected or onStop.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                LogUtils.i("DeviceHomeEvent", "onLoadMore-----");
                groupContentAdapter.onItemMoved(groupViewPager.getCurrentItem());
            }
        });
        // The add button starts a 300 ms shrink-and-fade out and comes back with the fade-in 1500
        // ms later; setVisibleWithAnim cancels any running animation first, so a hide still in
        // progress cannot set GONE afterwards.
        setVisibleWithAnim(addDeviceImage, false);
        addDeviceImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibleWithAnim(addDeviceImage, true);
            }
        }, 1500);
        // The tab strip is seeded before any data arrives: an "all" entry with INVALID_ID at index
        // 0, followed by the current family's rooms for label 1. The pager adapter is created
        // further down with an empty list, so pages appear only once showGroups or updateGroupList
        // hands it groups.
        List<DHGroup> indicatorGroups = new ArrayList<>();
        if (userType == 1) {//智能家居用户
            FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
            indicatorGroups.clear();
            DHGroup newGroup = new DHGroup();
            newGroup.setGroupId(DeviceDataModuleHelper.INVALID_ID);
            newGroup.setRoomId(DeviceDataModuleHelper.INVALID_ID);
            newGroup.setGroupName(getResources().getString(R.string.play_module_event_type_all));
            newGroup.setRoomName(getResources().getString(R.string.play_module_event_type_all));
            indicatorGroups.add(0, newGroup);
            if (familityInfo != null) {
                indicatorGroups.addAll(familityInfo.getRooms());
            }
            groupIndicator.addGroups(indicatorGroups);
            // Room management is hidden when there is no family, no role, or the role is "member"
            // in any letter case.
            if (familityInfo == null || familityInfo.getRole() == null || familityInfo.getRole().equalsIgnoreCase("member")) {
                groupIndicator.setMoreFunctionImageVisible(false);
            } else {
                groupIndicator.setMoreFunctionImageVisible(true);
            }
        } else {
            indicatorGroups.clear();
            DHGroup newGroup = new DHGroup();
            newGroup.setGroupId(DeviceDataModuleHelper.INVALID_ID);
            newGroup.setGroupName(getResources().getString(R.string.play_module_event_type_all));
            indicatorGroups.add(0, newGroup);
            groupIndicator.addGroups(indicatorGroups);
            groupIndicator.setMoreFunctionImageVisible(false);
        }
        view.findViewById(R.id.search_image).setOnClickListener(this);
        groupViewPager = view.findViewById(R.id.group_channel_viewpager);
        groupContentAdapter = new GroupContentAdapter(new ArrayList<DHGroup>(), getChildFragmentManager(), this);
        groupViewPager.setAdapter(groupContentAdapter);
        // A swipe ends any refresh or load-more animation and selects the page's group unless the
        // presenter already holds its id, which stops the loop when selectGroup itself moved the
        // pager.
        groupViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                DHGroup newGroup = groupContentAdapter.getGroups().get(position);
                if (newGroup.getGroupId() != presenter.getGroupId()) {
                    selectGroup(newGroup, position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // initLoadSir registers on groupViewPager, so it has to run after the pager is looked up
        // above.
        initLoadSir();
        if (homeStateListener == null) {
            homeStateListener = new ListenerRegistry.Listener() {
                @Override
                public void onStart() {
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onStop() {
                    refreshLayout.finishRefresh();
                }
            };
        }
        // The smart-scene guide is checked before the family guide: once it is showing,
        // checkShowSmartDialog(true) sees the dialog and returns without showing the family guide,
        // which then follows when the user taps through the first step.
        checkFirstGuide();
        checkShowSmartDialog(true);
        imouLifeTv = view.findViewById(R.id.imou_life);
        imouLifeTv.setOnClickListener(this);
        // Title per label: label 1 shows the family name (the app name without a family) with the
        // fold arrow and turns the weather panel on; label 2 shows the app name with the arrow
        // from showTitleNoDrawable; any other label shows the plain app name and, unless the label
        // is -1 or the account is a cloud account, opens ChooseUseSceneActivity with label key 0.
        // Missing user info reads as label 0 and so takes that last path.
        if (userType == 1) {
            setFoldIcon(true);
            FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
            imouLifeTv.setText(familityInfo == null ? getResources().getString(R.string.application_name) : familityInfo.getName());
            setWeatherVisible(true);
        } else if (userType == 2) {
            showTitleNoDrawable();
            imouLifeTv.setText(getResources().getString(R.string.application_name));
            setWeatherVisible(false);
        } else {
            setWeatherVisible(false);
            imouLifeTv.setCompoundDrawables(null, null, null, null);
            imouLifeTv.setText(getResources().getString(R.string.application_name));
            LogUtils.i("225650", "当前的label为" + userType);
            if (userType != -1 && !ProviderRouter.getUserProvider().isCloudAccount()) {
                Intent intent = new Intent(getContext(), ChooseUseSceneActivity.class);
                intent.putExtra(GuideKeys.selectUserLabelKey, 0);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the view by fading and scaling it in, or hides it by fading and scaling it out; it is
     * GONE once hidden, so it takes no clicks.
     */
    private static void setVisibleWithAnim(final View view, final boolean visible) {
        // Cancelling first matters: ViewPropertyAnimator runs a withEndAction only when the
        // animation ends normally, so a hide still running cannot later make a freshly shown view
        // GONE.
        view.animate().cancel();
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.setScaleX(0f);
            view.setScaleY(0f);
            // setListener(null) drops any listener left on the view's animator by an earlier call.
            view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).setListener(null).start();
        } else {
            view.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }

    /**
     * Starts the first load: puts the refresh layout into its refreshing state, loads the cloud
     * city list, leaves editing and calls refreshDndState and refreshDevices for any label. The
     * SceneDataManager listener set here is cleared in onDestroyView, and updateHomeViews applies
     * the saved display settings.
     */
    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
        CloudCityLoader.initCityList(getContext());
        presenter.finishEditing();
        refreshDndState();
        refreshDevices();
        SceneDataManager.getInstance().setListener(this);
        updateHomeViews();
    }

    /**
     * Opens a page through ActionHelper using the URL that StartRNHomeModule builds from the
     * module key and product id. The family id is added only when non-empty, while type, language
     * code and the account from getPhoneNumber are set on every call. A progress dialog covers the
     * call and is dismissed in both callbacks; a failure also shows the load-failed message.
     */
    private void openRnPage(String moduleKey, String productId, String familyId, String type) {
        StartRNHomeModule startRNHomeModule = new StartRNHomeModule();
        startRNHomeModule.setModuleKey(moduleKey);
        startRNHomeModule.setProductId(productId);
        startRNHomeModule.setDebug(false);
        //扩展参数可以不设置,需要传递哪些信息设置哪些即可
        StartRNExtendParam startRNExtendParam = new StartRNExtendParam();
        if (!TextUtils.isEmpty(familyId)) {
            startRNExtendParam.setFamilyId(familyId);
        }
        startRNExtendParam.setType(type);
        startRNExtendParam.setLanguage(ProviderRouter.getAppProvider().getLanguageCode());
        startRNExtendParam.setAccount(ProviderRouter.getUserProvider().getPhoneNumber());
        startRNHomeModule.setExtendParam(startRNExtendParam);
        showProgressDialog(R.layout.common_progressdialog_layout);
        ActionHelper.doAction(getActivity(), startRNHomeModule.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                LogUtils.i("225650", "onSuccess(DeviceHomeFragment.java:344)------->>");
            }

            @Override
            public void onFail(String code, String message) {
                dismissProgressDialog();
                showMessage(R.string.device_manager_load_failed);
                LogUtils.i("225650", "onFail(DeviceHomeFragment:351)------->>code=" + code + "     message=" + message);
            }
        });
    }

    /**
     * Same flow as openRnPage but without a type and with room id and room name, each set only
     * when non-empty; callers pass "" to leave family or room out, as the room manager,
     * all-devices and families pages do.
     */
    private void openRnPageWithRoom(String moduleKey, String productId, String familyId, String roomId, String roomName) {
        StartRNHomeModule startRNHomeModule = new StartRNHomeModule();
        startRNHomeModule.setModuleKey(moduleKey);
        startRNHomeModule.setProductId(productId);
        startRNHomeModule.setDebug(false);
        //扩展参数可以不设置,需要传递哪些信息设置哪些即可
        StartRNExtendParam startRNExtendParam = new StartRNExtendParam();
        if (!TextUtils.isEmpty(familyId)) {
            startRNExtendParam.setFamilyId(familyId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            startRNExtendParam.setRoomId(roomId);
        }
        if (!TextUtils.isEmpty(roomName)) {
            startRNExtendParam.setRoomName(roomName);
        }
        startRNExtendParam.setLanguage(ProviderRouter.getAppProvider().getLanguageCode());
        startRNExtendParam.setAccount(ProviderRouter.getUserProvider().getPhoneNumber());
        startRNHomeModule.setExtendParam(startRNExtendParam);
        showProgressDialog(R.layout.common_progressdialog_layout);
        ActionHelper.doAction(getActivity(), startRNHomeModule.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                LogUtils.i("225650", "onSuccess(DeviceHomeFragment.java:344)------->>");
            }

            @Override
            public void onFail(String code, String message) {
                dismissProgressDialog();
                showMessage(R.string.device_manager_load_failed);
                LogUtils.i("225650", "onFail(DeviceHomeFragment:351)------->>code=" + code + "     message=" + message);
            }
        });
    }

    /**
     * Registering on groupViewPager lets LoadSir swap the pager area for the HomeErrorCallback
     * layout that showAddFamily shows. Reload re-enters the refreshing state, leaves editing and
     * calls refreshDndState, then calls updateButtons(false, true, false) and showSaveSuccess for
     * label 1, or showProgress for any other label.
     */
    private void initLoadSir() {
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new HomeErrorCallback())
                .build();
        LogUtils.i("DeviceHomeFragment", "initLoadSir  start");
        loadService = loadSir.register(groupViewPager, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                LogUtils.i("DeviceHomeFragment", "initLoadSir  onReload");
                refreshLayout.autoRefresh();//设置成刷新的状态
                long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();//获取用户场景类型
                if (userType == 1) {
                    presenter.finishEditing();//设置成非编辑模式
                    refreshDndState();
                    presenter.updateButtons(false, true, false);
                    if (presenter != null) {
                        presenter.showSaveSuccess();
                    }
                } else {
                    presenter.finishEditing();//设置成非编辑模式
                    refreshDndState();
                    presenter.showProgress();
                }
            }
        });
    }

    /**
     * Returns early when the tag already holds the same Boolean, so repeated updates do not replay
     * the switch animation. This class sets the tag only in the base app type branch, where the
     * chosen animation plays once (repeat count 0); other types get a static icon on every call.
     * Example: tag TRUE and isDND true returns at once; isDND false then plays the off animation
     * and stores FALSE.
     */
    @Override
    public void updateDNDState(boolean isDND) {
        LogUtils.i("DeviceHomeFragment", "updateDNDState " + isDND);
        if (dndModeAnimation.getTag() != null &&
                dndModeAnimation.getTag() instanceof Boolean &&
                (boolean) dndModeAnimation.getTag() == isDND) {
            return;
        }
        if (AppConfigProvider.getInstance().isBaseType()) {
            dndModeAnimation.setAnimation(isDND ? R.raw.lottie_dnd_on : R.raw.lottie_dnd_off);
            dndModeAnimation.setTag(Boolean.valueOf(isDND));
            dndModeAnimation.setRepeatCount(0);
            dndModeAnimation.playAnimation();
        } else {
            dndModeAnimation.setImageResource(isDND ? R.drawable.home_icon_nodisturb : R.drawable.home_icon_receive);
        }
    }

    /**
     * Base app type only: the loading animation for the requested state loops with repeat count
     * -1, and the tag is left unchanged.
     */
    @Override
    public void showDndLoading(boolean isDND) {
        if (AppConfigProvider.getInstance().isBaseType()) {
            dndModeAnimation.setAnimation(isDND ? R.raw.lottie_dnd_on_loading : R.raw.lottie_dnd_off_loading);
            dndModeAnimation.setRepeatCount(-1);
            dndModeAnimation.playAnimation();
        }
    }

    @Override
    public void showSceneList() {
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Rebuilds tabs and pages for one family: its rooms behind an "all" entry at index 0, with
     * pager and play-all icon reset to the first page before showGroups runs. Callers set the
     * presenter group id beforehand, and showGroups selects the tab with that id or falls back to
     * index 0.
     */
    public void refreshGroupsByFamily(FamilityInfo familityInfo) {
        List<DHGroup> indicatorGroups = new ArrayList<>();
        if (familityInfo != null) {
            indicatorGroups.addAll(familityInfo.getRooms());
        }
        DHGroup group = new DHGroup();
        group.setGroupId(DeviceDataModuleHelper.INVALID_ID);
        group.setGroupName(getResources().getString(R.string.play_module_event_type_all));
        indicatorGroups.add(0, group);
        groupViewPager.setCurrentItem(0);
        groupIndicator.setPlayAllImageResource(true);
        showGroups(indicatorGroups);
    }

    /**
     * Copies into a new list, so the adapter does not hold the caller's list; null or empty input
     * yields an empty list, shows the edit link and hides the list.
     */
    @Override
    public void updateScenes(List<SceneInfo> sceneInfos) {
        LogUtils.i("DeviceHomeFragment", "updateSceneSuccess");
        List<SceneInfo> sceneInfoList = new ArrayList<>();
        if (sceneInfos != null && !sceneInfos.isEmpty()) {
            sceneInfoList.addAll(sceneInfos);
        }
        manualScenesEditTv.setVisibility(sceneInfos == null || sceneInfos.isEmpty() ? View.VISIBLE : View.GONE);
        sceneList.setVisibility(sceneInfos == null || sceneInfos.isEmpty() ? View.GONE : View.VISIBLE);
        sceneAdapter.resetData(sceneInfoList);
    }

    /**
     * Carries each scene's run status over from the item with the same id in the current list, so
     * a scene shown as running or finished keeps that state after a refresh; the incoming objects
     * themselves are changed. For example, old [id 5 status 2] and new [id 5, id 7] give id 5
     * status 2 and leave id 7 with its own status. A null list is ignored and an empty one shows
     * the edit link.
     */
    @Override
    public void onHomeScenesChanged(List<SceneInfo> scenes) {
        if (sceneAdapter != null && scenes != null) {
            List<SceneInfo> sceneInfoList = new ArrayList<>();
            List<SceneInfo> oldList = sceneAdapter.getData();
            for (SceneInfo scene : scenes) {
                for (SceneInfo oldSceneInfo : oldList) {
                    if (scene.getId() == oldSceneInfo.getId()) {
                        scene.setStatus(oldSceneInfo.getStatus());
                        break;
                    }
                }
                sceneInfoList.add(scene);
            }
            manualScenesEditTv.setVisibility(sceneInfoList.isEmpty() ? View.VISIBLE : View.GONE);
            sceneList.setVisibility(sceneInfoList.isEmpty() ? View.GONE : View.VISIBLE);
            sceneAdapter.resetData(sceneInfoList);
        }
    }

    /**
     * Replaces the adapter item with the same id at its index and redraws only that row; the list
     * returned by getData is edited directly. An id not in the list is ignored.
     */
    public void updateScene(SceneInfo sceneInfo) {
        if (sceneAdapter != null && sceneInfo != null) {
            List<SceneInfo> data = sceneAdapter.getData();
            int position = -1;
            for (int i = 0; i < data.size(); i++) {
                if (sceneInfo.getId() == data.get(i).getId()) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                return;
            }
            data.remove(position);
            data.add(position, sceneInfo);
            sceneAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Only forwards to presenter.showSaveSuccess when a presenter exists.
     */
    public void refreshDevices() {
        if (presenter != null) {
            presenter.showSaveSuccess();
        }
    }

    /**
     * Replaces the tab strip contents and selects the first group whose id equals the presenter's,
     * else index 0. Example: ids [INVALID_ID, 11, 12] with presenter id 12 give position 2, and an
     * id missing from the list gives 0. The position is posted to the indicator and the same list
     * and position go to updateGroupList, which keeps tabs and pages aligned.
     */
    @Override
    public void showGroups(List<DHGroup> groups) {
        loadService.showSuccess();
        LogUtils.i("DeviceHomeFragment", "groupListPageGet:  获取分组信息接口  updateGroups " + (groups == null ? "0" : groups.size()));
        groupIndicator.setListener(this);
        groupIndicator.clearGroups();
        groupIndicator.addGroups(groups);
        int position = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroupId() == presenter.getGroupId()) {
                position = i;
                break;
            }
        }
        groupIndicator.postSelectGroupAt(position);
        updateGroupList(groups, position);
    }

    /**
     * Shows the error layout over the pager and stops load-more.
     */
    @Override
    public void showAddFamily() {
        loadService.showCallback(HomeErrorCallback.class);
        refreshLayout.setEnableLoadMore(false);

    }

    /**
     * The add and scan entries differ only in the flag given to navigateToAddDevice (false here,
     * true for scan); each closes the menu afterwards.
     */
    @Override
    public void onAddDeviceClick() {
        if (getActivity() == null) {
            return;
        }
        deviceAddHelper.navigateToAddDevice(getActivity(), false);
        if (addDevicePopup != null) {
            addDevicePopup.dismiss();
        }
    }

    @Override
    public void onScanClick() {
        if (getActivity() == null) {
            return;
        }
        deviceAddHelper.navigateToAddDevice(getActivity(), true);
        if (addDevicePopup != null) {
            addDevicePopup.dismiss();
        }
    }

    /**
     * Routes by the current tab: with no tab it only closes the menu; with a tab whose group id
     * and room id both differ from -1 it opens FamilyRoomSetting with that room's id and name;
     * when either id is -1 it opens FamilyAllDevice for the whole family. A missing family sends
     * an empty family id.
     */
    @Override
    public void onDeviceSortClick() {
        LogUtils.i("225650", "跳转至设备排序界面");
        if (getActivity() == null) {
            return;
        }
        if (groupIndicator.getCurrentGroupInfo() == null || (groupIndicator.getCurrentGroupInfo().getGroupId() != -1 && groupIndicator.getCurrentGroupInfo().getRoomId() != -1)) {
            if (groupIndicator.getCurrentGroupInfo() != null) {
                LogUtils.i("225650", "跳转至房间设置界面");
                FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                openRnPageWithRoom("families", "FamilyRoomSetting", familityInfo == null ? "" : familityInfo.getFamilyId(), String.valueOf(groupIndicator.getCurrentGroupInfo().getRoomId()), groupIndicator.getCurrentGroupInfo().getRoomName());
            }
        } else {
            FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();//赋值为当前选中的家庭信息
            openRnPageWithRoom("families", "FamilyAllDevice", familityInfo == null ? "" : familityInfo.getFamilyId(), "", "");
        }
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    /**
     * Opens FamilyRoomManager for the current family with empty room fields, then closes the room
     * menu.
     */
    @Override
    public void onRoomManageClick() {
        if (getActivity() == null) {
            return;
        }
        LogUtils.i("225650", "跳转至房间管理界面");
        FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();//赋值为当前选中的家庭信息
        openRnPageWithRoom("families", "FamilyRoomManager", familityInfo == null ? "" : familityInfo.getFamilyId(), "", "");
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    /**
     * A tab tap takes the same path as a swipe, through selectGroup.
     */
    @Override
    public void onGroupItemClick(View view, DHGroup dhGroup, int position) {
        selectGroup(dhGroup, position);
    }

    public void setWeatherVisible(boolean isVisible) {
        weatherLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows exactly one of the three weather layouts: 1 loading, 2 no location, 3 location with
     * data, and any other value the loading layout. Every case stops the background animation; for
     * case 3, updateWeatherInfo starts it again through updateWeatherBg.
     */
    public void showWeatherState(int type) {
        if (type == 1) {//loading
            weatherBgAnimation.cancelAnimation();
            weatherNoLocationLayout.setVisibility(View.GONE);
            weatherHasLocationLayout.setVisibility(View.GONE);
            weatherLoadingLayout.setVisibility(View.VISIBLE);
        } else if (type == 2) {//无位置
            weatherBgAnimation.cancelAnimation();
            weatherLoadingLayout.setVisibility(View.GONE);
            weatherHasLocationLayout.setVisibility(View.GONE);
            weatherNoLocationLayout.setVisibility(View.VISIBLE);
        } else if (type == 3) {//有位置并且有天气信息
            weatherBgAnimation.cancelAnimation();
            weatherLoadingLayout.setVisibility(View.GONE);
            weatherNoLocationLayout.setVisibility(View.GONE);
            weatherHasLocationLayout.setVisibility(View.VISIBLE);
        } else {//未赋值
            weatherBgAnimation.cancelAnimation();
            weatherLoadingLayout.setVisibility(View.VISIBLE);
            weatherNoLocationLayout.setVisibility(View.GONE);
            weatherHasLocationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 10009 returns a SceneInfo in the "SCENE_INFO" extra, which replaces the listed
     * scene with the same id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10009 && data != null && data.getExtras() != null) {
            SceneInfo sceneInfo = (SceneInfo) data.getExtras().get("SCENE_INFO");
            if (sceneInfo != null) {
                updateScene(sceneInfo);
            }
        }
    }

    /**
     * Only the right button acts, opening device settings for the given device and AP ids with
     * child type AP on the linkage setting; the left button has no listener.
     */
    private void showLinkageDialog(final String query_device_id, final String query_ap_id) {
        BaseDialogFragment linkageDialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_hint)
                .setMessage(R.string.device_ap_pair_succeed_goto_linkage_tip)
                .setLeftButton(R.string.device_manager_no, null)
                .setRightButton(R.string.device_manager_yes, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChoose) {
                        HomeListHelper.openDeviceSettingsNoModel(getActivity(), query_device_id, query_ap_id, HomeListHelper.ChildType.AP, Constants.DeviceSettingType.DEV_LINKAGE);
                    }
                }).build();
        linkageDialog.show(getChildFragmentManager(), linkageDialog.getClass().getName());
    }

    /**
     * The adapter gets the new list and redraws before the pager moves to position, so the target
     * page exists. The more-function icon is then re-evaluated and the room guide may show.
     */
    private void updateGroupList(List<DHGroup> groups, int position) {
        groupContentAdapter.setGroups(groups);
        groupContentAdapter.notifyDataSetChanged();
        groupViewPager.setCurrentItem(position);
        updateMoreFunctionVisible();
        checkShowHomeGuide();
    }

    /**
     * Shows one of two dialogs with a never-remind checkbox. For labels other than 1, the right
     * button calls setEditMode(true) when the box is ticked and then showEmptyState. For label 1
     * the left button is hidden, and the right button passes the box state to setSaveEnabled and
     * then calls showNetworkError.
     */
    @Override
    public void showSceneEmpty() {
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();//获取用户场景类型
        if (userType != 1) {
            BaseDialogFragment disturbDialog = new DHHomeCircleAlertDialog.DialogBuilder(getActivity())
                    .setTitle(R.string.common_notice)
                    .setMessage(userType == 1 ? R.string.homepage_enable_dnd_popup : R.string.device_disturb_tip)
                    .setNeverRemindText(R.string.mobile_common_not_remind_tip)
                    .setLeftButton(R.string.common_cancel, new DHHomeCircleAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(DHHomeCircleAlertDialog dialog, int which, boolean isChoose) {

                        }
                    })
                    .setRightButton(R.string.geofence_enable_btn, new DHHomeCircleAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(DHHomeCircleAlertDialog dialog, int which, boolean isChoose) {
                            if (userType == 1) {
                                if (isChoose) {
                                    presenter.setSaveEnabled(true);
                                }
                                presenter.showNetworkError();
                            } else {
                                if (isChoose) {
                                    presenter.setEditMode(true);
                                }
                                presenter.showEmptyState();
                            }
                        }
                    })
                    .build();
            disturbDialog.show(getChildFragmentManager(), disturbDialog.getClass().getName());
        } else {
            BaseDialogFragment disturbDialog = new DHHomeCircleAlertDialog.DialogBuilder(getActivity())
                    .setTitle(R.string.common_notice)
                    .setMessage(R.string.homepage_home_device_dnd_popup)
                    .setNeverRemindText(R.string.mobile_common_not_remind_tip)
                    .setLeftButton(R.string.common_cancel, new DHHomeCircleAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(DHHomeCircleAlertDialog dialog, int which, boolean isChoose) {

                        }
                    })
                    .setRightButton(R.string.mobile_common_bec_common_ok, new DHHomeCircleAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(DHHomeCircleAlertDialog dialog, int which, boolean isChoose) {
                            presenter.setSaveEnabled(isChoose);
                            presenter.showNetworkError();
                        }
                    })
                    .setLeftButtonVisible(false)
                    .build();
            disturbDialog.show(getChildFragmentManager(), disturbDialog.getClass().getName());
        }
    }

    /**
     * Handles EventBus events after the base class. Event types are tested in order and only the
     * first matching branch runs; the branches that change groups finish in showGroups or
     * updateGroupList, so tabs and pages are rebuilt together.
     */
    @Override
    public void onMessageEvent(StringEvent stringEvent) {
        super.onMessageEvent(stringEvent);
        if (stringEvent instanceof ActionEvent) {
            String action = stringEvent.getMessage();
            // After an AP pairs, and only when PaaS is supported, the linkage dialog is offered if
            // presenter.checkGroupNameValid accepts the device and AP ids taken from the event
            // extras.
            if (ActionEvent.apPairSucceedToMainAction.equals(action)) {
                if (DeviceDataModuleHelper.isPaasSupported()) {
                    Bundle extras = ((ActionEvent) stringEvent).getExtras();
                    String query_device_id = extras.getString("device_id");
                    String query_ap_id = extras.getString("ap_id");

                    if (presenter.checkGroupNameValid(query_device_id, query_ap_id)) {
                        showLinkageDialog(query_device_id, query_ap_id);
                    }
                }
            } else if (ActionEvent.displayModeChangeAction.equals(action)) {//设备显示样式发生变化
                updateHomeViews();
            } else if (ActionEvent.deviceDeletedAction.equalsIgnoreCase(action)) {
                refreshDndState();
            } else if (GuideKeys.refreshFamilyListKey.equalsIgnoreCase(action)) {
                if (presenter != null) {
                    presenter.updateButtons(false, false, false);
                }
            }
        } else if (stringEvent instanceof LongListEvent) {
            // The indicator drops the given ids and returns the group to select; tabs and pages
            // are then rebuilt from the device manager's group list with an "all" entry at index
            // 0, and showGroups lands on the new selection or index 0.
            List<Long> ids = ((LongListEvent) stringEvent).getIds();
            final DHGroup new_group = groupIndicator.removeGroups(ids);
            presenter.selectGroup(new_group.getGroupId());
            List<DHGroup> groups = ProviderRouter.getDeviceManagerApi().getGroupList();
            DHGroup group = new DHGroup();
            group.setGroupId(DeviceDataModuleHelper.INVALID_ID);
            group.setGroupName(getResources().getString(R.string.play_module_event_type_all));
            groups.add(0, group);
            showGroups(groups);
        } else if (stringEvent instanceof com.mm.android.mobilecommon.eventbus.event.GroupEvent) {
            // An added or renamed group becomes the selection; its index in the indicator's list
            // (0 if absent) is posted and passed with that list to updateGroupList. A null list
            // ends handling after the selection has already changed.
            DHGroup group = ((com.mm.android.mobilecommon.eventbus.event.GroupEvent) stringEvent).getGroup();
            groupIndicator.addOrUpdateGroup(group);
            int position = 0;
            presenter.selectGroup(group.getGroupId());
            List<DHGroup> groups = groupIndicator.getGroupList();
            if (groups == null) {
                return;
            }
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getGroupId() == presenter.getGroupId()) {
                    position = i;
                    break;
                }
            }
            groupIndicator.postSelectGroupAt(position);
            updateGroupList(groups, position);
        } else if (stringEvent instanceof FingerprintAuthEvent) {
            //reset the group selection
            presenter.selectGroup(DeviceDataModuleHelper.INVALID_ID);

        } else if (stringEvent instanceof FingerprintCancelEvent) {
            long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
            if (userType == 1) {
                presenter.finishEditing();
            } else {
                presenter.finishEditing();
            }
        } else if (stringEvent instanceof RefreshEvent) {
            //refresh all the groups
            List<DHGroup> groups = ProviderRouter.getDeviceManagerApi().getGroupList();
            DHGroup group = new DHGroup();
            group.setGroupId(DeviceDataModuleHelper.INVALID_ID);
            group.setGroupName(getResources().getString(R.string.play_module_event_type_all));
            groups.add(0, group);
            groupIndicator.clearGroups();
            groupIndicator.addGroups(groups);
            showGroups(groups);
        } else if (stringEvent instanceof PayloadEvent) {
            // A "refreshDND" payload, compared ignoring case, calls showDeleteConfirm for label 1
            // and clearSelection for other labels.
            Object payload = ((PayloadEvent) stringEvent).getPayload();
            if (payload instanceof String && "refreshDND".equalsIgnoreCase((String) payload)) {
                long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
                if (userType == 1) {
                    presenter.showDeleteConfirm();
                } else {
                    presenter.clearSelection();
                }
            }
        } else if (stringEvent instanceof SceneIdEvent) {
            // The "scene_family_refresh" id reopens the family picker with a fresh copy of the
            // family API's list.
            String statusAction = ((SceneIdEvent) stringEvent).getSceneId();
            if ("scene_family_refresh".equals(statusAction)) {
                List<FamilityInfo> familityInfoList = new ArrayList<FamilityInfo>();//获取家庭列表
                familityInfoList.addAll(ProviderRouter.getFamilyApi().getFamilyList());
                showHomeListData(true, familityInfoList);
            }
        } else if (stringEvent instanceof MessageEvent) {
            // Family-change path: update the title, post "home_change_refresh_data", call
            // showDeleteConfirm, refresh DND and devices, then reset the selection to -1 before
            // rebuilding groups so showGroups looks up -1. The current page reloads through
            // onItemRemoved, or updateButtons(false, false, false) runs when that page is not
            // built. No current family ends the whole path.
            FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();//赋值为当前选中的家庭信息
            if (familityInfo == null) {
                return;
            }
            updateFamilyName(familityInfo);
            EventBus.getDefault().post(new SceneNameEvent("home_change_refresh_data"));
            if (presenter != null) {
                presenter.showDeleteConfirm();
            }
            refreshDndState();
            refreshDevices();
            presenter.selectGroup(-1);
            refreshGroupsByFamily(familityInfo);
            if (groupContentAdapter.getFragment(groupViewPager.getCurrentItem()) == null) {
                presenter.updateButtons(false, false, false);
            } else {
                groupContentAdapter.onItemRemoved(groupViewPager.getCurrentItem());
            }
        } else if (stringEvent instanceof SceneConditionEvent) {//更新家庭名称
            FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();//赋值为当前选中的家庭信息
            if (familityInfo == null) {
                return;
            }
            updateFamilyName(familityInfo);//更新家庭名称
        } else if (stringEvent instanceof FingerprintTimestampEvent) {//修改使用场景成功
            // The event's timestamp field carries the new label. For label 1 the work runs only
            // when the stored label differs, there is no family, or the title still shows the app
            // name: the label is written into the user info, saved under "USER_DATA", and the
            // title updated. If the family list has not loaded the guide check is deferred through
            // pendingGuideCheck; otherwise a shown family guide ends handling, and when none is
            // shown showLoading4 and updateButtons(true, false, false) follow.
            long userType = ((FingerprintTimestampEvent) stringEvent).getTimestamp();//新的用户类型
            if (userType == 1) {
                //智能家居使用场景
                UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();//赋值为当前选中的用户信息
                FamilityInfo nowFamilyInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                if (userInfo.getLabel() != userType || nowFamilyInfo == null || imouLifeTv.getText().equals(getString(R.string.application_name))) {
                    userInfo.setLabel(userType);
                    DataStore.getInstance(AppContextHolder.getContext()).putObject("USER_DATA", userInfo);
                    updateFamilyName(nowFamilyInfo);//更新家庭名称
                    // 家庭数据可能尚未返回；避免此时判断引导误入第二步，延后到 onResume 再判断
                    if (!ProviderRouter.getFamilyApi().isFamilyListLoaded()) {
                        pendingGuideCheck = true;
                        presenter.updateButtons(true, false, false);
                        return;
                    }
                    if (checkShowSmartDialog(true)) {
                        return;
                    }
                    showLoading4();
                    presenter.updateButtons(true, false, false);
                }
            } else if (userType == 2) {
                //场景使用场景
                UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();//赋值为当前选中的用户信息
                // Saved like label 1; the title then shows the app name with the arrow chosen by
                // showTitleNoDrawable.
                userInfo.setLabel(userType);
                DataStore.getInstance(AppContextHolder.getContext()).putObject("USER_DATA", userInfo);
                imouLifeTv.setText(getResources().getString(R.string.application_name));
                showTitleNoDrawable();
            } else {
                //其它使用场景
                UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();//赋值为当前选中的用户信息
                // Any other label is saved the same way and the title loses its drawable.
                userInfo.setLabel(userType);
                DataStore.getInstance(AppContextHolder.getContext()).putObject("USER_DATA", userInfo);
                imouLifeTv.setCompoundDrawables(null, null, null, null);
                imouLifeTv.setText(getResources().getString(R.string.application_name));
            }
        } else if (stringEvent instanceof DeviceIdsEvent) {
            // The indicator drops the given ids and returns the group to select; tabs and pages
            // are rebuilt from the current family's rooms, or none without a family.
            List<Long> ids = ((DeviceIdsEvent) stringEvent).getDeviceIds();
            final DHGroup new_group = groupIndicator.removeGroups(ids);
            presenter.selectGroup(new_group.getGroupId());
            FamilityInfo currentFamily = ProviderRouter.getUserProvider().getFamilyInfo();
            List<DHGroup> groups = new ArrayList<>();
            if (currentFamily != null) {
                groups.addAll(currentFamily.getRooms());
            }
            DHGroup group = new DHGroup();
            group.setGroupId(DeviceDataModuleHelper.INVALID_ID);
            group.setGroupName(getResources().getString(R.string.play_module_event_type_all));
            // Inserts "all" at index 0 of a copy of the current family's room list.
            groups.add(0, group);
            showGroups(groups);
        } else if (stringEvent instanceof GroupEvent) {
            // Adds or updates the group in the indicator but keeps the presenter's selection,
            // finding its index (0 if absent) and passing it with the indicator's list to
            // updateGroupList; the indicator's selected tab is not posted again here.
            List<DHGroup> groups;
            DHGroup group = ((GroupEvent) stringEvent).getGroup();
            groupIndicator.addOrUpdateGroup(group);
            int position = 0;
            groups = groupIndicator.getGroupList();
            if (groups == null) {
                return;
            }
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getGroupId() == presenter.getGroupId()) {
                    position = i;
                    break;
                }
            }
            updateGroupList(groups, position);
        } else if (stringEvent instanceof ResetEvent) {
            // Rebuilds from the current family's rooms behind an "all" entry whose group and room
            // ids are INVALID_ID, re-applies the presenter's own group id, and lets showGroups
            // select it.
            FamilityInfo currentFamily = ProviderRouter.getUserProvider().getFamilyInfo();
            List<DHGroup> groups = new ArrayList<>();
            if (currentFamily != null) {
                groups.addAll(currentFamily.getRooms());
            }
            DHGroup group = new DHGroup();
            group.setGroupId(DeviceDataModuleHelper.INVALID_ID);
            group.setRoomId(DeviceDataModuleHelper.INVALID_ID);
            group.setGroupName(getResources().getString(R.string.play_module_event_type_all));
            group.setRoomName(getResources().getString(R.string.play_module_event_type_all));
            groups.add(0, group);
            groupIndicator.clearGroups();
            groupIndicator.addGroups(groups);
            presenter.selectGroup(presenter.getGroupId());
            showGroups(groups);
        } else if (stringEvent instanceof BooleanStateEvent) {
            // Acts only for label 1 with a family id. With location enabled and a known family
            // location the loading layout shows through updateWeatherView(null); otherwise the
            // cached info goes to updateWeatherView, which picks the layout from its fields.
            // showSaveSuccess is called in both cases.
            boolean userAddressStatus = ((BooleanStateEvent) stringEvent).isEnabled();//用户位置信息状态
            long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
            if (userType == 1) {//智能家居用户
                FamilityInfo fi = ProviderRouter.getUserProvider().getFamilyInfo();//赋值为当前选中的家庭信息
                if (fi == null || TextUtils.isEmpty(fi.getFamilyId())) {
                    return;
                }
                FamilyWeatherInfo currentFamilyWeatherInfo = FamilyWeatherCache.INSTANCE.getWeatherInfo(fi.getFamilyId());

                //更新天气布局
                if (userAddressStatus && currentFamilyWeatherInfo.getExistFamilyLocation()) {//开启位置信息并且有位置信息
                    updateWeatherView(null);
                } else {
                    updateWeatherView(currentFamilyWeatherInfo);
                }
                presenter.showSaveSuccess();
            }
        }
    }

    /**
     * When SceneDataManager is marked as syncing, the DND state is refreshed once and the mark
     * cleared; a guide check deferred while the family list loaded also runs here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SceneDataManager.getInstance().isSyncing()) {
            refreshDndState();
            SceneDataManager.getInstance().setSyncing(false);
        }
        if (pendingGuideCheck) {
            checkShowSmartDialog(true);
            pendingGuideCheck = false;
        }
        LogUtils.i("225650", "onResume");
    }

    @Override
    public void onFamiliesLoaded() {
        // A title that does not name the current family yet (a first start, or the usage type just
        // turned to 1) is named now, and the device pages follow the family, as a family switch does:
        // every page built so far, not the current one alone, read its devices before the family was known.
        FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        if (familityInfo != null && !imouLifeTv.getText().toString().equals(familityInfo.getName())) {
            updateFamilyName(familityInfo);
            for (int i = 0; i < groupContentAdapter.getCount(); i++) {
                groupContentAdapter.onItemRemoved(i);
            }
        }
        // A guide check put off while the family list was still loading runs now.
        if (pendingGuideCheck && isResumed()) {
            pendingGuideCheck = false;
            checkShowSmartDialog(true);
        }
    }

    /**
     * Stops the looping weather background before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        weatherBgAnimation.cancelAnimation();
        super.onDestroy();
    }

    /**
     * The helper and popup factory are made here, so they exist before any click can reach onClick
     * or the menu handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceAddHelper = new DeviceAddHelper2(this);
        popWindowFactory = new PopWindowFactory();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_device_image) {
            if (getActivity() == null) {
                return;
            }
            // The old menu loses its dismiss listener before being replaced, so dismissing it
            // later cannot change the window on behalf of the new one. The new menu's listener
            // puts window alpha back to 1 and clears FLAG_DIM_BEHIND, but only while an activity
            // is attached and the field is set.
            if (addDevicePopup != null) {
                addDevicePopup.setOnDismissListener(null);
                addDevicePopup = null;
            }
            addDevicePopup = popWindowFactory.showAddDeviceWindowBelow(getActivity(), addDeviceImage);
            addDevicePopup.setItemClickListener(this);
            addDevicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (getActivity() != null && addDeviceImage != null) {
                        if (addDevicePopup != null) {
                            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                            layoutParams.alpha = 1f;
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            getActivity().getWindow().setAttributes(layoutParams);

                        }
                    }
                }
            });

        } else if (view.getId() == R.id.play_all_image) {
            // The play-all icon hands the current tab's group to presenter.showGroupDetail.
            presenter.showGroupDetail(groupIndicator.getCurrentGroupInfo());
        } else if (view.getId() == R.id.more_function_image) {
            // Here missing user info reads as -1, and only label 1 with a current tab opens the
            // room menu anchored at the tapped icon, replacing any earlier one the same way as the
            // add menu.
            long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? -1 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
            if (userType == 1 && groupIndicator.getCurrentGroupInfo() != null) {
                LogUtils.i("225650","mIndicator.getCurrentGroupInfo().getRoomId()"+groupIndicator.getCurrentGroupInfo().getRoomId());
                if (getActivity() == null) {
                    return;
                }
                if (morePopup != null) {
                    morePopup.setOnDismissListener(null);
                    morePopup = null;
                }
                morePopup = popWindowFactory.showRoomWindow(getActivity(), view, groupIndicator.getCurrentGroupInfo());
                morePopup.setItemClickListener(this);
                morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (getActivity() != null && view != null) {
                            if (morePopup != null) {
                                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                                layoutParams.alpha = 1f;
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                getActivity().getWindow().setAttributes(layoutParams);

                            }
                        }
                    }
                });

            }
        } else if (view.getId() == R.id.search_image) {
            if (getActivity() != null) {
                // Opens search with a shared-element transition keyed by the tapped view's
                // transition name and passes isHomePage true.
                Intent intent = new Intent(getActivity(), DeviceSearchActivity.class);
                intent.putExtra("isHomePage", true);
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        view,
                        view.getTransitionName());
                getActivity().startActivity(intent, compat.toBundle());
            }
        } else if (view.getId() == R.id.dnd_mode_btn) {
            // The DND button only calls presenter.dismissDialog.
            presenter.dismissDialog();
        } else if (view.getId() == R.id.manual_scenes_edit) {
            // Members of a label-1 family get a toast instead of the scene editor, which everyone
            // else reaches by its ARouter path.
            long userType = ProviderRouter.getUserProvider().getUserInfo() != null ? ProviderRouter.getUserProvider().getUserInfo().getLabel() : 0;//获取用户场景类型
            FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();//赋值为当前选中的家庭信息
            if (userType == 1 && familityInfo != null && familityInfo.getRole() != null && familityInfo.getRole().equalsIgnoreCase("member")) {
                showToast(getResources().getString(R.string.smart_scene_member_edit_scene_tips));
            } else {
                ARouter.getInstance().
                        build("/inteligentscene/activity/InteligentSceneOptionActivity").
                        navigation(getActivity());
            }
        } else if (view.getId() == R.id.imou_life) {
            // Label 1: fast repeated taps are dropped, then the family picker opens with the
            // family API's list or, when that is null or empty, the locally saved default and
            // selected families (each only if present) read under keys prefixed with the user id.
            // Label 2: non-cloud accounts open ChooseUseSceneActivity with label key 2. Other
            // labels do nothing.
            long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();//获取用户场景类型
            long userId = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getUserId();
            if (userType == 1) {//智能家居用户
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                List<FamilityInfo> familityInfoList = new ArrayList<FamilityInfo>();//获取家庭列表
                if (ProviderRouter.getFamilyApi().getFamilyList() != null && ProviderRouter.getFamilyApi().getFamilyList().size() > 0) {
                    familityInfoList.clear();
                    familityInfoList.addAll(ProviderRouter.getFamilyApi().getFamilyList());
                } else {
                    FamilityInfo localDefaultFamilityInfo = (FamilityInfo) DataStore.getInstance(AppContextHolder.getContext()).getObject(userId + CommonConstants.localDefaultFamilityInfo, null);
                    FamilityInfo localSelectFamilityInfo = (FamilityInfo) DataStore.getInstance(AppContextHolder.getContext()).getObject(userId + CommonConstants.localSelectFamilityInfo, null);

                    if (localDefaultFamilityInfo != null) {
                        familityInfoList.add(localDefaultFamilityInfo);
                    }
                    if (localSelectFamilityInfo != null) {
                        familityInfoList.add(localSelectFamilityInfo);
                    }
                }
                showHomeListData(true, familityInfoList);
                if (presenter != null) {
                    presenter.updateButtons(false, false, true);
                }
            } else if (userType == 2) {//场景使用场景
                boolean checkNeedBindEmail = ProviderRouter.getUserProvider().isCloudAccount();
                LogUtils.warn("225650", "data checkNeedBindEmail" + checkNeedBindEmail);
                if (checkNeedBindEmail) {
                    return;
                }
                LogUtils.i("225650", "跳转至场景切换界面");
                Intent intent = new Intent(getContext(), ChooseUseSceneActivity.class);
                intent.putExtra(GuideKeys.selectUserLabelKey, 2);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.weather_no_location_ly) {
            // The no-location panel opens the map page for the current family with type "APP".
            FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
            openRnPage("imouLifeMap", "ImouMap", familityInfo == null ? "" : familityInfo.getFamilyId(),"APP");
        }

    }

    /**
     * After the base class sets up the view, label 1 calls updateButtons(true, true, false) and
     * any other label showProgress.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();//获取用户场景类型
        if (userType == 1) {
            presenter.updateButtons(true, true, false);
        } else {
            presenter.showProgress();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.i("DeviceHomeFragment", "onCreateView:  savedInstanceState null " + this.isAdded());
        return inflater.inflate(R.layout.device_home_fragment, container, false);
    }

    /**
     * Clears the SceneDataManager listener set in initData, ends the presenter and stops the
     * refresh animation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SceneDataManager.getInstance().setListener(null);
        presenter.onDestroy();
        refreshLayout.finishRefresh();
    }

    /**
     * Does nothing when smart scenes are off in the function config; otherwise calls
     * presenter.refreshGroups.
     */
    public void refreshDndState() {
        if (!FunctionConfigProvider.getInstance().isSmartSceneEnable()) {
            return;
        }
        if (presenter != null) {
            presenter.refreshGroups();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ListenerRegistry.INSTANCE.addListener(homeStateListener);
    }

    /**
     * Removes homeStateListener before super.onStop, and ends refresh and load-more so no
     * animation stays running while stopped.
     */
    @Override
    public void onStop() {
        ListenerRegistry.INSTANCE.removeListener(homeStateListener);
        super.onStop();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Shows the smart-scene first step once per user: the per-user flag defaults to true and is
     * saved as false before the dialog is shown, so a failed show is not retried.
     */
    public void checkFirstGuide() {
        long currentUserId = ProviderRouter.getUserProvider().getUserId();
        boolean firstGuide = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(GuideKeys.smartScenesGuideKey + "_" + currentUserId, true);
        if (firstGuide) {
            DataStore.getInstance(AppContextHolder.getContext()).putBoolean(GuideKeys.smartScenesGuideKey + "_" + currentUserId, false);
            showSmartFirstStep(firstGuide);
        }
    }

    /**
     * Returns null when the current page fragment has not been created.
     */
    public Fragment getCurrentFragment() {
        int position = groupViewPager.getCurrentItem();
        return groupContentAdapter.getFragment(position);
    }

    /**
     * Forwards hidden changes to the current page fragment; nothing is forwarded when the view is
     * gone, and any exception is logged rather than thrown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            super.onHiddenChanged(hidden);
            if (getView() != null) {
                Fragment f = getCurrentFragment();
                if (f != null) {
                    f.onHiddenChanged(hidden);
                }
            } else {
                LogUtils.i("DeviceHomeFragment", "onHiddenChanged ---home" + hidden + " getView() is null ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("DeviceHomeFragment", "onHiddenChanged ---home Exception:" + e.getMessage());
        }

    }

    /**
     * 智能家居用户首次使用时显示家庭引导，返回是否显示
     */
    public boolean checkShowSmartDialog(boolean show) {
        // Returns true only when it showed the family guide. With show true an open smart-scene
        // dialog postpones it, while the step listener passes false to skip that test. The flag is
        // saved as false only for label 1, so users with another label keep it for later. Example:
        // label 1 on first run gives true and shows the guide; the next call gives false.
        boolean dialogIsNotShow = true;
        if (show && smartFirstStepDialog != null && smartFirstStepDialog.getShowsDialog()) {//场景的对话框已经弹出来了,则不显示家庭的对话框
            dialogIsNotShow = false;
        }
        if (!dialogIsNotShow) {//当前场景的对话框已经弹出来了,则不显示家庭的对话框
            LogUtils.i("225650", "当前智能场景已经弹框，家庭暂时不弹出");
            return false;
        }
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();//获取用户场景类型
        long currentUserId = ProviderRouter.getUserProvider().getUserId();
        boolean firstGuide = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(GuideKeys.homeGuideKey + "_" + currentUserId, true);
        if (firstGuide && userType == 1) {
            pendingGuideCheck = false;
            DataStore.getInstance(AppContextHolder.getContext()).putBoolean(GuideKeys.homeGuideKey + "_" + currentUserId, false);
            showHomeGuide(firstGuide);//只在首次使用的时候才会显示
        }
        return firstGuide && userType == 1;
    }

    /**
     * Builds the dialog if needed and gives it a step listener that dismisses it, drops the field
     * and moves on to the family guide through checkShowSmartDialog(false). With show false it
     * dismisses the current dialog, which must exist.
     */
    public void showSmartFirstStep(boolean show) {
        if (show) {
            if (smartFirstStepDialog == null) {
                smartFirstStepDialog = new SmartFirstStepDialog();
            }
            smartFirstStepDialog.setOnClickListener(new SmartFirstStepDialog.FirstStepClickListener() {
                @Override
                public void onClick() {
                    smartFirstStepDialog.dismissAllowingStateLoss();
                    smartFirstStepDialog = null;
                    checkShowSmartDialog(false);
                }
            });
            try {
                if (!smartFirstStepDialog.isAdded()) {
                    showSmartFirstStepDialogView(smartFirstStepDialog, getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            smartFirstStepDialog.dismiss();
        }
    }

    /**
     * Shows on the activity's fragment manager, tagged with the class's simple name; the isAdded
     * test keeps one instance from being added twice, and any exception from show is printed
     * rather than thrown.
     */
    public void showSmartFirstStepDialogView(final SmartFirstStepDialog smartFirstStepDialog, FragmentActivity fragmentActivity) {
        try {
            if (smartFirstStepDialog.isAdded()) {
                return;
            }
            smartFirstStepDialog.show(fragmentActivity.getSupportFragmentManager(), smartFirstStepDialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * userType is read when the listener is built and used when the step is tapped. On tap: with
     * no page fragment or no family the presenter is called by label; otherwise checkShowHomeGuide
     * may show the room guide and end there, and when it returns false the current page reloads
     * through onItemRemoved.
     */
    public void showHomeGuide(boolean show) {
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();//获取用户场景类型
        if (show) {
            if (homeGuideDialog == null) {
                homeGuideDialog = new HomeGuideStepDialog();
            }
            homeGuideDialog.setOnClickListener(new HomeGuideStepDialog.GuideClickListener() {
                @Override
                public void onClick() {
                    homeGuideDialog.dismissAllowingStateLoss();
                    homeGuideDialog = null;
                    FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();//赋值为当前选中的家庭信息
                    Fragment fragment = groupContentAdapter.getFragment(groupViewPager.getCurrentItem());
                    if (fragment == null || familityInfo == null) {
                        if (userType == 1) {
                            presenter.updateButtons(false, true, false);
                        } else {
                            presenter.showProgress();
                        }
                    } else {
                        if (checkShowHomeGuide())
                            return;
                        groupContentAdapter.onItemRemoved(groupViewPager.getCurrentItem());
                    }
                }
            });
            try {
                if (!homeGuideDialog.isAdded()) {
                    showGuideDialog(homeGuideDialog, getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            homeGuideDialog.dismiss();
        }
    }

    /**
     * Same guarded show as showSmartFirstStepDialogView, on the activity's fragment manager.
     */
    public void showGuideDialog(final HomeGuideStepDialog homeGuideStepDialog, FragmentActivity fragmentActivity) {
        try {
            if (homeGuideStepDialog.isAdded()) {
                return;
            }
            homeGuideStepDialog.show(fragmentActivity.getSupportFragmentManager(), homeGuideStepDialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens or refreshes the family picker with the arrow flipped open. The manager icon opens the
     * Families page, and every action closes the dialog. Choosing a family saves it under the user
     * id plus localSelectFamilityInfo, then runs the family-change steps: title, refresh event,
     * presenter, DND, cached weather, devices, selection -1, rebuilt groups, current page reload.
     * Dismissal flips the arrow back and posts "hide_home_change_dialog".
     */
    public void showHomeListData(boolean show, List<FamilityInfo> familityInfoList) {
        if (show) {
            if (homeListDialog == null) {
                homeListDialog = new HomeListDataDialog();
            }
            setFoldIcon(false);
            homeListDialog.setFamilyInfos(familityInfoList);
            homeListDialog.setTouchOutsideCancelable(true);
            homeListDialog.setOnClickListener(new HomeListDataDialog.HomeListListener() {
                @Override
                public void onActionSelected(int id) {
                    if (id == R.id.home_manager_icon) {//切换到家庭管理
                        LogUtils.i("225650", "跳转至家庭管理界面");
                        openRnPageWithRoom("families", "Families", "", "", "");
                    }
                    homeListDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onFamilyItemSelected(FamilityInfo data, int position) {
                    //切换家庭模式
                    if (data == null) {
                        LogUtils.i("225650", "切换了家庭,刷新家庭下的设备信息");
                        return;
                    }

                    long currentUserId = ProviderRouter.getUserProvider().getUserId();
                    DataStore.getInstance(getContext()).putObject(currentUserId + CommonConstants.localSelectFamilityInfo, data);
                    LogUtils.i("225650", "切换了家庭,刷新家庭下的设备信息" + data.getFamilyId());
                    homeListDialog.dismissAllowingStateLoss();
                    updateFamilyName(data);//设置了家庭名称
                    EventBus.getDefault().post(new SceneNameEvent("home_change_refresh_data"));
                    if (presenter != null) {
                        presenter.showDeleteConfirm();
                    }
                    refreshDndState();
                    FamilyWeatherInfo currentFamilyWeatherInfo = FamilyWeatherCache.INSTANCE.getWeatherInfo(data.getFamilyId());
                    updateWeatherView(currentFamilyWeatherInfo);
                    refreshDevices();
                    presenter.selectGroup(-1);
                    refreshGroupsByFamily(data);
                    if (groupContentAdapter.getFragment(groupViewPager.getCurrentItem()) == null) {
                        presenter.updateButtons(false, false, false);
                    } else {
                        groupContentAdapter.onItemRemoved(groupViewPager.getCurrentItem());
                    }
                }
            });
            homeListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setFoldIcon(true);
                    EventBus.getDefault().post(new SceneNameEvent("hide_home_change_dialog"));
                }
            });
            try {
                if (!homeListDialog.isAdded()) {
                    showHomeListDialog(homeListDialog, getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list is pushed again after the show, so a picker that was already open also
            // receives the new families.
            homeListDialog.updateFamilyInfos(familityInfoList);
        } else {
            setFoldIcon(true);
            homeGuideDialog.dismiss();
        }
    }

    /**
     * Same guarded show as the other dialogs, on the activity's fragment manager.
     */
    public void showHomeListDialog(final HomeListDataDialog homeListDialog, FragmentActivity fragmentActivity) {
        try {
            if (homeListDialog.isAdded()) {
                return;
            }
            homeListDialog.show(fragmentActivity.getSupportFragmentManager(), homeListDialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On tap the room guide closes and the current page reloads, or, with no page fragment, the
     * presenter is called by the label read when the listener was built.
     */
    public void showRoomGuide(boolean show) {
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();//获取用户场景类型
        if (show) {
            if (roomGuideDialog == null) {
                roomGuideDialog = new HomeRoomGuideStepDialog();
            }
            roomGuideDialog.setTouchOutsideCancelable(true);
            roomGuideDialog.setOnClickListener(new HomeRoomGuideStepDialog.OnStepCompleteListener() {
                @Override
                public void onClick() {
                    roomGuideDialog.dismissAllowingStateLoss();
                    Fragment fragment = groupContentAdapter.getFragment(groupViewPager.getCurrentItem());
                    if (fragment == null) {
                        if (userType == 1) {
                            presenter.updateButtons(false, true, false);
                        } else {
                            presenter.showProgress();
                        }
                    } else {
                        groupContentAdapter.onItemRemoved(groupViewPager.getCurrentItem());
                    }
                }
            });
            try {
                if (!roomGuideDialog.isAdded()) {
                    showRoomGuideDialog(roomGuideDialog, getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            shopFunctionDialog.dismiss();
        }
    }

    /**
     * Same guarded show as the other dialogs, on the activity's fragment manager.
     */
    public void showRoomGuideDialog(final HomeRoomGuideStepDialog homeGuideStepDialog, FragmentActivity fragmentActivity) {
        try {
            if (homeGuideStepDialog.isAdded()) {
                return;
            }
            homeGuideStepDialog.show(fragmentActivity.getSupportFragmentManager(), homeGuideStepDialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no family the title reads the my-home string; the fold arrow is restored in either
     * case.
     */
    public void updateFamilyName(FamilityInfo familityInfo) {
        setFoldIcon(true);
        imouLifeTv.setText(familityInfo == null ? getResources().getString(R.string.homepage_home_mode_my_home) : familityInfo.getName());
    }

    /**
     * true shows the fold drawable and false the unfold one, placed before the text in
     * right-to-left layouts and after it otherwise. Bounds are set first because
     * setCompoundDrawables draws with the drawable's existing bounds.
     */
    public void setFoldIcon(boolean boo) {
        if (boo) {
            Drawable nextImg = getResources().getDrawable(R.drawable.common_homeicon_flod);
            if (ViewUtils2.isRtl(getContext())) {
                nextImg.setBounds(0, 0, nextImg.getMinimumWidth(), nextImg.getMinimumHeight());
                imouLifeTv.setCompoundDrawables(nextImg, null, null, null);
            } else {
                nextImg.setBounds(0, 0, nextImg.getMinimumWidth(), nextImg.getMinimumHeight());
                imouLifeTv.setCompoundDrawables(null, null, nextImg, null);
            }
        } else {
            Drawable nextImg = getResources().getDrawable(R.drawable.common_homeicon_unflod);
            if (ViewUtils2.isRtl(getContext())) {
                nextImg.setBounds(0, 0, nextImg.getMinimumWidth(), nextImg.getMinimumHeight());
                imouLifeTv.setCompoundDrawables(nextImg, null, null, null);
            } else {
                nextImg.setBounds(0, 0, nextImg.getMinimumWidth(), nextImg.getMinimumHeight());
                imouLifeTv.setCompoundDrawables(null, null, nextImg, null);
            }
        }
    }

    /**
     * Recomputes panel visibility from the label and the per-user display setting before filling
     * it, so a label change since initView is reflected.
     */
    @Override
    public void showWeather(FamilyWeatherInfo familyWeatherInfo) {
        long currentUserId = ProviderRouter.getUserProvider().getUserId();
        boolean weatherLayoutState = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_WEATHER_DISPLAY_" + currentUserId, true);
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        weatherLayout.setVisibility(userType == 1 && weatherLayoutState ? View.VISIBLE : View.GONE);
        updateWeatherView(familyWeatherInfo);
    }

    /**
     * 刷新家庭UI
     */
    private void updateHomeViews() {
        if (getActivity() == null) return;

        // Reads three per-user display settings (weather, shortcuts, groups; each on when unset)
        // and the list mode (LARGE_DEVICE when unset). Weather shows only for label 1. With groups
        // hidden, the selection is forced to page 0 through selectGroup(null, 0) and swiping is
        // disabled, so the pager stays there.
        long userId = ProviderRouter.getUserProvider().getUserId();

        // 键值提取
        boolean isWeatherDisplay = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_WEATHER_DISPLAY_" + userId, true);
        boolean isShortcutDisplay = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_SHORTCUT_DISPLAY_" + userId, true);
        boolean isGroupDisplay = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_GROUP_DISPLAY_" + userId, true);


        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();

        int deviceMode = DataStore.getInstance(AppContextHolder.getContext()).getIntWithDefault(HomeListHelper.devListModeKey + "_" + userId, DeviceMode.LARGE_DEVICE.getDeviceModeType());

        // 更新视图可见性
        weatherLayout.setVisibility(userType == 1 && isWeatherDisplay ? View.VISIBLE : View.GONE);

        sceneLayout.setVisibility(isShortcutDisplay ? View.VISIBLE : View.GONE);
        groupIndicator.setVisibility(isGroupDisplay ? View.VISIBLE : View.GONE);

        presenter.showGroupCount(deviceMode);

        if (!isGroupDisplay) {
            selectGroup(null, 0);
        }
        groupViewPager.setNoScroll(!isGroupDisplay);
    }

    /**
     * A null info gives the loading layout with the location line hidden; no family location gives
     * the no-location layout; a location without weather yet gives loading with the address shown;
     * a location with weather gives the data layout, filled by updateWeatherInfo.
     */
    public void updateWeatherView(FamilyWeatherInfo familyWeatherInfo) {
        if (familyWeatherInfo == null) {//为空的时候默认显示loading
            showWeatherState(1);
            updateLocation(false, null);
        } else {
            if (!familyWeatherInfo.getExistFamilyLocation()) {//没有位置信息布局
                showWeatherState(2);
            } else if (familyWeatherInfo.getExistFamilyLocation() && familyWeatherInfo.getWeatherInfo() == null) {//loading布局
                showWeatherState(1);
                updateLocation(true, familyWeatherInfo);
            } else {//有位置并且有天气信息
                showWeatherState(3);
                updateWeatherInfo(familyWeatherInfo);
            }
        }
    }

    /**
     * The address replaces the text only when non-empty, and nothing else runs without weather
     * data. The icon is requested through Glide when a URL is present and then set from
     * WeatherIconMapper by type and daytime. Empty fields become empty strings: wind speed "12",
     * unit "km/h" and direction "NE" give "12km/h NE"; humidity "60" with unit "%" gives "60%".
     * The uv view shows the AQI value.
     */
    public void updateWeatherInfo(FamilyWeatherInfo familyWeatherInfo) {
        //获取地址信息
        if (familyWeatherInfo.getFamilyLocation() != null && !TextUtils.isEmpty(familyWeatherInfo.getFamilyLocation().getAddress())) {
            locationInfoTv.setText(familyWeatherInfo.getFamilyLocation().getAddress());
        }

        //获取天气信息
        FamilyWeatherInfo.WeatherInfo weatherInfo = familyWeatherInfo.getWeatherInfo();

        if (weatherInfo != null) {
            if (!TextUtils.isEmpty(weatherInfo.getWeatherIcon())) {
                Glide.with(this.getContext()).load(weatherInfo.getWeatherIcon()).into(weatherImage);
            }
            weatherImage.setImageResource(WeatherIconMapper.Companion.getWeatherIconRes(weatherInfo.getWeatherType(), weatherInfo.isDaytime()));

            //设置动画
            updateWeatherBg(weatherInfo.getWeatherType());

            //设置天气描述
            weatherDescTv.setText(TextUtils.isEmpty(weatherInfo.getWeatherDescription()) ? "" : weatherInfo.getWeatherDescription());

            //设置当前气温
            weatherTempTv.setText((TextUtils.isEmpty(weatherInfo.getTemperature()) ? "" : weatherInfo.getTemperature()) + "");

            //设置当前气温单位
            weatherTempUnitTv.setText(TextUtils.isEmpty(weatherInfo.getTemperatureUnit()) ? "" : weatherInfo.getTemperatureUnit());

            //设置风速信息
            String windSpeedInfo = (TextUtils.isEmpty(weatherInfo.getWindSpeed()) ? "" : weatherInfo.getWindSpeed())
                    + (TextUtils.isEmpty(weatherInfo.getWindSpeedUnit()) ? "" : weatherInfo.getWindSpeedUnit())
                    + (TextUtils.isEmpty(weatherInfo.getWindDirection()) ? "" : " " + weatherInfo.getWindDirection());
            windTv.setText(windSpeedInfo);

            //设置湿度信息
            String humidityInfo = (TextUtils.isEmpty(weatherInfo.getHumidity()) ? "" : weatherInfo.getHumidity())
                    + (TextUtils.isEmpty(weatherInfo.getHumidityUnit()) ? "" : "" + weatherInfo.getHumidityUnit());
            humidityTv.setText(humidityInfo);

            //设置紫外线和AQI信息
            uvTv.setText(!TextUtils.isEmpty(weatherInfo.getAqi()) ? weatherInfo.getAqi() : "");
        }
    }

    /**
     * show true needs info with a non-null family location. Hiding uses INVISIBLE, so the line
     * keeps its space in the loading layout.
     */
    public void updateLocation(boolean show, FamilyWeatherInfo familyWeatherInfo) {
        if (show) {
            weatherLocationTv.setVisibility(View.VISIBLE);
            weatherLocationTv.setText(familyWeatherInfo.getFamilyLocation().getAddress());
        } else {
            weatherLocationTv.setVisibility(View.INVISIBLE);
            weatherLocationTv.setText("");
        }
    }

    /**
     * Cloud accounts get no arrow; others get the next arrow, using the mirrored drawable placed
     * before the text in right-to-left layouts.
     */
    public void showTitleNoDrawable() {
        boolean checkNeedBindEmail = ProviderRouter.getUserProvider().isCloudAccount();
        LogUtils.warn("225650", "showHomeTitleRightDrawableState checkNeedBindEmail" + checkNeedBindEmail);
        if (checkNeedBindEmail) {
            imouLifeTv.setCompoundDrawables(null, null, null, null);
        } else {
            if (ViewUtils2.isRtl(getContext())) {
                Drawable nextImg = getResources().getDrawable(R.drawable.common_homeicon_next_ab);
                nextImg.setBounds(0, 0, nextImg.getMinimumWidth(), nextImg.getMinimumHeight());
                imouLifeTv.setCompoundDrawables(nextImg, null, null, null);
            } else {
                Drawable nextImg = getResources().getDrawable(R.drawable.common_homeicon_next);
                nextImg.setBounds(0, 0, nextImg.getMinimumWidth(), nextImg.getMinimumHeight());
                imouLifeTv.setCompoundDrawables(null, null, nextImg, null);
            }
        }
    }

    /**
     * Loops the animation chosen for the weather name (repeat count -1) and keeps that name in the
     * view's tag.
     */
    public void updateWeatherBg(String weather_name) {
        LogUtils.i("DeviceHomeFragment", "updateWeatherInfoBgState " + weather_name);
        weatherBgAnimation.cancelAnimation();
        weatherBgAnimation.setAnimation(WeatherIconMapper.Companion.getWeatherRawRes(weather_name));
        weatherBgAnimation.setTag(weather_name);
        weatherBgAnimation.setRepeatCount(-1);
        weatherBgAnimation.playAnimation();
    }

    /**
     * Posts the refresh-data event and resets the title to the family name, or to the app name
     * without a family.
     */
    @Override
    public void showLoadFailed() {
        EventBus.getDefault().post(new SceneNameEvent("home_change_refresh_data"));
        FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();//赋值为当前选中的家庭信息
        imouLifeTv.setText(familityInfo == null ? getResources().getString(R.string.application_name) : familityInfo.getName());
    }

    /**
     * Refreshes the family list inside the picker, but only once the picker has been created.
     */
    @Override
    public void hideFamilyMenu() {
        List<FamilityInfo> familityInfoList = new ArrayList<FamilityInfo>();//获取家庭列表
        familityInfoList.addAll(ProviderRouter.getFamilyApi().getFamilyList());
        if (homeListDialog != null) {
            homeListDialog.updateFamilyInfos(familityInfoList);
        }
    }

    /**
     * Broadcasts the mode as an int in a BundleEvent with the action "change_device_mode_action".
     */
    @Override
    public void showDeviceMode(DeviceMode deviceMode) {
        Bundle bundle = new Bundle();
        bundle.putInt(HomeListHelper.devListModeKey, deviceMode.getDeviceModeType());
        BundleEvent refreshEvent = new BundleEvent("change_device_mode_action");
        refreshEvent.setBundle(bundle);
        EventBus.getDefault().post(refreshEvent);
    }

    /**
     * The room guide waits for the family guide: nothing happens while the family flag is still
     * set or its dialog is showing. With group display off the room flag is cleared and false
     * returned. For label 1 with the flag set, the flag is cleared and the guide shown. The return
     * is the flag read before clearing, so another label with the flag set also gets true, and
     * showHomeGuide's tap handler then returns without reloading the page.
     */
    public boolean checkShowHomeGuide() {
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        long currentUserId = ProviderRouter.getUserProvider().getUserId();
        boolean firstRoomGuide = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(GuideKeys.homeRoomGuideKey + "_" + currentUserId, true);
        boolean firstHomeGuide = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(GuideKeys.homeGuideKey + "_" + currentUserId, true);

        boolean dialogIsNotShow = true;
        if (homeGuideDialog != null && homeGuideDialog.getShowsDialog()) {//家庭的对话框已经弹出来了,则不显示房间的对话框
            LogUtils.i("225650", "当前家庭场景已经弹框，家庭暂时不弹出");
            dialogIsNotShow = false;
        }
        if (!firstHomeGuide && dialogIsNotShow) {
            boolean groupDisplay = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_GROUP_DISPLAY_" + currentUserId, true);
            if (!groupDisplay) {
                DataStore.getInstance(AppContextHolder.getContext()).putBoolean(GuideKeys.homeRoomGuideKey + "_" + currentUserId, false);
                return false;
            }
            if (userType == 1 && firstRoomGuide && groupDisplay) {
                DataStore.getInstance(AppContextHolder.getContext()).putBoolean(GuideKeys.homeRoomGuideKey + "_" + currentUserId, false);
                showRoomGuide(firstRoomGuide);//显示房间标识
            }
            return firstRoomGuide;
        }
        return false;
    }

    /**
     * The more-function icon shows only for label 1 with a family whose role is set and differs,
     * ignoring case, from GuideKeys.memberKey.
     */
    public void updateMoreFunctionVisible() {
        long userType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        if (userType == 1 && familityInfo != null && familityInfo.getRole() != null && !familityInfo.getRole().equalsIgnoreCase(GuideKeys.memberKey)) {
            groupIndicator.setMoreFunctionImageVisible(true);
        } else {
            groupIndicator.setMoreFunctionImageVisible(false);
        }
    }

}
