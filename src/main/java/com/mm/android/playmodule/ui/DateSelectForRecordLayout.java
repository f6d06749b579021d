/*
 * Date bar for record lists with previous-day and next-day buttons, a date text and a query-all
 * text, which reports taps as fixed item ids. Every constructor inflates the layout and sends all
 * four views to onClick. onClick turns the tapped view's resource id into an item id and passes it
 * to the optional listener. getViewById does the reverse mapping, so callers can reach a view by
 * the same id.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DateSelectForRecordLayout extends LinearLayout implements View.OnClickListener {
    private ImageView lastDayButton;
    private ImageView nextDayButton;
    private TextView dateText;
    private TextView queryAllText;
    private ItemSelectListener toolbarListener;

    public DateSelectForRecordLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflation into this layout must finish before the lookups, since they search its children.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_module_date_select_for_record, this);
        lastDayButton = (ImageView) findViewById(R.id.iv_last_day_record_video);
        nextDayButton = (ImageView) findViewById(R.id.iv_next_day_record_video);
        dateText = (TextView) findViewById(R.id.tv_date);
        queryAllText = (TextView) findViewById(R.id.tv_query_all_record);

        lastDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        queryAllText.setOnClickListener(this);
    }

    // Item ids: 1001 last day, 1002 next day, 1003 current day, 1004 all records
    public View getViewById(int id) {
        switch (id) {
            case 1001:
                return lastDayButton;
            case 1002:
                return nextDayButton;
            case 1003:
                return dateText;
            case 1004:
                return queryAllText;
            // Any other id throws NullPointerException instead of returning null, so callers must
            // pass one of the four ids.
            default:
                throw new NullPointerException("no id for view");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener, the click is still tracked and nothing else happens.
        if (toolbarListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // -1 marks a view this layout did not wire up; such clicks send nothing to the listener.
        int itemId = -1;
        int vId = v.getId();
        if (vId == R.id.iv_last_day_record_video) {
            itemId = 1001;
        } else if (vId == R.id.iv_next_day_record_video) {
            itemId = 1002;
        } else if (vId == R.id.tv_date) {
            itemId = 1003;
        } else if (vId == R.id.tv_query_all_record) {
            itemId = 1004;
        }

        if (itemId != -1) {
            // The listener gets this layout as sender, so one listener can serve several bars.
            toolbarListener.onItemSelected(this, itemId);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setToolbarListener(ItemSelectListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }

    public DateSelectForRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DateSelectForRecordLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

}
