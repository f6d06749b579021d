/*
 * Shows a bottom-anchored dialog listing the trigger conditions handed to the constructor, and
 * turns a tap on one into the matching scene-editing screen. onItemClick checks the relevant scene
 * counter in SceneDataManager against a limit of 30. Under the limit it starts the screen and
 * closes the dialog with dismissAllowingStateLoss; at or over it, it shows a toast. Window size
 * and position are applied in onStart. The outside-tap flag is kept in a field, so a value set
 * before the dialog exists is applied later in onActivityCreated. The cancel icon only notifies
 * the registered ConditionClickListener, and the close-on-dismiss callback is forwarded to an
 * optional external listener.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.ConditionAdapter;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import com.mm.android.inteligentscene.p_geofence.GeofenceGuideActivity;
import com.mm.android.inteligentscene.p_geofence.GeofenceMapActivity;
import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import com.mm.android.inteligentscene.p_selecteddevice.InteligentSceneSelectDeviceActivity;

public class AddConditionInfoDialog extends BaseDialogFragment implements View.OnClickListener, CommonRecyclerViewAdapter.OnItemClickListener {

    /**
     * Called by the cancel icon in place of a direct dismiss, so the caller decides what closing
     * means; it may be null, in which case the icon does nothing but report the click.
     */
    private ConditionClickListener clickListener;
    private View rootView;

    private RecyclerView actionList;
    protected ConditionAdapter adapter;
    /**
     * Handed to the adapter and indexed by onItemClick with the adapter position, so both rely on
     * the same list in the same order.
     */
    private List<ConditionInfo> conditionInfos;
    private TextView titleText;
    private ImageView cancelButton;

    /**
     * Defaults to false; it is stored here because the setter may run before getDialog() returns a
     * dialog, and both onActivityCreated and backgroundClickListener read it later.
     */
    private boolean canceledOnTouchOutside = false;
    private DialogInterface.OnDismissListener dismissListener;

    public AddConditionInfoDialog(List<ConditionInfo> infos) {
        this.conditionInfos = infos;
    }

    /**
     * Sizes the window from the screen rather than the layout: for example, on a 1080px-wide,
     * 2000px-tall screen at 3x density, width is 1080 - 75 = 1005px and height is 2000*3/4 =
     * 1500px. The window is anchored bottom-centre and lifted 19dp (57px) off the bottom edge.
     */
    private void applyDialogLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewUtils2.getScreenWidth(getContext())- ViewUtils2.dip2px(getContext(),25);
        params.height = getContext().getResources().getDisplayMetrics().heightPixels*3/4;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = ViewUtils2.dip2px(getContext(),19);
        window.setAttributes(params);
    }

    /**
     * Records the flag first so it survives until the dialog is created, then applies it at once
     * if a dialog already exists; any exception from that call is swallowed.
     */
    public void setCanceledOnTouchOutside5(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        try {
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-applies the stored flag now that the dialog exists, covering calls to
        // setCanceledOnTouchOutside5 made before creation.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog first, then reports the click to the analytics helper.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_action_list_dialog, container, false);
        actionList = (RecyclerView) rootView.findViewById(R.id.action_list);
        titleText = (TextView)rootView.findViewById(R.id.function_introduction_title_tv);
        cancelButton = (ImageView) rootView.findViewById(R.id.cancel_btn);

        // The title is set in code to the add-trigger string, overriding whatever the shared list
        // layout shows.
        titleText.setText(getContext().getResources().getString(R.string.add_trigger));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because setOnClickListener may never have been called.
                if(clickListener!=null)
                clickListener.onClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        actionList.setLayoutManager(layoutManager);
        actionList.setHasFixedSize(true);

        adapter = new ConditionAdapter(actionList, getContext());
        adapter.setData(conditionInfos);
        actionList.setAdapter(adapter);

        adapter.setOnItemClickListener2(this);


        Window dialogWindow = getDialog().getWindow();
        // A fully transparent window background lets the inflated layout's own background and
        // rounded shape show without the default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000) );
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismissal handling, so the external listener sees a
        // dialog that is already closing.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, after the dialog has been created, so the size from
        // applyDialogLayout is re-applied whenever the dialog becomes visible again.
        applyDialogLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps on the root view reach backgroundClickListener; this field is initialised at
        // construction, so it is non-null here.
        view.setOnClickListener(backgroundClickListener);
    }

    private View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses only when outside-tap cancelling was enabled; the click is reported to
            // analytics either way.
            if (canceledOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public interface ConditionClickListener{
        void onClick();
    }
    public void setOnClickListener(ConditionClickListener listener){
        clickListener=listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Ignores positions past the end of the list and entries without an entity type; an
        // unrecognised type matches none of the branches below and does nothing.
        if (conditionInfos != null && conditionInfos.size() > position) {
            ConditionInfo info = conditionInfos.get(position);
            if (info == null || info.getEntityType() == null) {
                return;
            }

            int autoSceneSize = SceneDataManager.getInstance().getAutoSceneCount();

            //添加所有场景的个数
            int sceneSize = SceneDataManager.getInstance().getManualSceneCount();

            //模式
            if(info.getEntityType().equals("MANUAL")){
                // Manual scenes are counted separately from automatic ones. Here
                // getManualSceneCount must be below 30: with 29 the editor opens, with 30 only the
                // over-limit toast appears. The other branches check getAutoSceneCount instead.
                if(sceneSize >= 30){
                    showToastMessage(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else{
                    Intent intent=new Intent(getActivity(), InteligentSceneEditActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("CONDITION_INFO",info);
                    bundle.putString("SCENE_EDIT_MODE","scene");
                    intent.putExtras(bundle);
                    // The editor is started from the host activity with request code 10002, so its
                    // result goes to that activity rather than to this dialog.
                    getActivity().startActivityForResult(intent, 10002);
                    // The state-loss variant allows dismissal even after the host has saved its
                    // state, which can follow from launching another activity.
                    dismissAllowingStateLoss();
                }
            }

            //设备
            if(info.getEntityType().equals("DEVICE")){
                if(autoSceneSize>=30){
                    showToastMessage(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else {
                    Intent intent=new Intent(getActivity(), InteligentSceneSelectDeviceActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("CONDITION_INFO",info);
                    bundle.putString("SELECT_DEVICE_STATE","condition");
                    bundle.putString("SCENE_EDIT_MODE","auto");
                    intent.putExtras(bundle);
                    getActivity().startActivityForResult(intent, 10002);
                    dismissAllowingStateLoss();
                }
            }
            //到达地理围栏
            if(info.getEntityType().equals("GEOINTO")){
                if(autoSceneSize >= 30){
                    showToastMessage(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else{
                    Bundle geofenceBundle = new Bundle();
                    geofenceBundle.putString("SCENE_EDIT_MODE", "auto");
                    geofenceBundle.putSerializable("GEO_MODE", "GEOINTO");
                    long userId = ProviderRouter.getUserProvider().getUserId();
                    // The guide is shown by default (true) until the per-user flag
                    // "isShowGeofenceGuide_" plus the user id is stored as false; after that the
                    // map opens directly.
                    boolean isShowGeofenceGuide = DataStore.getInstance(getActivity()).getBooleanWithDefault("isShowGeofenceGuide_" + userId, true);
                    Intent intentGeo;
                    if (isShowGeofenceGuide) {
                        intentGeo = new Intent(getActivity(), GeofenceGuideActivity.class);
                    } else{
                        intentGeo = new Intent(getActivity(), GeofenceMapActivity.class);
                    }
                    intentGeo.putExtras(geofenceBundle);
                    // Uses the fragment's own startActivity, so no result is expected, unlike the
                    // device, manual and timing branches.
                    startActivity(intentGeo);
                    dismissAllowingStateLoss();

                }
            }
            //离开地理围栏
            if(info.getEntityType().equals("GEOOUTOF")){
                if(autoSceneSize >= 30){
                    showToastMessage(getResources().getString(R.string.smart_scene_over_limit));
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
                    dismissAllowingStateLoss();
                }
            }
            //定时
            if(info.getEntityType().equals("TIMING")){
                if(autoSceneSize >= 30){
                    showToastMessage(getResources().getString(R.string.smart_scene_over_limit));
                    return;
                }else{
                    Intent intent = new Intent(getActivity(), com.mm.android.inteligentscene.p_timing.InteligentTimingActivity.class);
                    Bundle bundles = new Bundle();
                    // The timing screen always opens preset to 08:00.
                    bundles.putSerializable("TIMING_TIME", "08:00");
                    bundles.putString("SCENE_EDIT_MODE", "auto");
                    intent.putExtras(bundles);
                    getActivity().startActivityForResult(intent, 10002);
                    dismissAllowingStateLoss();
                }
            }

        }
    }
}
