/*
 * Bottom single-choice dialog that shows one label per item map, highlights the preselected item,
 * reports a tap to a SelectionListener and then closes. setData must be called before the views
 * are built. afterViewBind sizes the list, finds the preselected index, builds a SelectorAdapter
 * and sets up the title and cancel button. The preselected item is matched by comparing key sets.
 * Each row shows the value of the first entry its map's iterator returns.
 */
package com.lc.base.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.ScreenSize;

import com.lc.base.BaseDialogFragment;
import com.lc.base.R;
import com.lc.lib.ui.util.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 文件名:  SelectorDialog
 */
public class SelectorDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    private SelectorData data;
    ListView listView;
    View topView;
    TextView titleView;
    private SelectorAdapter adapter;

    public SelectorDialog setData(SelectorData data) {
        this.data = data;
        return this;
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        // data.items must be non-null here. With up to six items the list wraps its content; with
        // seven or more its height is capped at 5.5 rows of 50dp. That is 275dp, or 550px at
        // density 2.
        int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (data.items.size() > 6) {
            mHeight = (int) (ViewUtils.dpToPx(getContext(), 50) * 5.5);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        listView.setLayoutParams(layoutParams);
        // The selected index is computed once, here; a result of -1 means no row is highlighted.
        adapter = new SelectorAdapter(this.getActivity(), data.items, findSelectedIndex(data.selected), data.gravity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A null or empty title hides the whole top section.
        if (TextUtils.isEmpty(data.title)) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
            titleView.setText(data.title);
        }
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancelling the dialog, rather than dismissing it, triggers its cancel callbacks,
                // and no selection is reported to the listener.
                SelectorDialog.this.requireDialog().cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void bindView(View view) {
        listView = view.findViewById(R.id.popup_list_view);
        topView = view.findViewById(R.id.top);
        titleView = view.findViewById(R.id.title);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.popup_common_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams lp = null;
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            lp.windowAnimations = R.style.PopupBottomAnim;
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenSize.getWidth(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme);
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The new selection is stored and the list is redrawn before the listener runs, and the
        // dialog closes afterwards. selectionListener must be non-null.
        adapter.setSelectedIndex(i);
        adapter.notifyDataSetInvalidated();
        data.selectionListener.onSelected(i);
        dismiss();
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }


    /**
     * Returns the index of the first item whose key set equals the key set of selected, or -1 when
     * selected is null or no item matches. Values are not compared: with items {a=Apple} and
     * {b=Pear} and selected {b=x}, the result is 1.
     */
    private int findSelectedIndex(HashMap<String, String> selected) {
        if (selected == null) {
            return -1;
        }
        int selectedIndex = -1;
        for (int i = 0; i < data.items.size(); i++) {
            if (selected.keySet().equals(data.items.get(i).keySet())) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * Receives the position of the tapped row in the items list.
     */
    public interface SelectionListener {
        void onSelected(int index);
    }

    public static class SelectorData {
        private List<HashMap<String, String>> items;
        private HashMap<String, String> selected;
        private int gravity;
        private String title;
        private SelectionListener selectionListener;

        public SelectorData(List<HashMap<String, String>> items, HashMap<String, String> selected, int gravity, String title, SelectionListener selectionListener) {
            this.items = items;
            this.selected = selected;
            this.gravity = gravity;
            this.title = title;
            this.selectionListener = selectionListener;
        }
    }

    public static class SelectorAdapter extends BaseAdapter {
        /**
         * Any value outside 0 to count-1, including the starting -1, leaves every row
         * unhighlighted.
         */
        int selectedIndex = -1;
        List<HashMap<String, String>> items;
        Context context;
        int gravity;

        public SelectorAdapter(Context context, List<HashMap<String, String>> items, int selectedIndex, int gravity) {
            this.items = items;
            this.context = context;
            this.selectedIndex = selectedIndex;
            this.gravity = gravity;
        }

        /**
         * Returns the first entry of the row's map, or null if that map is empty.
         */
        @Override
        public Map.Entry<String, String> getItem(int position) {
            return SelectorDialog.firstEntry(items.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // A null item list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view is inflated, and its holder stored in the tag, only
            // when there is no old view to reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.popup_list_common_item, parent, false);
                holder.textView = convertView.findViewById(R.id.text);
                holder.iconView = convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Gravity, text color and icon visibility are set on every bind, because a recycled
            // row may still carry another row's state.
            holder.textView.setGravity(gravity);
            // The selected row gets color2 and a visible icon; every other row gets color5 and a
            // hidden icon.
            if (position == selectedIndex) {
                holder.textView.setTextColor(ViewUtils.getColor(R.color.color2));
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(ViewUtils.getColor(R.color.color5));
                holder.iconView.setVisibility(View.GONE);
            }
            // For a map with several entries, which label is shown depends on the map's iteration
            // order.
            holder.textView.setText(getItem(position).getValue());
            return convertView;
        }

        class ViewHolder {
            public TextView textView;
            public ImageView iconView;
        }

    }

    /**
     * Returns the entry the map's iterator yields first, or null for an empty map. For a HashMap
     * with more than one entry, that order follows hashing, not the order the entries were added.
     */
    public static Map.Entry<String, String> firstEntry(Map<String, String>  map) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }
}
