/*
 * Shows a device's unlock keys in an expandable list, with DevKeyGroupInfo groups as the group
 * rows and their DevKeyInfo entries as the child rows. Each group row gets an icon chosen by its
 * key type. Each child row shows the key name, a hijack label when it applies, and a trailing
 * arrow. The editable flag is read once from the channel's configure rights. It decides, together
 * with the key's manager flag, both whether the arrow is shown and whether the row can be
 * selected, so the arrow and the click behavior stay in step.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.DevKeyGroupInfo;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;

import java.util.List;

public class DevKeyListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<DevKeyGroupInfo> groups;
    /**
     * Set only in the constructor from DeviceChecks.hasSeniorConfigureChannel, so a change in
     * channel rights needs a new adapter.
     */
    private boolean editable = false;

    public DevKeyListAdapter(Context context, List<DevKeyGroupInfo> groups, DHChannel channel) {
        this.context = context;
        this.groups = groups;
        this.editable = DeviceChecks.hasSeniorConfigureChannel(channel);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's DevKeyInfo list, and a null group counts as
        // zero.
        return groups == null || groups.get(groupPosition) == null ? 0 : groups.get(groupPosition).getDevKeyInfos().size();
    }

    @Override
    public DevKeyGroupInfo getGroup(int groupPosition) {
        return groups == null || groupPosition < 0 || groupPosition >= groups.size() ? null : groups.get(groupPosition);
    }

    @Override
    public DevKeyInfo getChild(int groupPosition, int childPosition) {
        // Reads the child list directly, so childPosition must be within that group's key list.
        return groups == null || groups.get(groupPosition) == null ? null : groups.get(groupPosition).getDevKeyInfos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DevKeyGroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_key_list_group, null);
            holder = new DevKeyGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DevKeyGroupHolder) convertView.getTag();
        }
        DevKeyGroupInfo group = getGroup(groupPosition);
        holder.groupTitle.setText(group != null ? group.getGroupName() : "");
        // The password icon is the default for both a null group and any group type not handled
        // below.
        int iconId = R.drawable.key_icon_password;
        if (group != null) {
            switch (group.getGroupType()) {
                case card:
                    iconId = R.drawable.key_icon_card;
                    break;
                case fingerPrint:
                    iconId = R.drawable.key_icon_fingerprint;
                    break;
                case face:
                    iconId = R.drawable.key_icon_face;
                    break;
                default:
                    break;
            }
        }
        // Only a left drawable is set, and it replaces whatever icon a recycled row showed before.
        holder.groupTitle.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DevKeyChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_key_list_child, null);
            holder = new DevKeyChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DevKeyChildHolder) convertView.getTag();
        }
        DevKeyInfo child = getChild(groupPosition, childPosition);
        holder.childTitle.setText(child != null ? child.getName() : "");
        // The hijack label is set on every bind, either to the text or to empty, so recycled rows
        // don't keep an old label.
        holder.hijackView.setText(child != null && child.isHijackAlarm() ? context.getText(R.string.device_manager_hijack_key) : "");
        // Because && binds tighter than ||, the arrow is removed when the key is a manager key or
        // when the adapter is not editable. For example, a non-manager key with editable true gets
        // the arrow.
        if (child != null && child.isManager() || !editable) {
            holder.subView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.subView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mobile_common_icon_nextarrow, 0);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        DevKeyInfo child = getChild(groupPosition, childPosition);
        // Uses the same rule as the arrow, so only non-manager keys on an editable adapter respond
        // to clicks. A null child is not selectable.
        return child != null && !child.isManager() && editable;
    }

    static class DevKeyGroupHolder {

        TextView groupTitle;

        public DevKeyGroupHolder(View convertView) {
            groupTitle = convertView.findViewById(R.id.tv_group_title);
        }
    }

    static class DevKeyChildHolder {

        TextView childTitle;
        TextView hijackView;
        TextView subView;

        public DevKeyChildHolder(View convertView) {
            childTitle = convertView.findViewById(R.id.tv_child_title);
            hijackView = convertView.findViewById(R.id.tv_child_hijack);
            subView = convertView.findViewById(R.id.tv_sub);
        }
    }

    /**
     * Copies into the existing list in place, so the list given to the constructor changes too. If
     * that list was null, the call does nothing, and no redraw is requested here.
     */
    public void setGroups(List<DevKeyGroupInfo> groups) {
        if (this.groups != null) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
    }
}
