/*
 * Shows each ConditionInfo in the inherited list as a row whose title, description and icon all
 * come from TriggerModeMapper by the entry's entity type. A null entry gets empty texts and the
 * default home icon. The stored Context turns the mapper's string resource ids into text.
 */
package com.mm.android.inteligentscene.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.utils.TriggerModeMapper;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;

public class ConditionAdapter extends CommonRecyclerViewAdapter<ConditionInfo> {
    public Context context;

    public ConditionAdapter(RecyclerView rv, Context context) {
        super(rv, R.layout.add_condition_item);
        this.context = context;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, ConditionInfo info, final int position) {
        ImageView actionIcon = (ImageView) holder.findViewById(R.id.add_action_iv);
        TextView actionName = (TextView) holder.findViewById(R.id.add_action_name);
        TextView actionContent = (TextView) holder.findViewById(R.id.add_action_content);

        // The entry is read again from the list by position, replacing the argument passed in.
        info = getData().get(position);
        actionName.setText(info == null ? "" : context.getResources().getString(TriggerModeMapper.getTriggerTitleRes(info.getEntityType())));
        actionContent.setText(info == null ? "" : context.getResources().getString(TriggerModeMapper.getTriggerSubscribeRes(info.getEntityType())));
        actionIcon.setImageResource(info == null ? R.drawable.smart_recommendedicon_home : TriggerModeMapper.getTriggerIconRes(info.getEntityType()));
    }
}
