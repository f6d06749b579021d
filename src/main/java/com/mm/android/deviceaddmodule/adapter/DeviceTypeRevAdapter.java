/*
 * Supplies a device-type list with two row kinds: view type 0 builds a title holder and 1 builds
 * an item holder, picked per position from DeviceTypeCardInfo.getType. onCreateViewHolder makes
 * the holders with an inflater created on first use and gives each the base adapter's
 * clickListener. List updates go through a DiffUtil callback that matches rows only by index and
 * reports every matched pair as changed. So each refresh rebinds every position the old and new
 * lists share.
 */
package com.mm.android.deviceaddmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.mm.android.deviceaddmodule.entity.DeviceTypeCardInfo;
import com.mm.android.deviceaddmodule.views.holder.TypeChooseItemHolder;
import com.mm.android.deviceaddmodule.views.holder.TypeChooseTitleHolder;
import com.mm.android.deviceaddmodule.views.roll.BaseCommonAdapter;
import com.mm.android.deviceaddmodule.views.roll.BaseViewHolder;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.List;

public class DeviceTypeRevAdapter extends BaseCommonAdapter<DeviceTypeCardInfo> {

    static final String TAG = "LC_ui_DeviceAddModule_" + DeviceTypeRevAdapter.class.getSimpleName();

    LayoutInflater inflater;
    Context context;


    /**
     * Any view type other than 1 falls back to a title holder, so an unexpected type from the data
     * still gets a view.
     */
    private BaseViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater, int type) {
        switch (type) {
            case 0:
                return TypeChooseTitleHolder.create(parent, inflater, type, context);
            case 1:
                return TypeChooseItemHolder.create(parent, inflater, type, context);
            default:
                return TypeChooseTitleHolder.create(parent, inflater, type, context);
        }
    }


    @Override
    public int getItemViewType( int position) {
        // A null item at a position is shown as a title row (type 0).
        DeviceTypeCardInfo deviceTypeCardInfo = getItem(position);
        if (deviceTypeCardInfo == null)
            return 0;
        return deviceTypeCardInfo.getType();
    }

    @Override
    public DiffUtil.Callback createDiffCallback(List oldList, List newList) {
        return new DiffCallback(oldList,newList);
    }

    private static class DiffCallback extends DiffUtil.Callback {

        private List<DeviceTypeCardInfo> oldList;
        private List<DeviceTypeCardInfo> newList;

        public DiffCallback(List<DeviceTypeCardInfo> oldList, List<DeviceTypeCardInfo> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty, so a first load is diffed against zero old rows.
            return newList != null ? newList.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows match by index only, so old row 3 and new row 3 count as the same item. An
            // insertion near the top therefore shows up as changes to every later row, not as a
            // move.
            return oldItemPosition == newItemPosition;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always false, so every matched position is reported as changed and rebound, even
            // when its data is equal.
            return false;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        LogUtils.log(TAG, "onBindViewHolder ,position == " + position);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.log(TAG, "onCreateViewHolder,parent == " + parent + " ,viewType == " + viewType);
        // The inflater comes from the first parent's context and is reused for all later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        BaseViewHolder holder;
        holder = createItemHolder( parent, inflater, viewType);
        holder.setListener(clickListener);
        return holder;
    }

    @Override
    protected void onItemsChanged() {

    }
}
