/*
 * Builds the add-condition page: a fixed manual-scene row, followed by a list of trigger types
 * that addConditionItems fills from feature flags and the user's label. onCreateView inflates the
 * layout into rootView, and initView then reads its views from that field, so the inflation must
 * come first. A tap on the manual row or on a list item first checks the relevant scene count in
 * SceneDataManager against 30. If the count is under the limit, it opens the matching device,
 * geofence or timing screen, or, for weather, dispatches a module URL through ActionHelper. Unlike
 * the dialog variant, nothing is dismissed after launching.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import com.mm.android.inteligentscene.p_selecteddevice.InteligentSceneSelectDeviceActivity;
import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.ConditionAdapter;
import com.mm.android.inteligentscene.base.BaseManagerFragment;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.utils.TriggerModeMapper;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import com.mm.android.inteligentscene.p_geofence.GeofenceMapActivity;
import com.mm.android.inteligentscene.p_geofence.GeofenceGuideActivity;

public class AddConditionInfoFragment extends BaseManagerFragment implements View.OnClickListener, CommonRecyclerViewAdapter.OnItemClickListener {

    private ConditionSelectListener listener;
    private View rootView;
    private RelativeLayout manualConditionLayout;
    private ImageView addActionIcon;
    private TextView addActionName;
    private TextView addActionContent;
    private RecyclerView actionList;

    protected ConditionAdapter adapter;
    /**
     * Created empty at construction and filled by addConditionItems. The adapter receives it and
     * onItemClick indexes it by position, so its order must match what is displayed.
     */
    private List<ConditionInfo> conditionInfos = new ArrayList<>();


    /**
     * Assembles the module request (key, product id, debug off, family id, app language, account
     * phone number) and shows a progress dialog. It then dispatches the request URL; both
     * callbacks close the progress dialog, and only a failure shows a load-failed message and logs
     * the code and message.
     */
    private void openWeatherRnModule(String moduleKey, String productId, String familyId) {
        StartRNHomeModule startRNHomeModule = new StartRNHomeModule<>();
        startRNHomeModule.setModuleKey(moduleKey);
        startRNHomeModule.setProductId(productId);
        startRNHomeModule.setDebug(false);
        StartRNExtendParam extendParam = new StartRNExtendParam();
        extendParam.setFamilyId(familyId);
        extendParam.setLanguage(ProviderRouter.getAppHelper().getLanguageCode());
        extendParam.setAccount(ProviderRouter.getUserProvider().getPhoneNumber());
        startRNHomeModule.setExtendParam(extendParam);
        showProgressDialog(R.layout.common_progressdialog_layout);
        ActionHelper.doAction(getActivity(), startRNHomeModule.getUrl(), new Callback<Object>() {
            @Override
            public void onFail(String code, String message) {
                dismissProgressDialog();
                showMessage(R.string.device_manager_load_failed);
                LogUtils.log("225650", "onFail(AddConditionInfoFragment:351)------->>" + "code=" + code + "     message=" + message);
            }

            @Override
            public void onSuccess(Object results) {
                dismissProgressDialog();
                LogUtils.log("225650", "onSuccess(AddConditionInfoFragment.java:344)------->>");
            }
        });
    }



    public static AddConditionInfoFragment newInstance() {
        AddConditionInfoFragment addConditionInfoFragment = new AddConditionInfoFragment();
        return addConditionInfoFragment;
    }

    /**
     * Clears first, so a repeat call rebuilds the list instead of appending duplicates. With
     * geofencing enabled and user label 1, the order is DEVICE, GEOINTO, GEOOUTOF, TIMING, WEATHER
     * (5 items); with geofencing off and any other label, it is just DEVICE, TIMING.
     */
    public void addConditionItems() {
        conditionInfos.clear();
        ConditionInfo conditionItemInfo999 = new ConditionInfo();
        //设备
        conditionItemInfo999.setEntityType("DEVICE");
        conditionInfos.add(conditionItemInfo999);
        //是否展示地理围栏
        if (FunctionConfigProvider.getInstance().isGeofencingEnable()) {
            //地理围栏
            ConditionInfo conditionItemInfo = new ConditionInfo();
            conditionItemInfo.setEntityType("GEOINTO");
            conditionInfos.add(conditionItemInfo);

            ConditionInfo conditionItemInfo1 = new ConditionInfo();
            conditionItemInfo1.setEntityType("GEOOUTOF");
            conditionInfos.add(conditionItemInfo1);
        }
        //时间
        ConditionInfo conditionItemInfo2 = new ConditionInfo();
        conditionItemInfo2.setEntityType("TIMING");
        conditionInfos.add(conditionItemInfo2);

        // Missing user info counts as label 0, which hides the weather entry; only a label of
        // exactly 1 adds it.
        long branchType = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        if (branchType == 1L) {
            // 天气
            ConditionInfo conditionWeatherInfo = new ConditionInfo();
            conditionWeatherInfo.setEntityType("WEATHER");
            conditionInfos.add(conditionWeatherInfo);
        }
    }

    @Override
    protected void initView(View view) {
        // Views are looked up from the rootView field set in onCreateView rather than the view
        // parameter, so this must run after inflation.
        manualConditionLayout = rootView.findViewById(R.id.manual_condition_layout);
        addActionIcon = rootView.findViewById(R.id.add_action_iv);
        // The fixed row takes its icon, title and subtitle from TriggerModeMapper under the
        // "MANUAL" key, so it matches the manual trigger's entry elsewhere.
        addActionIcon.setImageResource(TriggerModeMapper.getTriggerIconRes("MANUAL"));
        addActionName = rootView.findViewById(R.id.add_action_name);
        addActionName.setText(TriggerModeMapper.getTriggerTitleRes("MANUAL"));
        addActionContent = rootView.findViewById(R.id.add_action_content);
        addActionContent.setText(TriggerModeMapper.getTriggerSubscribeRes("MANUAL"));
        manualConditionLayout.setOnClickListener(this);
        actionList = (RecyclerView) rootView.findViewById(R.id.action_list);

        // 设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        actionList.setLayoutManager(layoutManager);
        actionList.setHasFixedSize(true);
        adapter = new ConditionAdapter(actionList, getContext());
        // The list is filled before setData, so the adapter starts with the full set of entries.
        addConditionItems();
        adapter.setData(conditionInfos);
        actionList.setAdapter(adapter);
        adapter.setOnItemClickListener2(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        //手动模式创建一个场景
        if (v.getId() == R.id.manual_condition_layout) {
            //添加所有场景的个数
            int sceneSize = SceneDataManager.getInstance().getManualSceneCount();
            // The manual row is limited by the manual scene count, not the automatic one: 30 or
            // more shows the over-limit toast and stops.
            if (sceneSize >= 30) {
                showToast(getResources().getString(R.string.smart_scene_over_limit));
                // Reported here as well because the early return skips the analytics call at the
                // end of the method.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else {
                ConditionInfo info2 = new ConditionInfo();
                info2.setEntityType("MANUAL");
                // A MANUAL entry is appended to conditionInfos before the editor opens, and the
                // same object is passed to it in the bundle.
                conditionInfos.add(info2);
                Intent intent = new Intent(getActivity(), InteligentSceneEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CONDITION_INFO", info2);
                bundle.putString("SCENE_EDIT_MODE", "scene");
                intent.putExtras(bundle);
                // Started from the host activity with request code 10002, so the result arrives at
                // that activity.
                getActivity().startActivityForResult(intent, 10002);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView for initView to use.
        rootView = inflater.inflate(R.layout.add_condition_fragement, container, false);
        return rootView;
    }

    @Override
    protected View createContentView(View rootView) {
        // Returns no content view; the layout comes only from onCreateView.
        return null;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface ConditionSelectListener {

    }

    public void setOnClickListener(ConditionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Out-of-range positions and entries without an entity type are ignored. MANUAL is handled
        // by onClick, so no branch below matches it.
        if (conditionInfos != null && conditionInfos.size() > position) {
            ConditionInfo info = conditionInfos.get(position);
            if (info == null || info.getEntityType() == null) {
                return;
            }

            // Every list branch shares the automatic scene count and the 30 limit: a count of 29
            // lets the screen open, 30 shows the toast instead.
            int autoSceneSize = SceneDataManager.getInstance().getAutoSceneCount();

            //设备
            if(info.getEntityType().equals("DEVICE")){
                if(autoSceneSize>=30){
                    showToast(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else {
                    Intent intent=new Intent(getActivity(), InteligentSceneSelectDeviceActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("CONDITION_INFO",info);
                    bundle.putString("SELECT_DEVICE_STATE","condition");
                    bundle.putString("SCENE_EDIT_MODE","auto");
                    intent.putExtras(bundle);
                    // Device selection opens in "condition" state and "auto" edit mode, with its
                    // result sent to the host activity under request code 10002.
                    getActivity().startActivityForResult(intent, 10002);
                }
            }
            //到达地理围栏
            if(info.getEntityType().equals("GEOINTO")){
                if(autoSceneSize >= 30){
                    showToast(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else{
                    Bundle geofenceBundle = new Bundle();
                    geofenceBundle.putString("SCENE_EDIT_MODE", "auto");
                    geofenceBundle.putSerializable("GEO_MODE", "GEOINTO");
                    long userId = ProviderRouter.getUserProvider().getUserId();
                    // The guide is shown until the per-user key "isShowGeofenceGuide_" plus the
                    // user id holds false; the default of true means a user with no stored value
                    // sees the guide first.
                    boolean isShowGeofenceGuide = DataStore.getInstance(getActivity()).getBooleanWithDefault("isShowGeofenceGuide_" + userId, true);
                    Intent intentGeo;
                    if (isShowGeofenceGuide) {
                        intentGeo = new Intent(getActivity(), GeofenceGuideActivity.class);
                    } else{
                        intentGeo = new Intent(getActivity(), GeofenceMapActivity.class);
                    }
                    intentGeo.putExtras(geofenceBundle);
                    // Started without a result request, so nothing returns here from the geofence
                    // flow.
                    startActivity(intentGeo);
                }
            }
            //离开地理围栏
            if(info.getEntityType().equals("GEOOUTOF")){
                if(autoSceneSize >= 30){
                    showToast(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else{
                    long userId = ProviderRouter.getUserProvider().getUserId();
                    boolean isShowGeofenceGuide = DataStore.getInstance(getActivity()).getBooleanWithDefault("isShowGeofenceGuide_" + userId, true);
                    Intent intentGeo;
                    if (isShowGeofenceGuide) {
                        intentGeo = new Intent(getActivity(), GeofenceGuideActivity.class);
                    } else{
                        intentGeo = new Intent(getActivity(), GeofenceMapActivity.class);
                    }
                    Bundle geofenceBundle = new Bundle();
                    geofenceBundle.putString("SCENE_EDIT_MODE", "auto");
                    geofenceBundle.putSerializable("GEO_MODE", "GEOOUTOF");
                    intentGeo.putExtras(geofenceBundle);
                    startActivity(intentGeo);
                }
            }
            //定时
            if(info.getEntityType().equals("TIMING")){
                if(autoSceneSize >= 30){
                    showToast(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else{
                    Intent intent = new Intent(getActivity(), com.mm.android.inteligentscene.p_timing.InteligentTimingActivity.class);
                    Bundle bundles = new Bundle();
                    // The timing screen is preset to 08:00 in automatic edit mode.
                    bundles.putSerializable("TIMING_TIME", "08:00");
                    bundles.putString("SCENE_EDIT_MODE", "auto");
                    intent.putExtras(bundles);
                    getActivity().startActivityForResult(intent, 10002);
                }
            }
            //天气
            if (info.getEntityType().equals("WEATHER")) {
                if(autoSceneSize >= 30){
                    showToast(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else{
                    // Weather triggers open a module keyed "imouLifeWeather" with product id
                    // "Weather". The family id falls back to an empty string when the user
                    // provider has no family info.
                    openWeatherRnModule("imouLifeWeather", "Weather", ProviderRouter.getUserProvider().getFamilyInfo() == null ? "" : ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId());
                }
            }

        }
    }
}
