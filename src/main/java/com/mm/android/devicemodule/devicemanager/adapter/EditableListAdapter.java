/*
 * Shows rows that each pair a fixed label with an editable text field, and writes what the user
 * types back into a values list by row position. A touch on a field records its row in
 * focusedPosition. Only the watcher of that row copies text changes into values, so the setText
 * calls made while binding recycled rows don't overwrite other rows' values. After each accepted
 * change, the listener receives the whole live values list.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class EditableListAdapter extends BaseAdapter {

    private Context context;
    private List<String> labels;
    private List<String> values;

    /**
     * Stays -1 until a field is touched, so no watcher writes values before the user touches a
     * row.
     */
    private int focusedPosition = -1;
    private EditTextValueChangedListener listener;

    public EditableListAdapter(Context context, List<String> labels, List<String> values) {
        this.context = context;
        // The labels and values are copied, so later changes to the caller's lists don't reach the
        // adapter. getValues, however, hands out this internal list.
        this.labels = new ArrayList<>();
        this.values = new ArrayList<>();
        this.labels.addAll(labels);
        this.values.addAll(values);
    }

    @Override
    public int getCount() {
        // The row count follows the labels, and values may be shorter than the labels.
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EditHolder holder;
        if (convertView == null) {
            holder = new EditHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_edit_item, null);
            holder.tagView = convertView.findViewById(R.id.edit_tag);
            holder.editText = convertView.findViewById(R.id.input);
            holder.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reads the row index set by setTag in the bind code below. Returning false
                    // lets the field still handle the touch for focus and the cursor.
                    focusedPosition = (Integer) v.getTag();
                    return false;
                }
            });
            // Each inflated view owns a single watcher, which is re-aimed at a new row through
            // setPosition whenever the view is reused.
            holder.watcher = new EditTextWatcher();
            // Reject emoji and pictographic symbol input
            holder.editText.setFilters(new InputFilter[]{new EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")});
            holder.editText.addTextChangedListener(holder.watcher);
            holder.editText.setClearIconVisible(false);
            // Set before setText runs below, because setText fires the watcher and the watcher
            // must already know its current row.
            holder.setPosition(position);
            convertView.setTag(holder);
        } else {
            holder = (EditHolder) convertView.getTag();
            holder.setPosition(position);
        }

        if (position < labels.size()) {
            holder.tagView.setText(labels.get(position));
        }
        // Rows without a value show an empty field.
        if (position < values.size()) {
            holder.editText.setText(values.get(position));
        } else {
            holder.editText.setText("");
        }

        // Updated on every bind so the touch listener reads the right row after the view is
        // recycled.
        holder.editText.setTag(position);
        // For the row being edited, the cursor goes back to the end after a rebind replaces its
        // text.
        if (focusedPosition == position) {
            holder.editText.setSelection(holder.editText.getText().length());
        }

        return convertView;
    }

    class EditTextWatcher implements TextWatcher {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Changes in any row other than the touched one are ignored, and these include the
            // text set by getView.
            if (position == focusedPosition) {
                // Pads values with empty strings up to the edited index. For example, with 3
                // labels and 1 value, typing in row 2 grows values to size 3 and then sets index
                // 2.
                while (values.size() <= position) {
                    values.add("");
                }
                values.set(position, s.toString());
                if (listener != null) {
                    // The listener gets the adapter's own list rather than a copy.
                    listener.onValueChanged(values);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    private class EditHolder {

        TextView tagView;
        ClearEditText editText;

        EditTextWatcher watcher;

        public void setPosition(int position) {
            watcher.setPosition(position);
        }
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        // Replaces the contents in place without a redraw. Rows already on screen keep their text
        // until they are bound again.
        this.values.clear();
        this.values.addAll(values);
    }

    public void setEditTextValueChangedListener(EditTextValueChangedListener listener) {
        this.listener = listener;
    }

    public interface EditTextValueChangedListener {
        void onValueChanged(List<String> values);
    }
}
