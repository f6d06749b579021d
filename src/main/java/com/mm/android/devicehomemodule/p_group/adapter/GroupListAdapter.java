/*
 * RecyclerView adapter that shows one group name per row and forwards row taps through
 * ItemClickListener. LinearAdapter and GroupModifyNameActivity use that same interface.
 */
package com.mm.android.devicehomemodule.p_group.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {
    private Context context;
    private List<DHGroup> groups;
    private ItemClickListener itemClickListener;


    /**
     * Receives the tapped view and the row index as it was when the row was bound.
     */
    public interface ItemClickListener {
        public void onItemClick2(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (groups != null) {
            return groups.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, final int position) {
        // The row's title is the group name at that index of the held list.
        holder.title.setText(groups.get(position).getGroupName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // position is the value captured at bind time. If rows change without a rebind,
                // this index can point to a different group.
                Log.e("TAG", "position = " + position);
                itemClickListener.onItemClick2(view, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates group_list_item with the stored context without attaching it. The RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(this.context).inflate(R.layout.group_list_item, parent, false);
        GroupViewHolder vh = new GroupViewHolder(v);
        return vh;
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        GroupViewHolder(View view) {
            super(view);
            // The title shows in the view with id list_item.
            title = (TextView)view.findViewById(R.id.list_item);
        }
    }

}
