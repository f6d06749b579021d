/*
 * Shows the seven weekdays as a horizontal row of toggle labels and tracks which ones are
 * selected. The row is fixed at construction in enum order. The selected list is shared by
 * reference with callers through getSelectedPeriods and setSelectedPeriods, and clicks change it
 * in place. A click toggles one day, with an optional veto when it would deselect the only
 * selected day. It then notifies the change listener, then the click listener, and redraws every
 * item. Item sizes come from the RecyclerView's measured size, so the adapter is only attached
 * once that view has a real width.
 */
package com.mm.android.devicemodule.devicemanager.views;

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

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeriodView extends RelativeLayout {
    public interface PeriodChangeListener {
        void onPeriodsChanged(List<Period> periods);
    }
    public interface LastItemCancelListener{
        /**
         * Returning false keeps the single remaining day selected, and neither the change nor the
         * click listener is called for that click.
         */
        boolean canDeselectLast(Period period);
    }

    public interface OnItemClickListener{
        void onPeriodClicked(Period period);
    }

    public enum Period {
        MON, TUE, WED, THU, FRI, SAT, SUN
    }

    private Context context;
    private List<Period> allPeriods;
    /**
     * Holds the selected days in the order they were clicked, not weekday order. It is the same
     * object callers get and set, so changes made on either side are shared.
     */
    private List<Period> selectedPeriods;
    private RecyclerView recyclerView;
    private PeriodAdapter adapter;
    /**
     * Five dp converted to pixels and applied as the left and right margin of each label, so
     * neighbouring labels sit twice this apart.
     */
    private int itemSpacing;
    private PeriodChangeListener periodChangeListener;
    private LastItemCancelListener lastItemCancelListener;
    private OnItemClickListener itemClickListener;

    public PeriodView(Context context) {
        this(context, null);
    }

    public PeriodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        itemSpacing = ViewUtils2.dip2px(context, 5.0F);
        allPeriods = new ArrayList<>();
        selectedPeriods = new ArrayList<>();
        Collections.addAll(allPeriods, Period.values());

        initRecyclerView();
    }

    private void initRecyclerView() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_period_view, this, true);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PeriodAdapter();
        // The adapter is attached after the first layout that gives the RecyclerView a width, so
        // the first onCreateViewHolder sees a laid-out RecyclerView; attached at once, getWidth and
        // getHeight could still be 0 and every item would get a zero or negative size.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A zero-width pass is skipped and the listener stays registered until a layout
                // with a real width arrives.
                if (right - left <= 0) {
                    return;
                }
                // Unregistered before posting so the adapter is attached only once, even if more
                // layout passes follow.
                recyclerView.removeOnLayoutChangeListener(this);
                // Posting moves setAdapter out of the layout callback into a later message on the
                // view's queue.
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
     * Returns the live list, not a copy. Clicks change it, and edits made through it show up at
     * the next bind.
     */
    public java.util.List<Period> getSelectedPeriods() {
        return selectedPeriods;
    }

    public void setLastItemCancelListener(LastItemCancelListener lastItemCancelListener) {
        this.lastItemCancelListener = lastItemCancelListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setPeriodChangeListener(PeriodChangeListener listener) {
        this.periodChangeListener = listener;
    }

    /**
     * Takes the caller's list by reference, so later clicks add to and remove from that list. It
     * must be non-null, because every bind calls contains on it.
     */
    public void setSelectedPeriods(List<Period> selectedPeriods) {
        this.selectedPeriods = selectedPeriods;
        adapter.notifyDataSetChanged();
    }

    private class PeriodAdapter extends RecyclerView.Adapter<PeriodView.PeriodViewHolder> {

        @Override
        public PeriodView.PeriodViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.widget_item_period_view, viewGroup, false);
            PeriodViewHolder holder = new PeriodViewHolder(view);
            int recyclerWidth = recyclerView.getWidth();
            int recyclerHeight = recyclerView.getHeight();
            // Space left after all margins, split evenly with integer division. For example, a
            // width of 700 px and spacing of 10 px gives (700 - 7*2*10) / 7 = 80 px per label.
            int itemWidth = (recyclerWidth - allPeriods.size() * 2 * itemSpacing) / allPeriods.size();
            int itemHeight = recyclerHeight;
            // Labels are square, with a side of min(itemWidth, height). An 80 px slot in a 60 px
            // tall row gives a 60 by 60 label.
            int realHeight = itemWidth > itemHeight? itemHeight: itemWidth;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realHeight, realHeight);
            layoutParams.setMargins(itemSpacing, 0, itemSpacing, 0);
            holder.getLabel().setLayoutParams(layoutParams);
            holder.getLabel().setBackgroundResource(R.drawable.period_setting_btn_selector);

            return holder;
        }

        @Override
        public void onBindViewHolder(PeriodViewHolder periodViewHolder, int i) {
            String label;
            // The position equals the enum ordinal, because allPeriods was filled from
            // Period.values().
            Period period = allPeriods.get(i);
            switch (period) {
                case MON:
                    label = context.getResources().getString(R.string.device_manager_mon);
                    break;
                case TUE:
                    label = context.getResources().getString(R.string.device_manager_tue);
                    break;
                case WED:
                    label = context.getResources().getString(R.string.device_manager_wed);
                    break;
                case THU:
                    label = context.getResources().getString(R.string.device_manager_thu);
                    break;
                case FRI:
                    label = context.getResources().getString(R.string.device_manager_fri);
                    break;
                case SAT:
                    label = context.getResources().getString(R.string.device_manager_sat);
                    break;
                case SUN:
                    label = context.getResources().getString(R.string.device_manager_sun);
                    break;
                default:
                    label = context.getResources().getString(R.string.device_manager_sun);
                    break;
            }

            periodViewHolder.getLabel().setText(label);
            // Both the label and the item root get the selected state, so a selector drawable on
            // either one follows it.
            if (selectedPeriods.contains(allPeriods.get(i))) {
                periodViewHolder.getLabel().setSelected(true);
                periodViewHolder.itemView.setSelected(true);
            } else {
                periodViewHolder.getLabel().setSelected(false);
                periodViewHolder.itemView.setSelected(false);
            }

            // The listener is replaced on every bind. It reads the position when clicked rather
            // than capturing i, so a recycled holder acts on the item it currently shows.
            periodViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int position = periodViewHolder.getAdapterPosition();
                    // No valid position while adapter updates are pending, for example between
                    // notifyDataSetChanged and the next layout. The click is ignored without
                    // tracking.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Period period = allPeriods.get(position);
                    if (selectedPeriods.contains(period)) {
                        // The veto is consulted only when the clicked day is the sole selection
                        // and a veto listener is set. Without one, the last day can be deselected,
                        // leaving the list empty.
                        if (selectedPeriods.size() == 1 && lastItemCancelListener != null) {
                            if (!lastItemCancelListener.canDeselectLast(period)) {
                                // The vetoed path returns early, so it records the click itself.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                        }
                        selectedPeriods.remove(period);
                    } else {
                        // Appended at the end, which is why the list keeps click order.
                        selectedPeriods.add(period);
                    }

                    if (periodChangeListener != null) {
                        // Receives the live list itself, already updated by this click.
                        periodChangeListener.onPeriodsChanged(selectedPeriods);
                    }
                    if(itemClickListener != null){
                        itemClickListener.onPeriodClicked(period);
                    }

                    // Rebinds all seven items, which also refreshes their click listeners.
                    adapter.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return allPeriods.size();
        }
    }

    /**
     * Holds one item view and looks up its label lazily.
     */
    class PeriodViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;

        PeriodViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Runs findViewById at most once per holder. The first call normally happens in
         * onCreateViewHolder, when the size is applied.
         */
        private TextView getLabel() {
            if (labelView == null) {
                labelView = itemView.findViewById(R.id.period_view_item);
            }
            return labelView;
        }
    }
}
