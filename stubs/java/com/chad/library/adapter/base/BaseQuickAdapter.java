package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BRVAH 2.x BaseQuickAdapter (com.github.CymChad:BaseRecyclerViewAdapterHelper, not
 * served): one item layout, a data list, convert() per row and a row click listener. Rows are
 * held in a plain BaseViewHolder, so K must be BaseViewHolder. A footer view (kept in a vertical
 * LinearLayout after the last row) and expanding of IExpandable rows are supported; header views
 * and load-more are not, so there are never header rows and loading is never in progress.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the footer row; item types come from getDefItemViewType. */
    public static final int FOOTER_VIEW = 0x00000555;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    private LinearLayout footerLayout;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public List<T> getData() {
        return data;
    }

    /** The row at position, or null when position is outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the contents of the current list (the list object is kept) and redraws. */
    public void replaceData(Collection<? extends T> newData) {
        if (newData != data) {
            data.clear();
            if (newData != null) {
                data.addAll(newData);
            }
        }
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    public boolean isLoading() {
        return false;
    }

    /** Appends a view to the footer row, which is created on first use. */
    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Expands every IExpandable row: its sub items are inserted right after it (nested expandable
     * sub items are expanded too), and the row is marked expanded.
     */
    public void expandAll() {
        for (int position = data.size() - 1; position >= 0; position--) {
            expandAt(position);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private int expandAt(int position) {
        T item = data.get(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded() || expandable.getSubItems() == null) {
            return 0;
        }
        List<T> subItems = expandable.getSubItems();
        data.addAll(position + 1, subItems);
        int added = subItems.size();
        for (int i = position + subItems.size(); i > position; i--) {
            added += expandAt(i);
        }
        expandable.setExpanded(true);
        return added;
    }

    /** View type of the row at position; adapters with several row types override it. */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /** Layout inflated for a row of viewType. */
    protected int getItemLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= data.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** Replaces the list (kept as given, null becomes empty) and redraws all rows. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    protected abstract void convert(@NonNull K helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            if (footerLayout.getParent() != null) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            return (K) new BaseViewHolder(footerLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (position < data.size()) {
            convert(holder, data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + getFooterLayoutCount();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
