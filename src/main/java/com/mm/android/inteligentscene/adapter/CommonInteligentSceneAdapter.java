/*
 * Binds each SceneInfo in the inherited data list to a scene row: name, mode icon, up to six
 * action icons, a trigger button and a status view with a loading, success or failure image.
 * convert reads the row's scene from getData() and sets every visibility on each bind, because
 * rows are recycled. editMode replaces the trigger button with a move handle and hides the status
 * view. Move clicks, trigger clicks and row long presses go to one OnSceneActionListener, which
 * may be null. After a success or failure image, playStatusAnimation fades it out, brings back the
 * trigger button and resets the scene's status to 0, so the next bind shows the row idle.
 */
package com.mm.android.inteligentscene.adapter;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicehomemodule.adpater.AnimationHelper;
import com.mm.android.inteligentscene.R;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

public class CommonInteligentSceneAdapter extends CommonRecyclerViewAdapter<SceneInfo> {
    /**
     * Read on every bind, but setEditMode does not call notifyDataSetChanged, so the caller must
     * refresh the list for a change to show.
     */
    public boolean editMode;
    /**
     * Sets whether the move handle is enabled on each bind; setMoveEnabled refreshes all rows so
     * the change shows at once.
     */
    public boolean moveEnabled = true;
    /** When set, long-presses on a row are not reported. */
    public boolean longPressDisabled = false;
    /**
     * Receives row events; each callback in this class checks it for null first, so rows still
     * bind and click without one.
     */
    public OnSceneActionListener listener;

    /**
     * Binds rows of the inherited list to the manual-operation item layout inside the given
     * RecyclerView.
     */
    public CommonInteligentSceneAdapter(RecyclerView rv, boolean f) {
        super(rv, R.layout.inteligent_scene_manual_operation_item);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setMoveEnabled(boolean isEnabled) {
        moveEnabled = isEnabled;
        notifyDataSetChanged();
    }

    public void setLongPressDisabled(boolean longPressDisabled) {
        this.longPressDisabled = longPressDisabled;
    }

    public void setListener(OnSceneActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each view of the row is set on every path and every listener is replaced, so the new
     * listeners capture this row's scene and position.
     */
    @Override
    public void convert(CommonRecyclerViewHolder holder, SceneInfo scene, final int position) {
        RelativeLayout parentLayout = (RelativeLayout) holder.findViewById(R.id.parent_layout);
        ImageView moveIcon = (ImageView) holder.findViewById(R.id.manual_operation_move_iv);
        ImageView modeIcon = (ImageView) holder.findViewById(R.id.manual_operation_mode_iv);
        TextView nameText = (TextView) holder.findViewById(R.id.manual_operation_name);
        ImageView triggerImageBtn = (ImageView) holder.findViewById(R.id.manual_operation_btn);
        LinearLayout actionLayout = (LinearLayout) holder.findViewById(R.id.manual_operation_state_layout);
        ImageView one = (ImageView) holder.findViewById(R.id.one);
        ImageView two = (ImageView) holder.findViewById(R.id.two);
        ImageView three = (ImageView) holder.findViewById(R.id.three);
        ImageView four = (ImageView) holder.findViewById(R.id.four);
        ImageView five = (ImageView) holder.findViewById(R.id.five);
        ImageView six = (ImageView) holder.findViewById(R.id.six);
        ImageView seven = (ImageView) holder.findViewById(R.id.seven);
        ImageView eight = (ImageView) holder.findViewById(R.id.eight);

        moveIcon.setImageResource(R.drawable.scene_move_enable_selector);
        moveIcon.setEnabled(moveEnabled);

        // The scene is read again from the list at position, replacing the argument, so the row
        // shows what the list holds now.
        scene = getData().get(position);
        nameText.setText(scene == null ? "" : scene.getName());
        // The helper maps the scene's picture value to a mode icon resource.
        modeIcon.setImageResource(SmartSceneConfig.helper.getSceneModeIcon(scene.getPicture()));

        // status: 0 none 1 execute 2 success 3 fail
        GifImageView resultView = (GifImageView) holder.findViewById(R.id.scene_trigger_btn);
        // The result view is set from the status outside edit mode and hidden in edit mode, so a
        // recycled row never keeps its previous state.
        if (!editMode) {
            // Example: status 2 shows the success image and starts the fade, while status 0 hides
            // the view and leaves the trigger button visible.
            if (3 == scene.getStatus() || 2 == scene.getStatus() || 1 == scene.getStatus()) {
                resultView.setVisibility(View.VISIBLE);
                if (3 == scene.getStatus()) {
                    resultView.setImageResource(R.drawable.smart_btn_failed);
                    playStatusAnimation(scene, resultView, triggerImageBtn);
                } else if (2 == scene.getStatus()) {
                    resultView.setImageResource(R.drawable.smart_btn_success);
                    playStatusAnimation(scene, resultView, triggerImageBtn);
                } else if (1 == scene.getStatus()) {
                    // The loading image gets no animation, so it stays until the status changes
                    // and the row is bound again.
                    resultView.setImageResource(R.drawable.loadinggif105);
                }
            } else {
                resultView.setVisibility(View.GONE);
            }
        } else {
            resultView.setVisibility(View.GONE);
        }

        HashMap<String, Object> properties = new HashMap<>();
        // A null or empty action list hides the whole icon strip; otherwise showActionIcons fills
        // the slots before the strip is shown.
        if (scene.getActionList() == null || scene.getActionList().size() < 1) {
            actionLayout.setVisibility(View.GONE);
        } else {
            showActionIcons(scene, one, two, three, four, five, six, seven, eight);
            actionLayout.setVisibility(View.VISIBLE);
        }

        // Each listener captures a final reference to this scene, so a click reports the scene
        // that was bound when the listener was set.
        final SceneInfo info = scene;
        moveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // Move clicks always report position 0, while the trigger button reports the
                    // row's position.
                    listener.onActionClick(R.id.manual_operation_move_iv, info, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        moveIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);


        final SceneInfo info1 = scene;
        triggerImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onActionClick(R.id.manual_operation_btn, info1, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Hidden while executing (status 1) so the scene cannot be triggered again before a result
        // arrives, hidden while a result (status 2 or 3) is shown, and hidden in edit mode where
        // the move handle takes its place.
        triggerImageBtn.setVisibility(editMode || info1.getStatus() == 1 || info1.getStatus() == 2
                || info1.getStatus() == 3 ? View.GONE : View.VISIBLE);

        final SceneInfo info2 = scene;
        parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long presses are dropped in edit mode as well as when longPressDisabled is set.
                if (!editMode && !longPressDisabled) {
                    if (listener != null) {
                        listener.onItemLongClick(R.id.parent_layout, info2);
                    }
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Hides all eight icon slots, then walks every property key of every action in list order,
     * using each action's key-set order. It skips the view-angle and show keys and fills slots one
     * to six with the helper's icon for that key and value. Slots seven and eight are only hidden
     * here. Example: one action with keys A, view-angle, B puts A in slot one and B in slot two.
     */
    public void showActionIcons(SceneInfo sceneInfo, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five, ImageView six, ImageView seven, ImageView eight) {
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        four.setVisibility(View.GONE);
        five.setVisibility(View.GONE);
        six.setVisibility(View.GONE);
        seven.setVisibility(View.GONE);
        eight.setVisibility(View.GONE);
        // With no scene or no action list, every slot stays hidden.
        if (sceneInfo == null || sceneInfo.getActionList() == null) {
            return;
        }

        int showCount = 0;

        for (ActionInfo item : sceneInfo.getActionList()) {
            for (String p : item.getProperties().keySet()) {
                if (p.equals(SmartSceneConfig.helper.getViewAngleAction()) ||
                        p.equals(SmartSceneConfig.helper.getShowAction())) {
                    continue;
                }
                if (showCount == 0) {
                    one.setVisibility(View.VISIBLE);
                    one.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(p, item.getProperties().get(p)));
                } else if (showCount == 1) {
                    two.setVisibility(View.VISIBLE);
                    two.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(p, item.getProperties().get(p)));
                } else if (showCount == 2) {
                    three.setVisibility(View.VISIBLE);
                    three.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(p, item.getProperties().get(p)));
                } else if (showCount == 3) {
                    four.setVisibility(View.VISIBLE);
                    four.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(p, item.getProperties().get(p)));
                } else if (showCount == 4) {
                    five.setVisibility(View.VISIBLE);
                    five.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(p, item.getProperties().get(p)));
                } else if (showCount == 5) {
                    six.setVisibility(View.VISIBLE);
                    six.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(p, item.getProperties().get(p)));
                    // Stops both loops after the sixth icon, so later actions cannot overwrite
                    // slot six.
                    return;
                }
                // showCount only counts keys that got a slot, so skipped keys leave no gap between
                // icons.
                showCount++;
            }
        }
    }

    /**
     * Plays the helper's fade sequence on the status icon. When the fade ends, the icon is hidden,
     * the operation button is shown, the failure or success image is set again for status 3 or 2,
     * and the status is reset and the icon disabled. The start, cancel and repeat callbacks do
     * nothing, so only a completed fade resets the row.
     */
    public void playStatusAnimation(SceneInfo scene, ImageView statusIcon, ImageView operationButton) {
        AnimationHelper.Companion.playFadeSequence(statusIcon, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                statusIcon.setVisibility(View.GONE);
                operationButton.setVisibility(View.VISIBLE);
                if (3 == scene.getStatus()) {
                    statusIcon.setImageResource(R.drawable.smart_btn_failed);
                } else if (2 == scene.getStatus()) {
                    statusIcon.setImageResource(R.drawable.smart_btn_success);
                }
                // The captured scene is the object held in the adapter's list, so later binds see
                // status 0 and treat the row as idle.
                scene.setStatus(0);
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
     * onActionClick receives the id of the clicked view (move handle or trigger button), the scene
     * and a position; onItemLongClick receives the row layout's id and the scene.
     */
    public interface OnSceneActionListener {
        void onActionClick(int resId, SceneInfo scene, int position);

        void onItemLongClick(int id, SceneInfo scene);
    }
}
