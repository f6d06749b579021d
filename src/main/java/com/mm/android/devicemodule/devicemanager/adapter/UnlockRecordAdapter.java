/*
 * Shows door unlock records in a RecyclerView, with each row showing the name, a key type with its
 * icon, and the formatted local time. The record list is held by reference and changed in place by
 * addRecords, clearRecords and setRecords. None of these notify the RecyclerView, so the caller
 * must do that. Binding maps each KeyType through getKeyTypeStringRes and getKeyIconRes, and it
 * gives only the first row a top margin.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.entity.things.UnlockRecordInfo;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UnlockRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller, so clearing or adding here also changes the caller's list.
     */
    private List<UnlockRecordInfo> records;

    /**
     * Built once and reused for every bind. It uses the device's default locale and a two-digit
     * year.
     */
    private final SimpleDateFormat dateFormat;

    public UnlockRecordAdapter(Context context, List<UnlockRecordInfo> records) {
        this.context = context;
        this.records = records;
        dateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (context != null) {
            // Inflated against the parent with attachToRoot false, because RecyclerView attaches
            // the item view itself.
            View item = LayoutInflater.from(context).inflate(R.layout.item_unlock_record_list, parent, false);
            return new UnlockRecordHolder(item);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UnlockRecordHolder holder = (UnlockRecordHolder) viewHolder;
        // A position past the end of the list leaves the holder showing its previous content.
        if (records.size() <= position) {
            return;
        }
        // Only the first item gets a top margin
        if (position == 0) {
            // The 10 dp value is converted to pixels for the current screen density.
            ViewUtils2.setMargins(holder.parentLayout, 0, ViewUtils2.dip2px(context, 10), 0, 0);
        } else {
            // Holders are recycled, so the margin must be reset here. Otherwise a holder that last
            // showed row 0 would keep its top margin at a later position.
            ViewUtils2.setMargins(holder.parentLayout, 0, 0, 0, 0);
        }
        UnlockRecordInfo record = records.get(position);
        holder.nameView.setText(record.getName());
        holder.typeView.setText(getKeyTypeStringRes(record.getType()));
        holder.typeView.setCompoundDrawablesWithIntrinsicBounds(getKeyIconRes(record.getType()), 0, 0, 0);
        // The compact local timestamp is parsed with this pattern and then re-shown through
        // dateFormat.
        Date date = DateUtils.parseDate(record.getLocalTime(), "yyyyMMdd'T'HHmmss");
        date = new Date(date.getTime());
        holder.timeView.setText(dateFormat.format(date));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void addRecords(List<UnlockRecordInfo> records) {
        this.records.addAll(records);
    }

    public void clearRecords() {
        this.records.clear();
    }

    public int getKeyTypeStringRes(UnlockRecordInfo.KeyType keyType) {
        // Any key type not matched below shows the card text.
        int typeStringRes = R.string.device_manager_key_type_card;
        switch (keyType) {
            case card:
                typeStringRes = R.string.device_manager_key_type_card;
                break;
            case password:
                typeStringRes = R.string.mobile_common_password;
                break;
            case fingerPrint:
                typeStringRes = R.string.device_manager_key_type_fingerprint;
                break;
            case snapkey:
                typeStringRes = R.string.device_manager_snap_key;
                break;
            case face:
                typeStringRes = R.string.device_manager_key_type_face;
                break;
            default:
                break;
        }
        return typeStringRes;
    }

    public int getKeyIconRes(UnlockRecordInfo.KeyType keyType) {
        // Snap keys reuse the card icon, and types not listed fall back to the password icon.
        int keyIconRes = R.drawable.key_icon_password;
        switch (keyType) {
            case card:
                keyIconRes = R.drawable.key_icon_card;
                break;
            case password:
                keyIconRes = R.drawable.key_icon_password;
                break;
            case fingerPrint:
                keyIconRes = R.drawable.key_icon_fingerprint;
                break;
            case snapkey:
                keyIconRes = R.drawable.key_icon_card;
                break;
            case face:
                keyIconRes = R.drawable.key_icon_face;
                break;
            default:
                break;
        }
        return keyIconRes;
    }

    static class UnlockRecordHolder extends RecyclerView.ViewHolder {

        RelativeLayout parentLayout;
        TextView nameView;
        TextView typeView;
        TextView timeView;

        public UnlockRecordHolder(View item) {
            super(item);
            bindViews(item);
        }

        private void bindViews(View item) {
            parentLayout = item.findViewById(R.id.parent_layout);
            nameView = item.findViewById(R.id.unlock_record_name);
            typeView = item.findViewById(R.id.unlock_record_type);
            timeView = item.findViewById(R.id.unlock_record_time);
        }
    }

    public void setRecords(List<UnlockRecordInfo> records) {
        // Passing the held list itself is skipped, because clearRecords would empty it before
        // addRecords copies from it, leaving nothing.
        if (records != this.records) {
            clearRecords();
            addRecords(records);
        }
    }
}
