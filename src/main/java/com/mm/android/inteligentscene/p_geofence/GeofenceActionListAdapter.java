/*
 * Shows a list of channel groups, one row per group, with the group name and an on/off label for
 * its geofence action. Each bind reads the current user's stored geofence state from DataStore and
 * looks for a channel whose id matches it, "arrive" or "leave". That channel's enabled flag picks
 * the label text and colour. The Context captured while rows are created is reused during binding
 * to reach DataStore and resources.
 */
package com.mm.android.inteligentscene.p_geofence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.entity.ChannelGroupInfo;
import com.mm.android.mobilecommon.entity.ChannelInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class GeofenceActionListAdapter extends RecyclerView.Adapter<GeofenceActionListAdapter.DeviceViewHolder> {

    private List<ChannelGroupInfo> items = new ArrayList<>();
    private Context context;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public GeofenceActionListAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached because onBindViewHolder needs a Context for DataStore and resources;
        // RecyclerView creates a holder before binding it, so the field is set by then.
        context = parent.getContext();

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.geofence_action_item, parent, false);
        GeofenceActionListAdapter.DeviceViewHolder viewHolder = new GeofenceActionListAdapter.DeviceViewHolder(v);
        return viewHolder;
    }

    /**
     * Every channel is visited and a later match overwrites an earlier one; if no channel matches
     * the stored state, actionView is left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull GeofenceActionListAdapter.DeviceViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());
        // Cleared first because holders are recycled; without it, a row with no matching channel
        // would keep the previous row's label.
        holder.actionView.setText("");
        for (ChannelInfo channel : items.get(position).getChannels()) {
            // The key joins the user id with a fixed suffix, so user 42 reads "42GEOFENCE_STATE"
            // and each signed-in user has their own state. It is read again for every channel,
            // although it does not change inside the loop.
            String geofenceSate = DataStore.getInstance(context).getString(ProviderRouter.getUserProvider().getUserId() + "GEOFENCE_STATE");
            // Example: with stored state "leave" and channels arrive (enabled) and leave
            // (disabled), arrive is skipped and the leave channel sets the off label in colour
            // c42.
            if (channel.getChannelId().equals("arrive") && geofenceSate.equals("arrive")) {
                if (channel.isEnabled()) {
                    holder.actionView.setText(context.getString(com.mm.android.inteligentscene.R.string.device_setting_cloud_on));
                    holder.actionView.setTextColor(context.getResources().getColor(com.mm.android.inteligentscene.R.color.c10));
                } else {
                    holder.actionView.setText(context.getString(com.mm.android.inteligentscene.R.string.device_setting_cloud_off));
                    holder.actionView.setTextColor(context.getResources().getColor(com.mm.android.inteligentscene.R.color.c42));
                }
            } else if (channel.getChannelId().equals("leave") && geofenceSate.equals("leave")) {
                if (channel.isEnabled()) {
                    holder.actionView.setText(context.getString(com.mm.android.inteligentscene.R.string.device_setting_cloud_on));
                    holder.actionView.setTextColor(context.getResources().getColor(com.mm.android.inteligentscene.R.color.c10));
                } else {
                    holder.actionView.setText(context.getString(com.mm.android.inteligentscene.R.string.device_setting_cloud_off));
                    holder.actionView.setTextColor(context.getResources().getColor(com.mm.android.inteligentscene.R.color.c42));
                }
            }
        }

    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, actionView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_device_name);
            actionView = (TextView) itemView.findViewById(R.id.tv_action);
        }
    }
}
