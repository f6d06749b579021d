/*
 * A bottom-anchored dialog fragment shows a two-column grid of choice items taken from its
 * arguments and lets the user pick one or, when multiSelect is on, several, then hands the result
 * to an OnSureListener. onCreateView reads the "key_list" and "key_title" arguments into items and
 * the title, builds the adapter over items and wires the click handling. Every grid click changes
 * select flags in items, re-evaluates whether submit is enabled and redraws the whole grid. Submit
 * runs confirmSelection, which reports the full list plus the selected subset and dismisses.
 * canceledOnTouchOutside must be set before onActivityCreated to reach the dialog itself, while
 * multiSelect is read on each click.
 */
package com.mm.android.messagemodule.ui.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.SpacesItemDecoration;

import java.util.ArrayList;

/**
 * 网格选择弹窗，支持单选与多选
 */
public class DailyQuickGridDialog<T> extends BaseDialogFragment {

    protected RecyclerView recyclerView;
    protected TextView titleView;
    protected RelativeLayout closeLayout;
    private TextView submitView;

    private OnSureListener sureListener;
    private DailyQuickChoiceAdapter adapter;

    /**
     * Backing list for the adapter; confirmSelection hands this same list object to the listener,
     * not a copy.
     */
    private ArrayList<DailyQuickCommonData<T>> items = new ArrayList<>();

    /**
     * Read at click time, so changing it while the dialog is showing alters how the next tap
     * behaves.
     */
    private boolean multiSelect = false;

    /**
     * Used in two places: applied to the Dialog in onActivityCreated, and checked again whenever
     * the root view is clicked.
     */
    private boolean canceledOnTouchOutside = false;

    public void setCanceledOnTouchOutside6(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the dialog exists here; setting the flag later has no effect
        // on the Dialog, only on rootClickListener.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the dialog width comes from setupWindow rather than from
        // the container.
        View root = inflater.inflate(R.layout.mobile_common_grid_dialog_layout, null, false);

        recyclerView = root.findViewById(R.id.recycler_view);
        closeLayout = root.findViewById(R.id.rl_close);
        titleView = root.findViewById(R.id.tv_title);
        submitView = root.findViewById(R.id.tv_submit);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });

        if(getArguments() != null) {
            if(getArguments().containsKey("key_list")) {
                // Unchecked raw cast of the serialized argument; if "key_list" is absent, items
                // stays empty and submit stays disabled.
                ArrayList<DailyQuickCommonData> list = (ArrayList<DailyQuickCommonData>) getArguments().getSerializable("key_list");
                for (DailyQuickCommonData item : list) {
                    items.add(item.copy());
                }
            }
            // The title may be a string resource id or a literal String; any other type leaves the
            // view visible with its layout text.
            if(getArguments().containsKey("key_title")) {
                Object title = getArguments().get("key_title");
                if(title instanceof Integer) {
                    titleView.setText((Integer)title);
                } else if(title instanceof String) {
                    titleView.setText((String)title);
                }
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        // Two columns with 10dp spacing on both axes.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(ViewUtils2.dip2px(getActivity(), 10), ViewUtils2.dip2px(getActivity(), 10)));
        adapter = new DailyQuickChoiceAdapter(recyclerView);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener2(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // Ignores stale positions such as -1 from a holder no longer bound.
                if(position < 0 || position >= items.size()) {
                    return;
                }
                DailyQuickCommonData data = items.get(position);
                // Falls back to single selection when not in multi mode, when an "all" item is
                // currently selected, when tapping position 0, or when tapping the "all" item
                // while every other item is already selected. Example with [All, A, B], All
                // selected: tap A gives only A; tap B toggles to A and B; tap A turns A off
                // leaving B; tap B again is ignored as the last selection.
                if (!multiSelect || isAllItemSelected() || position == 0 || (getSelectedItems().size() == items.size() - 1 && data.isAllItem())) {
                    selectSingle(position);
                } else {
                    if(position < 0 || position >= items.size()) {
                        return;
                    }
                    DailyQuickCommonData<T> curData = items.get(position);

                    //不允许取消最后一个选中项
                    if(getSelectedItems().size() == 1 && curData.isSelect()) {
                        return;
                    }
                    curData.setSelect(!curData.isSelect());
                }

                // notifyDataSetChanged is used because selectSingle may change every item, not
                // just the tapped one.
                updateSubmitState();
                adapter.notifyDataSetChanged();
            }
        });
        // Sets the initial submit state from the select flags the items arrived with.
        updateSubmitState();

        root.findViewById(R.id.root_view).setOnClickListener(rootClickListener);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, once the dialog window has been created.
        setupWindow();
    }

    /**
     * Clears every flag and then selects one item; an out-of-range position leaves all flags
     * unchanged.
     */
    private void selectSingle(int position) {
        if(position < 0 || position >= items.size()) {
            return;
        }
        for (DailyQuickCommonData<T> item : items) {
            item.setSelect(false);
        }
        DailyQuickCommonData<T> data = items.get(position);
        data.setSelect(true);
    }

    /**
     * True as soon as any item marked as the "all" item is selected.
     */
    private boolean isAllItemSelected() {
        for (DailyQuickCommonData<T> item : items) {
            if(item.isAllItem() && item.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds one item per grid cell from daily_quick_grid_dialog_choice_item.
     */
    class DailyQuickChoiceAdapter extends CommonRecyclerViewAdapter<DailyQuickCommonData<T>> {

        public DailyQuickChoiceAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.daily_quick_grid_dialog_choice_item);
        }

        @Override
        public void convert(CommonRecyclerViewHolder holder, DailyQuickCommonData<T> dailyQuickCommonData, int position) {
            // Skips binding if the fragment is detached, since the RTL check below needs a
            // Context.
            if(DailyQuickGridDialog.this.getContext() == null) {
                return;
            }
            // Selected and enabled states are set on both the cell and its text so both views'
            // drawable states follow the item.
            holder.getConvertView().setSelected(dailyQuickCommonData.isSelect());
            holder.getConvertView().setEnabled(dailyQuickCommonData.isEnable());
            TextView countDownTime = (TextView) holder.findViewById(R.id.tv_choice_name);
            countDownTime.setSelected(dailyQuickCommonData.isSelect());
            countDownTime.setEnabled(dailyQuickCommonData.isEnable());
            countDownTime.setText(dailyQuickCommonData.getDescription());

            // In RTL layouts the item icon goes on the right side of the text, otherwise on the
            // left.
            if(ViewUtils2.isRtl(DailyQuickGridDialog.this.getContext())) {
                countDownTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, dailyQuickCommonData.getDrawableResId(), 0);
            } else {
                countDownTime.setCompoundDrawablesWithIntrinsicBounds(dailyQuickCommonData.getDrawableResId(), 0, 0, 0);
            }
            ImageView selectIcon = (ImageView) holder.findViewById(R.id.iv_select);
            selectIcon.setImageResource(dailyQuickCommonData.getSelectResId());
            // The check icon is shown only for selected items and removed from layout otherwise.
            selectIcon.setVisibility(dailyQuickCommonData.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Dismisses on a root-view click only when canceledOnTouchOutside is true.
     */
    private View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(canceledOnTouchOutside) {
                dismiss();
            }
        }
    };

    public void setOnSureListener(OnSureListener<T> sureListener) {
        this.sureListener = sureListener;
    }

    public interface OnSureListener<T> {
        /**
         * list is the dialog's own items list; selectedList is a new list of the same item objects
         * that are selected.
         */
        void onConfirm(ArrayList<DailyQuickCommonData<T>> list, ArrayList<DailyQuickCommonData<T>> selectedList);
    }

    private void confirmSelection() {
        ArrayList<DailyQuickCommonData<T>> selectedItems = new ArrayList<>();
        for (DailyQuickCommonData<T> item : items) {
            if(item.isSelect()) {
                selectedItems.add(item);
            }
        }
        if(sureListener != null) {
            sureListener.onConfirm(items, selectedItems);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is the screen width minus 25dp, e.g. 1080px at density 3 gives about 1080 - 75 =
        // 1005px.
        layoutParams.width = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.dip2px(getContext(), 25);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Builds a new raw-typed list on each call, so callers may modify it without affecting items.
     */
    public ArrayList<DailyQuickCommonData> getSelectedItems() {
        ArrayList<DailyQuickCommonData> selectedItems = new ArrayList<>();
        for (DailyQuickCommonData item : items) {
            if(item.isSelect()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public void updateSubmitState() {
        // Submit is enabled exactly when at least one item is selected.
        if(getSelectedItems() != null && getSelectedItems().size() > 0) {
            submitView.setEnabled(true);
        } else {
            submitView.setEnabled(false);
        }
    }
}
