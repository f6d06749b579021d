/*
 * Shows a list of function names, each with a marker icon that is selected when the name is in a
 * separate list that callers replace through updateFunctions.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends CommonRecyclerViewAdapter<String> {
    /**
     * Holds the marked names; lookups use equals and take time linear in the list's size.
     */
    private List<String> functions = new ArrayList<>();
    public Context context3;

    public FunctionAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.function_item);
        this.context3 = context;
    }


    @Override
    public void convert(CommonRecyclerViewHolder holder, String data, int position) {
        RelativeLayout parentLayout = (RelativeLayout) holder.findViewById(R.id.parent_layout);
        ImageView selectedImg = (ImageView) holder.findViewById(R.id.remove_function_iv);
        // Marking goes by string equality with the row's name, so rows with the same name always
        // share a state.
        if (functions.contains(data)) {
            selectedImg.setSelected(true);
        } else {
            selectedImg.setSelected(false);
        }

        TextView functionName = (TextView) holder.findViewById(R.id.remove_function_name);
        functionName.setText(data);
    }


    /**
     * Copies the given names, so later changes to the caller's list don't leak in, then rebinds
     * all rows to refresh the markers. A null list throws at addAll.
     */
    public void updateFunctions(List<String> functions) {
        this.functions.clear();
        this.functions.addAll(functions);
        notifyDataSetChanged();
    }


}
