/*
 * Shows group controls in a pull-to-refresh list and switches between the list, an empty message
 * and a no-network panel. Loads are requested from a SceneGroupPresenter created in initListeners,
 * through setSceneEnabled or setSceneAutoRun. Results come back through the view callbacks
 * showSmartGroup, setSwitchChecked, updateSmartGroup, onGroupDeleted and refreshGroups. Those
 * callbacks read rows from the shared SceneDataManager singleton rather than from their arguments,
 * so the adapter and that singleton must stay in the same order. Taps, long presses and button
 * presses on rows open the settings screen, a delete confirmation, or a toggle saved through
 * saveAutomation, and family members are blocked from editing and deleting.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.InteligentSceneGroupAdapter;
import com.mm.android.inteligentscene.base.BaseManagerFragment;
import com.mm.android.inteligentscene.contract.SceneSaveView;
import com.mm.android.inteligentscene.contract.SmartSceneGroupView;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.event.SceneNameEvent;
import com.mm.android.inteligentscene.json.ActionInfo2;
import com.mm.android.inteligentscene.p_senceedit.GroupControlSettingsActivity;
import com.mm.android.inteligentscene.p_senceedit.RemoveBottomDialog;
import com.mm.android.inteligentscene.presenter.SceneGroupPresenter;
import com.mm.android.inteligentscene.refreshlayout.library.OnRefreshListener;
import com.mm.android.inteligentscene.refreshlayout.library.RefreshRelativeLayout;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.GroupControlInfo;
import com.mm.android.mobilecommon.entity.device.DHIotPropertyInfo;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SmartSceneGroupInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the presenter type held by BaseManagerFragment; every call site casts presenter to
 * SceneSaveView, so the object built in initListeners must implement that interface too.
 */
public class InteligentSeceneGroupFragment<T extends SceneSaveView> extends BaseManagerFragment<T> implements SmartSceneGroupView, InteligentSceneGroupAdapter.OnItemEventListener, CommonRecyclerViewAdapter.OnItemClickListener, View.OnClickListener {
    private InteligentSceneGroupAdapter adapter;
    private LinearLayout sceneGroupLayout;
    private RecyclerView recyclerView;
    private RemoveBottomDialog removeDialog;
    private LinearLayout emptyLayout;
    private TextView noDataText;
    private RefreshRelativeLayout refreshLayout;
    public TextView refreshButton;
    /**
     * Cleared on the first visible hint so that the initial load with setSceneEnabled(null, true)
     * runs at most once.
     */
    protected boolean isFirstVisible = true;
    public ConstraintLayout noNetLayout;
    private FunctionGroupIntroductionDialog introDialog = null;
    private Handler handler = new Handler();
    private boolean loadPending = false;

    @Override
    public void initListeners() {
        // Created here with this fragment as its view; calls made before this see a null
        // presenter, which refreshData, onClick, setUserVisibleHint and some event branches skip.
        this.presenter = (T) new SceneGroupPresenter(this);
    }

    @Override
    public void showSmartGroup(SmartSceneGroupInfo smartSceneGroupInfo) {
        // Stops the pull-to-refresh spinner whether or not data arrived.
        this.refreshLayout.stopRefresh();
        // The argument only decides between the list and the empty view; the rows shown are read
        // from the SceneDataManager cache.
        if (smartSceneGroupInfo != null && smartSceneGroupInfo.getSmartSeceneGroups() != null && smartSceneGroupInfo.getSmartSeceneGroups().size() >= 1) {
            this.updateEmptyState(false);
            this.adapter.setData(SceneDataManager.getInstance().getGroupControls());
            this.adapter.notifyDataSetChanged();
        } else {
            this.updateEmptyState(true);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inteligent_scene_group, container, false);
    }

    @Override
    protected View createContentView(View view) {
        return null;
    }

    @Override
    protected void initView(View view) {
        this.refreshLayout = (RefreshRelativeLayout)view.findViewById(R.id.base_refresh);
        this.refreshLayout.setPositiveEnable(true);
        this.refreshLayout.setNegativeOverlayUsed(false);
        // Pulling down reloads through refreshData, which makes the same request as initData.
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                InteligentSeceneGroupFragment.this.refreshData();
                com.blankj.utilcode.util.LogUtils.i("225650", "onRefresh group");
            }
        });
        this.noNetLayout = (ConstraintLayout)view.findViewById(R.id.cl_no_net_connection);
        this.refreshButton = (TextView)view.findViewById(R.id.btn_refresh);
        this.refreshButton.setOnClickListener(this);
        this.sceneGroupLayout = (LinearLayout)view.findViewById(R.id.scene_group_layout);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.scene_group_data_recycler_view);
        this.emptyLayout = (LinearLayout)view.findViewById(R.id.scene_group_empty_layout);
        this.noDataText = (TextView)view.findViewById(R.id.scene_group_no_data_tv1);
        // initRecyclerView needs recyclerView assigned, so it runs after the view lookups.
        this.initRecyclerView();
    }

    /**
     * Initial load once the views are built; it passes false, while the first-visible load in
     * setUserVisibleHint and the refresh button pass true.
     */
    @Override
    protected void initData() {
        ((SceneSaveView)this.presenter).setSceneEnabled(null, false);
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new InteligentSceneGroupAdapter(this.recyclerView, false);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(this);
        // The fragment listens both for row events (long press, button, item event) and for plain
        // row clicks.
        this.adapter.setOnItemClickListener2(this);
    }

    /**
     * Same request as initData; does nothing until initListeners has created the presenter.
     */
    public void refreshData() {
        if (this.presenter != null) {
            ((SceneSaveView)this.presenter).setSceneEnabled(null, false);
        }

    }

    @Override
    public void onGroupLongPress(int position, final GroupControlInfo groupInfo) {
        // The first argument is compared with a view id, not a row index; only a long press
        // reported for parent_layout opens the remove dialog.
        if (position == R.id.parent_layout) {
            this.showRemoveDialog(true, groupInfo);
        }

    }

    public void showRemoveDialog(boolean isShow, final GroupControlInfo groupInfo) {
        if (isShow) {
            // One dialog instance is kept and reused; its listener is replaced on every show so
            // that it acts on the group just pressed.
            if (this.removeDialog == null) {
                this.removeDialog = new RemoveBottomDialog();
            }

            this.removeDialog.setCancelOnTouchOutside(true);
            this.removeDialog.setOnClickListener(new RemoveBottomDialog.OnRemoveClickListener() {
                @Override
                public void onRemoveClick(int state) {
                    // A user label of 1 together with family role "member" (case-insensitive)
                    // marks a member, who gets a tip instead of the delete flow; missing user info
                    // counts as label 0.
                    long family_flg = ProviderRouter.getUserProvider().getUserInfo() == null ? 0L : ProviderRouter.getUserProvider().getUserInfo().getLabel();
                    FamilityInfo info = ProviderRouter.getUserProvider().getFamilyInfo();
                    if (family_flg == 1L && info != null && info.getRole().equalsIgnoreCase("member")) {
                        InteligentSeceneGroupFragment.this.showToast(InteligentSeceneGroupFragment.this.getResources().getString(R.string.group_control_member_delete_scene_tips));
                    } else {
                        // Non-members must confirm in a second dialog; cancel does nothing, and
                        // delete hands the group id, device id and product id to deleteScene.
                        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(InteligentSeceneGroupFragment.this.getContext());
                        builder.setTitle(InteligentSeceneGroupFragment.this.getResources().getString(R.string.common_notice));
                        builder.setMessage(InteligentSeceneGroupFragment.this.getString(R.string.smart_rules_group_control_delete));
                        builder.setLeftButton(R.string.common_cancel, null);
                        builder.setRightButton(InteligentSeceneGroupFragment.this.getString(R.string.common_delete), new LCAlertDialog.ButtonClickListener(){
                            @Override
                            public void onButtonClick(LCAlertDialog alertDialog, int which, boolean isChecked1) {
                                ((SceneSaveView)InteligentSeceneGroupFragment.this.presenter).deleteScene(groupInfo.getGroupControlId(), groupInfo.getDeviceId(), groupInfo.getProductId());
                            }
                        });
                        builder.build().show(InteligentSeceneGroupFragment.this.getActivity().getSupportFragmentManager(), "");
                    }

                }
            });
            this.removeDialog.show(this.getChildFragmentManager(), "RemoveBottomDialog");
        } else {
            // Hiding assumes an earlier show, because removeDialog is only created in the show
            // branch.
            this.removeDialog.dismissAllowingStateLoss();
        }

    }

    public void showIntroDialogSafely(FunctionGroupIntroductionDialog dialog, FragmentActivity activity) {
        // Any exception from setup or show is caught and dropped, so a failed show leaves no
        // dialog and does not reach the caller.
        try {
            dialog.setCancelOnOutsideTouch(true);
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    public void toggleIntroDialog(boolean isShow) {
        if (isShow) {
            // A new dialog is built on each show and replaces the field, so the hide branch closes
            // only the latest one and needs a prior show.
            this.introDialog = new FunctionGroupIntroductionDialog();
            this.introDialog.setCancelOnOutsideTouch(true);
            this.introDialog.setOnClickListener(new FunctionGroupIntroductionDialog.CompleteCallback() {
                @Override
                public void onClick() {
                    InteligentSeceneGroupFragment.this.introDialog.dismissAllowingStateLoss();
                }
            });
            this.showIntroDialogSafely(this.introDialog, this.getActivity());
        } else {
            this.introDialog.dismiss();
        }

    }

    public void updateEmptyState(boolean isShow) {
        // 0 and 8 are View.VISIBLE and View.GONE; the no-network panel is hidden in both cases,
        // and the list and the empty layout are shown opposite each other.
        this.noNetLayout.setVisibility(8);
        this.emptyLayout.setVisibility(isShow ? 0 : 8);
        if (isShow) {
            long family_flg = ProviderRouter.getUserProvider().getUserInfo() == null ? 0L : ProviderRouter.getUserProvider().getUserInfo().getLabel();
            FamilityInfo info = ProviderRouter.getUserProvider().getFamilyInfo();
            boolean isMember = false;
            // Same member test as in the remove and item click flows; members get a tip text,
            // others the plain no-group text.
            if (family_flg == 1L && info != null && info.getRole().equalsIgnoreCase("member")) {
                isMember = true;
            }

            this.noDataText.setText(isMember ? this.getResources().getString(R.string.group_control_member_add_scene_tips) : this.getResources().getString(R.string.smart_rules_no_group));
        }

        this.recyclerView.setVisibility(isShow ? 8 : 0);
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        // Unlike showSmartGroup, both the empty decision and the rows come from SceneDataManager,
        // and the adapter is refilled even when that list is empty.
        if (SceneDataManager.getInstance().getGroupControls() != null && SceneDataManager.getInstance().getGroupControls().size() >= 1) {
            this.updateEmptyState(false);
        } else {
            this.updateEmptyState(true);
        }

        this.adapter.setData(SceneDataManager.getInstance().getGroupControls());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupButtonClick(int adapterPosition, GroupControlInfo groupControlInfo, int state) {
        // values maps each property in area "1" to its toggled number; as a HashMap, a property
        // listed twice keeps its last toggle, and sProperty holds the last matching property name.
        HashMap<String, Integer> values = new HashMap<>();
        List<DHIotPropertyInfo> homepage = groupControlInfo.getHomepage();
        String sProperty = "";
        if (homepage != null && !homepage.isEmpty()) {
            for (DHIotPropertyInfo info : homepage) {
                if ("1".equalsIgnoreCase(info.getPropertyArea())) {
                    sProperty = info.getProperty();
                    // toggle the switch property: "0" becomes 1, anything else becomes 0
                    if ("0".equalsIgnoreCase(info.getPropertyValue())) {
                        values.put(info.getProperty(), 1);
                    } else {
                        values.put(info.getProperty(), 0);
                    }
                }
            }
        }

        // Writes each new value back as a string into the first homepage entry whose property
        // matches (case-insensitive), so the row redraws toggled before the save returns. Example:
        // property "switch" with value "0" gives values {switch=1}, and that entry becomes "1".
        for (String key : values.keySet()) {
            if (key != null) {
                for (DHIotPropertyInfo dhiotPropertyInfo : groupControlInfo.getHomepage()) {
                    if (key.equalsIgnoreCase(dhiotPropertyInfo.getProperty())) {
                        dhiotPropertyInfo.setPropertyValue(String.valueOf(values.get(key)));
                        break;
                    }
                }
            }
        }

        // The row gets state 0 and is redrawn at the index passed as state. The toggled map is
        // then sent through saveAutomation, with the group id given both as a number and as a
        // string.
        groupControlInfo.setState(0);
        this.adapter.notifyItemChanged(state);
        ((SceneSaveView)this.presenter).saveAutomation(groupControlInfo.getGroupControlId(), groupControlInfo.getProductId(), String.valueOf(groupControlInfo.getGroupControlId()), 1L, new String []{sProperty}, values, false);
    }

    @Override
    public void showEmpty() {
        // Only redraws the current rows; the visibility of the list and empty views is left
        // unchanged.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshGroups() {
        // Failure path: shows the no-network panel, whose refresh button leads to onClick, and
        // ends the pull spinner.
        this.emptyLayout.setVisibility(8);
        this.noNetLayout.setVisibility(0);
        this.refreshLayout.stopRefresh();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the refresh button reloads, passing true like the first visible load; the tracking
        // call runs for every click.
        if (view.getId() == R.id.btn_refresh && this.presenter != null) {
            ((SceneSaveView)this.presenter).setSceneEnabled(null, true);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateSmartGroup(SmartSceneGroupInfo group) {
        // Finds the adapter row whose id equals the first group in the result. If several match,
        // the last wins; if none match, state stays 0 and row 0 is redrawn.
        if (group != null && group.getSmartSeceneGroups() != null && group.getSmartSeceneGroups().size() >= 1) {
            int state = 0;

            for (GroupControlInfo info : this.adapter.getData()) {
                if (group.getSmartSeceneGroups().get(0).getGroupControlId().longValue() == info.getGroupControlId().longValue()) {
                    state = this.adapter.getData().indexOf(info);
                }
            }

            // With no rows, size 0 is not greater than state 0, so nothing is redrawn.
            if (this.adapter.getData().size() <= state) {
                return;
            }

            LogUtils.info("225650", "queryUpdateSmartGroupResult" + state + "......." + group.getSmartSeceneGroups().get(0).getName());
            this.adapter.notifyItemChanged(state);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        String code;
        // Scene name codes: help opens the intro dialog, log and edit are ignored here, and the
        // two refresh codes reload the list when a presenter exists.
        if (event instanceof SceneNameEvent) {
            code = ((SceneNameEvent)event).getSceneName();
            if ("scene_group_help".equals(code)) {
                this.toggleIntroDialog(true);
            } else if (!"scene_group_log".equals(code) && !"scene_group_edit".equals(code)) {
                if ("scene_group_refresh_data".equals(code)) {
                    if (this.presenter != null) {
                        ((SceneSaveView)this.presenter).setSceneEnabled(null, false);
                    }
                } else if ("home_change_refresh_data".equals(code) && this.presenter != null) {
                    ((SceneSaveView)this.presenter).setSceneEnabled(null, false);
                }
            }
        } else if (event instanceof ActionEvent) {
            code = event.getMessage();
            LogUtils.log("onMessageEvent - CommonEvent - code: " + code);
            if (ActionEvent.CODE_DEVICE_CHANGED.equals(code)) {
                ((ActionEvent)event).getExtras().getString("device_id");
            }
        } else if (event instanceof PayloadEvent) {
            code = event.getMessage();
            // Both message codes carry a string payload parsed as ActionInfo2; its JSON comes from
            // the content text when that is non-empty, otherwise from its own JSON object.
            if ("event_message_new_iot_message".equals(code) || "group_control_event".equals(code)) {
                String content = (String)((PayloadEvent)event).getPayload();
                LogUtils.debug("225650", "TestActivity new message content ->" + content);
                if (!TextUtils.isEmpty(content)) {
                    try {
                        ActionInfo2 actionInfo2 = (new ActionInfo2.Builder(content)).build();
                        JSONObject jsonObject = null;
                        if (!TextUtils.isEmpty(actionInfo2.getContent())) {
                            jsonObject = new JSONObject(actionInfo2.getContent());
                        } else {
                            jsonObject = actionInfo2.getJson();
                        }

                        // A missing groupControlFlg or groupControlId raises JSONException, which
                        // is caught and printed, so that message is dropped. Only a flag of 1
                        // re-queries that one group through setSceneAutoRun; the log reads the id
                        // from actionInfo2, while the request uses the id from the JSON.
                        if (jsonObject != null && jsonObject.getString("groupControlFlg") != null) {
                            long groupControlFlag = Long.valueOf(jsonObject.getString("groupControlFlg"));
                            long group_id = jsonObject.getLong("groupControlId");
                            if (groupControlFlag == 1L) {
                                LogUtils.info("225650", "queryGroupControl" + actionInfo2.getGroupControlId());
                                ((SceneSaveView)this.presenter).setSceneAutoRun(group_id, false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data loads only the first time the fragment becomes visible. Without a presenter the
        // flag is still cleared and no retry follows.
        if (isVisibleToUser) {
            if (this.isFirstVisible) {
                this.isFirstVisible = false;
                if (this.presenter != null) {
                    ((SceneSaveView)this.presenter).setSceneEnabled(null, true);
                }

            }
        }
    }

    @Override
    public void onItemEvent(String groupControlId, String productId) {
        if (this.adapter != null) {
            // Passes both ids to the adapter's updateGroupState; ignored until initRecyclerView
            // has built the adapter.
            this.adapter.updateGroupState(groupControlId, productId);
        }

    }

    @Override
    public void onGroupDeleted(long groupId) {
        // Marks the deleted group with state 1 in the SceneDataManager list and redraws that index
        // in the adapter, which relies on the adapter holding those rows in the same order; with
        // no match, row 0 is redrawn.
        int state = 0;

        for (GroupControlInfo info : SceneDataManager.getInstance().getGroupControls()) {
            if (groupId == info.getGroupControlId().longValue()) {
                info.setState(1);
                state = SceneDataManager.getInstance().getGroupControls().indexOf(info);
            }
        }

        LogUtils.info("225650", "executeSmartGroupState");
        this.adapter.notifyItemChanged(state);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Ignores clicks on positions past the end of the adapter data and only logs them.
        if (position >= this.adapter.getData().size()) {
            LogUtils.debug("225650", "onRecylerViewItemClick 出现了异常");
        } else {
            long family_flg = ProviderRouter.getUserProvider().getUserInfo() == null ? 0L : ProviderRouter.getUserProvider().getUserInfo().getLabel();
            FamilityInfo info = ProviderRouter.getUserProvider().getFamilyInfo();
            // Members only see a tip; others open GroupControlSettingsActivity with the clicked
            // GroupControlInfo under the extra key group_control_info.
            if (family_flg == 1L && info != null && info.getRole().equalsIgnoreCase("member")) {
                this.showToast(this.getResources().getString(R.string.group_control_member_edit_scene_tips));
            } else {
                GroupControlInfo groupControlInfo = this.adapter.getItem(position);
                Intent intent = new Intent(this.getActivity(), GroupControlSettingsActivity.class);
                intent.putExtra("group_control_info", groupControlInfo);
                this.startActivity(intent);
            }
        }

    }
}
