/*
 * Shows a bottom dialog with an optional title and message and a vertical stack of menu buttons,
 * all built from fragment arguments. onCreateView reads "BUTTON_KEY_LIST", "TITLE", "MESSAGE" and
 * "MESSAGE_GRAVITY" and builds one tagged Button per CommonMenu4Lc through addMenuButton. onStart
 * sizes the window to the measured content. A button tap passes its item to the
 * OnMenuItemClickListener and then dismisses. The cancelOnTouchOutside flag controls both the
 * dialog's outside-touch behaviour and whether a tap on the root view dismisses the dialog.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonMenu4Lc;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DeviceRemoveBottomMenuDialog extends BaseDialogFragment implements View.OnClickListener {
    private DialogInterface.OnDismissListener dismissListener;
    private OnMenuItemClickListener menuItemClickListener;
    private LinearLayout bottomLayout;
    private FrameLayout contentContainer;
    private TextView titleView;
    private TextView messageView;
    private ViewGroup buttonContainer;
    private List<CommonMenu4Lc> menuItems;
    /**
     * Defaults to false, so outside taps and taps on the root view leave the dialog open unless
     * setCancelOnTouchOutside(true) is called.
     */
    private boolean cancelOnTouchOutside = false;

    /**
     * Installed on the root view in onViewCreated. It dismisses only when cancelOnTouchOutside is
     * set, and the click is still tracked either way.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (cancelOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * addCloseTimeView reads this text and the layout id below. While layoutResId is 0, its
     * default, no extra view is inserted.
     */
    private String closeTimeText;

    private int layoutResId;

    private View rootView;

    /**
     * Builds one button from a menu item and appends it to the container, so buttons appear in the
     * order of the argument list.
     */
    private void addMenuButton(final ViewGroup buttonContainer, final LayoutInflater inflater,
                               final CommonMenu4Lc item) {
        final Button menu = (Button) inflater.inflate(R.layout.mobile_common_dialog_device_remove_bottom_item_layout,
                null);
        if (item.getStringId() != 0) {
            menu.setText(item.getStringId());
        }
        if (item.getTextAppearance() != 0) {
            menu.setTextAppearance(getActivity(), item.getTextAppearance());
        }
        // The common_cancel item gets the cancel background and c40 text colour, and every other
        // item gets the remove background and c43.
        if (item.getStringId() == R.string.common_cancel) {
            menu.setBackgroundResource(R.drawable.mobile_common_shape_circle_dialog_cancel);
            menu.setTextColor(getResources().getColor(R.color.c40));
        } else {
            menu.setBackgroundResource(R.drawable.mobile_common_remove_dialog_bg);
            menu.setTextColor(getResources().getColor(R.color.c43));
        }
        // This runs after the default colour is set, so an item's own colour id always overrides
        // the cancel or remove colour.
        if (item.getColorId() != 0) {
            menu.setTextColor(getResources().getColorStateList(item.getColorId()));
        }
        // A text size of -1 keeps the size from the item layout; any other value is read as raw
        // pixels.
        if (item.getTextSize() != -1) {
            menu.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
        }
        // The item is stored as the tag so that the shared onClick can recover which entry was
        // tapped.
        menu.setTag(item);
        menu.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams;
        // The delete-device-and-cloud-data entry gets an 80 dp row, and every other entry uses the
        // standard menu height.
        if (item.getStringId() == R.string.device_manager_delete_device_and_cloud_data) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.mobile_common_dp_80));
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.mobile_common_lc_common_menu_height));
        }
        // The margins are raw pixels, not dp, so the visible spacing changes with screen density.
        layoutParams.setMargins(50, 12, 50, 36);
        buttonContainer.addView(menu, layoutParams);
    }

    private void addCloseTimeView() {
        // Returns without change when there is no container or no layout id, so the original title
        // stays visible.
        if (null == contentContainer || 0 == layoutResId) {
            return;
        }
        LayoutInflater inflate = LayoutInflater.from(getContext());
        View view = inflate.inflate(layoutResId, null);
        TextView closeTimeView = view.findViewById(R.id.share_close_time);
        closeTimeView.setText(closeTimeText);
        contentContainer.addView(view);
        contentContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);//当创建插入View，不展示原标题
    }

    /**
     * Places the window 19 dp above the bottom edge, centred horizontally. Its width is the screen
     * width minus 25 dp, and its height comes from measuring the content.
     */
    private void adjustWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.dip2px(getContext(), 25f);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.y = ViewUtils2.dip2px(getContext(), 19f);
        LogUtils.log("225650", "当前窗口的高度为" + layoutParams.y);
        // Measuring with 0, 0 (unspecified) gives each view's natural size. The height is the sum
        // of the parts plus 160 px of slack. The title and message are inside bottomLayout, so
        // its height already includes them.
        bottomLayout.measure(0, 0);
        titleView.measure(0, 0);
        messageView.measure(0, 0);
        buttonContainer.measure(0, 0);


        layoutParams.height = bottomLayout.getMeasuredHeight() + buttonContainer.getMeasuredHeight() + 160;
        LogUtils.log("225650", "11111" + bottomLayout.getMeasuredHeight() + "...." + buttonContainer.getMeasuredHeight()+ "...." + titleView.getMeasuredHeight()+ "...." + messageView.getMeasuredHeight());
        window.setAttributes(layoutParams);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        // Any exception from reaching the dialog is swallowed. The flag is still stored, and
        // onActivityCreated applies it later.
        try {
            if (null != getDialog()) {
                getDialog().setCanceledOnTouchOutside(cancel);
            }
       } catch (Exception e) {
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies a flag that was set before the dialog existed, when setCancelOnTouchOutside had
        // no dialog to update.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every menu button, the cancel entry included, notifies the listener with its item first
        // and then dismisses the dialog.
        CommonMenu4Lc menu = (CommonMenu4Lc) v.getTag();
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(menu);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_device_remove_bottom_layout, container, false);
        titleView = rootView.findViewById(R.id.dialog_bottom_title);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        messageView = rootView.findViewById(R.id.dialog_bottom_message);
        buttonContainer = rootView.findViewById(R.id.comm);
        if (getArguments() != null){
            // Each CommonMenu4Lc in the list becomes one button. A missing, null or empty list
            // leaves the button container empty.
            if (getArguments().containsKey("BUTTON_KEY_LIST")) {
                menuItems = (List<CommonMenu4Lc>) getArguments().getSerializable("BUTTON_KEY_LIST");
                if (null != menuItems && !menuItems.isEmpty()) {
                    for (CommonMenu4Lc item : menuItems) {
                        addMenuButton(buttonContainer, inflater, item);
                    }
                }
            }

            if (getArguments().containsKey("TITLE")) {
                Object title = getArguments().get("TITLE");
                // The title may be a string resource id or a String. A value of any other type
                // leaves the title view visible but without text.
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

                // Gravity is applied only when the key is present. The Gravity.CENTER fallback
                // matters only if the stored value is not an int.
                if (getArguments().containsKey("MESSAGE_GRAVITY")) {
                    int gravity = getArguments().getInt("MESSAGE_GRAVITY", Gravity.CENTER);
                    messageView.setGravity(gravity);
                }
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
        // Looked up after the arguments are handled, so addCloseTimeView can hide the title that
        // was just set.
        contentContainer = rootView.findViewById(R.id.dialog_bottom_title_view2);
        addCloseTimeView();

        // getDialog() is dereferenced here, so this assumes the fragment is shown as a dialog and
        // not embedded as a plain fragment.
        getDialog().getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.mobile_common_corner_white_15));
        return rootView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The base dismissal runs first, then the optional external listener gets the same dialog
        // interface.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. The dialog's window exists by then, so its size and position can be
        // set here.
        adjustWindowLayout();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(dismissClickListener);
    }

    public void setOnClickListener(final OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setOnDismissListener(final DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }



    /**
     * Receives the CommonMenu4Lc whose button was tapped, just before the dialog dismisses itself.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(CommonMenu4Lc item);
    }
}
