/*
 * Adapts a list of groups of type T to an expandable list and leaves subclasses to supply each
 * group's children and fill each inflated row. The adapter owns the group list and changes it
 * through addGroups, clear and setGroups. Children are not stored: getChildList is asked again
 * each time a child count, child item or child view is needed. Group and child rows come from
 * ViewHolder for the configured layout resources and then go to convertGroup or convertChild with
 * their positions.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonExpandableListAdapter<T, F> extends BaseExpandableListAdapter {
    protected Context context;
    protected int childLayoutRes;
    protected int groupLayoutRes;
    protected List<T> groups;

    protected abstract void convertChild(ViewHolder viewHolder, F f, int groupPosition, int childPosition, boolean isLastChild, ViewGroup viewGroup);

    protected abstract void convertGroup(ViewHolder viewHolder, T t, int groupPosition, boolean isExpanded, ViewGroup viewGroup);

    /**
     * Used by getChild and getChildrenCount, and a null return counts as a group with no children.
     */
    protected abstract List<F> getChildList(int groupPosition);

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public CommonExpandableListAdapter(Context context, int groupLayout, int childLayout) {
        this.context = context;
        this.groupLayoutRes = groupLayout;
        this.childLayoutRes = childLayout;
        // The list starts empty and is never replaced, so getGroupCount can call size() without a
        // null check.
        this.groups = new ArrayList();
    }

    public void addGroups(List<T> items) {
        if (items != null) {
            // None of the list mutators call notifyDataSetChanged, so the caller must notify after
            // changing the groups.
            this.groups.addAll(items);
        }
    }

    public void clear() {
        this.groups.clear();
    }

    public void setGroups(List<T> items) {
        // Passing the adapter's own list is skipped because clear() would empty it before addAll
        // could copy it back.
        if (this.groups != items) {
            clear();
            addGroups(items);
        }
    }

    @Override
    public F getChild(int groupPosition, int childPosition) {
        List<F> list = getChildList(groupPosition);
        if (list == null) {
            return null;
        }
        // Unlike getGroup, an out-of-range childPosition is not checked and list.get throws.
        return list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this.childLayoutRes, convertView, this.context, parent);
        convertChild(holder, getChild(groupPosition, childPosition), groupPosition, childPosition, isLastChild, parent);
        return holder.getItemView();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<F> list = getChildList(groupPosition);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        List<T> list = this.groups;
        // For an out-of-range position such as -1 or getGroupCount(), this returns null instead of
        // throwing, so convertGroup can receive a null group.
        if (list == null || groupPosition < 0 || groupPosition >= list.size()) {
            return null;
        }
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this.groupLayoutRes, convertView, this.context, parent);
        convertGroup(holder, getGroup(groupPosition), groupPosition, isExpanded, parent);
        return holder.getItemView();
    }
}
