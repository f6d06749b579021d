/*
 * Base ListView adapter for rows that contain a swipe-to-reveal layout. getView sets up the
 * per-position state of each row view in the swipe item manager, turns swiping on or off per
 * position, and wires a click on the swipe layout's first child to the menu listener before
 * convert fills the row. Open and close callbacks keep openPosition and openLayout pointing at the
 * single row last opened, which closeOpenItem uses to close it from outside. The item list is kept
 * by reference and changed in place, and none of the mutators notify.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.widget.swipe.SwipeLayout;
import com.mm.android.mobilecommon.widget.swipe.interfaces.SwipeAdapterInterface;
import com.mm.android.mobilecommon.widget.swipe.interfaces.SwipeStateListener;
import com.mm.android.mobilecommon.widget.swipe.implments.SwipeItemMangerImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class SwipeListAdapter<T> extends BaseAdapter implements SwipeStateListener, SwipeAdapterInterface, SwipeItemMangerImpl.SwipeItemMangerListener {
    protected Context context;
    private int dataVersion;
    protected List<T> items;
    /**
     * The manager keeps open or closed state per position and reports back to this adapter as its
     * listener.
     */
    protected SwipeItemMangerImpl itemManager = new SwipeItemMangerImpl(this);
    private int layoutRes;
    private OnMenuItemClickListener menuListener;
    private SwipeLayout openLayout;
    /**
     * -1 means no row is tracked as open, and openLayout is only meaningful while this is not -1.
     */
    private int openPosition = -1;

    public abstract void convert(ViewHolder viewHolder, T t, int position, ViewGroup viewGroup);

    public abstract boolean isSwipeEnabled(int position);

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int viewId, int menuIndex, int position);
    }

    private boolean hasOpenItem() {
        return this.openPosition != -1;
    }

    @Override
    public void onClose(int position, SwipeLayout swipeLayoutCurrent) {
        // Only the tracked position is cleared, so a close arriving for another row does not lose
        // the record of the row that is open.
        if (this.openPosition == position) {
            this.openPosition = -1;
        }
    }

    @Override
    public void onOpen(int position, SwipeLayout swipeLayoutCurrent) {
        // A new open replaces the tracked row, so only the last opened row is remembered.
        this.openPosition = position;
        this.openLayout = swipeLayoutCurrent;
    }

    public SwipeListAdapter(int layoutRes, List<T> items, Context context) {
        this.items = items;
        this.layoutRes = layoutRes;
        this.context = context;
        notifyDataSetChanged();
    }

    public SwipeListAdapter(int layoutRes, List<T> items, Context context, OnMenuItemClickListener listener) {
        this(layoutRes, items, context);
        this.menuListener = listener;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getCount() {
        List<T> list = this.items;
        // A null list counts as empty, so the adapter can be built before data exists.
        return list == null ? 0 : list.size();
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public T getItem(int position) {
        List<T> list = this.items;
        return list == null ? null : list.get(position);
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public long getItemId(int position) {
        return (long) position;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view is initialized in the manager for this position, and a recycled view is
        // updated so it no longer carries the old position's state.
        if (convertView == null) {
            holder = ViewHolder.get(this.layoutRes, convertView, this.context, parent);
            this.itemManager.initialize(holder.getItemView(), position);
        } else {
            holder = ViewHolder.get(this.layoutRes, convertView, this.context, parent);
            this.itemManager.updateConvertView(holder.getItemView(), position);
        }
        // The swipe layout id is supplied per position, and rows without such a view skip all
        // swipe setup.
        final SwipeLayout swipeLayout = (SwipeLayout) holder.getItemView().findViewById(getSwipeLayoutResourceId(position));
        if (swipeLayout != null) {
            boolean enable = isSwipeEnabled(position);
            swipeLayout.setSwipeEnabled(isSwipeEnabled(position));
            // A row that is open while swiping is now disabled for it would otherwise stay open
            // with no gesture to close it.
            if (!enable && this.itemManager.isOpen(position)) {
                this.itemManager.closeItem(position);
            }
            // position is captured when the row is bound, so the click reports the position from
            // that bind. The click also closes the row in both the view and the manager and clears
            // openPosition.
            swipeLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (SwipeListAdapter.this.menuListener != null) {
                        SwipeListAdapter.this.menuListener.onMenuItemClick(v.getId(), 0, position);
                    }
                    swipeLayout.close();
                    SwipeListAdapter.this.closeItem(position);
                    SwipeListAdapter.this.openPosition = -1;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        convert(holder, getItem(position), position, parent);
        return holder.getItemView();
    }

    public void addItems(List<T> items) {
        // Unlike the other adapters here, null is not filtered before addAll.
        this.items.addAll(items);
    }

    public void clear() {
        this.items.clear();
        this.dataVersion = 0;
    }

    public void closeItem(int position) {
        this.itemManager.closeItem(position);
    }

    public List<T> getItems() {
        return this.items;
    }

    public boolean isItemOpen(int position) {
        return this.itemManager.isOpen(position);
    }

    public void removeItem(int position) {
        // Removes by index and sends no notify, so the caller must refresh the list.
        this.items.remove(position);
    }

    public void setItems(List<T> items) {
        if (items != this.items) {
            clear();
            addItems(items);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuListener = listener;
    }

    public boolean closeOpenItem() {
        boolean isOpen = hasOpenItem();
        if (isOpen) {
            // openLayout is closed directly and the manager is only marked, then tracking is
            // cleared. The return value tells the caller whether there was an open row to close.
            this.openLayout.close();
            this.itemManager.markClosed(this.openPosition);
            this.openPosition = -1;
        }
        return isOpen;
    }
}
