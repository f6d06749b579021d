/*
 * Shows group-control rows on top of CommonRecyclerViewAdapter, but convert takes each row's item
 * from SceneDataManager's group list at the same position rather than from the bound item. A row
 * is styled online or offline, loads the product icon through Glide with a query-free cache key,
 * and shows a switch button. The button breathes and is disabled while the group's state is 0, and
 * otherwise it is enabled and reports clicks. updateGroupState sets state 1 on the matching item
 * in the adapter's data and refreshes that row.
 */
package com.mm.android.inteligentscene.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.GroupControlInfo;
import com.mm.android.mobilecommon.entity.device.DHIotPropertyInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.BreathingButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Adapter for GroupControlInfo rows whose events go to OnItemEventListener.
 */
public class InteligentSceneGroupAdapter extends CommonRecyclerViewAdapter<GroupControlInfo> {

    public OnItemEventListener listener;
    public boolean interactive;
    private DisplayImageOptions imageOptions;

    public InteligentSceneGroupAdapter(RecyclerView recyclerView, boolean interactive) {
        super(recyclerView, R.layout.inteligent_scene_group_item);

        this.imageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).showImageOnLoading(R.drawable.iot_icon_default).showImageForEmptyUri(R.drawable.iot_icon_default).showImageOnFail(R.drawable.iot_icon_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();

        this.interactive = interactive;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final GroupControlInfo group, final int position) {
        RelativeLayout rl_parent_layout = (RelativeLayout) holder.findViewById(R.id.parent_layout);
        LinearLayout mContentRLayout = holder.findViewById(R.id.content_layout);
        ImageView mGroupImg = (ImageView) holder.findViewById(R.id.sence_group_mode_iv);
        TextView offlineTxt = holder.findViewById(R.id.offlineTxt);
        View sceneItemView = holder.findViewById(R.id.scene_item_view);
        TextView groupName = (TextView) holder.findViewById(R.id.sence_group_name);
        BreathingButton operationBtn = (BreathingButton) holder.findViewById(R.id.sence_group_btn);
        // the item is read from the shared group list rather than from the bound data
        final GroupControlInfo groupControl = SceneDataManager.getInstance().getGroupControls().get(position);
        // A null entry shows an empty name, gets offline styling and is cut off below.
        groupName.setText(null == groupControl ? "" : groupControl.getName());

        // Any status other than "offline" (case-insensitive) counts as online and hides the
        // offline label and overlay.
        if (groupControl != null && !groupControl.getStatus().equalsIgnoreCase("offline")) {
            offlineTxt.setVisibility(View.GONE);
            sceneItemView.setVisibility(View.GONE);
            rl_parent_layout.setBackgroundResource(R.drawable.common_group_bg);
        } else {
            offlineTxt.setVisibility(View.VISIBLE);
            sceneItemView.setVisibility(View.VISIBLE);
            rl_parent_layout.setBackgroundResource(R.drawable.sence_group_offline_bg);
        }
        // For a null group there is no icon, button or long press, and it returns before any of
        // them is set up.
        if (groupControl == null) {
            operationBtn.setVisibility(View.GONE);
            rl_parent_layout.setOnLongClickListener(null);
            return;
        }
        // The stripped cache key lets icon URLs that differ only in their query string share one
        // cached image; override requests a 140 by 120 pixel decode.
        Glide.with(context).load(new StrippedCacheGlideUrl(groupControl.getProductIcon())).override(140, 120).into(mGroupImg);
        LogUtils.log("225650", "....." + groupControl.getProductIcon());
        final List<DHIotPropertyInfo> propertyList = groupControl.getHomepage();
        // The button needs homepage properties and an online group; otherwise it is hidden
        // whatever the state.
        if (propertyList == null || propertyList.isEmpty() || groupControl.getStatus().equalsIgnoreCase("offline")) {
            operationBtn.setVisibility(View.GONE);
        } else if (groupControl.getState() == 0) {
            operationBtn.setVisibility(View.VISIBLE);
            for (DHIotPropertyInfo dhInteProInfo : propertyList) {
                // Only a property whose area is "1" drives the switch: value "0" means off,
                // anything else means on. If several match, the last one wins.
                if ("1".equalsIgnoreCase(dhInteProInfo.getPropertyArea())) {
                    if ("0".equalsIgnoreCase(dhInteProInfo.getPropertyValue())) {
                        operationBtn.setSwitchState(false);
                    } else {
                        operationBtn.setSwitchState(true);
                    }
                }
            }
            operationBtn.startAnimation();
            operationBtn.setEnabled(false);
        } else {
            // With a non-zero state, the button is made visible, enabled and clickable only when a
            // property with area "1" exists.
            for (final DHIotPropertyInfo dhInteProInfo : propertyList) {
                if ("1".equalsIgnoreCase(dhInteProInfo.getPropertyArea())) {
                    operationBtn.setVisibility(View.VISIBLE);
                    if ("0".equalsIgnoreCase(dhInteProInfo.getPropertyValue())) {
                        operationBtn.setSwitchState(false);
                    } else {
                        operationBtn.setSwitchState(true);
                    }
                    operationBtn.stopAnimation();
                    String sceneIcon = dhInteProInfo.getPropertyIcon();
                    LogUtils.log("225650", ".55555...." + sceneIcon);
                    operationBtn.setEnabled(true);
                    operationBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (listener != null) {
                                // Reports manual_operation_btn as the type along with the group
                                // and the bind-time position.
                                listener.onGroupButtonClick(R.id.manual_operation_btn, groupControl, position);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }

        //长按事件
        rl_parent_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onGroupLongPress(R.id.parent_layout, groupControl);
                }
                return false;
            }
        });
    }

    /**
     * 更新群组状态
     * @param groupControlId
     * @param productId
     */
    public void updateGroupState(String groupControlId,String productId) {
        if(TextUtils.isEmpty(groupControlId) || TextUtils.isEmpty(productId)) {
            return;
        }
        List<GroupControlInfo> data = this.getData();
        for (int i = 0; i < data.size(); i++) {
            GroupControlInfo groupData = data.get(i);
            // Null entries are skipped rather than ending the search.
            if(groupData == null) {
                continue;
            }
            // getGroupControlId is converted with toString before the case-insensitive compare.
            if(groupControlId.equalsIgnoreCase(groupData.getGroupControlId().toString()) && productId.equalsIgnoreCase(groupData.getProductId())) {
                groupData.setState(1);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    public interface OnItemEventListener {
        public void onGroupButtonClick(int type,GroupControlInfo data,int position);
        public void onGroupLongPress(int type,GroupControlInfo data);
    }

    /**
     * GlideUrl whose cache key ignores everything from the first '?'. For example, "a.png?sig=1"
     * and "a.png?sig=2" both give the key for "a.png".
     */
    public static class StrippedCacheGlideUrl extends GlideUrl {
        public StrippedCacheGlideUrl(String url) {
            super(url);
        }

        @Override
        public String getCacheKey() {
            String url = super.getCacheKey();
            try {
                url = url.split("\\?")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The key is the decimal hash of the stripped URL, not the URL itself.
            return String.valueOf(url.hashCode());
        }
    }

}
