/*
 * Lists user push messages with a selection mode for batch operations. Outside selection mode,
 * rows swipe to reveal menu actions handled by the listener given to the base adapter. Inside it,
 * swiping is off and each row shows a check indicator whose state comes from a list of selected
 * message ids. Because setSelectionMode and clearSelection do not refresh the list, the caller
 * must trigger a redraw after them.
 */
package com.mm.android.messagemodule.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.message.bean.UniUserPushMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class UserPushMessageAdapter extends SwipeListAdapter<UniUserPushMessageInfo> {
    private boolean selectionMode = false;
    /**
     * Ids of selected messages; toggleSelection and selectAll keep each id in it at most once.
     */
    private List<Long> selectedIds = new ArrayList<>();
    public UserPushMessageAdapter(int layoutId, List<UniUserPushMessageInfo> datas, Context context, OnMenuItemClickListener listener) {
        super(layoutId, datas, context, listener);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        return !selectionMode;
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    @Override
    public void convert(ViewHolder holder, UniUserPushMessageInfo data, int position, ViewGroup parent) {
        final RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.item_sys_layout);
        final TextView title_tv = (TextView) holder.getView(R.id.system_msg_title_tv);
        final ImageView statusView = (ImageView) holder.getView(R.id.selected_item_iv);
        final TextView time_tv = (TextView) holder.getView(R.id.system_msg_time_tv);
        title_tv.setText(data.getTitle());

        time_tv.setText(DateUtils.formatMillis(data.getTime(), "yy/MM/dd HH:mm:ss"));

        statusView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // The check state is derived from the id list on every bind, so a recycled row cannot
        // carry the previous row's selection.
        statusView.setSelected(selectedIds.contains(data.getId()));


    }

    /**
     * Returns the live list, not a copy, so callers see later changes and their own edits alter
     * the selection.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public void selectAll() {
        selectedIds.clear();
        // Clearing first means a repeated selectAll does not add duplicate ids.
        for (UniUserPushMessageInfo add : getItems()) {
            selectedIds.add(add.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the id when it is absent and removes it otherwise. The long argument is boxed, so
     * remove takes the Object overload and removes by value, not by index.
     */
    public void toggleSelection(long id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        } else if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        }
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
    }
}
