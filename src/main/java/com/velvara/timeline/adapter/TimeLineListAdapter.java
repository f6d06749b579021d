/*
 * Backs a ListView of recorded clips. addData, removeData and clearData change the records list,
 * and each redraw reads it together with the selected set, the downloaded ids and the edit flag.
 * Outside edit mode a row tap goes to OnRecordListener. In edit mode a tap toggles the row's
 * selection and reports the new select-all state and selection count to the AdapterCallback.
 * setAdapterCallback must be called before edit mode is used, because the click handler calls the
 * callback without a check.
 */
package com.velvara.timeline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.AdapterCallback;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.velvara.timeline.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Rows of the time line: each record's start time and length, and whether its download finished.
 * A tap opens the record, or in edit mode selects it; the host hears of the selection through its
 * AdapterCallback.
 */
public class TimeLineListAdapter extends BaseAdapter {

    public interface OnRecordListener {
        /** A row tapped outside edit mode. */
        void onRecordClick(RecordInfo recordInfo);

        /** Edit mode began (true) or ended. */
        void setEditMode(boolean edit);
    }

    private final Context context;
    private final OnRecordListener listener;
    private AdapterCallback adapterCallback;
    private final List<RecordInfo> records = new ArrayList<>();
    /**
     * Membership relies on RecordInfo's equals and hashCode, and removeData and clearData keep the
     * set a subset of records.
     */
    private final Set<RecordInfo> selected = new HashSet<>();
    /**
     * These ids are never cleared, so a record added again after clearData still shows as
     * downloaded.
     */
    private final Set<String> downloadedIds = new HashSet<>();
    private boolean editMode;

    public TimeLineListAdapter(Context context, OnRecordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters or leaves edit mode with nothing selected. */
    public void switchEditMode(boolean edit) {
        // Clearing the selection on every switch means re-entering edit mode always starts empty;
        // the listener hears of it before the list redraws.
        editMode = edit;
        selected.clear();
        listener.setEditMode(edit);
        notifyDataSetChanged();
    }

    public void quitEdit() {
        switchEditMode(false);
    }

    public void addData(List<RecordInfo> list) {
        // Records are appended without a duplicate check; the same record added twice yields two
        // rows sharing one selection state.
        records.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        records.clear();
        selected.clear();
        notifyDataSetChanged();
    }

    public void removeData(List<RecordInfo> list) {
        // The list is also pruned from the selection so that isSelectAll and the bottom-bar count
        // stay accurate.
        records.removeAll(list);
        selected.removeAll(list);
        notifyDataSetChanged();
    }

    /** The record's download finished; its row shows that once redrawn. */
    public void updateDownloadState(String recordId) {
        // No notifyDataSetChanged is issued here, so the tag appears only on the next redraw.
        downloadedIds.add(recordId);
    }

    public boolean isSelectAll() {
        // An empty list never counts as all selected, even though 0 equals 0.
        return !records.isEmpty() && selected.size() == records.size();
    }

    public boolean hasSelected() {
        return !selected.isEmpty();
    }

    /** The selected records in list order. */
    public List<RecordInfo> getSelectedList() {
        // The method walks records instead of the set, so the result follows display order.
        List<RecordInfo> list = new ArrayList<>();
        for (RecordInfo record : records) {
            if (selected.contains(record)) {
                list.add(record);
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public RecordInfo getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are inflated only when none is recycled; every field below is reset on each
            // call because a reused view holds another row's state.
            convertView = LayoutInflater.from(context).inflate(R.layout.time_line_list_item, parent, false);
        }
        final RecordInfo record = getItem(position);
        // For example, 125000 ms of record length gives 125 s, formatted as "02:05". Minutes are
        // not capped, so 6000 s shows as "100:00".
        long seconds = (record.getEndTime() - record.getStartTime()) / 1000;
        ((TextView) convertView.findViewById(R.id.tv_record_time))
                .setText(DateUtils.formatMillisLocal(record.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        ((TextView) convertView.findViewById(R.id.tv_record_duration))
                .setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        convertView.findViewById(R.id.tv_record_downloaded)
                .setVisibility(downloadedIds.contains(record.getRecordId()) ? View.VISIBLE : View.GONE);
        CheckBox check = convertView.findViewById(R.id.cb_record_select);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The checked state is set even when the box is hidden, so a recycled box never carries a
        // stale check into edit mode.
        check.setChecked(selected.contains(record));
        // A new listener captures this row's record each time, replacing the one left from the
        // view's previous row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    listener.onRecordClick(record);
                    return;
                }
                // If remove reports that the record was absent, it is added instead, so one tap
                // toggles selection.
                if (!selected.remove(record)) {
                    selected.add(record);
                }
                // 0: none selected, 1: one, 2: several
                adapterCallback.updateSelectAllIcon(isSelectAll());
                // Counts above one collapse to 2, so with 5 selected the bar receives 2.
                adapterCallback.updateBottomBar(Math.min(selected.size(), 2));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
