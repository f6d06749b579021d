/*
 * Lists log levels in a RecyclerView, with a check icon on the selected row. Binding a row turns
 * its level name into a string resource and shows the icon only when the position equals
 * selectedPosition. Tapping a row stores its position, tells the item listener and rebinds every
 * row, so the icon moves to the tapped row.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.DeviceLevelItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DeviceLogLevAdapter extends RecyclerView.Adapter<DeviceLogLevAdapter.ViewHolder> {
    private List<DeviceLevelItem> levels;
    /**
     * Starts at 0, so the first row shows as selected until a row is tapped.
     */
    private int selectedPosition;

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceLevelItem item = levels.get(position);
        // Debug is the fallback, so a name matching none of the four levels, or a null name, still
        // shows the debug label. Matching against the enum constant names is exact and
        // case-sensitive.
        int id = R.string.device_manager_loglevel_debug;
        String name = item.getLevelName();
        if (DeviceLevelItem.LEVEL.Debug.name().equals(name)) {
            id = R.string.device_manager_loglevel_debug;
        } else if (DeviceLevelItem.LEVEL.Info.name().equals(name)) {
            id = R.string.device_manager_loglevel_info;
        } else if (DeviceLevelItem.LEVEL.Warn.name().equals(name)) {
            id = R.string.device_manager_loglevel_warn;
        } else if (DeviceLevelItem.LEVEL.Error.name().equals(name)) {
            id = R.string.device_manager_loglevel_error;
        }
        holder.levelText.setText(id);
        // INVISIBLE rather than GONE keeps the icon's space, so the row text does not shift when
        // the selection moves.
        if (position == selectedPosition) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_device_log_level_list, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at tap time because one holder, and its single listener, is
                // reused for different positions as rows are recycled.
                selectedPosition = viewHolder.getAdapterPosition();
                // A listener must be set before any tap; a null itemClickListener throws here.
                itemClickListener.onItemClick(viewHolder.getAdapterPosition());
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                // Rebinding every row hides the icon on the previously selected row; the line
                // above already shows it on the tapped row.
                DeviceLogLevAdapter.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return viewHolder;
    }


    OnItemClickListener itemClickListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Holds the label, the check icon and the tappable row container, looked up once per inflated
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView levelText;
        View selectedIcon;
        RelativeLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.device_log_level);
            selectedIcon = itemView.findViewById(R.id.device_log_level_select);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }

}
