/*
 * Shows the user's scenes in four vertical lists (shown on home, manual, automatic and a fixed
 * recommended set), along with no-scene and no-network panels, and sends taps on them to
 * execution, switching, deletion or the scene edit screen. The isDeviceScene argument picks one of
 * two modes. In device mode the fragment reloads through the presenter's showSceneCreated and
 * reads lists from a GetMixtureSenceInfo it keeps. In the other mode it reloads through
 * setEmptyState and reads the shared SceneDataManager singleton. The presenter, built in
 * initListeners, calls back into the show/on view methods; these feed the update*List methods,
 * which fill the adapters and switch panels through the set*Visible methods, updateEmptyState or
 * updateWithMixture. Reloads come from pull-to-refresh, the refresh button, EventBus
 * SceneNameEvent actions, onResume, the first visible hint and result code 1005.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.contract.HomeSceneView;
import com.mm.android.inteligentscene.contract.MixtureSceneView;
import com.mm.android.inteligentscene.contract.SwitchView;
import com.mm.android.inteligentscene.adapter.AutomaticInteligentSceneAdapter;
import com.mm.android.inteligentscene.adapter.CommonInteligentSceneAdapter;
import com.mm.android.inteligentscene.adapter.DisplayHomeInteligentSceneAdapter;
import com.mm.android.inteligentscene.adapter.RecommendInteligentSceneAdapter;
import com.mm.android.inteligentscene.base.BaseManagerFragment;
import com.mm.android.inteligentscene.presenter.SceneListPresenter;
import com.mm.android.inteligentscene.p_senceedit.RemoveBottomDialog;
import com.mm.android.inteligentscene.refreshlayout.library.RefreshRelativeLayout;
import com.mm.android.inteligentscene.refreshlayout.library.OnRefreshListener;
import com.mm.android.inteligentscene.views.DHInteligentCircleAlertDialog;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.inteligentscene.event.SceneNameEvent;
import com.mm.android.inteligentscene.constant2.SceneConstant;
import com.mm.android.inteligentscene.utils.SceneEventReporter;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.intelligence.p_execution.SceneExecutionController;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as view and listener for all four adapters, so every list callback arrives here and is
 * told apart by view id or by comparing the parent RecyclerView reference.
 */
public class IntelligentSceneFragment<T extends HomeSceneView> extends BaseManagerFragment<T> implements MixtureSceneView, View.OnClickListener, CommonInteligentSceneAdapter.OnSceneActionListener, AutomaticInteligentSceneAdapter.SceneActionListener, RecommendInteligentSceneAdapter.RecommendSceneListener, CommonRecyclerViewAdapter.OnItemClickListener, DisplayHomeInteligentSceneAdapter.HomeSceneClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Set only in device mode by showMixtureScene; onSceneRenamed removes entries from its lists
     * in place, so a device-mode rename needs an earlier non-null showMixtureScene.
     */
    private GetMixtureSenceInfo mixtureSceneInfo;
    private CommonInteligentSceneAdapter commonSceneAdapter;
    private DisplayHomeInteligentSceneAdapter homeSceneAdapter;
    private AutomaticInteligentSceneAdapter automaticSceneAdapter;
    private RecommendInteligentSceneAdapter recommendSceneAdapter;
    /**
     * Created on the first show and then reused; its remove listener is replaced on every
     * showRemoveDialog(true, ...) call, so it acts on the most recent scene.
     */
    private RemoveBottomDialog removeDialog;
    RefreshRelativeLayout refreshLayout;
    /**
     * productId, deviceId and apId are read from the arguments in initData and passed unchanged to
     * every device-mode showSceneCreated call.
     */
    private String productId;
    private String deviceId;
    private String apId;
    /**
     * Stays false when there are no arguments or the key is absent, which selects the
     * SceneDataManager mode.
     */
    private boolean isDeviceScene;
    /**
     * When set, the edit button calls showProgress(true) on it instead of posting the EventBus
     * edit event.
     */
    private SwitchView listener = null;
    /**
     * Cleared by the first visible hint so the forced initial load runs once per instance.
     */
    protected boolean firstLoad = true;
    private TextView detectionRuleSettingsTv;
    private TextView detectionOpenTv;
    private TextView editTv;
    private RecyclerView showOnHomeRecyclerView;
    private RecyclerView manualOperationRecyclerView;
    private RecyclerView automaticRecyclerView;
    private RecyclerView recommendRecyclerView;
    private TextView showOnHomeDividingTv;
    private LinearLayout showOnHomeDividingLine;
    public LinearLayout sceneEmptyLayout;
    public TextView sceneEmptyTv;
    public MyScrollView scrollView;
    public ConstraintLayout noNetLayout;
    public TextView refreshButton;
    public LinearLayout intrusionSettingsLayout;
    public LinearLayout showOnHomeEmptyLayout;
    public LinearLayout manualOperationEmptyLayout;
    public LinearLayout manualOperationLayout;
    public LinearLayout automaticEmptyLayout;
    public LinearLayout automaticLayout;
    public TextView manualOperationTv;
    public TextView automaticTv;
    public LinearLayout automaticTabLayout;
    private FunctionIntroductionDialog introDialog = null;
    private AddConditionInfoDialog addConditionDialog = null;
    /**
     * Filled only by loadRecommendScenes; onItemClick indexes it with the adapter position, so its
     * order must match what the recommend adapter received.
     */
    private List<SceneInfo> recommendSceneList = new ArrayList<>();
    private List<ConditionInfo> conditionInfoList = new ArrayList<>();

    /**
     * Puts the arguments under the keys initData reads back. The raw IntelligentSceneFragment type
     * leaves the generic parameter unchecked.
     */
    public static IntelligentSceneFragment newInstance(String productId, String deviceId, String apId, boolean isDeviceScene) {
        IntelligentSceneFragment fragment = new IntelligentSceneFragment();
        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putString("device_id", deviceId);
        args.putString("ap_id", apId);
        args.putBoolean(SceneConstant.enterFromDeviceKey, isDeviceScene);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSwitchClick(int viewId, SceneInfo sceneInfo, boolean enable) {
        // Only the automatic switch view does anything here; other view ids are ignored.
        if (viewId == R.id.automatic_switch_tv) { //开关操作
            // A scene with id 0 or an empty action list goes to the settings prompt and never
            // reaches the presenter's onSceneSwitched.
            if (sceneInfo.getId() == 0 || sceneInfo.getActionList().isEmpty() || sceneInfo.getActionList().isEmpty()) {
                showGoToSettingDialog(sceneInfo);
            } else {
                ((HomeSceneView) presenter).onSceneSwitched(sceneInfo, enable);
            }
        }
    }

    @Override
    public void showLoading4() {
        super.showLoading4();
    }

    @Override
    public void initListeners() {
        // Presenter for every later call; initData and the reload paths cast it to HomeSceneView,
        // and most reload paths check it for null first.
        presenter = (T) new SceneListPresenter(this);
    }

    @Override
    public void onOperationClick(int type, int viewId, SceneInfo sceneInfo, int position) {
        // Home-list callback: the move icon hands the scene to the presenter's onSceneUpdated. A
        // runnable scene is executed with isHome true, so status changes land in the home adapter.
        if (viewId == R.id.manual_operation_move_iv) {
            ((HomeSceneView) presenter).onSceneUpdated(sceneInfo);
        } else if (viewId == R.id.manual_operation_btn) {
            if (sceneInfo.getId() == 0 || sceneInfo.getActionList().isEmpty()) {
                showGoToSettingDialog(sceneInfo);
            } else {
                executeScene(sceneInfo, position, true);
            }
        }
    }

    /**
     * Long press stays enabled here so onItemLongClick can open the remove dialog; item taps come
     * back to onItemClick with automaticRecyclerView as parent.
     */
    public void setupAutomaticRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        automaticRecyclerView.setLayoutManager(layoutManager);
        automaticRecyclerView.setHasFixedSize(true);
        automaticSceneAdapter = new AutomaticInteligentSceneAdapter(automaticRecyclerView);
        automaticRecyclerView.setAdapter(automaticSceneAdapter);
        automaticSceneAdapter.setListener(this);
        automaticSceneAdapter.setLongPressDisabled(false);
        automaticSceneAdapter.setOnItemClickListener2(this);
    }

    @Override
    public void showSceneGroups(List<SceneInfo> homeScenes, List<SceneInfo> manualScenes, List<SceneInfo> autoScenes) {
        // The three list parameters are ignored. All lists are read again from SceneDataManager,
        // and updateEmptyState then settles which sections and placeholders show.
        updateHomeList(SceneDataManager.getInstance().getHomeScenes());
        updateSceneList(SceneDataManager.getInstance().getOtherManualScenes());
        updateAutoList(SceneDataManager.getInstance().getOtherAutoScenes());
        updateEmptyState();
    }

    /**
     * Edit mode stays off. Both item and holder callbacks come back to this fragment.
     */
    public void setupHomeRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showOnHomeRecyclerView.setLayoutManager(layoutManager);
        showOnHomeRecyclerView.setHasFixedSize(true);
        homeSceneAdapter = new DisplayHomeInteligentSceneAdapter(showOnHomeRecyclerView);
        showOnHomeRecyclerView.setAdapter(homeSceneAdapter);
        homeSceneAdapter.setItemListener(this);
        homeSceneAdapter.setEditMode(false);
        homeSceneAdapter.setHolderListener(this);
    }

    public void setupManualRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        manualOperationRecyclerView.setLayoutManager(layoutManager);
        manualOperationRecyclerView.setHasFixedSize(true);
        // Taps on the manual list reach onItemClick with manualOperationRecyclerView as parent,
        // and action buttons reach onActionClick.
        commonSceneAdapter = new CommonInteligentSceneAdapter(manualOperationRecyclerView, false);
        manualOperationRecyclerView.setAdapter(commonSceneAdapter);
        commonSceneAdapter.setListener(this);
        commonSceneAdapter.setEditMode(false);
        commonSceneAdapter.setOnItemClickListener2(this);
    }

    public void setupRecommendRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendRecyclerView.setLayoutManager(layoutManager);
        recommendRecyclerView.setHasFixedSize(true);
        recommendSceneAdapter = new RecommendInteligentSceneAdapter(recommendRecyclerView);
        // The adapter starts with null data and then gets the three built-in scenes;
        // loadRecommendScenes must run before updateScenes, or the adapter gets an empty list.
        recommendSceneAdapter.setData(null);
        recommendRecyclerView.setAdapter(recommendSceneAdapter);
        recommendSceneAdapter.setListener(this);
        loadRecommendScenes();
        recommendSceneAdapter.updateScenes(recommendSceneList);
        recommendSceneAdapter.setOnItemClickListener2(this);
    }

    /**
     * Rebuilds the three built-in recommendation templates. Each takes its name from a string
     * resource and uses one key for home type, smart type and picture. No id is set. Clearing
     * first keeps exactly three entries on repeated calls.
     */
    public void loadRecommendScenes() {
        recommendSceneList.clear();
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setName(getResources().getString(R.string.me_arrivre_home));
        sceneInfo.setHomeType("AT_HOME");
        sceneInfo.setSmartType("AT_HOME");
        sceneInfo.setPicture("AT_HOME");

        SceneInfo sceneInfo2 = new SceneInfo();
        sceneInfo2.setName(getResources().getString(R.string.home_defense));
        sceneInfo2.setHomeType("LEAVING_ON");
        sceneInfo2.setSmartType("LEAVING_ON");
        sceneInfo2.setPicture("LEAVING_ON");

        SceneInfo sceneInfo3 = new SceneInfo();
        sceneInfo3.setName(getResources().getString(R.string.the_door_was_opened));
        sceneInfo3.setHomeType("DOOR_OPENED");
        sceneInfo3.setSmartType("DOOR_OPENED");
        sceneInfo3.setPicture("DOOR_OPENED");

        recommendSceneList.add(sceneInfo);
        recommendSceneList.add(sceneInfo2);
        recommendSceneList.add(sceneInfo3);
    }

    @Override
    public void showMixtureScene(GetMixtureSenceInfo mixtureSenceInfo) {
        // A null result shows the no-scene panel and hides the home placeholder, the manual header
        // and the automatic tab.
        if (mixtureSenceInfo != null) {
            // In the SceneDataManager mode the content of the argument is not read; only its
            // non-null state matters.
            if (!isDeviceScene) {
                updateHomeList(SceneDataManager.getInstance().getHomeScenes());
                updateSceneList(SceneDataManager.getInstance().getOtherManualScenes());
                updateAutoList(SceneDataManager.getInstance().getOtherAutoScenes());
                updateEmptyState();
            } else {
                // Stored so that later onSceneRenamed calls can edit these same lists.
                mixtureSceneInfo = mixtureSenceInfo;
                updateSceneList(mixtureSenceInfo.getSceneList());
                updateAutoList(mixtureSenceInfo.getAutoList());
                updateWithMixture(mixtureSceneInfo);
            }
            // Both branches stop the refresh animation, ending a pull-to-refresh whatever the
            // outcome.
            refreshLayout.stopRefresh();
        } else {
            showNoSceneTips(true);
            showOnHomeEmptyLayout.setVisibility(View.GONE);
            manualOperationTv.setVisibility(View.GONE);
            automaticTabLayout.setVisibility(View.GONE);
            refreshLayout.stopRefresh();
        }
    }

    /**
     * Pull-to-refresh path. It passes false as the presenter flag, while the initial load, the
     * refresh button and result code 1005 pass true.
     */
    public void requestRefresh() {
        if (isDeviceScene) {
            if (presenter != null) {
                ((HomeSceneView) presenter).showSceneCreated(productId, deviceId, apId, false);
            }
        } else {
            if (presenter != null) {
                ((HomeSceneView) presenter).setEmptyState(false);
            }
        }
    }

    public void setListener(SwitchView listener) {
        this.listener = listener;
    }

    /**
     * The label "auto" selects the automatic list and any other value selects the manual list;
     * label must not be null. In SceneDataManager mode the lists are only redrawn from the
     * singleton. In device mode every scene with id _id is removed from the stored mixture before
     * the redraw.
     */
    @Override
    public void onSceneRenamed(String label, long _id) {
        if (!isDeviceScene) {
            if (label.equals("auto")) {
                updateAutoList(SceneDataManager.getInstance().getOtherAutoScenes());
            } else {
                updateSceneList(SceneDataManager.getInstance().getOtherManualScenes());
            }
            updateHomeList(SceneDataManager.getInstance().getHomeScenes());
            updateEmptyState();
        } else {
            if (label.equals("auto")) {
                // Iterator.remove allows removal during the walk without
                // ConcurrentModificationException, and the loop continues, so duplicate ids are
                // all removed.
                Iterator<SceneInfo> scene = mixtureSceneInfo.getAutoList().iterator();
                while (scene.hasNext()) {
                    SceneInfo sceneInfo = scene.next();
                    if (sceneInfo.getId() == _id) {
                        scene.remove();
                    }
                }
                updateAutoList(mixtureSceneInfo.getAutoList());
            } else {
                Iterator<SceneInfo> scene = mixtureSceneInfo.getSceneList().iterator();
                while (scene.hasNext()) {
                    SceneInfo sceneInfo = scene.next();
                    if (sceneInfo.getId() == _id) {
                        scene.remove();
                    }
                }
                updateSceneList(mixtureSceneInfo.getSceneList());
            }
            updateWithMixture(mixtureSceneInfo);
        }
    }

    /**
     * Makes the automatic tab visible in both cases, undoing the GONE set by the no-scene
     * branches. empty true shows the placeholder and hides the list and its data layout.
     */
    public void setAutomaticVisible(boolean empty) {
        automaticTabLayout.setVisibility(View.VISIBLE);
        automaticRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        automaticEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        automaticLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * show false only dismisses the dialog created earlier; show true rebinds the listener to this
     * sceneInfo before showing it on the child fragment manager.
     */
    public void showRemoveDialog(boolean show, SceneInfo sceneInfo) {
        if (show) {
            if (removeDialog == null) {
                removeDialog = new RemoveBottomDialog();
            }

            removeDialog.setCancelOnTouchOutside(true);
            removeDialog.setOnClickListener(new RemoveBottomDialog.OnRemoveClickListener() {
                @Override
                public void onRemoveClick(int position) {
                    long label = 0;
                    // Without user info the label stays 0, so such users never match the label-1
                    // member check.
                    if (ProviderRouter.getUserProvider().getUserInfo() != null) {
                        label = ProviderRouter.getUserProvider().getUserInfo().getLabel();
                    }
                    FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                    // A label-1 user whose family role is "member" (case ignored) gets a toast and
                    // no confirmation dialog.
                    if (label == 1 && familityInfo != null && familityInfo.getRole().equalsIgnoreCase("member")) {
                        showToast(getResources().getString(R.string.smart_scene_member_delete_scene_tips));
                        return;
                    }
                    DHInteligentCircleAlertDialog.DialogBuilder dialogBuilder = new DHInteligentCircleAlertDialog.DialogBuilder(getContext());
                    dialogBuilder.setTitle(getResources().getString(R.string.common_notice));
                    dialogBuilder.setMessage(getString(R.string.confirm_del_this_scene_tip));
                    dialogBuilder.setLeftButton(R.string.common_cancel, (DHInteligentCircleAlertDialog.ButtonClickListener) null);
                    dialogBuilder.setRightButtonText(getString(R.string.common_delete), new DHInteligentCircleAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(DHInteligentCircleAlertDialog dialog, int which, boolean checked) {
                            // Smart type "auto", compared without case, goes to the presenter's
                            // onSceneAdded; any other type goes to onSceneEnabled. getSmartType
                            // must not be null here.
                            if (sceneInfo.getSmartType().equalsIgnoreCase("auto")) {
                                ((HomeSceneView) presenter).onSceneAdded(sceneInfo);
                            } else {
                                ((HomeSceneView) presenter).onSceneEnabled(sceneInfo);
                            }
                        }
                    });
                    DHInteligentCircleAlertDialog alertDialog = dialogBuilder.build();
                    // The confirmation is shown on the activity's fragment manager, while the
                    // bottom sheet uses this fragment's child manager.
                    alertDialog.show(getActivity().getSupportFragmentManager(), "");
                }
            });
            removeDialog.show(this.getChildFragmentManager(), "RemoveBottomDialog");
        } else {
            removeDialog.dismissAllowingStateLoss();
        }

    }

    /**
     * Manual-list callback: the move icon goes to the presenter's onSceneRemoved. A runnable scene
     * is executed with isHome false, so status changes land in the manual adapter.
     */
    @Override
    public void onActionClick(int type, SceneInfo sceneInfo, int position) {
        if (type == R.id.manual_operation_move_iv) {
            ((HomeSceneView) presenter).onSceneRemoved(sceneInfo);
        } else if (type == R.id.manual_operation_btn) {
            if (sceneInfo.getId() == 0 || sceneInfo.getActionList().isEmpty()) {
                showGoToSettingDialog(sceneInfo);
            } else {
                executeScene(sceneInfo, position, false);
            }
        }
    }

    /**
     * Shows the dialog first and then sets outside-touch cancel. Any exception is caught and
     * neither rethrown nor logged, so a failed show only leaves the dialog hidden.
     */
    public void showIntroDialog(FunctionIntroductionDialog dialog, FragmentActivity fragmentActivity) {
        try {
            dialog.show(fragmentActivity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
            dialog.setCancelOnOutsideTouch(true);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    /**
     * A new controller runs each execution. Its callbacks mark the item at the click-time position
     * in the chosen adapter: status 1 on start, 2 on success, 3 on failure. Each mark is followed
     * by notifyItemChanged at that position. If the list was replaced meanwhile, the same index
     * may hold a different scene. Example: position 2 with home data of size 2 fails the size
     * check and nothing is marked.
     */
    public void executeScene(SceneInfo sceneInfo, int position, boolean isHome) {
        SceneExecutionController controller = new SceneExecutionController();
        controller.execute(getActivity(), sceneInfo, new SceneExecutionController.ExecutionActionListener() {
            @Override
            public void onExecutionSucceeded() {
                SceneInfo sceneInfoH = null;
                if (isHome) {
                    if (homeSceneAdapter.getData() != null && homeSceneAdapter.getData().size() > position) {
                        sceneInfoH = (SceneInfo) homeSceneAdapter.getData().get(position);
                        sceneInfoH.setStatus(2);
                        homeSceneAdapter.notifyItemChanged(position);
                    }
                } else {
                    if (commonSceneAdapter.getData() != null && commonSceneAdapter.getData().size() > position) {
                        sceneInfoH = commonSceneAdapter.getData().get(position);
                        sceneInfoH.setStatus(2);
                        commonSceneAdapter.notifyItemChanged(position);
                    }
                }
                // The report uses the id of the scene passed in, not the adapter item, and sends
                // "manual" for both home and manual runs.
                SceneEventReporter.reportExecuteScene("excuteSence", "excuteSence", "smartSence", "senceList", "manual", sceneInfo.getId(), "success");
            }

            @Override
            public void onExecutionFailed() {
                SceneInfo sceneInfoH = null;
                if (isHome) {
                    if (homeSceneAdapter.getData() != null && homeSceneAdapter.getData().size() > position) {
                        sceneInfoH = (SceneInfo) homeSceneAdapter.getData().get(position);
                        sceneInfoH.setStatus(3);
                        homeSceneAdapter.notifyItemChanged(position);
                    }
                } else {
                    if (commonSceneAdapter.getData() != null && commonSceneAdapter.getData().size() > position) {
                        sceneInfoH = commonSceneAdapter.getData().get(position);
                        sceneInfoH.setStatus(3);
                        commonSceneAdapter.notifyItemChanged(position);
                    }
                }
                SceneEventReporter.reportExecuteScene("excuteSence", "excuteSence", "smartSence", "senceList", "manual", sceneInfo.getId(), "fail");
            }

            @Override
            public void start() {
                // start notifies the adapter even when the size check fails; only the status write
                // is guarded.
                if (isHome) {
                    if (homeSceneAdapter.getData().size() > position) {
                        ((SceneInfo) homeSceneAdapter.getData().get(position)).setStatus(1);
                    }
                    homeSceneAdapter.notifyItemChanged(position);
                } else {
                    if (commonSceneAdapter.getData().size() > position) {
                        commonSceneAdapter.getData().get(position).setStatus(1);
                    }
                    commonSceneAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Leaves the manual header text alone; callers such as updateEmptyState set that separately.
     */
    public void setManualVisible(boolean empty) {
        manualOperationRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        manualOperationEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        manualOperationLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the new enable flag on every matching scene and redraws one row. In device mode it
     * updates both the singleton's automatic list and the adapter's data. It notifies the last
     * matching adapter index.
     */
    @Override
    public void onSceneStateChanged(SceneInfo sceneInfo, boolean enable) {
        int index;
        if (isDeviceScene) {
            index = -1;
            for (SceneInfo item : SceneDataManager.getInstance().getOtherAutoScenes()) {
                if (item.getId() == sceneInfo.getId()) {
                    item.setEnable(enable);
                }
            }
            for (SceneInfo item : automaticSceneAdapter.getData()) {
                if (item.getId() == sceneInfo.getId()) {
                    item.setEnable(enable);
                    index = automaticSceneAdapter.getData().indexOf(item);
                }
            }
            if (index >= 0) {
                automaticSceneAdapter.notifyItemChanged(index);
            }
        } else {
            int autoIndex;
            // index and autoIndex both start at -1 so that "not found" skips the notify.
            index = -1;
            autoIndex = index;
            for (SceneInfo item : SceneDataManager.getInstance().getOtherAutoScenes()) {
                if (item.getId() == sceneInfo.getId()) {
                    item.setEnable(enable);
                    // The index is taken from the singleton's list but used on
                    // automaticSceneAdapter, which matches because updateAutoList hands that same
                    // list to the adapter.
                    autoIndex = SceneDataManager.getInstance().getOtherAutoScenes().indexOf(item);
                }
            }
            // A match among automatic scenes ends the search, so home scenes are not updated.
            // Example: a match at automatic index 3 redraws only row 3 of the automatic list.
            if (autoIndex >= 0) {
                automaticSceneAdapter.notifyItemChanged(autoIndex);
            } else {
                // Reached only when no automatic scene matched. The index comes from the full home
                // list, while the home adapter holds at most its first six entries.
                for (SceneInfo item : SceneDataManager.getInstance().getHomeScenes()) {
                    if (item.getId() == sceneInfo.getId()) {
                        item.setEnable(enable);
                        index = SceneDataManager.getInstance().getHomeScenes().indexOf(item);
                    }
                }
                if (index >= 0) {
                    homeSceneAdapter.notifyItemChanged(index);
                }
            }
        }

    }

    /**
     * show true builds a new dialog each time and overwrites the field. Its button dismisses with
     * state loss allowed. show false dismisses the most recently created one.
     */
    public void toggleFunctionIntro(boolean show) {
        if (show) {
            introDialog = new FunctionIntroductionDialog();
            introDialog.setOnClickListener(new FunctionIntroductionDialog.CompleteCallback() {
                @Override
                public void onClick() {
                    introDialog.dismissAllowingStateLoss();
                }
            });
            showIntroDialog(introDialog, getActivity());
        } else {
            introDialog.dismiss();
        }
    }

    /**
     * Decides between the content view and the no-scene panel from the singleton lists. Home
     * scenes count only when the label is not 1; automatic and manual scenes always count.
     * Example: label 1 with two home scenes and no other scenes falls into the no-scene branch.
     */
    public void updateEmptyState() {
        long label = 0;
        if (ProviderRouter.getUserProvider().getUserInfo() != null) {
            label = ProviderRouter.getUserProvider().getUserInfo().getLabel();
        }
        if ((SceneDataManager.getInstance().getHomeScenes() != null && SceneDataManager.getInstance().getHomeScenes().size() >= 1 && label != 1) || (SceneDataManager.getInstance().getOtherAutoScenes() != null && SceneDataManager.getInstance().getOtherAutoScenes().size() >= 1) || (SceneDataManager.getInstance().getOtherManualScenes() != null && SceneDataManager.getInstance().getOtherManualScenes().size() >= 1)) {
            showNoSceneTips(false);
            noNetLayout.setVisibility(View.GONE);
            manualOperationTv.setVisibility(View.VISIBLE);
            // In device mode, or when any home scenes exist, the home list is shown instead of its
            // placeholder, even if the label made them not count above.
            if ((SceneDataManager.getInstance().getHomeScenes() != null && SceneDataManager.getInstance().getHomeScenes().size() >= 1) || isDeviceScene) {
                setHomeVisible(false);
            } else {
                setHomeVisible(true);
            }
            if ((SceneDataManager.getInstance().getOtherAutoScenes() != null && SceneDataManager.getInstance().getOtherAutoScenes().size() >= 1)) {
                setAutomaticVisible(false);
            } else {
                setAutomaticVisible(true);
            }
            if ((SceneDataManager.getInstance().getOtherManualScenes() != null && SceneDataManager.getInstance().getOtherManualScenes().size() >= 1)) {
                setManualVisible(false);
            } else {
                setManualVisible(true);
            }
        } else {
            showNoSceneTips(true);
            showOnHomeEmptyLayout.setVisibility(View.GONE);
            manualOperationTv.setVisibility(View.GONE);
            automaticTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * empty true shows the home placeholder and hides the home list; false does the reverse.
     */
    public void setHomeVisible(boolean empty) {
        showOnHomeEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        showOnHomeRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // The values are cast to String, so a non-String under these keys throws
            // ClassCastException.
            productId = (String) this.getArguments().get("product_id");
            deviceId = (String) this.getArguments().get("device_id");
            apId = (String) this.getArguments().get("ap_id");
            isDeviceScene = this.getArguments().getBoolean(SceneConstant.enterFromDeviceKey, false);
        }
        if (isDeviceScene) {
            ((HomeSceneView) presenter).showSceneCreated(productId, deviceId, apId, true);
        } else {
            ((HomeSceneView) presenter).setEmptyState(false);
            SceneDataManager.getInstance().setLoaded(false);
        }
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.base_refresh);
        refreshLayout.setPositiveEnable(true);
        refreshLayout.setNegativeOverlayUsed(false);
        // Pull-to-refresh goes through requestRefresh, which picks the presenter call by mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
                com.mm.android.mobilecommon.utils.LogUtils.i("225650", "onRefresh intel");

            }
        });
        detectionOpenTv = view.findViewById(R.id.detection_open_tv);
        // The detection-open text and the home dividing line start hidden; nothing later in this
        // fragment shows them again.
        detectionOpenTv.setVisibility(View.GONE);
        detectionRuleSettingsTv = view.findViewById(R.id.detection_rule_settings_tv);
        editTv = view.findViewById(R.id.edit);
        editTv.setOnClickListener(this);
        showOnHomeRecyclerView = view.findViewById(R.id.show_on_home_recycler_view);
        manualOperationRecyclerView = view.findViewById(R.id.manual_operation_data_recycler_view);
        automaticRecyclerView = view.findViewById(R.id.automatic_data_recycler_view);
        recommendRecyclerView = view.findViewById(R.id.recommended_data_recycler_view);
        showOnHomeDividingLine = view.findViewById(R.id.show_on_home_dividing_line);
        showOnHomeDividingTv = view.findViewById(R.id.show_on_home_dividing_tv);
        showOnHomeDividingLine.setVisibility(View.GONE);
        sceneEmptyLayout = view.findViewById(R.id.sence_empty_layout);
        sceneEmptyTv = view.findViewById(R.id.sence_empty_no_data_tv1);
        scrollView = view.findViewById(R.id.scroll_view);
        noNetLayout = view.findViewById(R.id.cl_no_net_connection);
        refreshButton = view.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        intrusionSettingsLayout = view.findViewById(R.id.intrusion_detection_rule_settings_layout);
        showOnHomeEmptyLayout = view.findViewById(R.id.show_on_home_empty_layout);
        manualOperationEmptyLayout = view.findViewById(R.id.manual_operation_empty_layout);
        manualOperationLayout = view.findViewById(R.id.manual_operation_layout);
        automaticEmptyLayout = view.findViewById(R.id.automatic_empty_layout);
        automaticLayout = view.findViewById(R.id.automatic_data_layout);
        manualOperationTv = view.findViewById(R.id.manual_operation_tv);
        automaticTv = view.findViewById(R.id.automatic_tv);
        automaticTabLayout = view.findViewById(R.id.automatic_layout);
        // The recyclers are set up only after every view is found, because the setup methods use
        // the RecyclerView fields. setupRecommendRecycler reads string resources.
        setupHomeRecycler();
        setupManualRecycler();
        setupAutomaticRecycler();
        setupRecommendRecycler();

        // Turns off saving on the host only when it is an IntelligentSceneActivity.
        if (getActivity() instanceof IntelligentSceneActivity) {
            ((IntelligentSceneActivity) getActivity()).setSaveEnabled(false);
        }
        long label = 0;
        if (ProviderRouter.getUserProvider().getUserInfo() != null) {
            label = ProviderRouter.getUserProvider().getUserInfo().getLabel();
        }
        // Label-1 users never see the intrusion detection settings block at startup;
        // showNoSceneTips applies the same rule later.
        if (label == 1) {
            intrusionSettingsLayout.setVisibility(View.GONE);
        } else {
            intrusionSettingsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the scroll content and the empty panel, then picks the empty-panel text by mode and
     * membership. The member text needs all three conditions: label 1, family info present and
     * role "member" (case ignored).
     */
    public void showNoSceneTips(boolean show) {
        long label;
        if (ProviderRouter.getUserProvider().getUserInfo() == null) {
            label = 0;
        } else {
            label = ProviderRouter.getUserProvider().getUserInfo().getLabel();
        }
        FamilityInfo familyInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        scrollView.setVisibility(show ? View.GONE : View.VISIBLE);
        sceneEmptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        boolean isMember = true;
        if (label != 1 || familyInfo == null || !familyInfo.getRole().equalsIgnoreCase("member")) {
            isMember = false;
        }
        if (isDeviceScene) {
            TextView tmp = sceneEmptyTv;
            Resources res = getResources();
            int id = R.string.device_setting_no_smart_scene;
            if (isMember) {
                id = R.string.smart_scene_member_add_scene_tips;
                res = getResources();
            }
            tmp.setText(res.getString(id));
        } else {
            TextView tmp = sceneEmptyTv;
            Resources res = getResources();
            int id = R.string.smart_scene_main_scene_empty;
            if (isMember) {
                id = R.string.smart_scene_member_add_scene_tips;
                res = getResources();
            }
            tmp.setText(res.getString(id));
        }
        // For other labels the intrusion block follows the content view: visible with content,
        // hidden with the empty panel.
        if (label == 1) {
            intrusionSettingsLayout.setVisibility(View.GONE);
        } else {
            intrusionSettingsLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    public void updateWithMixture(GetMixtureSenceInfo info) {
        if (info != null && ((info.getAutoList() != null && info.getAutoList().size() >= 1) || (info.getSceneList() != null && info.getSceneList().size() >= 1))) {
            showNoSceneTips(false);
            noNetLayout.setVisibility(View.GONE);
            intrusionSettingsLayout.setVisibility(View.GONE);
            if ((info.getAutoList() != null && info.getAutoList().size() >= 1)) {
                setAutomaticVisible(false);
            } else {
                setAutomaticVisible(true);
            }
            if ((info.getSceneList() != null && info.getSceneList().size() >= 1)) {
                setManualVisible(false);
            } else {
                setManualVisible(true);
            }
        } else {
            showNoSceneTips(true);
            showOnHomeEmptyLayout.setVisibility(View.GONE);
            manualOperationTv.setVisibility(View.GONE);
            automaticTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On confirm, opens the edit screen with the scene and its smart type as the edit mode. The
     * start uses the host activity with request code 10002, so the result is delivered to the
     * activity's onActivityResult.
     */
    public void showGoToSettingDialog(SceneInfo sceneInfo) {
        AlertDialogUtils.showConfirmDialog(getActivity(), R.string.go_to_setting, (LCAlertDialog.ButtonClickListener) new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        Intent intent = new Intent(getActivity(), InteligentSceneEditActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SCENE_INFO", sceneInfo);
                        bundle.putString("SCENE_EDIT_MODE", sceneInfo.getSmartType());
                        intent.putExtras(bundle);
                        getActivity().startActivityForResult(intent, 10002);
                    }
                }, R.string.common_cancel, (LCAlertDialog.ButtonClickListener) null, getActivity().getResources().getString(R.string.smart_scene_go_to_setting_tip),
                getActivity().getResources().getString(R.string.common_notice), "");
    }

    /**
     * An empty or null list only switches to the placeholder. The adapter keeps its previous data,
     * hidden.
     */
    public void updateAutoList(List<SceneInfo> list) {
        if (list == null || list.size() < 1) {
            setAutomaticVisible(true);
        } else {
            setAutomaticVisible(false);
            automaticSceneAdapter.setData(list);
        }
    }

    /**
     * Same rule as updateAutoList: an empty or null list swaps in the placeholder and leaves the
     * manual adapter's earlier data in place.
     */
    public void updateSceneList(List<SceneInfo> list) {
        if (list == null || list.size() < 1) {
            setManualVisible(true);
        } else {
            setManualVisible(false);
            commonSceneAdapter.setData(list);
        }
    }

    /**
     * The outer check reads the singleton lists, not the argument; when all three are empty,
     * updateEmptyState takes over. Otherwise the home list is capped at six. Reaching six turns
     * off moving in the manual adapter and editing in the automatic adapter. Example: 8 home
     * scenes give the first 6 and moving disabled; 4 home scenes with one manual scene give moving
     * enabled and the active add icon.
     */
    public void updateHomeList(List<SceneInfo> list) {
        List<SceneInfo> sceneList = SceneDataManager.getInstance().getHomeScenes();

        if ((sceneList != null && SceneDataManager.getInstance().getHomeScenes().size() >= 1) || (SceneDataManager.getInstance().getOtherAutoScenes() != null && SceneDataManager.getInstance().getOtherAutoScenes().size() >= 1) || (SceneDataManager.getInstance().getOtherManualScenes() != null && SceneDataManager.getInstance().getOtherManualScenes().size() >= 1)) {
            if (list == null || list.size() < 1) {
                setHomeVisible(true);
            } else {
                editTv.setEnabled(true);
                setHomeVisible(false);
                List<SceneInfo> tmpList = new ArrayList<SceneInfo>();
                if (list.size() <= 6) { //首页最多只展示6个场景
                    tmpList.addAll(list);
                } else {
                    // Copies indices 0 to 5 only; the loop keeps running past them without adding.
                    for (int i = 0; i < list.size(); i++) {
                        if (i < 6) {
                            tmpList.add(list.get(i));
                        }
                    }
                }
                homeSceneAdapter.setData(tmpList);
                commonSceneAdapter.setMoveEnabled(tmpList.size() < 6);
                automaticSceneAdapter.setEditable(tmpList.size() < 6);
                boolean autoManualListEmpty = (SceneDataManager.getInstance().getOtherAutoScenes() == null || SceneDataManager.getInstance().getOtherAutoScenes().size() < 1)
                        && (SceneDataManager.getInstance().getOtherManualScenes() == null || SceneDataManager.getInstance().getOtherManualScenes().size() < 1);
                Drawable drawable;
                // The active add icon needs fewer than six home scenes and at least one automatic
                // or manual scene; otherwise the _d variant is used.
                if (tmpList.size() < 6 && !autoManualListEmpty) {
                    drawable = getResources().getDrawable(R.drawable.common_btn_listadd_l);
                    // setCompoundDrawables draws nothing unless bounds are set, so each drawable
                    // gets its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    showOnHomeDividingTv.setCompoundDrawables(drawable, null, null, null);
                } else {
                    drawable = getResources().getDrawable(R.drawable.common_btn_listadd_l_d);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    showOnHomeDividingTv.setCompoundDrawables(drawable, null, null, null);
                }
            }
        } else {
            updateEmptyState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1005 reloads, and the request code is ignored; both modes pass true
        // here.
        if (resultCode == 1005) {
            if (isDeviceScene) {
                ((HomeSceneView) presenter).showSceneCreated(productId, deviceId, apId, true);
            } else {
                ((HomeSceneView) presenter).setEmptyState(true);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The edit button goes to the SwitchView listener when one is set, and otherwise posts an
        // EventBus event. The refresh button reloads by mode with true, the same calls as result
        // code 1005.
        int id = v.getId();
        if (id == R.id.edit) {
            if (listener != null) {
                listener.showProgress(true);
            } else {
                EventBus.getDefault().post(new SceneNameEvent("scene_show_home_edit"));
            }
        } else if (id == R.id.btn_refresh) {
            if (!isDeviceScene) {
                ((HomeSceneView) presenter).setEmptyState(true);
            } else {
                ((HomeSceneView) presenter).showSceneCreated(productId, deviceId, apId, true);
            }
        }

        // Runs for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_inteligent_scene, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        // The base class handles the event first. Only SceneNameEvent actions are acted on below,
        // and unknown action names are ignored.
        super.onMessageEvent(event);
        if (event instanceof SceneNameEvent) {
            String sceneAction = ((SceneNameEvent) event).getSceneName();

            if ("scene_help".equals(sceneAction)) {
                toggleFunctionIntro(true);
            } else if ("scene_edit".equals(sceneAction)) {
                // The add-condition screen is started with no extras.
                Intent intent = new Intent(getActivity(), InteligentAddConditionInfoActivity.class);
                startActivity(intent);
            } else if ("scene_update_data".equals(sceneAction)) { //更新场景列表
                if (presenter != null) {
                    ((HomeSceneView) presenter).refreshSceneList();
                }
            } else if ("scene_refresh_data".equals(sceneAction)) {
                // scene_refresh_data and home_change_refresh_data run the same reload with flag
                // false, skipped when there is no presenter.
                if (presenter != null) {
                    if (isDeviceScene) {
                        ((HomeSceneView) presenter).showSceneCreated(productId, deviceId, apId, false);
                    } else {
                        ((HomeSceneView) presenter).setEmptyState(false);
                    }
                }
            } else if ("home_change_refresh_data".equals(sceneAction)) { //更新场景列表
                if (presenter != null) {
                    if (isDeviceScene) {
                        ((HomeSceneView) presenter).showSceneCreated(productId, deviceId, apId, false);
                    } else {
                        ((HomeSceneView) presenter).setEmptyState(false);
                    }
                }
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only logs the offset, the total scroll range and the height.
        com.mm.android.mobilecommon.utils.LogUtils.info("-------->off:" + verticalOffset + "  ScrollRange:" + appBarLayout.getTotalScrollRange() + "  height:" + appBarLayout.getHeight());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after the singleton reports loaded. initData clears that flag in the
        // SceneDataManager mode, so a resume reloads only once something sets it again.
        if (SceneDataManager.getInstance().isLoaded()) {
            if (presenter != null) {
                if (isDeviceScene) {
                    ((HomeSceneView) presenter).showSceneCreated(productId, deviceId, apId, false);
                } else {
                    ((HomeSceneView) presenter).setEmptyState(false);
                }
            }
        }
    }

    @Override
    public void showSceneDetail(SceneInfo sceneInfo) {
        // Matches "auto" case-sensitively, unlike the remove dialog. It redraws the home list and
        // one other list but does not call updateEmptyState.
        if (sceneInfo.getSmartType().equals("auto")) {
            updateHomeList(SceneDataManager.getInstance().getHomeScenes());
            updateAutoList(SceneDataManager.getInstance().getOtherAutoScenes());
        } else {
            updateHomeList(SceneDataManager.getInstance().getHomeScenes());
            updateSceneList(SceneDataManager.getInstance().getOtherManualScenes());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        // firstLoad is cleared even when the presenter is null, so a hint that arrives before
        // initListeners never retries the initial load.
        if (firstLoad) {
            firstLoad = false;
            if (isDeviceScene) {
                if (presenter != null) {
                    ((HomeSceneView) presenter).showSceneCreated(productId, deviceId, apId, true);
                }
            } else {
                if (presenter != null) {
                    ((HomeSceneView) presenter).setEmptyState(true);
                }
            }
        }
    }

    @Override
    protected View createContentView(View view) {
        // Returns null; the layout comes from onCreateView.
        return null;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void onDataLoaded() {
        // Hides every content and empty panel, shows the no-network layout and stops the refresh,
        // so its refresh button becomes the way to retry.
        intrusionSettingsLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        sceneEmptyLayout.setVisibility(View.GONE);
        showOnHomeEmptyLayout.setVisibility(View.GONE);
        manualOperationTv.setVisibility(View.GONE);
        automaticTabLayout.setVisibility(View.GONE);
        sceneEmptyLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        refreshLayout.stopRefresh();
    }

    @Override
    public void onItemLongClick(int type, SceneInfo sceneInfo) {
        // Only a long press reported with parent_layout opens the remove dialog.
        if (type == R.id.parent_layout) {
            showRemoveDialog(true, sceneInfo);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // The list is chosen by comparing references to the four RecyclerViews. Recommended items
        // have no bounds check and use the position directly in recommendSceneList, which is sent
        // through ARouter.
        if (parent == recommendRecyclerView) {
            SceneInfo info = recommendSceneList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("RECOMMEND_SENCE_INFO", info);
            ARouter.getInstance().build("/inteligentscene/activity/SceneRecommendedDetailActivity").with(bundle).navigation(getActivity());
        } else if (parent == automaticRecyclerView) {
            // Automatic items pass a bounds check, the label-1 member block and isValidScene
            // before the edit screen opens; invalid scenes are only logged.
            if (position < 0) {
                return;
            }
            if (automaticSceneAdapter.getData() == null || automaticSceneAdapter.getData().size() <= position) {
                return;
            }
            SceneInfo sceneInfo = automaticSceneAdapter.getData().get(position);
            long label = 0;
            if (ProviderRouter.getUserProvider().getUserInfo() != null) {
                label = ProviderRouter.getUserProvider().getUserInfo().getLabel();
            }
            FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
            if (label == 1 && familityInfo != null && familityInfo.getRole().equalsIgnoreCase("member")) {
                showToast(getResources().getString(R.string.smart_scene_member_edit_scene_tips));
                return;
            }
            if (!sceneInfo.isValidScene()) {
                LogUtils.log("IntelligentSceneFragment", "该智能场景无效，则不可点击");
                return;
            }
            Intent intent = new Intent(getActivity(), InteligentSceneEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SCENE_INFO", sceneInfo);
            bundle.putString("SCENE_EDIT_MODE", sceneInfo.getSmartType());
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 10002);
        } else if (parent == showOnHomeRecyclerView) {
            // Home items have bounds checks but no member block, so any user can open them for
            // editing.
            if (position < 0) {
                return;
            }
            if (homeSceneAdapter.getData() == null || homeSceneAdapter.getData().size() <= position) {
                return;
            }
            SceneInfo sceneInfo = (SceneInfo) homeSceneAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), InteligentSceneEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SCENE_INFO", sceneInfo);
            bundle.putString("SCENE_EDIT_MODE", sceneInfo.getSmartType());
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 10002);
        } else if (parent == manualOperationRecyclerView) {
            if (position < 0) {
                return;
            }
            // Manual items apply the member block inside the bounds check and then open the edit
            // screen with request code 10002 on the host activity.
            if (commonSceneAdapter.getData() == null || commonSceneAdapter.getData().size() <= position) {
                return;
            } else {
                long label = 0;
                if (ProviderRouter.getUserProvider().getUserInfo() != null) {
                    label = ProviderRouter.getUserProvider().getUserInfo().getLabel();
                }
                FamilityInfo familyInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                if (label == 1 && familyInfo != null && familyInfo.getRole().equalsIgnoreCase("member")) {
                    showToast(getResources().getString(R.string.smart_scene_member_edit_scene_tips));
                    return;
                }
            }
            SceneInfo sceneInfo = commonSceneAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), InteligentSceneEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SCENE_INFO", sceneInfo);
            bundle.putString("SCENE_EDIT_MODE", sceneInfo.getSmartType());
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 10002);
        }
    }
}
