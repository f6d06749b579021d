/*
 * Shows a list of strings in a bottom sheet, one tappable row per string, with a cancel button
 * underneath. The constructor copies the labels and builds all views at once, while show places
 * the content view into the sheet and displays it. Tapping a row and tapping cancel both close the
 * sheet through dismiss. setOnItemSelectedListener can only be called after construction, because
 * the adapter it wires is created in setupViews.
 */
package com.mm.android.mobilecommon.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.LineItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;

public class BottomListDialog {

    Context context;
    ItemAdapter adapter;
    RecyclerView recyclerView;
    android.view.View contentView;
    TextView cancelButton;
    BottomSheetDialog dialog;
    /**
     * Copy of the constructor array, so later changes to the caller's array do not change the
     * rows; it is read by position both when a row is bound and when a row is tapped.
     */
    ArrayList<String> items;

    public BottomListDialog(@NonNull Context context, @NonNull String[] items) {
        this.context = context;
        this.items = new ArrayList<>();
        Collections.addAll(this.items, items);
        setupViews();
    }

    public void dismiss() {
        dialog.cancel();
    }

    /**
     * Inflates the layout once and keeps it in contentView; show, not this method, hands it to the
     * dialog.
     */
    void setupViews() {
        dialog = new BottomSheetDialog(context, R.style.BottomListDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list_layout, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Draws a divider line between rows in colour c64.
        recyclerView.addItemDecoration(new LineItemDecoration(ContextCompat.getColor(context,R.color.c64)));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(items);

        cancelButton = contentView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public BottomListDialog setOnItemSelectedListener(@NonNull final OnItemSelectedListener listener) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet closes before the listener runs. The reported text is looked up at the
                // same position in items; for example, tapping the second row passes index 1 and
                // items.get(1).
                dismiss();
                listener.onItemSelected(position, items.get(position));
            }
        });
        return this;
    }

    public void show() {
        dialog.setContentView(contentView);
        dialog.show();
    }

    class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ItemAdapter() {
            super(R.layout.dialog_bottom_list_item_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            // The label is taken from items at the holder's adapter position; setNewData was given
            // that same list, so both refer to the same row.
            helper.setText(R.id.tvItemName, items.get(helper.getAdapterPosition()));
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }
}
