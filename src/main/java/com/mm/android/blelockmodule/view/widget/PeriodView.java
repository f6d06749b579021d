/*
 * A row of seven weekday toggles in a horizontal RecyclerView whose taps add days to or remove
 * them from a selection list. The adapter is attached only after the list first lays out with a
 * non-zero width, because each item is sized from the RecyclerView's width and height. A tap
 * updates the list, notifies the change listener and then the click listener, and rebinds every
 * item. A cancel listener can veto removing the last selected day. Callers can read or replace the
 * list, select all days, or switch to a smaller text size.
 */
package com.mm.android.blelockmodule.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeriodView extends RelativeLayout {
    private Context context;
    /**
     * 记已选择
     */
    private List<Period> selectedPeriods;
    /**
     * 所有
     */
    private List<Period> allPeriods;

    private RecyclerView recyclerView;
    private PeriodAdapter adapter;
    /**
     * 5dp converted to pixels, applied on both the left and right of each item.
     */
    private int itemMargin;

    private PeriodChangeListener periodChangeListener;
    private LastItemCancelListener lastItemCancelListener;
    private ItemClickListener itemClickListener;

    public enum Period {
        MON,TUE,WED,THU,FRI,SAT,SUN
    }

    public PeriodView(Context context) {
        this(context, null);
    }

    public PeriodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        itemMargin = ViewUtils2.dip2px(context, 5);
        allPeriods = new ArrayList<>();
        selectedPeriods = new ArrayList<>();
        Collections.addAll(allPeriods, Period.values());
        initRecyclerView();
    }

    private void initRecyclerView() {
        // initialize layout inflater
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewContainer=inflater.inflate(R.layout.widget_period_view, this, true);
        recyclerView = viewContainer.findViewById(R.id.recycler_view);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        adapter = new PeriodAdapter();

        // 延时设置适配器，创建子项时需用到 RecyclerView 的宽高
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layouts with no width are ignored; after the first real one the listener removes
                // itself, so the adapter is set only once. Posting defers setAdapter until the
                // current layout pass is over.
                if (right - left <= 0) {
                    return;
                }
                recyclerView.removeOnLayoutChangeListener(this);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        });
    }

    /**
     * 获取所有选择的时间段
     */
    public List<Period> getSelectedPeriods() {
        // Returns the internal list itself, so callers see and can change later selections.
        return selectedPeriods;
    }

    /**
     * 选择全部
     */
    @SuppressLint("NotifyDataSetChanged")
    public void selectAll() {
        // Clearing first means the list holds each day exactly once.
        selectedPeriods.clear();
        selectedPeriods.addAll(allPeriods);
        adapter.notifyDataSetChanged();
    }

    /**
     * When true, labels bind at 10sp instead of 15sp.
     */
    boolean compact;
    /**
     * 设置紧凑模式
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setCompactMode(boolean compactMode, boolean refreshView) {
        compact = compactMode;
        if (refreshView) adapter.notifyDataSetChanged();
    }

    /**
     * 添加最后时间段取消对时校验监听器
     */
    public void setLastItemCancelListener(LastItemCancelListener listener) {
        this.lastItemCancelListener = listener;
    }

    /**
     * 添加时间段点击监听器
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 添加时间段改变监听器
     */
    public void setPeriodChangeListener(PeriodChangeListener listener) {
        this.periodChangeListener = listener;
    }

    /**
     * 设置选中的时间段
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPeriods(List<Period> periods) {
        // The caller's list is stored without a copy, so taps later modify it; it must not be
        // null, because binding calls contains on it.
        this.selectedPeriods = periods;
        adapter.notifyDataSetChanged();
    }

    public interface PeriodChangeListener {
        void onPeriodChanged(List<Period> periods);
    }

    // 供外部判断是否允许自己点击取消
    public interface LastItemCancelListener {
        boolean allowCancel(Period period);
    }

    public interface ItemClickListener {
        void onItemClick(Period period);
    }

    private class PeriodAdapter extends RecyclerView.Adapter<PeriodViewHolder> {

        @Override
        public PeriodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.widget_item_period_view, parent, false);
            final PeriodViewHolder holder = new PeriodViewHolder(view);

            int w = recyclerView.getWidth();
            int h = recyclerView.getHeight();
            // Width minus two margins per item, split seven ways, then capped by the height so
            // items stay square. Example: w=770 and itemMargin=15 give (770-210)/7=80, and h=60
            // makes it 60.
            int size = (w - allPeriods.size() * 2 * itemMargin) / allPeriods.size();
            size = Math.min(size, h);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(itemMargin, 0, itemMargin, 0);
            holder.getLabelView().setLayoutParams(params);
            holder.getLabelView().setBackgroundResource(R.drawable.period_setting_btn_selector);

            return holder;
        }

        @Override
        public void onBindViewHolder(final PeriodViewHolder holder, int position) {
            String text = " ";
            // Maps the position's day to its label string; the default branch falls back to the
            // Sunday label.
            switch (allPeriods.get(position)) {
                case MON:
                    text = context.getResources().getString(R.string.device_manager_mon);
                    break;
                case TUE:
                    text = context.getResources().getString(R.string.device_manager_tue);
                    break;
                case WED:
                    text = context.getResources().getString(R.string.device_manager_wed);
                    break;
                case THU:
                    text = context.getResources().getString(R.string.device_manager_thu);
                    break;
                case FRI:
                    text = context.getResources().getString(R.string.device_manager_fri);
                    break;
                case SAT:
                    text = context.getResources().getString(R.string.device_manager_sat);
                    break;
                case SUN:
                    text = context.getResources().getString(R.string.device_manager_sun);
                    break;
                default:
                    text = context.getResources().getString(R.string.device_manager_sun);
                    break;
            }

            if ( compact ) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
                holder.getLabelView().setTextSize(2, 10);
            } else {
                holder.getLabelView().setTextSize(2, 15);
            }
            holder.getLabelView().setText(text);

            // Both the label and its container are marked, so the selector background shows the
            // selected look.
            if ( selectedPeriods.contains(allPeriods.get(position)) ) {
                holder.getLabelView().setSelected(true);
                holder.itemView.setSelected(true);
            } else {
                holder.getLabelView().setSelected(false);
                holder.itemView.setSelected(false);
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, since the holder may have been rebound to
                    // another item; NO_POSITION while an update is pending skips the click.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Period period = allPeriods.get(pos);
                    if (selectedPeriods.contains(period)) {
                        // Only removing the single remaining day can be vetoed, and only if a
                        // listener is set and refuses; with no listener, the selection can become
                        // empty.
                        if (selectedPeriods.size() == 1 && lastItemCancelListener != null && !lastItemCancelListener.allowCancel(period) ) {
                            return;
                        } else {
                            selectedPeriods.remove(period);
                        }
                    } else {
                        selectedPeriods.add(period);
                    }

                    // The listener receives the live list, not a snapshot.
                    if (periodChangeListener != null) {
                        periodChangeListener.onPeriodChanged(selectedPeriods);
                    }

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(period);
                    }
                    // Rebinds every item so the selected states match the list.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return allPeriods.size();
        }
    }

    class PeriodViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        PeriodViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up the label view on first use and caches it in the holder.
         */
        private TextView getLabelView() {
            if (label == null) {
                label = (TextView) itemView.findViewById(R.id.period_view_item);
            }
            return  label;
        }
    }
}
