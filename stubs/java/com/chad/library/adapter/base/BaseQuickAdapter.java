package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;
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
 * An empty view, when set, is the only row while there is no data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the header row, above the items. */
    public static final int HEADER_VIEW = 0x00000111;
    /** View type of the footer row; item types come from getDefItemViewType. */
    public static final int FOOTER_VIEW = 0x00000555;
    /** View type of the empty-view row, shown in place of the rows while there is no data. */
    public static final int EMPTY_VIEW = 0x00000777;

    private final int layoutResId;
    protected List<T> mData;
    protected Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;
    private LinearLayout footerLayout;
    private LinearLayout headerLayout;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public List<T> getData() {
        return mData;
    }

    /** The row at position, or null when position is outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the contents of the current list (the list object is kept) and redraws. */
    public void replaceData(Collection<? extends T> newData) {
        if (newData != mData) {
            mData.clear();
            if (newData != null) {
                mData.addAll(newData);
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
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Appends a view to the header row above the items, which is created on first use. */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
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
        for (int position = mData.size() - 1; position >= 0; position--) {
            expandAt(position);
        }
        notifyDataSetChanged();
    }

    /** Expands the IExpandable row at position (as expandAll does for every row); returns how many rows were added. */
    public int expand(int position) {
        int added = expandAt(position);
        notifyDataSetChanged();
        return added;
    }

    @SuppressWarnings("unchecked")
    private int expandAt(int position) {
        T item = mData.get(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded() || expandable.getSubItems() == null) {
            return 0;
        }
        List<T> subItems = expandable.getSubItems();
        mData.addAll(position + 1, subItems);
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
        if (isShowingEmptyView()) {
            return EMPTY_VIEW;
        }
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        position -= getHeaderLayoutCount();
        if (position >= mData.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** Replaces the list (kept as given, null becomes empty) and redraws all rows. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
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
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() != null) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            return (K) new BaseViewHolder(emptyLayout);
        }
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return (K) new BaseViewHolder(headerLayout);
        }
        if (viewType == FOOTER_VIEW) {
            if (footerLayout.getParent() != null) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            return (K) new BaseViewHolder(footerLayout);
        }
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    /**
     * The row holder of type K, this adapter's second type argument where a subclass names one
     * (an inner holder class gets this adapter as its outer instance), else a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            java.lang.reflect.Type type = c.getGenericSuperclass();
            if (!(type instanceof java.lang.reflect.ParameterizedType)) {
                continue;
            }
            for (java.lang.reflect.Type arg : ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)
                        && arg != BaseViewHolder.class) {
                    Class<?> holderClass = (Class<?>) arg;
                    try {
                        if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                            return (K) holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class)
                                    .newInstance(this, view);
                        }
                        return (K) holderClass.getDeclaredConstructor(View.class).newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + holderClass, e);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        position -= getHeaderLayoutCount();
        if (position >= 0 && position < mData.size()) {
            convert(holder, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (isShowingEmptyView()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Shows emptyView as the only row while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean isShowingEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    /** Removes the row at position. */
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /** True when item has at least one sub item. */
    public boolean hasSubItems(IExpandable item) {
        return item != null && item.getSubItems() != null && item.getSubItems().size() > 0;
    }

    /**
     * Collapses the expanded IExpandable row at position: the rows of its sub items (and of their
     * expanded sub items) that follow it are taken out. Returns how many rows were removed.
     */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int removed = removeSubRows(position, expandable);
        expandable.setExpanded(false);
        notifyDataSetChanged();
        return removed;
    }

    @SuppressWarnings("unchecked")
    private int removeSubRows(int position, IExpandable<T> expandable) {
        int removed = 0;
        List<T> subItems = expandable.getSubItems();
        if (subItems == null) {
            return 0;
        }
        for (T sub : subItems) {
            int index = position + 1;
            if (index < mData.size() && mData.get(index) == sub) {
                if (sub instanceof IExpandable && ((IExpandable<T>) sub).isExpanded()) {
                    removed += removeSubRows(index, (IExpandable<T>) sub);
                    ((IExpandable<T>) sub).setExpanded(false);
                }
                mData.remove(index);
                removed++;
            }
        }
        return removed;
    }

    /**
     * Position of the parent row of the row at position: the nearest IExpandable row above it
     * (of a lower level when the row is itself expandable), or -1.
     */
    public int getParentPositionInAll(int position) {
        T item = getItem(position);
        if (item == null) {
            return -1;
        }
        for (int i = position - 1; i >= 0; i--) {
            T entity = mData.get(i);
            if (entity instanceof IExpandable) {
                if (!(item instanceof IExpandable)
                        || ((IExpandable<?>) item).getLevel() > ((IExpandable<?>) entity).getLevel()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
