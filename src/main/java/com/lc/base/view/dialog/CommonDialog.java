/*
 * Dialog configured through a builder, with an optional title, a content area that holds either a
 * list or scrollable text, and action buttons. CommonDialogBuilder collects the settings. build()
 * creates the dialog, attaches the builder to it, sets up cancellation and shows it at once.
 * bindView then copies the buttons and finds the views, and afterViewBind fills them from the
 * builder. Both of these need the builder to be attached, which build() does before calling
 * show().
 */
package com.lc.base.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.base.ActionDialog;
import com.lc.base.R;
import com.lc.lib.ui.html.HtmlUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonDialog extends ActionDialog implements AdapterView.OnItemClickListener {

    private CommonDialogBuilder builder;
    TextView titleView;
    LinearLayout buttonContainer;
    ViewStub textContentStub;
    ViewStub listContentStub;

    public CommonDialog(Context context) {
        super(context);
    }

    public static CommonDialogBuilder newBuilder(Activity activity) {
        return new CommonDialogBuilder(activity);
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        super.afterViewBind(view, savedInstanceState);
        //设置标题部分
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        } else {
            // A null or empty title sets the title view to GONE, so it takes up no space.
            titleView.setVisibility(View.GONE);
        }
        //设置内容
        if (builder.adapter != null) {
            // A list adapter takes priority over text: when both are set, only the list stub is
            // inflated. ViewStub.inflate works only once per stub, so this fill step must run only
            // once for each bound view.
            ListView listView = listContentStub.inflate().findViewById(R.id.listView);
            listView.setAdapter(builder.adapter);
            if (builder.itemClickListener != null) {
                // The dialog itself handles item clicks and passes them on to the builder's
                // listener.
                listView.setOnItemClickListener(this);
            }
        } else if (builder.content != null) {
            // content defaults to an empty string, so when there is no adapter this branch runs
            // unless setContent(null) was called. In that case no content view is inflated.
            TextView textView = textContentStub.inflate().findViewById(R.id.textView);
            // Lets long text scroll inside the TextView rather than being cut off.
            textView.setMovementMethod(new ScrollingMovementMethod());
            // Spanned content is shown as it is; any other CharSequence is converted to a String
            // and passed through HtmlUtils.parseHtml.
            textView.setText(builder.content instanceof Spanned ? builder.content : HtmlUtils.parseHtml(builder.content.toString()));
            // Gravity defaults to Gravity.CENTER unless setGravity changed it.
            textView.setGravity(builder.gravity);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (builder.itemClickListener != null) {
            // The dialog closes only when the listener returns true; returning false keeps it
            // open.
            if (builder.itemClickListener.handleItemClick(this, parent, position)) {
                dismiss();
            }

        }
        // Click tracking is recorded for every item click, whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // buttons is null if setButtons was never called on the builder.
        buttons = builder.buttons;
        titleView = view.findViewById(R.id.dialog_title);
        buttonContainer = view.findViewById(R.id.dialog_btns);
        textContentStub = view.findViewById(R.id.textContent);
        listContentStub = view.findViewById(R.id.listViewContent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_common;
    }

    public static class CommonDialogBuilder {
        boolean cancelable = true;
        private String title;
        private CharSequence content = "";
        private int gravity = Gravity.CENTER;
        private ActionDialog.DialogButton[] buttons;
        private Activity activity;
        private BaseAdapter adapter;
        private ActionDialog.ItemClickListener itemClickListener;
        private ActionDialog.CancelListener cancelListener;

        private CommonDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonDialogBuilder setButtons(ActionDialog.DialogButton... buttons) {
            this.buttons = buttons;
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public CommonDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The dialog is shown before it is returned, so callers receive a dialog that is already
         * on screen.
         */
        public CommonDialog build() {
            CommonDialog i_actionDialog = new CommonDialog(activity);
            i_actionDialog.builder = this;
            i_actionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });
            // cancelable starts as true in the builder and is applied here, before show().
            i_actionDialog.setCancelable(cancelable);
            i_actionDialog.show();
            return i_actionDialog;
        }

    }
}
