/*
 * Binds recommended smart scenes to list rows, choosing each row's mode icon, name, description
 * text, background and a strip of up to three device icons from the scene's smart type. Only three
 * exact type strings are recognised: AT_HOME, LEAVING_ON and DOOR_OPENED. A null scene, a null
 * type or any other string falls back to the home text, icon and background. convert calls
 * getModeIconRes and getModeTextRes for the icon and the description, and updateScenes replaces
 * the whole list and rebinds every row.
 */
package com.mm.android.inteligentscene.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

import java.util.List;

/**
 * 推荐
 *
 */
public class RecommendInteligentSceneAdapter extends CommonRecyclerViewAdapter<SceneInfo> {
    public RecommendSceneListener listener;

    public RecommendInteligentSceneAdapter(RecyclerView recyclerView) {
        // Every row inflates the same recommended-item layout, and the base adapter is attached to
        // the given RecyclerView.
        super(recyclerView, R.layout.inteligent_scene_recommended_item);
    }

    @Override
    public void convert(CommonRecyclerViewHolder commonRecyclerViewHolder, SceneInfo sceneinfo, int position) {
        RelativeLayout parentLayout = (RelativeLayout) commonRecyclerViewHolder.findViewById(R.id.parent_layout);
        ImageView icon = (ImageView) commonRecyclerViewHolder.findViewById(R.id.scene_recommended_item_iv);
        ImageView modeIcon  = (ImageView) commonRecyclerViewHolder.findViewById(R.id.scene_recommended_mode_iv);
        TextView name = (TextView)  commonRecyclerViewHolder.findViewById(R.id.scene_recommended_name);
        TextView time = (TextView) commonRecyclerViewHolder.findViewById(R.id.scene_recommended_time);
        ImageView operationBtn = (ImageView) commonRecyclerViewHolder.findViewById(R.id.scene_recommended_operation_btn);
        LinearLayout stateLayout = (LinearLayout)commonRecyclerViewHolder.findViewById(R.id.scene_recommended_state_layout);
        ImageView deviceOneIv = (ImageView) commonRecyclerViewHolder.findViewById(R.id.one);
        ImageView deviceTwoIv =(ImageView)  commonRecyclerViewHolder.findViewById(R.id.two);
        ImageView deviceThreeIv = (ImageView) commonRecyclerViewHolder.findViewById(R.id.three);

        // The scene is read back from the adapter's data by position rather than taken from the
        // sceneinfo argument, so both must refer to the same list entry.
        SceneInfo sceneInfo = getData().get(position);
        // The large scene icon is hidden on every bind; only the mode icon is shown.
        icon.setVisibility(View.GONE);
        modeIcon.setImageResource(getModeIconRes(sceneInfo));
        // The name is null-guarded here, and the smart type checks below also accept a null
        // scene or a null smart type.
        name.setText(sceneInfo==null ? "" : sceneInfo.getName());
        time.setText(getModeTextRes(sceneInfo));

        // AT_HOME shows one device icon, LEAVING_ON shows three and DOOR_OPENED shows one; any
        // other type hides the device icons and uses the home background.
        String smartType = sceneInfo == null ? null : sceneInfo.getSmartType();
        if("AT_HOME".equals(smartType)){ //在家模式
            stateLayout.setVisibility(View.VISIBLE);
            deviceOneIv.setVisibility(View.VISIBLE);
            deviceOneIv.setImageResource(R.drawable.smart_icon_yinsi_off);
            deviceTwoIv.setVisibility(View.GONE);
            deviceThreeIv.setVisibility(View.GONE);
            parentLayout.setBackgroundResource(R.drawable.smart_recommendedicon_bg_home);
        }else if("LEAVING_ON".equals(smartType)){ //离家模式
            stateLayout.setVisibility(View.VISIBLE);
            deviceOneIv.setVisibility(View.VISIBLE);
            deviceOneIv.setImageResource(R.drawable.smart_icon_yinsi);
            deviceTwoIv.setVisibility(View.VISIBLE);
            deviceTwoIv.setImageResource(R.drawable.smart_icon_motion_n);
            deviceThreeIv.setVisibility(View.VISIBLE);
            deviceThreeIv.setImageResource(R.drawable.smart_icon_motion_n);
            parentLayout.setBackgroundResource(R.drawable.smart_recommendedicon_bg_away);

        }else if("DOOR_OPENED".equals(smartType)){  //开门模式
            stateLayout.setVisibility(View.VISIBLE);
            deviceOneIv.setVisibility(View.VISIBLE);
            deviceOneIv.setImageResource(R.drawable.smart_icon_video);
            deviceTwoIv.setVisibility(View.GONE);
            deviceThreeIv.setVisibility(View.GONE);
            parentLayout.setBackgroundResource(R.drawable.smart_recommendedicon_bg_door);
        }else{
            // Only the strip container is hidden here, so the three device icons keep whatever
            // visibility they last had but cannot be seen.
            stateLayout.setVisibility(View.GONE);
            parentLayout.setBackgroundResource(R.drawable.smart_recommendedicon_bg_home);
        }
    }

    /**
     * 获取模式描述文字
     */
    public int getModeTextRes(SceneInfo sceneinfo) {
        // Returning here for a null scene or a null type keeps the equals calls below from being
        // made on null.
        if (sceneinfo==null || (sceneinfo!=null && sceneinfo.getSmartType()==null)) {
            return R.string.go_home_turn_on_privacy_mode_automatically;
        }
        if (sceneinfo.getSmartType().equals("AT_HOME")) {
            return R.string.go_home_turn_on_privacy_mode_automatically;
        }
        if (sceneinfo.getSmartType().equals("LEAVING_ON")) {
            return R.string.leaving_home_automatically_turn_off_do_not_disturb_mode;
        }
        if (sceneinfo.getSmartType().equals("DOOR_OPENED")) {
            return R.string.door_opened_camera_record_video_automatically;
        }
        return R.string.go_home_turn_on_privacy_mode_automatically;
    }
    /**
     * 获取模式图标
     */
    public int getModeIconRes(SceneInfo sceneinfo) {
        if (sceneinfo==null || (sceneinfo!=null && sceneinfo.getSmartType()==null)) {
            return R.drawable.smart_mode_home;
        }
        if (sceneinfo.getSmartType().equals("AT_HOME")) {
            return R.drawable.smart_mode_home;
        }
        if (sceneinfo.getSmartType().equals("LEAVING_ON")) {
            return R.drawable.smart_mode_location;
        }
        if (sceneinfo.getSmartType().equals("DOOR_OPENED")) {
            return R.drawable.smart_mode_away;
        }
        return R.drawable.smart_mode_home;
    }
    public void setListener(RecommendSceneListener listener) { this.listener = listener; }

    /**
     * Replaces the backing list and reports the whole set as changed, so every visible row is
     * rebound instead of only the items that differ.
     */
    public void updateScenes(List<SceneInfo> sceneInfos) {
        setData(sceneInfos);
        notifyDataSetChanged();
    }

    public interface RecommendSceneListener {

    }

}
