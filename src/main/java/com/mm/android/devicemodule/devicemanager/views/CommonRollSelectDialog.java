/*
 * Shows a deprecated bottom dialog with a wheel picker for choosing one entry from a list passed
 * in the fragment arguments. When the view is created, initView finds the views, wires the cancel
 * and confirm buttons and calls initData. initData reads the title, description, item map and
 * starting index, turns the map values into the items array and calls setupWheel. The wheel's
 * change listener keeps selectedIndex current, so a confirm listener can read the choice through
 * getSelectedIndex.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * CommonRollSelectDialog
 *
 * @deprecated:该类弃用
 */
@Deprecated
public class CommonRollSelectDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Callers must put their arguments under these four keys before the view is created, because
     * initData reads the arguments only once, from initView.
     */
    private static final String COMMON_SELECT_DIALOG_TITLE = "commonSelectDialogTitle";

    private static final String COMMON_SELECT_DIALOG_DESCRIPTION = "commonSelectDialogDescription";

    private static final String COMMON_SOURCE_INFO = "commonSourceInfo";//类别集合

    private static final String COMMON_CURRENT_SELECTED_INDEX = "commonCurrentSelectedIndex";//当前选中的索引

    private TextView mDescriptionView;

    private String[] items;

    private TextView mConfirmBtn;

    private View.OnClickListener mConfirmClickListener;

    /**
     * A position in the items array, not a key of the source map. A missing index argument yields
     * -1, and then initData stops before building the wheel.
     */
    private int selectedIndex;

    private TextView mTitleView;

    private AbstractWheel mWheelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.roll_select_dialog, null);
        initView(v);
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监听返回键
                // Holding the back key sends repeated events, but only the first one (repeat count
                // 0) dismisses. Returning false still lets the dialog handle the key in its own
                // way.
                if (event.getRepeatCount() == 0) {
                    dismissAllowingStateLoss();
                }
                break;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is applied before the window null check, so a tap outside cancels the dialog even
        // when the window styling below is skipped.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The transparent background lets the layout's own shape show, and the parameters below
        // pin the dialog to the bottom edge at full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    private void initView(View v) {
        mTitleView = v.findViewById(R.id.center_title);
        mWheelView = v.findViewById(R.id.wheel_vertical_view);
        mDescriptionView = v.findViewById(R.id.description);
        mConfirmBtn = v.findViewById(R.id.confirm_btn);
        TextView cancel = v.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The listener is captured when the view is built. setConfirmButtonClickListener must
        // therefore be called before the dialog is shown, or the button gets no listener.
        mConfirmBtn.setOnClickListener(mConfirmClickListener);
        initData();
    }

    private void setupWheel() {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getActivity(), items);
        adapter.setItemResource(R.layout.wheel_text);
        adapter.setItemTextResource(R.id.text);
        mWheelView.setViewAdapter(adapter);
        mWheelView.setCyclic(false);
        mWheelView.setInterpolator(new AnticipateOvershootInterpolator());
        // 添加滚动监听器
        mWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                selectedIndex = newValue;
            }
        });
        // The change listener is registered first, so if moving to the starting position fires a
        // change, it only writes the same index back.
        mWheelView.setCurrentItem(selectedIndex);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        TreeMap<Integer, String> items = (TreeMap<Integer, String>) bundle.getSerializable(COMMON_SOURCE_INFO);
        selectedIndex = bundle.getInt(COMMON_CURRENT_SELECTED_INDEX, -1);
        String description = bundle.getString(COMMON_SELECT_DIALOG_DESCRIPTION, "");
        // On this early return the title, the description and the wheel stay unset, so the dialog
        // shows an empty picker.
        if (null == items || items.size() == 0 || selectedIndex == -1) {
            return;
        }
        String title = bundle.getString(COMMON_SELECT_DIALOG_TITLE, "");
        // TreeMap keys come out in ascending order, so the wheel lists values sorted by key. For
        // example, {3:"A", 1:"B", 2:"C"} becomes ["B","C","A"], and a starting index of 2 selects
        // "A".
        List<Integer> list = new ArrayList<>(items.keySet());
        this.items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Integer key = list.get(i);
            // A key mapped to null leaves that array slot null rather than shifting later entries
            // up.
            if (items.get(key) != null) {
                this.items[i] = items.get(key);
            }
        }
        mTitleView.setText(title);
        mDescriptionView.setText(description);
        setupWheel();
    }

    /**
     * 设置确定按钮监听器
     *
     * @param clickListener
     */
    public void setConfirmButtonClickListener(View.OnClickListener clickListener) {
        // The listener is only stored here; it reaches the button in initView.
        this.mConfirmClickListener = clickListener;
    }

    /**
     * 获取当前选中的索引
     *
     * @return
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
