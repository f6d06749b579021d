/*
 * Shows a bottom-anchored dialog with a title, a message and a list of selectable options, where
 * the user toggles options and then presses a remove button. onCreateView reads the title,
 * message, gravity and option keys from the arguments, fills the list adapter and adds an optional
 * extra view. onStart then sizes the window from the measured view heights. Tapping a list row
 * adds or removes its key in selectedKeys and passes the whole set back to the adapter, and
 * callers can read the set through getSelectedKeys. The remove button reports its view id to
 * ButtonClickListener and then dismisses the dialog.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.FunctionAdapter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ImouProtectDeviceRemoveBottomDialog extends BaseDialogFragment implements View.OnClickListener,
        CommonRecyclerViewAdapter.OnItemClickListener {

    /**
     * Holds the keys the user has toggled on. It is cleared each time the view is created, so a
     * recreated view starts with nothing selected.
     */
    private List<String> selectedKeys=new ArrayList<>();
    private TextView    titleView;
    private TextView    messageView;
    private TextView    removeButton;
    private TextView    cancelButton;
    private RecyclerView functionList;
    private LinearLayout bottomLayout;
    private        FrameLayout    extraContainer;
    private        View           contentView;
    private        DialogInterface.OnDismissListener onDismissListener;
    private        ButtonClickListener    onClickListener;
    /**
     * Option keys taken from the BUTTON_KEY_LIST argument. They stay null when that argument is
     * absent, and onItemClick indexes into them by row position.
     */
    private        List<String>           buttonKeys;
    /**
     * Layout for the optional extra view; zero means addExtraView adds nothing.
     */
    private        int                    layoutResId;
    /**
     * Text placed in the share_close_time view of the extra layout.
     */
    private        String                 timeText;
    private        FunctionAdapter        adapter;

    public interface ButtonClickListener {
        void onButtonClick(int which);
    }

    /**
     * Inflates layoutResId into extraContainer, puts timeText into its share_close_time view, and
     * hides the title so the extra view takes its place. It is called at the end of onCreateView,
     * after extraContainer has been looked up; an earlier call would stop at the null check.
     */
    private void addExtraView() {
        if (extraContainer == null || layoutResId == 0) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        TextView shareCloseTime = (TextView) view.findViewById(R.id.share_close_time);
        shareCloseTime.setText(timeText);
        extraContainer.addView(view);
        extraContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
    }


    /**
     * Defaults to false, so taps on the dialog background do not close it unless
     * setCanceledOnTouchOutside4 turns this on.
     */
    private boolean canceledOnTouchOutside = false;

    /**
     * Sets the window width to the screen width minus 25dp and anchors the window bottom-center,
     * 19dp above the bottom edge, then sets its height from measured sizes. It runs from onStart,
     * after onCreateView has bound every view it measures.
     */
    private void updateWindowLayout() {
        Window       window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.dip2px(getContext(), 25.0f);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = ViewUtils2.dip2px(getContext(), 19.0f);
        LogUtils.info("225650", "当前窗口的高度为" + params.y);
        // A 0 spec is an UNSPECIFIED MeasureSpec, so each view reports its natural size before the
        // height is computed.
        bottomLayout.measure(0, 0);
        titleView.measure(0, 0);
        messageView.measure(0, 0);
        functionList.measure(0, 0);

        // Window height is the sum of the measured parts, with extra room depending on whether the list has content
        params.height = bottomLayout.getMeasuredHeight() +(functionList.getMeasuredHeight()>10?functionList.getMeasuredHeight() + 20 * 1:functionList.getMeasuredHeight() + 100);
        LogUtils.info("225650","11111"+bottomLayout.getMeasuredHeight()+"...."+functionList.getMeasuredHeight()+"...."+titleView.getMeasuredHeight()+"...."+messageView.getMeasuredHeight());
        // Worked example for the height set above: bottomLayout at 300px and a list at 400px give
        // 300+400+20=720, while a list measuring 0 gives 300+0+100=400. The title and message
        // heights are only logged, not added.
        window.setAttributes(params);
    }

    /**
     * Attached to the root content view. It dismisses only when canceledOnTouchOutside is true;
     * otherwise it just consumes the tap.
     */
    private View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (canceledOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Returns the live list, so later toggles show through to the caller, and creating the view
     * again empties it.
     */
    public List<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Stores the flag for the background listener and for onActivityCreated, and applies it at
     * once if a dialog already exists. Before the dialog exists, only the stored value takes
     * effect later.
     */
    public void setCanceledOnTouchOutside4(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        try {
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reapplies the stored flag once the dialog exists, which covers calls to
        // setCanceledOnTouchOutside4 made before showing.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Wired only to the remove button. The listener receives the clicked view's id, and the dialog
     * is dismissed whether or not a listener is set.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onButtonClick(v.getId());
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.mobile_common_dialog_device_imou_protect_remove_bottom_layout, container, false);
        titleView = (TextView) contentView.findViewById(R.id.dialog_bottom_title);
        bottomLayout=(LinearLayout) contentView.findViewById(R.id.bottom_layout);
        messageView = (TextView) contentView.findViewById(R.id.dialog_bottom_message);
        functionList = (RecyclerView) contentView.findViewById(R.id.function_list);
        removeButton=(TextView) contentView.findViewById(R.id.tv_remove_btn);
        cancelButton=(TextView) contentView.findViewById(R.id.tv_cancel_btn);
        // Cancel closes the dialog without calling ButtonClickListener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        removeButton.setOnClickListener(this);

        selectedKeys.clear();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        functionList.setLayoutManager(linearLayoutManager);
        functionList.setHasFixedSize(true);

        // The adapter is created before the arguments are read; its data is set further down, once
        // buttonKeys is known.
        adapter = new FunctionAdapter(functionList,this.getContext());
        functionList.setAdapter(adapter);
        adapter.setOnItemClickListener2(this);


        // With no arguments at all, the title and message stay visible with the layout's own text,
        // unlike the per-key branches below, which hide them.
        if (getArguments() != null) {
            if (getArguments().containsKey("BUTTON_KEY_LIST")) {
                buttonKeys = getArguments().getStringArrayList("BUTTON_KEY_LIST");
            }

            if (getArguments().containsKey("TITLE")) {
                // TITLE may be a string resource id or a literal string; any other type leaves the
                // view visible with unchanged text.
                Object title = getArguments().get("TITLE");
                if (title instanceof Integer) {
                    titleView.setText((Integer) title);
                } else if (title instanceof String) {
                    titleView.setText((String) title);
                }
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (getArguments().containsKey("MESSAGE")) {
                Object message = getArguments().get("MESSAGE");
                if (message instanceof Integer) {
                    messageView.setText((Integer) message);
                } else if (message instanceof String) {
                    messageView.setText((String) message);
                }

                if (getArguments().containsKey("MESSAGE_GRAVITY")) {
                    // The CENTER default applies only when the key exists but does not hold an
                    // int.
                    int gravity = getArguments().getInt("MESSAGE_GRAVITY", Gravity.CENTER);
                    messageView.setGravity(gravity);
                }
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
        // Looked up before addExtraView runs, which needs this container.
        extraContainer = (FrameLayout) contentView.findViewById(R.id.dialog_bottom_title_view2);

        // buttonKeys is still null here when BUTTON_KEY_LIST was not passed.
        adapter.setData(buttonKeys);

        addExtraView();
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_common_corner_white_15));
        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal handling runs first, then the caller's listener receives
        // the dialog.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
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
        // Routes taps on empty parts of the card through backgroundClickListener, so they follow
        // canceledOnTouchOutside.
        view.setOnClickListener(backgroundClickListener);
    }

    public void setOnClickListener(ButtonClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Toggles the row's key. For example, with keys [a, b], tapping row 1 adds b and tapping it
     * again removes it; the adapter then receives the whole selected list to update its rows. Row
     * position maps straight into buttonKeys, so the adapter's rows must follow that list's order.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        String buttonKey=buttonKeys.get(position);
        LogUtils.info("","onRecylerViewItemClick"+buttonKey);
        if (selectedKeys.contains(buttonKey)) {
            selectedKeys.remove(buttonKey);

        }
        else {
            selectedKeys.add(buttonKey);
        }
        adapter.updateFunctions(selectedKeys);
    }
}
