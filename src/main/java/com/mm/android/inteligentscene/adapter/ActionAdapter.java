/*
 * Binds each ActionInfo in the list to an add_action_item row, taking its title, description and
 * icon from TriggerModeMapper by the action's entity type. Rows of type USER also follow the
 * adapter's mute flag. setMuted changes that flag and then rebinds every row, so the USER row
 * picks up the change.
 */
package com.mm.android.inteligentscene.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.utils.TriggerModeMapper;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;

public class ActionAdapter extends CommonRecyclerViewAdapter<ActionInfo> {
    public Context context;
    /**
     * Only USER rows read this flag: when it is true their layout is disabled and their icon is
     * swapped.
     */
    public boolean isMute = false;

    public ActionAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.add_action_item);
        this.context = context;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, ActionInfo bean, int position) {
        RelativeLayout parent = holder.findViewById(R.id.parent_layout);
        ImageView modeIcon = holder.findViewById(R.id.add_action_iv);
        TextView name = holder.findViewById(R.id.add_action_name);
        TextView content = holder.findViewById(R.id.add_action_content);

        ActionInfo item = getData().get(position);
        name.setText(item == null ? "" : context.getResources().getString(TriggerModeMapper.getActionTitleRes(item.getEntityType())));
        content.setText(item != null ? context.getResources().getString(TriggerModeMapper.getActionDescriptionRes(item.getEntityType())) : "");
        modeIcon.setImageResource(TriggerModeMapper.getActionIconRes(item.getEntityType()));
        // For USER rows the icon set just above is replaced. The else branch enables the layout
        // again because a recycled row may still be disabled from an earlier USER binding.
        if (item.getEntityType().equals("USER")) {
            parent.setEnabled(!isMute);
            modeIcon.setImageResource(isMute ? R.drawable.smart_mode_mute_icon : R.drawable.smart_mode_mute);
        } else {
            parent.setEnabled(true);
        }
    }

    public boolean getMuted() {
        return isMute;
    }

    public void setMuted(boolean isMute) {
        this.isMute = isMute;
        // The rebind is needed because convert reads isMute only while a row is being bound.
        notifyDataSetChanged();
    }
}
