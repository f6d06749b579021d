/*
 * Feeds ClouldRecordNewInfo items to a RecyclerView as title and content rows and tracks one
 * selected row by adapter position. It serves as the PositionProvider of each content holder it
 * creates, so holders can read the selection and turn an adapter position into an index among
 * non-title items. Records are found by id, ignoring case and skipping title rows, and
 * removeRecord edits the list directly while keeping selectedPosition on the same row. Diffs match
 * rows by position and never report equal contents, so every matched row is rebound on an update.
 */
package com.iot.message_play.plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.iot.message_play.bean.ClouldRecordNewInfo;
import com.iot.message_play.ui.holder.CloudRecordGridContentHolder;
import com.iot.message_play.ui.holder.CloudRecordGridTitleHolder;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.roll.BaseCommonAdapter;
import com.mm.android.mobilecommon.widget.roll.BaseViewHolder;

import java.util.List;

public class LCRecordGridAdapter extends BaseCommonAdapter<ClouldRecordNewInfo> implements
        CloudRecordGridContentHolder.PositionProvider {
    static final String TAG3 = "LC_ui_MessagePlaymodule_" + CloudRecordEditAdapter.class.getSimpleName();
    /**
     * Passed to each holder at creation, so holders built earlier keep the value they were given.
     */
    private boolean compact = false;
    Context context;
    /**
     * Adapter position of the selected row, negative when nothing is selected; it starts at 0.
     */
    private int selectedPosition;

    private static class GridRecordDiffCallback extends DiffUtil.Callback {
        private List<ClouldRecordNewInfo> oldList;
        private List<ClouldRecordNewInfo> newList;

        public GridRecordDiffCallback(List<ClouldRecordNewInfo> oldList, List<ClouldRecordNewInfo> newList) {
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
            // Position alone identifies an item, as in the edit adapter's callback.
            return oldItemPosition == newItemPosition;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always false, so every matched row is rebound.
            return false;
        }
    }

    public LCRecordGridAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    protected void onDataChanging() {

    }

    @Override
    public DiffUtil.Callback createDiffCallback(List<ClouldRecordNewInfo> oldItems, List<ClouldRecordNewInfo> newItems) {
        return new GridRecordDiffCallback(oldItems, newItems);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    // Converts an adapter position into its index among non-title items
    @Override
    public int toDataPosition(int position) {
        // Example: view types [0, 1, 1, 0, 1] and position 4: indices 0 and 3 are titles, so the
        // result is 2. A position past the list end counts only the titles that exist.
        int titleCount = 0;
        for (int i = 0; i < items.size() && i < position; i++) {
            if (items.get(i).getViewType() == 0) {
                titleCount++;
            }
        }
        LogUtils.debug(TAG3,"no title position:"+(position-titleCount));
        return position - titleCount;
    }

    private BaseViewHolder createHolder(ViewGroup parent, LayoutInflater layoutInflater, int viewType) {
        // Only type 1 gets a content holder, wired to this adapter as its PositionProvider; every
        // other type becomes a title holder.
        if(viewType == 1){
            CloudRecordGridContentHolder holder =
                    CloudRecordGridContentHolder.createHolder(parent, layoutInflater, viewType, context, compact);
            holder.setPositionProvider(this);
            return holder;
        }else{
            return CloudRecordGridTitleHolder.createHolder(parent, layoutInflater, viewType, context, compact);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LogUtils.debug(TAG3,"onBindViewHolder,go !!!");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.debug(TAG3,"onCreateViewHolder,viewType == "+viewType);
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        BaseViewHolder holder = createHolder(parent, layoutInflater, viewType);
        holder.setItemListener(itemClickListener);
        return holder;
    }

    public int indexOfRecord(RecordInfo oldRecord) {
        // oldRecord and its id must be non-null, since the id is dereferenced in the loop below.
        String key = oldRecord.getRecordId();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == 0) {
                continue;
            }
            // The comparison ignores case; when ids repeat, the first matching content row wins.
            if (key.equalsIgnoreCase(String.valueOf(items.get(i).getRecordInfo().getRecordId()))) {
                return i;
            }
        }
        // Returned when no content row has the id.
        return -1;
    }

    public void removeRecord(RecordInfo record) {
        int index = indexOfRecord(record);
        if (index >= 0 && index < items.size()) {
            // The list is changed in place rather than through the diff callback, so only this
            // single removal is announced.
            items.remove(index);
            // selectedPosition shifts down, or becomes -1 if the selected item was removed.
            if (index < selectedPosition) {
                selectedPosition--;
            } else if (index == selectedPosition) {
                selectedPosition = -1;
            }
            notifyItemRemoved(index);
        }
    }

    public void selectPosition(int index,RecordInfo record){
        // A negative index is stored as given, clearing the selection; otherwise the index is
        // ignored and the row is looked up by the record's id, which yields -1 when it is absent.
        if(index < 0){
            selectedPosition = index;
        }else{
            selectedPosition = indexOfRecord(record);
        }
    }

}
