/*
 * Shows exactly one row, inflated from a fixed layout, and reports taps on it through an optional
 * OnItemClickListener. Binding only attaches the click handler. The holder looks up its text and
 * image views once, when it is created.
 */
package com.mm.android.deviceaddmodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.deviceaddmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProbreqDevTypeAdapter extends RecyclerView.Adapter<ProbreqDevTypeAdapter.ProbreqDevViewHolder> {

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * The listener is read at click time, so one set after binding still receives taps. With no
     * listener set, a tap is only tracked.
     */
    @Override
    public void onBindViewHolder(@NonNull final ProbreqDevViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the position captured at bind time; with one row this is always 0.
                    listener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public ProbreqDevViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_rv_probreq_devtype_list,parent,false);
        return new ProbreqDevViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // The count is fixed at 1 and does not depend on any data.
        return 1;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ProbreqDevViewHolder extends RecyclerView.ViewHolder {
        TextView middleText;
        ImageView leftPic;

        public ProbreqDevViewHolder(View itemView) {
            super(itemView);
            middleText = itemView.findViewById(R.id.tv_middle_show);
            leftPic = itemView.findViewById(R.id.left_pic_show);
        }
    }
}
