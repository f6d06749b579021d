package com.mm.android.olddevicemodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ActivityParams;
import com.mm.android.olddevicemodule.share.ShareParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists only a device's local alarm rows, each with a label and a toggle icon. Checked state is
 * kept in a map keyed by row position, starting from 0. A tap posts an event on EventBus with the
 * row position and the icon's current selection. The adapter does not flip the state itself; the
 * icon changes only after setItemChecked and a redraw.
 */
public class LocalAlarmAdapter extends BaseAdapter implements OnClickListener {

    private Context context;

    private List<Integer> localIds;

    private Map<Integer, Boolean> checkedStates;

    /**
     * num is the row position and is used as the map key directly. This method does not call
     * notifyDataSetChanged.
     */
    public void setItemChecked(int num, boolean checked) {
        checkedStates.put(num, checked);
    }

    /**
     * Every initial row gets an unchecked entry.
     */
    public LocalAlarmAdapter(Context context, List<Integer> localIds) {
        this.context = context;
        this.localIds = localIds;
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < this.localIds.size(); i++)
            checkedStates.put(i, false);
    }

    /**
     * New rows without an entry in checkedStates start unselected.
     */
    public void setLocalIds(List<Integer> ids) {
        // Existing states are kept and keys past the new size are not removed, so a later, longer
        // list reuses them.
        this.localIds = ids;
        for (int i = 0; i < ids.size(); i++)
            if (!checkedStates.containsKey(i))
                checkedStates.put(i, false);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return localIds.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the Integer local id, not the position.
        return localIds.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalAlarmHolder holder;
        if (convertView == null) {
            holder = new LocalAlarmHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_setting_video_flip, null);
            holder.text = (TextView) convertView.findViewById(R.id.device_settings_video_flip_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.device_settings_video_flip_icon);
            convertView.setTag(holder);
        } else
            holder = (LocalAlarmHolder) convertView.getTag();
        // Does a linear scan for this position's entry. With no entry, a recycled icon keeps its
        // previous selection.
        Set<Entry<Integer, Boolean>> entrySet = checkedStates.entrySet();
        for (Entry<Integer, Boolean> entry : entrySet) {
            int index = entry.getKey();
            if (index != position)
                continue;
            boolean isChecked = entry.getValue();
            if (isChecked)
                holder.icon.setSelected(true);
            else
                holder.icon.setSelected(false);
            break;
        }
        // The label shows id+1, so id 0 reads as 1. The tag stores the position, not the id, and
        // onClick reads it back.
        holder.text.setText(context.getResources().getString(R.string.device_manager_local_alarm) + (localIds.get(position) + 1));
        holder.icon.setOnClickListener(this);
        holder.icon.setTag(position);

        return convertView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // v is the icon itself, and findViewById on a view whose own id matches returns that view.
        ImageView flagImage = (ImageView) v.findViewById(R.id.device_settings_video_flip_icon);

        Bundle bundle = new Bundle();
        // channelNum carries the row position, and isCancelPush carries the selection as it was
        // before any change. The event is tagged "alarmLocal".
        bundle.putInt("channelNum", (Integer) v.getTag());
        bundle.putBoolean("isCancelPush", flagImage.isSelected());
        ActivityParams as = new ShareParams(bundle);
        as.setText("alarmLocal");
        EventBus.getDefault().post(as);
        // Records the click for the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    class LocalAlarmHolder {
        TextView text;
        ImageView icon;
    }
}
