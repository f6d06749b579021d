/*
 * Shows a bottom list popup whose rows are string-resource options. setType fills the option list,
 * and showAt then builds the adapter over that list and listens for taps. Tapping the first row
 * finishes the host activity, and tapping any row closes the popup. The last row is tinted
 * differently from the others.
 */
package com.mm.android.blelockmodule.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OptionPopWindow extends BasePopupWindow implements AdapterView.OnItemClickListener{

    OptionAdapter adapter;
    ListView optionList;
    PopWindowFactory.PopWindowType type;
    FragmentActivity activity;
    /**
     * Holds string resource ids, not text; setType appends, so calling it twice duplicates the
     * rows.
     */
    List<Integer> options = new ArrayList<>();

    OptionPopWindow(View panel, int width, int height) {
        super(panel, width, height);
    }

    @Override
    public void showAt(Activity activity) {
        // The cast needs a FragmentActivity; any other Activity throws ClassCastException here.
        this.activity = (FragmentActivity)activity;
        optionList = (ListView) getContentView().findViewById(R.id.option_list);
        // The factory calls setType before this, so the options list is already filled when the
        // adapter is built.
        adapter = new OptionAdapter(R.layout.ble_option_item,options,activity);
        optionList.setAdapter(adapter);
        optionList.setOnItemClickListener(this);
    }

    public void setType(PopWindowFactory.PopWindowType types) {
        this.type = types;
        switch (types){
            // Only OPTION1 adds rows: restart, then cancel. Other types leave the list empty.
            case OPTION1:
                options.add(R.string.add_device_restart);
                options.add(R.string.common_cancel);
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 (restart for OPTION1) finishes the host activity; every row also closes the popup.
        if (position == 0) {
            activity.finish();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    class OptionAdapter extends CommonListAdapter<Integer> {

        public OptionAdapter(int layoutId, List<Integer> items, Context context) {
            super(layoutId, items, context);
        }

        @Override
        public void convert(ViewHolder holder, Integer data, int position, ViewGroup group) {
            TextView textView = (TextView) holder.getView(R.id.option_name);
            // Uses the int overload of setText, so data is read as a string resource id.
            textView.setText(data);
            // The last row gets color c30 and the others c40; for OPTION1 this sets cancel apart
            // from restart.
            if (position == getCount() - 1) {
                textView.setTextColor(context.getResources().getColor(R.color.c30));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.c40));
            }
        }
    }
}
