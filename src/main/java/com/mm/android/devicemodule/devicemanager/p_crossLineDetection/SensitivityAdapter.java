/*
 * Binds each sensitivity level string to a button cell in a horizontal list. It marks as selected
 * the cell whose text equals selectedValue and tags the first and last levels MIN and MAX. Taps
 * are reported to a listener without the adapter changing selection itself. The listener, here the
 * activity, decides the selection and pushes it back with setSelectedValue, which rebinds every
 * cell.
 */
package com.mm.android.devicemodule.devicemanager.p_crossLineDetection;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SensitivityAdapter extends CommonRecyclerViewAdapter<String> {
    public OnSensitivityItemSelectedListener itemSelectedListener;
    /**
     * Compared by string equality with the list items, so it must use the same text form, for
     * example "3".
     */
    public String selectedValue ;
    public SensitivityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_buttom_layout);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final String item, final int position) {
        final ImageView bt = (ImageButton) holder.findViewById(R.id.device_manager_sensitivity_bt);
        final FrameLayout itemLayou = (FrameLayout) holder.findViewById(R.id.device_manager_sensitivity_item_layout);
        View line = holder.findViewById(R.id.device_manager_sensitivity_line);
        TextView tvText = (TextView) holder.findViewById(R.id.device_manager_sensitivity_tv);

        if (getData() != null && !TextUtils.isEmpty(selectedValue)&& String.valueOf(selectedValue).equals(getData().get(position))) {
            bt.setSelected(true);
        }else {
            bt.setSelected(false);
        }
        // The divider after the last level is hidden.
        if (getData()!=null&&position==getData().size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        // with at most six levels, share the screen width evenly between the items
        if (getData()!=null&&getData().size()<=6) {
            if (position != getData().size() - 1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemLayou.getLayoutParams();
                // Example: a 1080 px wide screen where 15 dip is 45 px and there are 6 levels
                // gives (1080 - 90 - 5) / 6 = 164 px by integer division. The last cell keeps its
                // layout width.
                params.width = (ViewUtils2.getScreenWidth(context) - ViewUtils2.dip2px(context, 15.0F) * 2 - 5) / getData().size();
                LogUtils.debug("225650", "params.width"+params.width);
                itemLayou.setLayoutParams(params);
            }
        }
        // With levels "1","2","3" the labels read "1(MIN)", "2", "3(MAX)". A single level only
        // gets "(MIN)", because the first branch wins.
        if (position==0){
            tvText.setText(getData().get(position)+"(MIN)");
        }else if (getData()!=null&&position==getData().size()-1){
            tvText.setText(getData().get(position)+"(MAX)");
        }else {
            tvText.setText(getData().get(position));
        }
        bt.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The tapped text is only reported; the highlight changes once the listener calls
                // setSelectedValue.
                if (itemSelectedListener != null) {
                    itemSelectedListener.onSensitivitySelected(getData().get(position));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setItemSelectedListener(OnSensitivityItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface OnSensitivityItemSelectedListener {
        void onSensitivitySelected(String value);
    }

    /**
     * Requests a full rebind so every cell re-checks its selected state against the new value.
     */
    public void setSelectedValue(String value) {
        notifyDataSetChanged();
        this.selectedValue = value;
    }
}
