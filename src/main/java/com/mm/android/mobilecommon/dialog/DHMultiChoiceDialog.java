/*
 * Shows a dialog with an optional title and message above a vertical list of string choices. A
 * Builder copies its settings into a new fragment through private setters, including the context
 * used for the list's layout manager; initView then binds a ChoiceAdapter to the items. A tap on a
 * row passes its position to the item listener, except for the last row, and then closes the
 * dialog. onResume sizes the window, and onDismiss calls the dismiss listener and then drops every
 * listener.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.List;

public class DHMultiChoiceDialog extends BaseDialogFragment {
    private TextView titleView;
    private TextView messageView;
    private DialogInterface.OnDismissListener dismissListener;
    private OnItemClickListener itemClickListener;
    private OnViewCreatedListener viewCreatedListener;
    private RecyclerView recyclerView;
    private ChoiceAdapter adapter;
    
    
    /**
     * Read only in onViewCreated; the Builder never sets it, so touches outside the dialog do not
     * close it unless code in the same package changes this.
     */
    boolean cancelOnTouchOutside = false;


    private String title;
    private CharSequence message;
    /**
     * -1 means the title keeps the colour from the layout.
     */
    private int textColor = -1;
    /**
     * Set only by the Builder; initView passes it to the LinearLayoutManager.
     */
    private Context context;
    /**
     * Holds the same list object that was passed to the Builder. The adapter uses it for the rows,
     * and the click handler uses its size to find the last row.
     */
    private List<String> items;

    private void setItems(List<String> items) {
        this.items = items;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void setMessage(CharSequence message) {
        this.message = message;
    }

    private void setViewCreatedListener(OnViewCreatedListener viewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener;
    }

    private void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Does nothing when the fragment is detached or the activity is finishing. An exception while
     * reading the window attributes is swallowed and leaves lp null, which also makes the method
     * return.
     */
    private void updateWindowLayout() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams lp = null;
        try {
            lp = getDialog().getWindow().getAttributes();
        } catch (Exception e) {
        }

        if (lp == null) {
            return;
        }
        Activity activity = getActivity();
        // Moves the dialog up by a third of 100 density units; at density 2.0 this is (int) -(2.0
        // * 100 / 3) = -66 px.
        lp.y = (int) (-(ViewUtils2.getDensity(activity) * 100.0f / 3.0f));
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        int ori = getResources().getConfiguration().orientation;
        // The width is four fifths of widthPixels in portrait and in undefined orientations, and
        // of heightPixels in landscape; for example, 720 px gives 720 * 4 / 5 = 576 px.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = d.widthPixels * 4 / 5;
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = d.heightPixels * 4 / 5;
        } else {
            lp.width = d.widthPixels * 4 / 5;
        }
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before the dialog is created for DialogFragment to apply the style.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the views, list and adapter are set up, the inflation listener is notified.
        View view = inflater.inflate(R.layout.mobile_common_multiple_choice_dialog_layout, null);
        initView(view);
        if (viewCreatedListener != null)
            viewCreatedListener.onInflated();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume, so the size follows the current orientation.
        updateWindowLayout();
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        // Title and message are hidden when they are empty, so an untitled dialog shows only the
        // list.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_multi_choice);

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (textColor != -1) {
            titleView.setTextColor(textColor);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        // A vertical list in normal order, so item 0 is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new ChoiceAdapter(recyclerView);
        // The data is given to the adapter before it is attached to the RecyclerView, so the first
        // layout already shows every row.
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener2(new SimpleItemClickListener());

    }

    private void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied here because the dialog exists by the time onViewCreated runs.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener runs first, and then all three listeners are cleared, so a late row
        // tap cannot reach the caller.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        dismissListener = null;
        itemClickListener = null;
        viewCreatedListener = null;
    }

    public interface OnViewCreatedListener {
        void onInflated();
    }

    public interface OnItemClickListener {
        /**
         * pos is the zero-based row index in the list given to the Builder.
         */
        void onItemClick(DHMultiChoiceDialog dialog, int pos);
    }

    private class SimpleItemClickListener implements CommonRecyclerViewAdapter.OnItemClickListener {
        @Override
        public void onItemClick(ViewGroup parent, View view, int position) {
            // the last item only closes the dialog without notifying the listener
            if (itemClickListener != null&&position!=items.size()-1) {
                itemClickListener.onItemClick(DHMultiChoiceDialog.this, position);
            }
            // Every row tap closes the dialog. For example, with three items, positions 0 and 1
            // reach the listener before the dialog closes, while position 2 only closes it.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Inner class, so it can only exist alongside a dialog instance; each row shows its string in
     * the item layout's text view.
     */
    class ChoiceAdapter extends CommonRecyclerViewAdapter<String> {

        public ChoiceAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.mobile_common_choice_item);
        }

        @Override
        public void convert(CommonRecyclerViewHolder holder, String s, int position) {
            TextView textView = (TextView) holder.findViewById(R.id.tv_choice_name);
            textView.setText(s);
        }
    }

    /**
     * Collects the settings before the fragment exists; string resource setters resolve their text
     * right away through the given context.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private DialogInterface.OnDismissListener dismissListener;
        private OnViewCreatedListener viewCreatedListener;
        private boolean cancelable = true;
        private int textColor = -1;
        private List<String> items;
        private OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            this.title = context.getResources().getString(titleId);
            return this;
        }

        public Builder setViewCreatedListener(OnViewCreatedListener viewCreatedListener) {
            this.viewCreatedListener = viewCreatedListener;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getResources().getString(messageId);
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /**
         * Unlike the empty-checked strings, the context and the item list are always copied, even
         * when null. cancelable keeps its default of true, so the back key closes the dialog.
         */
        public DHMultiChoiceDialog build() {
            DHMultiChoiceDialog dialog = new DHMultiChoiceDialog();
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (itemClickListener != null) {
                dialog.setOnItemClickListener(itemClickListener);
            }
            if (viewCreatedListener != null)
                dialog.setViewCreatedListener(viewCreatedListener);
            dialog.setContext(context);
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            if (textColor != -1) {
                dialog.setTextColor(textColor);
            }
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
            dialog.setItems(items);
            dialog.setCancelable(cancelable);
            return dialog;
        }

    }

}
