/*
 * Feeds ClouldRecordNewInfo items to a RecyclerView, choosing a content or title holder from each
 * item's view type and giving every holder the adapter's itemClickListener. Updates are diffed
 * with EditRecordDiffCallback, which matches rows by position only and never reports equal
 * contents, so every matched row is rebound on each update. The editable flag is copied into a
 * content holder only when that holder is created.
 */
package com.iot.message_play.plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.iot.message_play.bean.ClouldRecordNewInfo;
import com.iot.message_play.ui.holder.CloudRecordEditTitleHolder;
import com.iot.message_play.ui.holder.ClouldRecordEditContentHolder;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.roll.BaseCommonAdapter;
import com.mm.android.mobilecommon.widget.roll.BaseViewHolder;

import java.util.List;

public class CloudRecordEditAdapter extends BaseCommonAdapter<ClouldRecordNewInfo> {

    static final String TAG2 = "LC_ui_MessagePlaymodule_" + CloudRecordEditAdapter.class.getSimpleName();

    Context context;

    private boolean editable = true;

    private static class EditRecordDiffCallback extends DiffUtil.Callback {
        private List<ClouldRecordNewInfo> oldList;
        private List<ClouldRecordNewInfo> newList;

        public EditRecordDiffCallback(List<ClouldRecordNewInfo> oldList, List<ClouldRecordNewInfo> newList) {
            this.oldList = oldList;
            this.newList = newList;

        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

            // Position alone identifies an item, so an insertion or removal in the middle shows up
            // as changed rows plus a change at the tail, not as a move.
            return oldItemPosition == newItemPosition;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always false, so every row matched by position is dispatched as changed and rebound.
            return false;
        }
    }

    public CloudRecordEditAdapter(Context context){
        this.context = context;
    }

    @Override
    protected void onDataChanging() {

    }

    @Override
    public DiffUtil.Callback createDiffCallback(List<ClouldRecordNewInfo> oldItems, List<ClouldRecordNewInfo> newItems) {
        return new EditRecordDiffCallback(oldItems, newItems);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    private BaseViewHolder createHolder(ViewGroup parent, LayoutInflater layoutInflater, int viewType) {
        // Type 1 builds a content holder; type 2 and any unknown type fall through to the title
        // holder.
        switch (viewType) {
            case 1:
                return ClouldRecordEditContentHolder.createHolder(parent, layoutInflater, viewType, context);
            case 2:
            default:
                return CloudRecordEditTitleHolder.createHolder(parent, layoutInflater, viewType, context);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LogUtils.debug(TAG2,"onBindViewHolder,go !!!");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.debug(TAG2,"onCreateViewHolder,viewType == "+viewType);
        // The inflater is created once from the first parent's context and reused for all later
        // holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        BaseViewHolder holder = createHolder(parent, layoutInflater, viewType);
        if (holder instanceof ClouldRecordEditContentHolder) {
            ClouldRecordEditContentHolder editHolder = (ClouldRecordEditContentHolder) holder;
            editHolder.checkEnabled = editable;
        }
        holder.setItemListener(itemClickListener);
        return holder;
    }

    /**
     * Reaches only holders created after this call; content holders that already exist keep the
     * value they were given at creation.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
