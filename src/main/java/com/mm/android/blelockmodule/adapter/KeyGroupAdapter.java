/*
 * Backs an expandable list of lock keys: each BleKeyGroupInfo is a group, and its getBleKeyInfos()
 * list supplies the children. The list widget asks for sizes through the count methods and then
 * asks for rows through getGroupView and getChildView. Both row methods recycle convertView and
 * keep looked-up views in a holder stored as the view's tag. The group list is held by reference
 * and refilled in place by replaceGroups.
 */
package com.mm.android.blelockmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.entity.bleEntity.BleKeyGroupInfo;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;

import java.util.List;

public class KeyGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * This is the list object passed to the constructor, so emptying and refilling it in
     * replaceGroups also changes the caller's list.
     */
    private List<BleKeyGroupInfo> groups;
    
    public KeyGroupAdapter(Context context, List<BleKeyGroupInfo> groups) {
        this.context = context;
        this.groups = groups;
    }
    
    /**
     * Copies the new groups into the existing list instead of swapping the reference, and does
     * nothing when the adapter was built with a null list. It does not call notifyDataSetChanged,
     * so the caller has to request a redraw.
     */
    public void replaceGroups(List<BleKeyGroupInfo> groups){
        if(this.groups == null){
            return;
        }
        this.groups.clear();
        this.groups.addAll(groups);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        // A null convertView means a fresh row: inflate it and cache its holder in the tag.
        // Otherwise the cached holder is reused, so findViewById runs once per row view.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ble_key_list_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final BleKeyInfo child = getChild(groupPosition, childPosition);
        String title = child != null ? child.getUserName() : "";
        childViewHolder.titleView.setText(title);
        // The arrow is set to INVISIBLE rather than GONE, which still reserves its layout space.
        // Every key outside these two auth-type/65535 cases gets the right-side arrow drawable.
        if ((child.getAuthType() == 1 && child.getUserNumber() == 65535) || (child.getAuthType() == 3 && child.getUserNumber() == 65535))  {//默认用户不显示右边图标
            childViewHolder.subView.setVisibility(View.INVISIBLE);
        } else {
            childViewHolder.subView.setVisibility(View.VISIBLE);
            childViewHolder.subView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mobile_common_icon_nextarrow, 0);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the adapter has no list or the group entry is null; otherwise it returns
        // the size of that group's key list.
        if(this.groups != null && null != this.groups.get(groupPosition)){
            return this.groups.get(groupPosition).getBleKeyInfos().size();
        }
        return 0;
    }

    @Override
    public BleKeyInfo getChild(int groupPosition, int childPosition) {
        if(this.groups != null && null != this.groups.get(groupPosition)){
            return this.groups.get(groupPosition).getBleKeyInfos().get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group IDs are plain positions; since hasStableIds() returns true, the widget
        // treats a position as the item's identity.
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return this.groups != null ? this.groups.size() : 0;
    }

    @Override
    public BleKeyGroupInfo getGroup(int groupPosition) {
        // A position outside 0..size-1 or a null list gives null, which getGroupView handles by
        // keeping its password defaults.
        if(this.groups != null && groupPosition >= 0 && groupPosition < this.groups.size()){
            return this.groups.get(groupPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ble_key_list_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        BleKeyGroupInfo group = getGroup(groupPosition);
        // The password icon and title are the defaults. Only group types 2, 3 and 5 override them,
        // so a null group or any other type shows as password.
        int drawableId = R.drawable.key_icon_password;
        groupViewHolder.titleView.setText(R.string.mobile_common_password);
        if(group != null){
            switch (group.getGroupType()){
                case 3:
                    drawableId = R.drawable.key_icon_fingerprint;
                    groupViewHolder.titleView.setText(R.string.device_manager_key_type_fingerprint);
                    break;
                case 2:
                    drawableId = R.drawable.key_icon_card;
                    groupViewHolder.titleView.setText(R.string.device_manager_key_type_card);
                    break;
                case 5:
                    drawableId = R.drawable.keymanage_icon_face;
                    groupViewHolder.titleView.setText(R.string.ble_lock_key_face);
                    break;
                default:
                    break;
            }
        }
        // The icon becomes the start drawable of the title, sized to its intrinsic bounds.
        groupViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0 , 0);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder{
        TextView titleView;

        public GroupViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tv_group_title);
        }
    }

    static class ChildViewHolder{
        TextView titleView;
        TextView hijackView;
        TextView subView;
        
        public ChildViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tv_child_title);
            hijackView = (TextView) itemView.findViewById(R.id.tv_child_hijack);
            subView = itemView.findViewById(R.id.tv_sub);
        }
    }
}
