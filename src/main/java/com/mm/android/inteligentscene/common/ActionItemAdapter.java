/*
 * Shows the selected scene actions as removable chips in a FlowLayout. The constructor copies the
 * label map and selected keys into the adapter's own collections. getCount and bindView read from
 * those collections, and createViewHolder inflates one chip layout per item. Tapping a chip's
 * delete icon removes that key and its label from the adapter's collections. It then notifies the
 * optional listener and invalidates the FlowLayout.
 */
package com.mm.android.inteligentscene.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.inteligentscene.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ActionItemAdapter extends FlowLayout.ItemAdapter<ActionItemAdapter.ActionViewHolder> {
    private Context context;
    public FlowLayout flowLayout;
    /**
     * Maps each action key to its label value; bindView looks labels up by the key taken from
     * selectedItems.
     */
    private HashMap<String, String> labels = new HashMap<>();
    public OnItemRemovedListener listener;
    /**
     * One chip per entry, in list order; getCount returns its size, so duplicates produce
     * duplicate chips.
     */
    private List<String> selectedItems = new ArrayList();

    public interface OnItemRemovedListener {
        void onItemRemoved(int position, String itemName);
    }

    /**
     * putAll and addAll copy the entries into new collections, so removals here leave the caller's
     * map and list untouched; null arguments throw NullPointerException.
     */
    public ActionItemAdapter(Context context, HashMap<String, String> label, List<String> selected, FlowLayout flowLayout) {
        this.context = context;
        this.labels.clear();
        this.labels.putAll(label);
        this.selectedItems.clear();
        this.selectedItems.addAll(selected);
        this.flowLayout = flowLayout;
    }

    class ActionViewHolder extends FlowLayout.ItemHolder {
        ImageView deleteView;
        ImageView iconView;
        TextView nameView;

        public ActionViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.item_name);
            this.deleteView = itemView.findViewById(R.id.del);
            this.iconView = itemView.findViewById(R.id.item_icon);
        }
    }

    @Override
    public int getCount() {
        return this.selectedItems.size();
    }

    @Override
    public void bindView(ActionViewHolder holder, final int position) {
        SmartSceneConfig.helper helper = SmartSceneConfig.helper;
        int labelResourceId = helper.getSceneActionText(this.selectedItems.get(position), this.labels.get(this.selectedItems.get(position)));
        int iconResourceId = helper.getSceneActionIcon(this.selectedItems.get(position), this.labels.get(this.selectedItems.get(position)));
        // The alarm-message resource acts as a fallback marker. When it comes back, the command
        // action shows the label stored under the show-action key, and any other key shows its raw
        // text.
        if (labelResourceId != R.string.device_settings_alarm_message) {
            holder.nameView.setText(labelResourceId);
        } else if (helper.getCommandAction().equals(this.selectedItems.get(position))) {
            holder.nameView.setText(this.labels.get(helper.getShowAction()));
        } else {
            holder.nameView.setText(this.selectedItems.get(position));
        }
        // A zero icon id leaves the inflated layout's image unchanged. The command action always
        // uses the transfer icon instead of its own.
        if (iconResourceId != 0) {
            if (helper.getCommandAction().equals(this.selectedItems.get(position))) {
                holder.iconView.setImageResource(R.drawable.smart_icon_transfer);
            } else {
                holder.iconView.setImageResource(iconResourceId);
            }
        }
        // Captured so the click handler removes by name, not by the index, which can shift after
        // other removals.
        final String itemName = this.selectedItems.get(position);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Iterating with an explicit iterator allows removal without
                // ConcurrentModificationException, and every entry equal to itemName goes, not
                // just the first.
                Iterator<String> iterator = ActionItemAdapter.this.selectedItems.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equals(itemName)) {
                        iterator.remove();
                    }
                }
                ActionItemAdapter.this.labels.remove(itemName);
                if (ActionItemAdapter.this.listener != null) {
                    // position is the index from the last bind, not the item's index in the list
                    // after earlier removals.
                    ActionItemAdapter.this.listener.onItemRemoved(position, itemName);
                }
                if (ActionItemAdapter.this.flowLayout != null) {
                    ActionItemAdapter.this.flowLayout.invalidate();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public ActionViewHolder createViewHolder(ViewGroup parent) {
        return new ActionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_textview_action_in_task, parent, false));
    }

    public void setOnItemRemovedListener(OnItemRemovedListener listener2) {
        this.listener = listener2;
    }
}
