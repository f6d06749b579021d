/*
 * Displays a list of SceneInfo rows in a RecyclerView using two layouts: a manual layout when
 * smartType is null or "scene", and an automatic layout for any other value. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all rely on that same test, so a holder always carries
 * the view ids its branch looks up. Each bind reads editMode and the item's status, fills the
 * views, and sends clicks and long presses to the HomeSceneClickListener. A finished success or
 * failure animation writes status 0 back into the SceneInfo, so the next bind shows the run button
 * again. setData replaces or clears the list and then rebinds everything.
 */
package com.mm.android.inteligentscene.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.mm.android.devicehomemodule.adpater.AnimationHelper;
import com.mm.android.inteligentscene.R;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

/**
 * Adapter over SceneInfo items; the caller supplies the list through setData and receives events
 * through setItemListener.
 */
public class DisplayHomeInteligentSceneAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder>{
    /**
     * Overwritten with the position of every row bound, so it holds the most recently bound row
     * and not a selection.
     */
    public int currentPosition = 0;
    protected Context context;
    /**
     * Starts as the adapter's own empty list; a non-empty setData makes this the caller's list
     * object itself.
     */
    protected List<SceneInfo> data;
    protected RecyclerView recyclerView;
    /**
     * Holds the layout inflated by the most recent onCreateViewHolder call; only that method uses
     * it.
     */
    protected int layoutId;
    /**
     * Read only while binding, so a change shows on a row once that row is bound again.
     */
    public boolean editMode;
    /**
     * May be null; every click and long-press handler checks it before calling.
     */
    public DisplayHomeInteligentSceneAdapter.HomeSceneClickListener itemListener;
    /**
     * Passed unchanged to each holder that onCreateViewHolder creates.
     */
    protected CommonRecyclerViewAdapter.OnItemClickListener holderListener;

    /**
     * The context comes from the RecyclerView and is used for inflation and for the weekday text.
     */
    public DisplayHomeInteligentSceneAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.data = new ArrayList();
    }

    public List<SceneInfo> getData() {
        return this.data;
    }

    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Type 1 means manual and type 2 means automatic; for example, smartType null or "scene" gives
     * 1, and "timing" gives 2.
     */
    public int getItemViewType(int position) {
        SceneInfo item = this.data.get(position);
        return item.getSmartType() != null && !item.getSmartType().equals("scene") ? 2 : 1;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * Binds one row by filling the manual or automatic layout from the SceneInfo at this position.
     * All click listeners are created again here, and each one captures this info and this
     * bind-time position.
     */
    public void onBindViewHolder(@NonNull CommonRecyclerViewHolder holder, final int position) {
        final SceneInfo info = data.get(position);
        // Recorded before the null check, so a null item still updates currentPosition.
        currentPosition = position;
        // A null item leaves the recycled row showing whatever it showed at its last bind.
        if (info == null) {
            return;
        }


        if (info.getSmartType() == null || info.getSmartType().equals("scene")) {// 手动
            RelativeLayout mRlParentLayout = (RelativeLayout) holder.findViewById(R.id.parent_layout);
            ImageView mModeImg = (ImageView) holder.findViewById(R.id.manual_operation_mode_iv);
            ImageView mMoveImg = (ImageView) holder.findViewById(R.id.manual_operation_move_iv);
            TextView modeName = (TextView) holder.findViewById(R.id.manual_operation_name);
            ImageView operationBtn = (ImageView) holder.findViewById(R.id.manual_operation_btn);
            LinearLayout stateLayout = (LinearLayout) holder.findViewById(R.id.manual_operation_state_layout);
            ImageView actionImg1 = (ImageView) holder.findViewById(R.id.one);
            ImageView actionImg2 = (ImageView) holder.findViewById(R.id.two);
            ImageView actionImg3 = (ImageView) holder.findViewById(R.id.three);
            ImageView actionImg4 = (ImageView) holder.findViewById(R.id.four);
            ImageView actionImg5 = (ImageView) holder.findViewById(R.id.five);
            ImageView actionImg6 = (ImageView) holder.findViewById(R.id.six);
            ImageView actionImg7 = (ImageView) holder.findViewById(R.id.seven);
            ImageView actionImg8 = (ImageView) holder.findViewById(R.id.eight);
            // The move view shows the delete icon; its visibility depends on editMode and is set
            // after its listener.
            mMoveImg.setImageResource(R.drawable.common_btn_listdelete_l);
            final GifImageView mStatusImg = (GifImageView)holder.findViewById(R.id.scene_trigger_btn);
            // In edit mode the status icon is hidden here, so a recycled row never keeps its
            // previous state. The operation button is set further down.
            if(!editMode) {
                // status 3 = trigger failed, 2 = trigger succeeded, 1 = triggering
                if(3 == info.getStatus() || 2 == info.getStatus() || 1 == info.getStatus()) {
                    mStatusImg.setVisibility(View.VISIBLE);
                    if(3 == info.getStatus()) {
                        mStatusImg.setImageResource(R.drawable.smart_btn_failed);
                        // The fade ends by hiding the icon, showing the run button and resetting
                        // the status to 0, so the result shows once per status change.
                        playStatusAnimation(info, mStatusImg,operationBtn);
                    } else if(2 == info.getStatus()) {
                        mStatusImg.setImageResource(R.drawable.smart_btn_success);
                        playStatusAnimation(info, mStatusImg,operationBtn);
                    } else if(1 == info.getStatus()) {
                        // Status 1 shows the loading GIF with no animation callback, so it stays
                        // until the status changes and the row is bound again.
                        mStatusImg.setImageResource(R.drawable.loadinggif105);
                    }
                } else {
                    mStatusImg.setVisibility(View.GONE);
                }
            } else {
                mStatusImg.setVisibility(View.GONE);
            }


            modeName.setText(info.getName());
            // The picture value is mapped to a drawable by SmartSceneConfig.helper.
            mModeImg.setImageResource(SmartSceneConfig.helper.getSceneModeIcon(info.getPicture()));
            // The action strip is shown whenever the list has at least one action, even if
            // showActionIcons skips every key and leaves all icons hidden.
            if (null != info.getActionList() && info.getActionList().size() >= 1) {

                showActionIcons(info, actionImg1, actionImg2, actionImg3, actionImg4, actionImg5, actionImg6, actionImg7, actionImg8);
                stateLayout.setVisibility(View.VISIBLE);
            } else {
                stateLayout.setVisibility(View.GONE);
            }


            // In edit mode this icon deletes the scene; the listener tells it apart from the run
            // button by operationId.
            mMoveImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onOperationClick(0, R.id.manual_operation_move_iv, info, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Shown only in edit mode, the reverse of the run button.
            mMoveImg.setVisibility(editMode ? View.VISIBLE : View.GONE);


            // Runs the manual scene; it reports type 0 with manual_operation_btn as operationId.
            operationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onOperationClick(0, R.id.manual_operation_btn, info, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // This alone decides the button's visibility: outside edit mode, status 1, 2 or 3 hides
            // it while the status icon shows.
            operationBtn.setVisibility(!editMode && info.getStatus() != 1 && info.getStatus() != 2
                    && info.getStatus() != 3 ? View.VISIBLE : View.GONE);

            // In edit mode the long press is ignored; returning false in both cases leaves the
            // event unconsumed.
            mRlParentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (editMode) {
                        return false;
                    }
                    if (itemListener != null) {
                        itemListener.onItemLongClick(R.id.parent_layout, info);
                    }
                    return false;
                }
            });



        } else {//自动
            RelativeLayout mRlParentLayout = (RelativeLayout) holder.findViewById(R.id.parent_layout);
            final ImageView mModeImg = (ImageView) holder.findViewById(R.id.automatic_mode_iv);
            TextView modeName = (TextView) holder.findViewById(R.id.automatic_name);
            final TextView switchView = (TextView) holder.findViewById(R.id.automatic_switch_tv);
            TextView mTimeTxt = holder.findViewById(R.id.automatic_time);
            // Cleared first, so a condition branch that sets no text does not leave the previous
            // row's text.
            mTimeTxt.setText("");
            LinearLayout stateLayout = (LinearLayout) holder.findViewById(R.id.automatic_state_layout);
            ImageView actionImg1 = (ImageView) holder.findViewById(R.id.one);
            ImageView actionImg2 = (ImageView) holder.findViewById(R.id.two);
            ImageView actionImg3 = (ImageView) holder.findViewById(R.id.three);
            ImageView actionImg4 = (ImageView) holder.findViewById(R.id.four);
            ImageView actionImg5 = (ImageView) holder.findViewById(R.id.five);
            ImageView actionImg6 = (ImageView) holder.findViewById(R.id.six);
            ImageView actionImg7 = (ImageView) holder.findViewById(R.id.seven);
            ImageView actionImg8 = (ImageView) holder.findViewById(R.id.eight);


            modeName.setText(info.getName());
            // The selected state mirrors isEnable; the click handler sends the opposite value and
            // does not change the selection itself.
            switchView.setSelected(info.isEnable());

            // Only the first condition decides the subtitle line; the rest are ignored here.
            if (info.getConditionList() != null && info.getConditionList().size() >= 1) {
                HashMap<String, String> properties = info.getConditionList().get(0).getProperties();

                ConditionInfo conditionInfo = info.getConditionList().get(0);
                // For a TIMING condition, the cron string is turned into the current-time form by
                // the helper. If "cron" is missing, nothing in this branch touches the text or its
                // visibility.
                if (conditionInfo != null && conditionInfo.getEntityType() != null && (conditionInfo.getEntityType().equalsIgnoreCase("TIMING"))) {
                    if (properties != null && properties.containsKey("cron")) {
                        String cron = properties.get("cron");
                        String result = SmartSceneConfig.helper.getCronForCurrentTime(cron);
                        // The weekday text is shown only when TextUtils.isEmpty(result) is false; otherwise
                        // the line is hidden.
                        if (!TextUtils.isEmpty(result)) {
                            mTimeTxt.setVisibility(View.VISIBLE);
                            String s = SmartSceneConfig.helper.getWeekdayText(result, context);
                            mTimeTxt.setText(s);
                        } else {
                            mTimeTxt.setText("");
                            mTimeTxt.setVisibility(View.GONE);
                        }
                    }
                } else if (conditionInfo != null && conditionInfo.getEntityType() != null && (conditionInfo.getEntityType().equalsIgnoreCase("GEOINTO") || conditionInfo.getEntityType().equalsIgnoreCase("GEOOUTOF"))) {
                    if (properties != null && properties.containsKey("address")) {
                        String address = properties.get("address");
                        if (!TextUtils.isEmpty(address)) {
                            mTimeTxt.setVisibility(View.VISIBLE);
                            mTimeTxt.setText(address);
                        } else {
                            mTimeTxt.setText("");
                            mTimeTxt.setVisibility(View.GONE);
                        }
                    }
                } else if (conditionInfo != null && conditionInfo.getEntityType() != null && conditionInfo.getEntityType().equalsIgnoreCase("DEVICE")) {
                    int resId = 0;
                    if (properties != null && !properties.isEmpty()) {
                        Iterator<String> keys = properties.keySet().iterator();
                        String key = keys.next();
                        // A result of 0 means no message resource exists for the key, and the line
                        // is hidden below.
                        resId = SmartSceneConfig.helper.getMessageText(key);
                    }
                    if (0 != resId) {
                        mTimeTxt.setVisibility(View.VISIBLE);
                        mTimeTxt.setText(resId);
                    } else {
                        mTimeTxt.setText("");
                        mTimeTxt.setVisibility(View.GONE);
                    }
                }
            } else {
                mTimeTxt.setText("");
                mTimeTxt.setVisibility(View.GONE);
            }
            // The icon is set after the subtitle; both use the same helper as the manual branch.
            mModeImg.setImageResource(SmartSceneConfig.helper.getSceneModeIcon(info.getPicture()));
            HashMap<String, Object> actionPropertys = new HashMap<>();
            if ( null != info.getActionList() && info.getActionList().size() >= 1) {
                showActionIcons(info, actionImg1, actionImg2, actionImg3, actionImg4, actionImg5, actionImg6, actionImg7, actionImg8);
                stateLayout.setVisibility(View.VISIBLE);
            } else {
                stateLayout.setVisibility(View.GONE);
            }
            modeName.setText(info.getName());
            //开关
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(itemListener != null) {
                        // Sends the requested new state, not the current one; the switch only
                        // changes once the row is bound again with updated data.
                        itemListener.onSwitchClick(R.id.automatic_switch_tv,info,!switchView.isSelected());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Hidden in edit mode so the row can't be toggled while editing.
            switchView.setVisibility(editMode?View.GONE:View.VISIBLE);
            //长按事件
            mRlParentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(editMode) {
                        return false;
                    }
                    if(itemListener != null) {
                        itemListener.onItemLongClick(R.id.parent_layout,info);
                    }
                    return  false;
                }
            });

        }
    }

    /**
     * viewType 2 inflates the automatic layout; any other value inflates the manual layout,
     * matching getItemViewType.
     */
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 2) {
            this.layoutId = R.layout.inteligent_scene_automatic_item;
        } else {
            this.layoutId = R.layout.inteligent_scene_manual_operation_item;
        }
        View view = LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
        // The holder receives the holderListener value current at creation time.
        return new CommonRecyclerViewHolder(this.recyclerView, view,this.holderListener);
    }

    /**
     * 设置编辑模式
     * @param model
     */
    public void setEditMode(boolean model) {
        editMode = model;
    }

    /** 0 in normal mode, 1 in edit mode. */
    public int getMode() {
        return editMode ? 1 : 0;
    }

    public void setItemListener(DisplayHomeInteligentSceneAdapter.HomeSceneClickListener itemListener) {
        this.itemListener = itemListener;
    }
    public void setHolderListener(CommonRecyclerViewAdapter.OnItemClickListener holderListener) {
        this.holderListener = holderListener;
    }

    /**
     * Callbacks for row events; type and operationId carry the view id or code that raised the
     * event.
     */
    public interface HomeSceneClickListener {
        public void onSwitchClick(int type, SceneInfo info, boolean tag);
        public void onOperationClick(int type, int operationId, SceneInfo info,int position);
        public void onItemLongClick(int type, SceneInfo info);
    }

    /**
     * Hides all eight slots, then walks each action's property keys in order. Keys equal to the
     * view-angle or show action are skipped, and every other key fills the next slot with an icon
     * chosen by key and value. It returns after the sixth slot, so at most six icons appear. For
     * example, actions {a, b} and {show, c} fill slots one to three with a, b and c.
     */
    public void showActionIcons(SceneInfo info, ImageView actionImg1, ImageView actionImg2, ImageView actionImg3, ImageView actionImg4, ImageView actionImg5, ImageView actionImg6, ImageView actionImg7, ImageView actionImg8) {
        actionImg1.setVisibility(View.GONE);
        actionImg2.setVisibility(View.GONE);
        actionImg3.setVisibility(View.GONE);
        actionImg4.setVisibility(View.GONE);
        actionImg5.setVisibility(View.GONE);
        actionImg6.setVisibility(View.GONE);
        actionImg7.setVisibility(View.GONE);
        actionImg8.setVisibility(View.GONE);
        // With no actions, every slot stays hidden.
        if(info == null || info.getActionList() == null) {
            return;
        }
        int index = 0;
        for (ActionInfo actionInfo : info.getActionList()) {
            Set<String> actionProperties = actionInfo.getProperties().keySet();
            for (String key : actionProperties) {
                // Skipped keys take no slot, so the icons after them move up.
                if (key.equals(SmartSceneConfig.helper.getViewAngleAction()) || key.equals(SmartSceneConfig.helper.getShowAction())) {
                    continue;
                }
                if (index == 0 ) {
                    actionImg1.setVisibility(View.VISIBLE);
                    actionImg1.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, actionInfo.getProperties().get(key)));
                } else if (index == 1) {
                    actionImg2.setVisibility(View.VISIBLE);
                    actionImg2.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, actionInfo.getProperties().get(key)));
                } else if (index == 2) {
                    actionImg3.setVisibility(View.VISIBLE);
                    actionImg3.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, actionInfo.getProperties().get(key)));
                } else if (index == 3) {
                    actionImg4.setVisibility(View.VISIBLE);
                    actionImg4.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, actionInfo.getProperties().get(key)));
                } else if (index == 4) {
                    actionImg5.setVisibility(View.VISIBLE);
                    actionImg5.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, actionInfo.getProperties().get(key)));
                } else if (index == 5) {
                    actionImg6.setVisibility(View.VISIBLE);
                    actionImg6.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, actionInfo.getProperties().get(key)));
                    // Stops the whole walk, including the remaining actions, once the sixth slot
                    // is filled.
                    return;
                }
                // Counts only keys that got an icon. The return at slot six skips this increment.
                index+=1;
            }
        }
    }

    /**
     * Plays the shared fade sequence on the status icon. Only the end callback does any work: it
     * swaps the icon back to the run button and clears the item's status.
     */
    public void playStatusAnimation(final SceneInfo info, final ImageView statusIcon, final ImageView button) {
        AnimationHelper.Companion.playFadeSequence(statusIcon, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the icon and shows the button, undoing the visibility that
                // onBindViewHolder set for status 2 or 3.
                statusIcon.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                // Sets the image again from the status, which is still 2 or 3 at this point,
                // before the status is cleared.
                if(3 == info.getStatus()) {
                    statusIcon.setImageResource(R.drawable.smart_btn_failed);
                } else if(2 == info.getStatus()) {
                    statusIcon.setImageResource(R.drawable.smart_btn_success);
                }
                // back to the idle status
                info.setStatus(0);
                // Leaves the status icon disabled; nothing here enables it again.
                statusIcon.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * A non-empty list replaces the reference, so later changes to the caller's list show up at
     * the next refresh. A null or empty argument clears the current list in place, which empties a
     * caller's list that was set earlier.
     */
    public void setData(List<SceneInfo> data) {
        if (data != null && !data.isEmpty()) {
            this.data = data;
        } else {
            this.data.clear();
        }

        // Full refresh, because the old and new lists have no item-level diff.
        this.notifyDataSetChanged();
    }
}
