/*
 * Lets the user arrange smart scenes into a home group, a manual group and an automatic group, and
 * shows a fixed list of recommended scenes. Scene data arrives from the presenter through
 * showSceneGroups or showMixtureScene and is copied into the local homeScenes, manualScenes and
 * automaticScenes lists. The setHomeData, setManualData and setAutomaticData methods render those
 * lists into their adapters. Move buttons and drag reordering edit the local lists, and
 * setLoadingVisible writes them back to SceneDataManager and closes the page. Section and
 * empty-state visibility in refreshEmptyState is decided from SceneDataManager's lists, not from
 * the local copies.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import android.content.Intent;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.event.SceneNameEvent;
import com.mm.android.inteligentscene.contract.HomeSceneView;
import com.mm.android.inteligentscene.contract.MixtureSceneView;
import com.mm.android.inteligentscene.contract.SwitchView;
import com.mm.android.inteligentscene.adapter.AutomaticInteligentSceneAdapter;
import com.mm.android.inteligentscene.adapter.CommonInteligentSceneAdapter;
import com.mm.android.inteligentscene.adapter.DisplayHomeInteligentSceneAdapter;
import com.mm.android.inteligentscene.adapter.RecommendInteligentSceneAdapter;
import com.mm.android.inteligentscene.base.BaseManagerFragment;
import com.mm.android.inteligentscene.utils.SceneEventReporter;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.presenter.SceneListPresenter;
import com.mm.android.inteligentscene.p_senceedit.RemoveBottomDialog;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.intelligence.p_execution.SceneExecutionController;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.HomeSortInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Editing screen for scene groups; it is the view for a SceneListPresenter and the listener for
 * all four scene adapters and the home drag helper. It assumes its host activity is an
 * InteligentSceneOptionActivity, because several methods cast getActivity() to that type.
 */
public class InteligentSceneOptionFragment<T extends HomeSceneView>
        extends BaseManagerFragment<T> implements MixtureSceneView,
        View.OnClickListener,
        CommonInteligentSceneAdapter.OnSceneActionListener,
        AutomaticInteligentSceneAdapter.SceneActionListener,
        RecommendInteligentSceneAdapter.RecommendSceneListener,
        CommonRecyclerViewAdapter.OnItemClickListener,
        DisplayHomeInteligentSceneAdapter.HomeSceneClickListener {


    private RecyclerView homeRecyclerView;//主界面显示的条目
    private RecyclerView manualRecyclerView;//手动的场景列表
    private RecyclerView automaticRecyclerView;//自动场景列表
    private RecyclerView recommendRecyclerView;
    private TextView homeDividingTv;//添加到主界面的图标
    public LinearLayout homeLayout;//主界面布局
    public LinearLayout manualEmptyLayout;//无手动的列表布局
    public LinearLayout automaticEmptyLayout;//自动场景无数据布局
    public LinearLayout automaticLayout;//自动场景布局
    public TextView manualOperationTv;//手动操作文字
    public TextView automaticTv;//自动场景文字
    public ConstraintLayout noNetLayout;//无网提示的容器
    public TextView refreshBtn;//刷新
    private CommonInteligentSceneAdapter manualAdapter;//手动adapter
    private DisplayHomeInteligentSceneAdapter homeAdapter;//主界面adapter
    private AutomaticInteligentSceneAdapter automaticAdapter;//自动场景adapter
    private RecommendInteligentSceneAdapter recommendAdapter;//推荐模式adapter
    /**
     * Only read once, in initView, so it must be set through setPresenterCallback before the view
     * is created to have any effect.
     */
    private SwitchView presenterCallback = null;

    private float scrollOffset = 0;

    /**
     * Recreated on every showFunctionIntroduction(true); a later false call dismisses the most
     * recent instance.
     */
    private FunctionIntroductionDialog functionIntroductionDialog = null;
    /**
     * Created lazily once and then reused for every later showAddConditionPanel(true).
     */
    private AddConditionInfoDialog addConditionDialog = null;

    /**
     * Rebuilt in place by buildRecommendScenes, so it always holds exactly the three entries built
     * there.
     */
    private List<SceneInfo> recommendScenes = new ArrayList<>();//推荐模式集合
    /**
     * Cleared and refilled in place on each showAddConditionPanel call; the same list instance is
     * passed to the dialog when it is created.
     */
    private List<ConditionInfo> conditionList = new ArrayList<>();
    /**
     * Full ordered home list; the home adapter only ever holds its first six entries, and entries
     * past six are kept here so they survive drag reordering.
     */
    private List<SceneInfo> homeScenes = new ArrayList<>();//展示在主页
    private List<SceneInfo> manualScenes = new ArrayList<>();
    private List<SceneInfo> automaticScenes = new ArrayList<>();
    /**
     * Set to true by any move between groups or any drag in the home list, and reset to false only
     * when setLoadingVisible saves.
     */
    private boolean sortChanged = false;
    private RemoveBottomDialog removeDialog;
    private MyScrollView scrollView = null;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static InteligentSceneOptionFragment newInstance() {
        InteligentSceneOptionFragment fragment = new InteligentSceneOptionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The refresh button's onClick makes the same presenter call.
     */
    @Override
    protected void initData() {
        ((HomeSceneView) presenter).setEmptyState(true);

    }


    /**
     * Binds all views before calling the init*List methods, because those methods dereference the
     * recycler views found here. The automatic layout starts hidden and is not made visible
     * anywhere in this class.
     */
    @Override
    protected void initView(View view) {
        homeRecyclerView = (RecyclerView) view.findViewById(R.id.show_on_home_recycler_view);  //已展示
        manualRecyclerView = (RecyclerView) view.findViewById(R.id.manual_operation_data_recycler_view);  //手动操作
        automaticRecyclerView = (RecyclerView) view.findViewById(R.id.automatic_data_recycler_view); //自动
        recommendRecyclerView = (RecyclerView) view.findViewById(R.id.recommended_data_recycler_view); //推荐模式
        homeDividingTv = (TextView) view.findViewById(R.id.show_on_home_dividing_tv);  //已展示标题
        homeLayout = (LinearLayout) view.findViewById(R.id.intrusion_detection_rule_settings_layout);  //已展示布局
        manualEmptyLayout = (LinearLayout) view.findViewById(R.id.manual_operation_empty_layout);  //手动控制无设备提示
        automaticEmptyLayout = (LinearLayout) view.findViewById(R.id.automatic_empty_layout);  //自动无设备提示
        manualOperationTv = (TextView) view.findViewById(R.id.manual_operation_tv);  //手动控制文字无内容，隐藏该布局
        automaticTv = (TextView) view.findViewById(R.id.automatic_tv);  //自动文字
        automaticLayout = (LinearLayout) view.findViewById(R.id.automatic_layout);
        automaticLayout.setVisibility(View.GONE);
        noNetLayout = (ConstraintLayout) view.findViewById(R.id.cl_no_net_connection);  //无网络容器
        refreshBtn = (TextView) view.findViewById(R.id.btn_refresh);  //刷新按钮
        refreshBtn.setOnClickListener(this);
        scrollView = (MyScrollView) view.findViewById(R.id.scroll_view);
        initHomeList();
        initManualList();
        initAutomaticList();
        initRecommendList();
        if (presenterCallback != null) {
            presenterCallback.setSaveEnabled(true);
        }
    }

    /**
     * Returns no view; the layout is inflated in onCreateView instead.
     */
    @Override
    protected View createContentView(View view) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState        ) {
        return inflater.inflate(R.layout.fragment_inteligent_scene_edit, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(StringEvent e) {
        super.onMessageEvent(e);
        if (e instanceof SceneNameEvent) {
            ((SceneNameEvent) e).getSceneName();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化场景在主界面显示的列表
    public void initHomeList() {
        // Sets up the home list as the only list that can be reordered, by attaching an
        // ItemTouchHelper whose callback edits the adapter's data directly.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(manager);
        homeRecyclerView.setHasFixedSize(true);
        homeAdapter = new DisplayHomeInteligentSceneAdapter<>(homeRecyclerView);
        homeRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setItemListener(this);
        homeAdapter.setEditMode(true);
        homeAdapter.setHolderListener(this);
        ItemTouchHelper.Callback callback = new SceneItemTouchCallback(
                new SceneItemTouchCallback.ItemMoveListener() {

                    @Override
                    public boolean onMove(int fromPosition, int toPostion) {
                        // Moves the item one slot at a time with adjacent swaps, so the items in
                        // between shift by one. Example: [A,B,C] from 0 to 2 becomes [B,A,C] and
                        // then [B,C,A].
                        if (fromPosition < toPostion) {
                            for (int i = fromPosition; i < toPostion; i++) {
                                Collections.swap(homeAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPostion; i--) {
                                Collections.swap(homeAdapter.getData(), i, i - 1);
                            }
                        }
                        homeAdapter.notifyItemMoved(fromPosition,toPostion);
                        // When the adapter mode is 0 or 1, the whole list is rebound as well as
                        // the single move being animated.
                        if(homeAdapter.getMode() == 0 || homeAdapter.getMode() == 1){
                            homeAdapter.notifyDataSetChanged();
                        }
                        return true;
                    }

                    @Override
                    public void onMoved(int fromPosition, int toPosition) {
                        // The adapter holds at most six scenes, so the new homeScenes is the
                        // adapter's reordered data followed by any homeScenes entries beyond that
                        // size. Example: 8 home scenes, 6 displayed, gives the 6 in their new
                        // order plus the original items 7 and 8. This replaces the field with a
                        // new list instance.
                        sortChanged = true;
                        List<SceneInfo> reordered = new ArrayList<>();
                        reordered.addAll(homeAdapter.getData());
                        if (homeScenes.size() > reordered.size()) {
                            reordered.addAll(homeScenes.subList(reordered.size(), homeScenes.size()));
                        }
                        homeScenes = reordered;
                        LogUtils.d("225650","当前需要排序开始"+fromPosition+"结束"+toPosition);
                    }

                    @Override
                    public boolean canMoveItem(int position) {
                        return true;
                    }
                });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(homeRecyclerView);
    }

    //初始化手动列表
    public void initManualList() {
        // The manual list has long-press disabled and delivers its move and execute buttons
        // through onActionClick.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manualRecyclerView.setLayoutManager(manager);
        manualRecyclerView.setHasFixedSize(true);
        manualAdapter = new CommonInteligentSceneAdapter(manualRecyclerView, false);
        manualRecyclerView.setAdapter(manualAdapter);
        manualAdapter.setListener(this);
        manualAdapter.setLongPressDisabled(true);
        manualAdapter.setOnItemClickListener2(this);
    }


    //初始化自动场景
    public void initAutomaticList() {
        // The automatic list delivers its enable switch through onSwitchClick.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        automaticRecyclerView.setLayoutManager(manager);
        automaticRecyclerView.setHasFixedSize(true);
        automaticAdapter = new AutomaticInteligentSceneAdapter(automaticRecyclerView);
        automaticRecyclerView.setAdapter(automaticAdapter);
        automaticAdapter.setListener(this);
        automaticAdapter.setLongPressDisabled(true);
        automaticAdapter.setOnItemClickListener2(this);
    }


    //初始化推荐模式
    public void initRecommendList() {
        // Recommended scenes are built locally rather than loaded, and are handed to the adapter
        // with updateScenes after the adapter has been attached.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendRecyclerView.setLayoutManager(manager);
        recommendRecyclerView.setHasFixedSize(true);
        recommendAdapter = new RecommendInteligentSceneAdapter(recommendRecyclerView);
        recommendAdapter.setData(null);
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setListener(this);
        buildRecommendScenes();
        recommendAdapter.updateScenes(recommendScenes);
        recommendAdapter.setOnItemClickListener2(this);
    }

    /**
     * 构建三种推荐模式
     */
    public void buildRecommendScenes() {
        // Clearing first keeps repeated calls from adding duplicate entries. Each scene uses one
        // type key for its home type, smart type and picture.
        recommendScenes.clear();
        SceneInfo sceneInfo1 = new SceneInfo();
        sceneInfo1.setName(getResources().getString(R.string.me_arrivre_home));
        sceneInfo1.setHomeType("AT_HOME");
        sceneInfo1.setSmartType("AT_HOME");
        sceneInfo1.setPicture("AT_HOME");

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

        recommendScenes.add(sceneInfo1);
        recommendScenes.add(sceneInfo2);
        recommendScenes.add(sceneInfo3);
    }


    //保存各列表场景后关闭页面
    @Override
    public void setLoadingVisible(boolean isAble) {
        sortChanged = false;
        SceneDataManager.getInstance().setLoaded(true);
        if ((ProviderRouter.getUserProvider().getUserInfo() == null ? 0L
                : ProviderRouter.getUserProvider().getUserInfo().getLabel()) != 1L) {
            SceneDataManager.getInstance().setHomeScenes(assignSortIndex(homeScenes));
        }
        SceneDataManager.getInstance().setOtherManualScenes(manualScenes);
        SceneDataManager.getInstance().setOtherAutoScenes(automaticScenes);
        getActivity().finish();
    }

    @Override
    public void showLoading4() {
        super.showLoading4();
    }

    /**
     * Copies each incoming list so later edits change only the local lists. The manual list is
     * filled before setHomeData runs, because setHomeData calls updateDividerIcon, which reads
     * manualScenes to pick the add icon.
     */
    @Override
    public void showSceneGroups(List<SceneInfo> listShowOnHome,
                                List<SceneInfo> listAutomatic,
                                List<SceneInfo> listManualOperation) {
        manualScenes.clear();
        manualScenes.addAll(listManualOperation);
        setManualData(manualScenes);
        automaticScenes.clear();
        automaticScenes.addAll(listAutomatic);
        setAutomaticData(automaticScenes);
        homeScenes.clear();
        homeScenes.addAll(listShowOnHome);
        setHomeData(listShowOnHome);

        refreshEmptyState();
    }

    /**
     * Shows the empty-state layout for a null or empty list. In that case the adapter keeps
     * whatever data it held before.
     */
    public void setAutomaticData(List<SceneInfo> data) {
        if (data == null || data.size() < 1) {
            setAutomaticListVisible(true);
        } else {
            setAutomaticListVisible(false);
            automaticAdapter.setData(data);
        }

    }

    /**
     * A true argument shows the empty layout and hides the list, and a false argument does the
     * opposite.
     */
    public void setAutomaticListVisible(boolean isShow) {
        automaticRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        automaticEmptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows at most the first six scenes. Example: 8 scenes display items 1 to 6, while homeScenes
     * still keeps all 8. The move buttons in the manual and automatic adapters are enabled only
     * while fewer than six are displayed, so a seventh cannot be added from the UI. For an empty
     * list the adapter data and the move flags are left unchanged, and only the visibility and the
     * icon are updated.
     */
    public void setHomeData(List<SceneInfo> data) {
        if (data == null || data.size() < 1) {
            setHomeListVisible(true);
            List<SceneInfo> beans = new ArrayList<>();
            updateDividerIcon(beans);
        } else {
            setHomeListVisible(false);
            List<SceneInfo> beans = new ArrayList<>();
            if (data.size() <= 6) {
                beans.addAll(data);
            } else {
                // Keeps only indexes 0 to 5, which gives the same result as taking the first six
                // elements.
                for (int i = 0; i < data.size(); i++) {
                    if (i < 6) {
                        beans.add(data.get(i));
                    }
                }
            }
            homeAdapter.setData(beans);
            manualAdapter.setMoveEnabled(beans.size() < 6);
            automaticAdapter.setMoveEnabled(beans.size() < 6);
            updateDividerIcon(beans);
        }

    }

    public void setManualData(List<SceneInfo> data) {
        if (data == null || data.size() < 1) {
            setManualListVisible(true);
        } else {
            setManualListVisible(false);
            manualAdapter.setData(data);
        }

    }

    //设置手动模式列表数据的展示
    public void setManualListVisible(boolean isShow) {
        manualRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        manualEmptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The home section itself is always made visible, and only its list is toggled; a true
     * argument hides the list.
     */
    public void setHomeListVisible(boolean isShow) {
        homeLayout.setVisibility(View.VISIBLE);
        homeRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    //首页添加按钮
    public void updateDividerIcon(List<SceneInfo> data) {
        int manualOpSize = manualScenes == null || manualScenes.size() < 1 ? 0 : 1;

        if (data.size() < 6 && manualOpSize != 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.common_btn_listadd_l);
            // setCompoundDrawables uses the drawable's own bounds, so bounds are set to its
            // intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            homeDividingTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.common_btn_listadd_l_d);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            homeDividingTv.setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * Handles buttons on manual rows. A move appends the scene to the end of homeScenes, removes
     * it from manualScenes and re-renders both groups. Executing a scene that has id 0 or no
     * actions opens the go-to-settings prompt instead. sceneActionIndex is used as the row
     * position in the manual adapter.
     */
    @Override
    public void onActionClick(int clickViewId, SceneInfo sceneItem, int sceneActionIndex) {
        if (clickViewId == R.id.manual_operation_move_iv) {
            sortChanged = true;
            //可显示，那么移动至可显示
            homeScenes.add(sceneItem);
            manualScenes.remove(sceneItem);
            setHomeData(homeScenes);
            setManualData(manualScenes);
        } else if (clickViewId == R.id.automatic_item_move_iv) {

        } else if (clickViewId == R.id.manual_operation_btn) {
            if (sceneItem.getId() == 0 || sceneItem.getActionList().isEmpty()) {
                showGoToSettingDialog(sceneItem);
            } else {
                executeScene(sceneItem, sceneActionIndex, false);
            }
        }
    }

    /**
     * Handles buttons on home rows and mirrors onActionClick. The move button sends the scene back
     * to the end of the manual list, and execute updates the row in the home adapter at
     * sceneActionIndex.
     */
    @Override
    public void onOperationClick(int position, int clickViewId, SceneInfo sceneItem, int sceneActionIndex) {
        if (clickViewId == R.id.manual_operation_move_iv) {
            sortChanged = true;
            homeScenes.remove(sceneItem);
            manualScenes.add(sceneItem);
            setHomeData(homeScenes);
            setManualData(manualScenes);

        } else if (clickViewId == R.id.automatic_item_move_iv) {

        } else if (clickViewId == R.id.manual_operation_btn) {

            if (sceneItem.getId() == 0 || sceneItem.getActionList().isEmpty()) {
                showGoToSettingDialog(sceneItem);
            } else {
                executeScene(sceneItem, sceneActionIndex, true);
            }
        }
    }

    /**
     * A switch on a scene with id 0 or no actions opens the settings prompt; otherwise the new
     * checked state goes to the presenter.
     */
    @Override
    public void onSwitchClick(int clickViewId, SceneInfo sceneItem, boolean isChecked) {
        if (clickViewId == R.id.automatic_switch_tv) {

            if (sceneItem.getId() == 0 || sceneItem.getActionList().isEmpty() || sceneItem.getActionList().isEmpty()) {
                showGoToSettingDialog(sceneItem);
            } else {
                ((HomeSceneView) presenter).onSceneSwitched(sceneItem, isChecked);
            }
        }
    }

    public boolean isSortChanged() {
        return sortChanged;
    }

    public void setSortChanged(boolean sortChanged) {
        this.sortChanged = sortChanged;
    }

    /**
     * Finds the scene by id in SceneDataManager's automatic list first, then in its home list. It
     * sets the enable flag there and refreshes the adapter row at that list's index. If the id
     * matches more than once, the last match's index is used. If nothing matches, no row is
     * refreshed.
     */
    @Override
    public void onSceneStateChanged(SceneInfo sceneItem, boolean isEnable) {
        int index = -1;
        for (SceneInfo sceneInfo : SceneDataManager.getInstance().getOtherAutoScenes()) {
            if (sceneInfo.getId() == sceneItem.getId()) {
                sceneInfo.setEnable(isEnable);
                index = SceneDataManager.getInstance().getOtherAutoScenes().indexOf(sceneInfo);
            }
        }
        if (index >= 0) {
            automaticAdapter.notifyItemChanged(index);
        } else {
            for (SceneInfo sceneInfo : SceneDataManager.getInstance().getHomeScenes()) {
                if (sceneInfo.getId() == sceneItem.getId()) {
                    sceneInfo.setEnable(isEnable);
                    index = SceneDataManager.getInstance().getHomeScenes().indexOf(sceneInfo);
                }
            }
            if (index >= 0) {
                homeAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Reloads one group from SceneDataManager: mode "auto" reloads the automatic list, and any
     * other value reloads the manual list.
     */
    @Override
    public void onSceneRenamed(String mode, long sceneId) {
        if (mode.equals("auto")) {
            automaticScenes.clear();
            automaticScenes.addAll(SceneDataManager.getInstance().getOtherAutoScenes());
            setAutomaticData(automaticScenes);
        } else {
            manualScenes.clear();
            manualScenes.addAll(SceneDataManager.getInstance().getOtherManualScenes());
            setManualData(manualScenes);
        }
        refreshEmptyState();
    }

    public void setPresenterCallback(SwitchView callback) {
        presenterCallback = callback;
    }

    /**
     * The Complete action is enabled only when SceneDataManager has at least one home scene or one
     * manual scene; each section is then shown or set to its empty state by its own list. When
     * both are empty, the home section and the manual title are hidden and the automatic section
     * is left as it was.
     */
    public void refreshEmptyState() {
        if ((SceneDataManager.getInstance().getHomeScenes() != null
                && SceneDataManager.getInstance().getHomeScenes().size() >= 1)
                || (SceneDataManager.getInstance().getOtherManualScenes() != null
                && SceneDataManager.getInstance().getOtherManualScenes().size() >= 1)) {
            if (getActivity() != null) {
                ((InteligentSceneOptionActivity) getActivity()).setCompleteEnabled(true);
            }

            manualOperationTv.setVisibility(View.VISIBLE);
            if (SceneDataManager.getInstance().getHomeScenes() != null
                    && SceneDataManager.getInstance().getHomeScenes().size() >= 1) {
                setHomeListVisible(false);
            } else {
                setHomeListVisible(true);
            }

            if (SceneDataManager.getInstance().getOtherAutoScenes() != null
                    && SceneDataManager.getInstance().getOtherAutoScenes().size() >= 1) {
                setAutomaticListVisible(false);
            } else {
                setAutomaticListVisible(true);
            }

            if (SceneDataManager.getInstance().getOtherManualScenes() != null
                    && SceneDataManager.getInstance().getOtherManualScenes().size() >= 1) {
                setManualListVisible(false);
            } else {
                setManualListVisible(true);
            }
        } else {
            homeLayout.setVisibility(View.GONE);
            manualOperationTv.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((InteligentSceneOptionActivity) getActivity()).setCompleteEnabled(false);
            }
        }
    }

    /**
     * Replaces the scene content with the no-network layout and hides the host's Complete action.
     */
    @Override
    public void onDataLoaded() {
        noNetLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((InteligentSceneOptionActivity) getActivity()).setCompleteVisible(false);
        }
    }

    /**
     * Restores the content view. For a non-null response, all three local lists are reloaded from
     * SceneDataManager rather than from the response itself, and they are all filled before any
     * set*Data call, so updateDividerIcon sees the current manual list.
     */
    @Override
    public void showMixtureScene(GetMixtureSenceInfo fetchMixtureSceneRsp) {
        noNetLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        if (getActivity() != null) {
            ((InteligentSceneOptionActivity) getActivity()).setCompleteVisible(true);
        }

        if (fetchMixtureSceneRsp != null) {
            homeScenes.clear();
            homeScenes.addAll(SceneDataManager.getInstance().getHomeScenes());
            manualScenes.clear();
            manualScenes.addAll(SceneDataManager.getInstance().getOtherManualScenes());
            automaticScenes.clear();
            automaticScenes.addAll(SceneDataManager.getInstance().getOtherAutoScenes());
            setHomeData(homeScenes);
            setManualData(manualScenes);
            setAutomaticData(automaticScenes);
            refreshEmptyState();
        } else {
            refreshEmptyState();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id. Only the refresh button is registered in this class, and it
        // repeats the presenter call made in initData. The analytics SDK call runs after any
        // branch.
        int id_ = v.getId();
        if (id_ == R.id.icon_help) {
            showFunctionIntroduction(true);
        } else if (id_ == R.id.title_edit) {
            showAddConditionPanel(true);
        } else if (id_ == R.id.btn_refresh) {
            ((HomeSceneView) presenter).setEmptyState(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 功能介绍弹框
     *
     * @param isShow
     */
    public void showFunctionIntroduction(boolean isShow) {
        // A false argument dismisses the dialog from the last true call, so a true call must come
        // first.
        if (isShow) {
            functionIntroductionDialog = new FunctionIntroductionDialog();
            functionIntroductionDialog.setCancelOnOutsideTouch(true);
            functionIntroductionDialog.setOnClickListener(new FunctionIntroductionDialog.CompleteCallback() {
                @Override
                public void onClick() {
                    functionIntroductionDialog.dismissAllowingStateLoss();
                }
            });
            showFunctionIntroDialogFragment(functionIntroductionDialog, getActivity());
        } else {
            functionIntroductionDialog.dismiss();
        }
    }

    /**
     * Any exception from showing the dialog is caught and not rethrown. The fragment tag is the
     * dialog's class simple name.
     */
    public void showAddConditionDialogFragment(AddConditionInfoDialog fragment, FragmentActivity fragmentActivity) {
        try {
            fragment.setCanceledOnTouchOutside5(true);
            fragment.show(fragmentActivity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * 展示移除底部弹框
     */
    public void showRemoveDialog(boolean isShow, SceneInfo sceneInfo) {
        // The dialog instance is reused, but its listener is replaced on each call so the confirm
        // step acts on the scene passed here. After confirmation, a scene whose smart type equals
        // "auto" ignoring case goes to the presenter's onSceneAdded, and any other scene goes to
        // onSceneEnabled. The position argument is not used.
        if (isShow) {
            if (removeDialog == null) {
                removeDialog = new RemoveBottomDialog();
            }
            removeDialog.setCancelOnTouchOutside(true);
            removeDialog.setOnClickListener(new RemoveBottomDialog.OnRemoveClickListener() {
                @Override
                public void onRemoveClick(int position) {
                    LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getContext());
                    builder.setTitle(getResources().getString(R.string.common_notice));
                    builder.setMessage(getString(R.string.confirm_del_this_scene_tip));
                    builder.setLeftButton(R.string.common_cancel, null);
                    builder.setRightButton(getString(R.string.common_delete), new LCAlertDialog.ButtonClickListener() {

                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean isPreferences) {
                            if (sceneInfo.getSmartType().equalsIgnoreCase("auto")) {
                                ((HomeSceneView) presenter).onSceneAdded(sceneInfo);
                            } else {
                                ((HomeSceneView) presenter).onSceneEnabled(sceneInfo);
                            }

                        }
                    });
                    LCAlertDialog dialog = builder.build();
                    dialog.show(getActivity().getSupportFragmentManager(), "");
                }
            });
            removeDialog.show(getChildFragmentManager(), "RemoveBottomDialog");
        } else {
            removeDialog.dismissAllowingStateLoss();
        }
    }


    /**
     * Shows the introduction dialog the same way the add-condition dialog is shown, catching and
     * not rethrowing any exception.
     */
    public void showFunctionIntroDialogFragment(FunctionIntroductionDialog fragment, FragmentActivity fragmentActivity) {
        try {
            fragment.setCancelOnOutsideTouch(true);
            fragment.show(fragmentActivity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    //执行手动场景，isHomeList为true时更新主界面列表，否则更新手动列表
    public void executeScene(SceneInfo sceneInfo, int position, boolean isHomeList) {
        new SceneExecutionController().execute(getActivity(), sceneInfo, new SceneExecutionController.ExecutionActionListener() {
            @Override
            public void onExecutionSucceeded() {
                SceneInfo executedScene;
                if (isHomeList) {
                    if (homeAdapter.getData() != null && homeAdapter.getData().size() > position) {
                        executedScene = (SceneInfo) homeAdapter.getData().get(position);
                        executedScene.setStatus(2);
                        homeAdapter.notifyItemChanged(position);
                    } else {
                        executedScene = null;
                    }
                } else if (manualAdapter.getData() != null && manualAdapter.getData().size() > position) {
                    executedScene = manualAdapter.getData().get(position);
                    executedScene.setStatus(2);
                    manualAdapter.notifyItemChanged(position);
                } else {
                    executedScene = null;
                }
                SceneEventReporter.reportExecuteScene("excuteSence", "excuteSence", "smartSence", "senceList",
                        "manual", sceneInfo.getId(), "success");
            }

            @Override
            public void onExecutionFailed() {
                SceneInfo executedScene;
                if (isHomeList) {
                    if (homeAdapter.getData() != null && homeAdapter.getData().size() > position) {
                        executedScene = (SceneInfo) homeAdapter.getData().get(position);
                        executedScene.setStatus(3);
                        homeAdapter.notifyItemChanged(position);
                    } else {
                        executedScene = null;
                    }
                } else if (manualAdapter.getData() != null && manualAdapter.getData().size() > position) {
                    executedScene = manualAdapter.getData().get(position);
                    executedScene.setStatus(3);
                    manualAdapter.notifyItemChanged(position);
                } else {
                    executedScene = null;
                }
                SceneEventReporter.reportExecuteScene("excuteSence", "excuteSence", "smartSence", "senceList",
                        "manual", sceneInfo.getId(), "fail");
            }

            @Override
            public void start() {
                // Sets the status without refreshing the row; the row is redrawn only when success
                // or failure arrives.
                if (isHomeList) {
                    if (homeAdapter.getData().size() > position) {
                        ((SceneInfo) homeAdapter.getData().get(position)).setStatus(1);
                    }
                } else if (manualAdapter.getData().size() > position) {
                    manualAdapter.getData().get(position).setStatus(1);
                }
            }
        });
    }

    public void showAddConditionPanel(boolean isShow) {
        // The condition list is rebuilt even when the call only dismisses the panel.
        buildConditionList();
        if (isShow) {
            if (addConditionDialog == null) {
                addConditionDialog = new AddConditionInfoDialog(conditionList);
            }
            addConditionDialog.setOnClickListener(new AddConditionInfoDialog.ConditionClickListener() {
                @Override
                public void onClick() {
                    addConditionDialog.dismissAllowingStateLoss();
                }
            });
            showAddConditionDialogFragment(addConditionDialog, getActivity());
        } else {
            addConditionDialog.dismiss();
        }
    }

    /**
     * Builds the conditions in a fixed order: MANUAL, DEVICE, then GEOINTO and GEOOUTOF only if
     * geofencing is enabled, then TIMING. That gives 5 entries with geofencing and 3 without.
     */
    public void buildConditionList() {
        conditionList.clear();
        ConditionInfo manualInfo = new ConditionInfo();
        manualInfo.setEntityType("MANUAL");
        conditionList.add(manualInfo);

        ConditionInfo conditionInfo = new ConditionInfo();
        conditionInfo.setEntityType("DEVICE");
        conditionList.add(conditionInfo);

        if (FunctionConfigProvider.getInstance().isGeofencingEnable()) {
            ConditionInfo geoIntoInfo = new ConditionInfo();
            geoIntoInfo.setEntityType("GEOINTO");

            ConditionInfo geoOutOfInfo = new ConditionInfo();
            geoOutOfInfo.setEntityType("GEOOUTOF");

            conditionList.add(geoIntoInfo);

            conditionList.add(geoOutOfInfo);
        }

        ConditionInfo timeInfo = new ConditionInfo();
        timeInfo.setEntityType("TIMING");
        conditionList.add(timeInfo);
    }


    @Override
    protected void initListeners() {
        // The presenter is created here with this fragment as its view, and the cast to T is
        // unchecked.
        presenter = (T) new SceneListPresenter(this);
    }


    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        if (parent == recommendRecyclerView) {
        } else if (parent == automaticRecyclerView) {
        } else if (parent == homeRecyclerView) {
        } else if (parent == manualRecyclerView) {
        }
    }

    //提示前往场景设置页
    public void showGoToSettingDialog(SceneInfo sceneInfo) {
        // Confirming opens the scene editor with the scene serialized under "SCENE_INFO" and its
        // smart type under "SCENE_EDIT_MODE". The call is started on the activity with request
        // code 10002, so the result goes to the activity's onActivityResult and not to this
        // fragment.
        AlertDialogUtils.showConfirmDialog(getActivity(),
                R.string.go_to_setting,
                new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog alertDialog, int button, boolean isCheck) {
                        Intent intent = new Intent(getActivity(), InteligentSceneEditActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SCENE_INFO", sceneInfo);
                        bundle.putString("SCENE_EDIT_MODE", sceneInfo.getSmartType());
                        intent.putExtras(bundle);
                        getActivity().startActivityForResult(intent, 10002);
                    }
                },
                R.string.common_cancel,
                null,
                getActivity().getResources().getString(R.string.smart_scene_go_to_setting_tip),
                getActivity().getResources().getString(R.string.common_notice), "");
    }

    /**
     * Builds sort entries only for scenes with a positive id and a non-negative sort. Each entry's
     * sort is the scene's 1-based position in the full homeScenes list, so skipped scenes leave
     * gaps. Example: [A with id 0, B with id 5] gives a single entry, B with sort 2.
     */
    public List<HomeSortInfo> buildSortInfos() {
        List<HomeSortInfo> homeSortInfos = new ArrayList<>();
        for (SceneInfo sceneInfo : homeScenes) {
            if (sceneInfo.getId() > 0 && sceneInfo.getSort() >= 0) {
                HomeSortInfo homeSortInfo = new HomeSortInfo();
                homeSortInfo.setId(sceneInfo.getId());
                homeSortInfo.setSort(homeScenes.indexOf(sceneInfo) + 1);
                homeSortInfo.setSmartType(sceneInfo.getSmartType());
                homeSortInfos.add(homeSortInfo);
            }
        }
        return homeSortInfos;
    }

    public void submitSortOrder() {
        if (presenter != null) {
            ((HomeSceneView) presenter).showSortedScenes(buildSortInfos());
        }
    }

    /**
     * Sets each scene's sort to its 1-based index in homeScenes, found by indexOf. A scene not in
     * homeScenes gets 0, and duplicates all get the index of the first match. The same list is
     * returned.
     */
    public List<SceneInfo> assignSortIndex(List<SceneInfo> sceneItems) {
        if (sceneItems != null && sceneItems.size() > 0) {
            for (SceneInfo sceneItem : sceneItems) {
                sceneItem.setSort(homeScenes.indexOf(sceneItem) + 1);
            }
        }
        return sceneItems;
    }

    @Override
    public void showSceneDetail(SceneInfo sceneItem) {
        if (sceneItem.getSmartType().equals("auto")) {
            setHomeData(SceneDataManager.getInstance().getHomeScenes());
            setAutomaticData(SceneDataManager.getInstance().getOtherAutoScenes());
        } else {
            setHomeData(SceneDataManager.getInstance().getHomeScenes());
            setManualData(SceneDataManager.getInstance().getOtherManualScenes());
        }
    }

    @Override
    public void onItemLongClick(int clickResId, SceneInfo item) {
        // Only a long press on a row's parent layout opens the remove dialog.
        if (clickResId == R.id.parent_layout) {
            showRemoveDialog(true, item);
        }
    }
}
