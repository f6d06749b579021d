/*
 * Bottom-anchored dialog fragment that shows a StringAdapter list below an optional HTML title and
 * content, with a cancel button. Callers pass a ListDialogData through setData before the dialog
 * is shown. bindView finds the views and sets up cancel, and afterViewBind fills in the title,
 * content and list. An item click goes to the data's listener and then dismisses the dialog,
 * unless the listener is a DismissableItemListener that returns false. The adapter is registered
 * with this dialog as its destroyable owner, and the cancel button calls its destroy().
 */
package com.lc.base.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.ScreenSize;

import com.lc.base.BaseDialogFragment;
import com.lc.base.R;
import com.lc.btl.view.BindMarker;
import com.lc.lib.ui.adapter.TypedBaseAdapter;
import com.lc.lib.ui.html.HtmlUtils;
import com.lc.lib.ui.UiLogHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ListBottomDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener, BindMarker {
    private ListDialogData data;
    private ListView listView;
    private View topView;
    private TextView titleView;
    private TextView contentView;

    /**
     * Must be called before the views are bound, because afterViewBind and the click handlers read
     * data without a null check.
     */
    public ListBottomDialog setData(ListDialogData data) {
        this.data = data;
        return this;
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        // Title and content are shown only when they are non-empty, and both are parsed as HTML. A
        // title also makes the whole top section visible.
        if (!TextUtils.isEmpty(data.title)) {
            topView.setVisibility(View.VISIBLE);
            titleView.setText(HtmlUtils.parseHtml(data.title));
        }
        if (!TextUtils.isEmpty(data.content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(HtmlUtils.parseHtml(data.content));
        }
        // StringAdapter extends TypedBaseAdapter, so any non-null adapter is tied to this dialog.
        // If this step fails, the error is logged and the list is still set up.
        try {
            if (data.adapter instanceof TypedBaseAdapter) {
                ((TypedBaseAdapter) data.adapter).setDestroyable(this);
            }
        } catch (Exception e) {
            UiLogHolder.logger.error(e);
        }
        // A null adapter still reaches setAdapter, which leaves the list empty.
        listView.setAdapter(data.adapter);
        if (data.itemClickListener != null) {
            // Without a listener, taps on rows never reach this dialog and never dismiss it.
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void bindView(View view) {
        listView = view.findViewById(R.id.popup_list_view);
        topView = view.findViewById(R.id.top);
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The cancel button dismisses the dialog and then destroys the adapter. Dismissals
                // caused by item clicks do not call destroy.
                ListBottomDialog.this.dismiss();
                if (data.adapter != null) {
                    if (data.adapter instanceof TypedBaseAdapter) {
                        ((TypedBaseAdapter) data.adapter).destroy();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.popup_common_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Writes the bottom animation, bottom gravity and full screen width into the window
            // attributes; onStart later calls setAttributes on the same window.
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
        // The listener always runs before the dismiss decision is made, so it acts while the
        // dialog is still showing.
        if (data.itemClickListener != null) {
            data.itemClickListener.onItemClicked(this, adapterView, i);
            // A DismissableItemListener decides through shouldDismiss; any other listener closes
            // the dialog on every click.
            if (data.itemClickListener instanceof DismissableItemListener) {
                if (((DismissableItemListener) data.itemClickListener)
                        .shouldDismiss()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }

    /**
     * Extending this class instead of implementing ItemClickListener directly lets a listener keep
     * the dialog open after some clicks.
     */
    public abstract static class DismissableItemListener implements ItemClickListener {
        abstract public boolean shouldDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when there is no dialog or no window, leaving the default dim unchanged.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The dim amount ranges from 0 (no dimming) to 1 (fully opaque), so 0.2 gives only a light
        // dim behind the dialog.
        params.dimAmount = 0.2f;
        window.setAttributes(params);
    }

    public static class ListDialogData {
        private StringAdapter adapter;
        private String title;
        private String content;
        private ItemClickListener itemClickListener;

        public ListDialogData(StringAdapter adapter, String title, String content, ItemClickListener itemClickListener) {
            this.adapter = adapter;
            this.title = title;
            this.content = content;
            this.itemClickListener = itemClickListener;
        }
    }

    public static class StringAdapter extends TypedBaseAdapter<String> {
    }

    public interface ItemClickListener {
        /**
         * bindMarker is the dialog itself, as passed from onItemClick.
         */
        void onItemClicked(BindMarker bindMarker, AdapterView<?> parent, int position);
    }
}
