/*
 * Shows plain name strings in a RecyclerView and reports taps through
 * GroupListAdapter.ItemClickListener. GroupModifyNameActivity fills it with the names its
 * presenter sends and passes the tapped index back to that presenter.
 */
package com.mm.android.devicehomemodule.p_group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicehomemodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LinearAdapter extends RecyclerView.Adapter<LinearAdapter.NameViewHolder> {
    private Context context;
    /**
     * Held by reference from setNames. A null list shows nothing.
     */
    private List<String> names;
    /**
     * Stays null until setItemClickListener is called. The tap handler calls it directly, so it
     * must be set before any cell is tapped.
     */
    private GroupListAdapter.ItemClickListener itemClickListener = null;


    public LinearAdapter (Context context) {
        this.context = context;
    }
    @Override
    public int getItemCount() {
        if (names != null) {
            return names.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NameViewHolder holder, final int position) {
        holder.nameView.setText(names.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Sends the index captured when this cell was bound.
                itemClickListener.onItemClick2(view, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public NameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the constructor's context to inflate group_name_item.
        View v = LayoutInflater.from(context).inflate(R.layout.group_name_item, parent, false);
        NameViewHolder vh = new NameViewHolder(v);
        return vh;
    }

    public void setItemClickListener(GroupListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setNames(List<String> names) {
        // Does not notify the view. Callers follow with notifyDataSetChanged, as
        // GroupModifyNameActivity does.
        this.names = names;
    }

    static class NameViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        NameViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name_item);
        }
    }
}
