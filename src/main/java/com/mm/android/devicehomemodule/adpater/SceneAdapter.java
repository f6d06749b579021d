/*
 * Binds scene entries to list rows: each row shows the scene's icon, looked up from its picture
 * through SmartSceneConfig, and its name, and drives a SceneResultAnimator from the scene's
 * status. Taps are forwarded with the bound position to the OnSceneClickListener given at
 * construction, then reported to the Sensors Data click tracker.
 */
package com.mm.android.devicehomemodule.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SceneAdapter extends CommonRecyclerViewAdapter<SceneInfo> {

    OnSceneClickListener listener;

    public SceneAdapter(RecyclerView recyclerView, OnSceneClickListener listener) {
        super(recyclerView, R.layout.item_scene_list);
        this.listener = listener;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final SceneInfo model, final int position) {
        TextView scene_title = (TextView) holder.findViewById(R.id.scene_title);
        ImageView scene_icon = (ImageView) holder.findViewById(R.id.scene_icon);
        //绑定图标
        scene_icon.setImageResource(SmartSceneConfig.helper.getSceneModeIcon(model.getPicture()));
        //绑定标题
        scene_title.setText(model.getName());
        SceneResultAnimator sceneResultAnimator;
        // The animator is cached in the row view's tag, so a recycled row reuses the same instance
        // instead of creating one on every bind.
        if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof SceneResultAnimator) {
            sceneResultAnimator = (SceneResultAnimator) holder.itemView.getTag();
        } else {
            sceneResultAnimator = new SceneResultAnimator(context);
            holder.itemView.setTag(sceneResultAnimator);
        }
        // Status 2 or 3 shows a result, 1 shows loading and 0 resets the row; any other value
        // leaves the animator untouched.
        if (3 == model.getStatus() || 2 == model.getStatus()) {
            sceneResultAnimator.bindResult(holder, model);
        }else if (1 ==model.getStatus() ){
            sceneResultAnimator.bindLoading(holder, model);
        }else if (model.getStatus() == 0) {
            sceneResultAnimator.resetViewHolder(holder);
        }
        // The position is captured when the row is bound, so the listener receives the index at
        // bind time, not one looked up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnSceneClickListener{
        void onItemClick(int position);
    }
}
