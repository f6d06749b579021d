/*
 * Bottom dialog that shows the custom-mode icon set as a five-column grid and reports which index
 * the user picks. The icons come from SmartSceneConfig.helper.getCustomModeIcons(). The starting
 * highlight comes from selectedIndex, which selectIconByName can set before the view is built.
 * Tapping a cell reports its index to the IconSelectListener at once and moves the highlight, and
 * the cancel button reports the adapter's current selection again. Neither path closes the dialog,
 * so dismissing is left to the caller or to the outside-touch handling.
 */
package com.mm.android.inteligentscene.p_senceedit;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.ItemIconAdapter;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class AddIconDialog extends BaseDialogFragment implements View.OnClickListener, CommonRecyclerViewAdapter.OnItemClickListener  {

    private View rootView;
    private IconSelectListener iconSelectListener;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean canceledOnTouchOutside = false;
    private RecyclerView iconList;
    private ImageView cancelButton;
    protected ItemIconAdapter iconAdapter;
    /**
     * Index into the custom-mode icon array; it starts at 0, so the first icon is highlighted when
     * nothing has been chosen by name.
     */
    private int selectedIndex = 0;
    private int defaultIndex = -1;
    /**
     * Fires for taps on the root view that no child consumes, and dismisses only when
     * outside-touch cancelling has been turned on.
     */
    private View.OnClickListener outsideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (canceledOnTouchOutside) {
                dismiss();
            }
        }
    };

    public AddIconDialog() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies the stored flag now that the dialog exists; setCancelOnOutsideTouch keeps it in
        // step afterwards.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_add_icon, container, false);
        iconList = rootView.findViewById(R.id.rcv_icon_list);
        cancelButton = rootView.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户点击取消按钮时，调用一次选择方法
                if (null != iconSelectListener) {
                    // Falls back to 0 when there is no adapter or its selection is negative, so
                    // this path only ever reports an index of 0 or more.
                    iconSelectListener.onIconSelected(iconAdapter != null && iconAdapter.getSelectedIndex() >= 0 ? iconAdapter.getSelectedIndex() : 0);
                }
            }
        });

        // Five columns with vertical scrolling; grid position p is index p of
        // getCustomModeIcons(), which onItemClick and selectIconByName rely on.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 5, LinearLayoutManager.VERTICAL, false);
        iconList.setLayoutManager(glm);
        iconList.setHasFixedSize(true);
        iconAdapter = new ItemIconAdapter(iconList);
        List<Integer> list = new ArrayList<>();
        int[] iconArray = SmartSceneConfig.helper.getCustomModeIcons();
        for(int icon : iconArray) {
            list.add(icon);
        }
        if (null != iconAdapter) {
            // The adapter receives the index here, as onItemClick passes the tapped index to the
            // same setter.
            iconAdapter.setSelectedIndex(selectedIndex);
        }
        iconAdapter.setData(list);
        iconList.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener2(this);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateWindowLayout();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(outsideClickListener);
    }

    public void setOnClickListener(IconSelectListener listener) {
        this.iconSelectListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    private void updateWindowLayout() {
        Window dialogWindow = getDialog().getWindow();

        WindowManager.LayoutParams windowLp = dialogWindow.getAttributes();
        windowLp.width = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.dip2px(getContext(), 25f);
        // Height is two thirds of the display height in integer pixels, e.g. 2340 px gives 2340 *
        // 2 / 3 = 1560; the width and the 19 dp lift match AddActionDialog.
        windowLp.height = getContext().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        windowLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        windowLp.y = ViewUtils2.dip2px(getContext(), 19f);
        dialogWindow.setAttributes(windowLp);
    }

    /**
     * Receives a position in the custom-mode icon array, not the icon value stored at that
     * position.
     */
    public interface IconSelectListener {
        void onIconSelected(int index);
    }

    public void setCancelOnOutsideTouch(boolean cancel) {
        canceledOnTouchOutside = cancel;
        try {
            if(null != getDialog()) {
                getDialog().setCanceledOnTouchOutside(cancel);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Linear scan in which index i of the names array is taken as the same icon as index i of
     * getCustomModeIcons(). With no match selectedIndex is unchanged, and a repeated name resolves
     * to its last occurrence. The adapter is not touched here, so the result only shows in a view
     * built afterwards.
     */
    public void selectIconByName(String iconName) {
        for (int i = 0; i < SmartSceneConfig.helper.getCustomModeIconNames().length; i++) {
            if (iconName.equals(SmartSceneConfig.helper.getCustomModeIconNames()[i])) {
                selectedIndex = i;
            }
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        int iconId = SmartSceneConfig.helper.getCustomModeIcons()[position];
        selectedIndex = position;
        // Reports the tapped index before moving the highlight, and keeps selectedIndex in step so
        // a view built later starts on the same icon.
        iconSelectListener.onIconSelected(position);
        if (null != iconAdapter) {
            iconAdapter.setSelectedIndex(position);
        }
    }
}
