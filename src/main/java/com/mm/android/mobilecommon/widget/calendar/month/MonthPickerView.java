/*
 * Shows a vertically scrolling list of year pages for picking months, built on RecyclerView with a
 * LinearLayoutManager. The constructor reads the DayPickerView style attributes and runs init,
 * which sets the layout and scroll listener. bindAdapter must then be called to create the
 * MonthSelectAdapter, attach it and jump to its last page. Only after that may the selected-month
 * getter and setter be used, since both go straight to that adapter.
 */
package com.mm.android.mobilecommon.widget.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.R;

import java.util.List;
import java.util.Map;

public class MonthPickerView extends RecyclerView {
    protected Context context;
    protected MonthSelectAdapter adapter;
    protected int scrollDistance = 0;
    protected int lastScrollDistance = 0;
    protected long scrollOffset;
    private TypedArray styledAttributes;
    private OnScrollListener scrollListener;

    public MonthPickerView(Context context) {
        this(context, null);
    }

    public MonthPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor the attributes are not read and init is skipped, so
        // styledAttributes stays null.
        if (!isInEditMode()) {
            styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);
            init(context);
        }
    }

    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));

        this.context = context;
        configure();

        scrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // Ignore the notification while no child has been laid out yet.
                final MonthSelectView child = (MonthSelectView) view.getChildAt(0);
                if (child == null) {
                    return;
                }

                // Keeps only the vertical delta of the latest scroll event, not a running total.
                scrollOffset = dy;
                lastScrollDistance = scrollDistance;
            }
        };
    }

    public void bindAdapter() {
        updateAdapter();
        setAdapter(adapter);
    }

    protected void updateAdapter() {
        if (adapter == null) {
            adapter = new MonthSelectAdapter(getContext(), styledAttributes);
        }
        adapter.notifyDataSetChanged();
        // The last position is the newest year, so the list opens on the current year rather than
        // the oldest one.
        int position = adapter.getItemCount() - 1;
        scrollToPosition(position);
    }

    protected void configure() {
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(scrollListener);
        setFadingEdgeLength(0);
        setItemViewCacheSize(15);
    }


    /**
     * Get the months selected by the user, keyed by month.
     */
    public Map<String, SelectedMonth> getSelectedMonthList() {
        return adapter.getSelectedMonths();
    }


    protected TypedArray getTypedArray() {
        return styledAttributes;
    }

    public void setSelectedMonthList(List<SelectedMonth> selectedMonthList) {
        // A list of more than five months is ignored as a whole, in line with the adapter's limit
        // of five selected months; an empty list passes through and adds nothing.
        if(selectedMonthList == null || selectedMonthList.size()>5){
            return;
        }
        adapter.addSelectedMonths(selectedMonthList);
    }
}
