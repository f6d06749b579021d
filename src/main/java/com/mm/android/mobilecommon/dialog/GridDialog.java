/*
 * Presents CommonData items in a two-column grid anchored at the bottom of the screen and reports
 * the user's choice to a SureListener. Items arrive in the fragment arguments under "key_list",
 * and onCreateView adds each item's copy() to dataList, which holds the selection flags. Each item
 * tap changes the flags in dataList (one item, or a toggle when multiSelect is true), then
 * recomputes whether submit is enabled and redraws the adapter. Submit gathers the flagged items,
 * passes both lists to the listener and dismisses. onStart sizes the window each time the dialog
 * starts.
 */
package com.mm.android.mobilecommon.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.SpacesItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * @功能描述 网格对话框：全屏展示（除左右间隔）
 */
public class GridDialog<T> extends BaseDialogFragment {

    /**
     * Null until setOnSureListener is called; confirmSelection then just dismisses.
     */
    private SureListener sureListener;
    /**
     * Holds the selection state that getSelectedData, updateSubmitState and confirmSelection read,
     * and the data the adapter draws.
     */
    private ArrayList<CommonData<T>> dataList = new ArrayList<>();
    private boolean multiSelect = false;//是否可多选，默认单选
    protected RecyclerView recyclerView;
    protected RelativeLayout closeLayout;
    protected TextView titleView;
    private TextView submitView;
    private GridAdapter adapter;
    /**
     * Used twice: onActivityCreated applies it to the dialog window, and rootClickListener reads
     * it at click time for taps on the layout's root view.
     */
    private boolean cancelOnTouchOutside = false;

    /**
     * Attached to R.id.root_view; because the flag is read when the tap happens, a value set after
     * the view was built still takes effect here.
     */
    private View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (cancelOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void selectItem(int position) {
        // A position of -1 or past the end returns before anything is cleared, so the existing
        // selection survives.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        // Clearing every flag first keeps at most one item selected, e.g. items A, B, C with B
        // selected and a tap on index 2 leave only C selected.
        for (CommonData<T> data : dataList) {
            data.setSelect(false);
        }
        dataList.get(position).setSelect(true);
    }

    private void confirmSelection() {
        // The chosen list follows dataList order, not the order of the taps.
        ArrayList<CommonData<T>> data = new ArrayList<>();
        for (CommonData<T> data1 : dataList) {
            if (data1.isSelect()) {
                data.add(data1);
            }
        }
        if (sureListener != null) {
            sureListener.onSure(dataList, data);
        }
        // Dismisses even when no listener is set.
        dismiss();
    }

    private void updateWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width is the screen width less 25dp, e.g. at density 3 a 1080px screen leaves 1080 - 75
        // = 1005px.
        wlp.width = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.dip2px(getContext(), 25);//设置宽度
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
    }

    /**
     * Builds a new list on every call, empty when nothing is selected.
     */
    public ArrayList<CommonData> getSelectedData() {
        ArrayList<CommonData> list = new ArrayList<>();
        for (CommonData<T> data : dataList) {
            if (data.isSelect()) {
                list.add(data);
            }
        }
        return list;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void updateSubmitState() {
        // Submit is enabled only while at least one item is selected; each getSelectedData call
        // builds a fresh list.
        if (getSelectedData() != null && getSelectedData().size() > 0) {
            submitView.setEnabled(true);
        } else {
            submitView.setEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taking the flag at this point means a later setCancelOnTouchOutside affects only
        // rootClickListener, not the dialog window itself.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mobile_common_grid_dialog_layout, null, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        closeLayout = (RelativeLayout) root.findViewById(R.id.rl_close);
        titleView = (TextView) root.findViewById(R.id.tv_title);
        submitView = (TextView) root.findViewById(R.id.tv_submit);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                confirmSelection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Without arguments the grid is empty and the title keeps the layout's text.
        if (getArguments() != null) {
            if (getArguments().containsKey("key_list")) {
                ArrayList<CommonData> list = (ArrayList<CommonData>) getArguments().getSerializable("key_list");
                for (CommonData data : list) {
                    dataList.add(data.copy());
                }
            }
            if (getArguments().containsKey("key_title")) {
                // The title may be a string resource id (Integer) or a literal String; any other
                // type leaves the layout's text.
                Object object = getArguments().get("key_title");
                if (object instanceof Integer) {
                    titleView.setText((int) object);
                } else if (object instanceof String) {
                    titleView.setText((String) object);
                }
            } else {
                // The title is hidden only when arguments exist but lack "key_title".
                titleView.setVisibility(View.GONE);
            }
        }
        //初始化列表
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        // The list is a two-column grid whose items are spaced with two 10dp values.
        recyclerView.addItemDecoration(new SpacesItemDecoration(ViewUtils2.dip2px(getActivity(), 10), ViewUtils2.dip2px(getActivity(), 10)));
        adapter = new GridAdapter(recyclerView);
        adapter.setData(dataList);
        recyclerView.setAdapter(adapter);
        //监听操作
        adapter.setOnItemClickListener2(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View item, int position) {
                if (!multiSelect) {//单选：只选中当前点击项，其他项取消选中
                    selectItem(position);
                } else {//多选：点击项的选中状态取反
                    // Same bounds rule as selectItem; in multi-select mode a tap flips only the
                    // tapped item.
                    if (position >= 0 && position < dataList.size()) {
                        CommonData data = dataList.get(position);
                        data.setSelect(!data.isSelect());
                    }
                }
                // The submit state is updated before the redraw, so after each tap the button and
                // the item highlights agree.
                updateSubmitState();
                // A full redraw is used because a single-select tap can change two items at once.
                adapter.notifyDataSetChanged();
            }
        });
        // The initial enabled state comes from whatever flags the copied items carry; with none
        // selected, submit starts disabled.
        updateSubmitState();
        root.findViewById(R.id.root_view).setOnClickListener(rootClickListener);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here because the dialog's window exists by onStart.
        updateWindowLayout();
    }

    public void setOnSureListener(SureListener<T> sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * dataList is the dialog's full working list; choiceList holds only its selected items, in
     * list order.
     */
    public interface SureListener<T> {
        void onSure(ArrayList<CommonData<T>> dataList, ArrayList<CommonData<T>> choiceList);
    }

    class GridAdapter extends CommonRecyclerViewAdapter<CommonData<T>> {

        public GridAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.mobile_common_grid_dialog_choice_item);
        }

        @Override
        public void convert(CommonRecyclerViewHolder holder, CommonData<T> data, int position) {
            // Items are skipped while the fragment has no context, since isRtl needs one.
            if (getContext() == null) {
                return;
            }
            // Marking the whole item view selected lets its selector drawables reflect the choice.
            holder.getConvertView().setSelected(data.isSelect());
            TextView textView = (TextView) holder.findViewById(R.id.tv_choice_name);
            textView.setText(data.getDescription());
            // setCompoundDrawablesWithIntrinsicBounds takes absolute left and right slots, so in
            // right-to-left layouts the icon is placed in the right slot by hand.
            if (ViewUtils2.isRtl(getContext())) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.getDrawableResId(), 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(data.getDrawableResId(), 0, 0, 0);
            }

            ImageView imageView = (ImageView) holder.findViewById(R.id.iv_select);
            imageView.setImageResource(data.getSelectResId());
            // The select icon is shown only on selected items.
            imageView.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        }
    }
}
