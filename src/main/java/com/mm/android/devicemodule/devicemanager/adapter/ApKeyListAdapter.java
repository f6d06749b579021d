/*
 * Shows AP keys in an expandable list, with KeyGroup objects as the group rows and each group's
 * KeyItem entries as the child rows. The list widget calls the count and lookup methods to size
 * the list, then calls getGroupView and getChildView to bind each row. Both view methods go
 * through getGroup and getChild, so missing entries show as rows with empty text. setGroups
 * refills the held list in place and does not notify the list widget, so the caller must request a
 * redraw afterwards.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.KeyGroup;
import com.mm.android.devicemodule.devicemanager.entity.KeyItem;

import java.util.ArrayList;
import java.util.List;

public class ApKeyListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference from the constructor, so setGroups writes into the caller's list.
     */
    private List<KeyGroup> groups;

    public ApKeyListAdapter(Context context, List<KeyGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null entry in the list counts as a group with no children. Otherwise the count comes
        // from KeyGroup.getKeyCount.
        return groups == null || groups.get(groupPosition) == null ? 0 : groups.get(groupPosition).getKeyCount();
    }

    @Override
    public KeyGroup getGroup(int groupPosition) {
        // Out-of-range positions give null instead of throwing, and getGroupView turns that null
        // into an empty title.
        return groups == null || groupPosition < 0 || groupPosition >= groups.size() ? null : groups.get(groupPosition);
    }

    @Override
    public KeyItem getChild(int groupPosition, int childPosition) {
        return groups == null || groups.get(groupPosition) == null ? null : groups.get(groupPosition).getKey(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the raw positions. For example, group 2 has id 2, and the first child of any
        // group has id 0.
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
        ApKeyGroupHolder holder;
        if (convertView == null) {
            // The holder is stored as the view's tag, so a recycled convertView skips inflation
            // and the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ap_key_list_group, null);
            holder = new ApKeyGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApKeyGroupHolder) convertView.getTag();
        }
        KeyGroup group = getGroup(groupPosition);
        holder.groupTitle.setText(group != null ? group.getName() : "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ApKeyChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ap_key_list_child, null);
            holder = new ApKeyChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApKeyChildHolder) convertView.getTag();
        }
        KeyItem child = getChild(groupPosition, childPosition);
        holder.childTitle.setText(child != null ? child.getName() : "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ApKeyGroupHolder {

        TextView groupTitle;

        public ApKeyGroupHolder(View convertView) {
            groupTitle = convertView.findViewById(R.id.tv_group_title);
        }
    }

    static class ApKeyChildHolder {

        TextView childTitle;

        public ApKeyChildHolder(View convertView) {
            childTitle = convertView.findViewById(R.id.tv_child_title);
        }
    }

    public void setGroups(List<KeyGroup> groups) {
        // The identity check matters because passing the held list itself would clear it first and
        // then copy from the now-empty list, which would leave it empty.
        if (this.groups != groups) {
            // If the adapter was built with a null list, a new list is created here. The argument
            // must be non-null, because addAll throws NullPointerException on null.
            if (this.groups == null) {
                this.groups = new ArrayList<>();
            }
            this.groups.clear();
            this.groups.addAll(groups);
        }
    }
}
