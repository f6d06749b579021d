/*
 * Shows a bottom-anchored dialog that lists the ring entries given through setRings and tells a
 * RingSelectListener which ring was tapped. The cancel button closes it. Rings and the listener
 * live only in fields, so they must be set on the instance before it is shown. onCreateView binds
 * the views and then builds the adapter over the same list that the click handler indexes.
 * onResume then sizes the whole dialog window from the number of rings. Dismissal resets the host
 * activity's window alpha. The lifecycle overrides also report to the analytics helpers.
 */
package com.mm.android.iot_play_module.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.adapter.QuickResponseAdapter;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig.RingBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CallRingQuickResponsesDialogFragment extends DialogFragment {

    private TextView titleView;
    private ListView listView;
    private TextView cancelView;

    /**
     * This list is never reassigned: setRings refills it in place, and both the adapter and the
     * item-click handler read it by position.
     */
    private List<RingBean> ringList = new ArrayList<>();//响铃音乐
    private QuickResponseAdapter adapter;
    private LinearLayout contentLayout;

    /**
     * Must run after bindViews, because it uses listView, cancelView and contentLayout. The cast
     * requires the content layout's parent to be a RelativeLayout.
     */
    private void setupList() {
        adapter = new QuickResponseAdapter(getActivity(), ringList);
        listView.setAdapter(adapter);
        setListeners();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Uses integer arithmetic, so a 1920 px screen gives 1920 * 2 / 3 = 1280 px.
        layoutParams.height = ViewUtils2.getScreenHeight(getActivity()) * 2 / 3;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(layoutParams);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.quick_response_respond_with_title);
        titleView.setText(getResources().getString(R.string.device_detail_quick_responses_title));

        listView = view.findViewById(R.id.quick_response_lv);
        cancelView = view.findViewById(R.id.quick_response_cancel_btn);
        contentLayout = view.findViewById(R.id.open_quick_response_layout);
    }

    /**
     * Nothing is put into the fragment's arguments, so the rings and the listener exist only on
     * this instance.
     */
    public static CallRingQuickResponsesDialogFragment newInstance() {
        CallRingQuickResponsesDialogFragment fragment = new CallRingQuickResponsesDialogFragment();
        return fragment;
    }

    private void dismissSelf() {
        dismiss();
    }

    private void setListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissSelf();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.log("225650", "position" + position);

                // The row position indexes ringList directly, so the adapter must show the list in
                // the same order. The listener receives the bean's own index, not the position,
                // and the dialog stays open after a selection.
                RingBean bean = ringList.get(position);
                if (listener != null && bean != null) {
                    listener.onRingSelected(bean.getIndex());
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Changes the alpha of the host activity's window, not the dialog's window. It does nothing
     * once the fragment is detached from its activity.
     */
    private void setWindowAlpha(float alpha) {
        if (getActivity() == null)
            return;
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Any IllegalStateException from the dismiss transaction is printed and swallowed, so
        // callers never see it.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If showing fails with an IllegalStateException, the dialog is silently not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // IGNORE
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, com.mm.android.mobilecommon.R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // Anchors the dialog window to the bottom edge, centred horizontally.
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(windowParams);
        getDialog().setCanceledOnTouchOutside(true);
        // bindViews must come before setupList, since setupList uses the views it finds.
        View view = inflater.inflate(R.layout.iot_play_module_dialog_quick_responses, null);
        bindViews(view);
        setupList();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sets the host window's alpha back to fully opaque on every dismissal, before the base
        // class handles it.
        setWindowAlpha(1f);
        super.onDismiss(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        int height;
        // With three or fewer rings the window takes two-thirds of the screen height, otherwise
        // three-quarters; on a 2400 px screen that is 1600 px or 1800 px. The width is always the
        // full screen width.
        if (ringList.size() <= 3) {
            height = ViewUtils2.getScreenHeight(getActivity()) * 2 / 3;
        } else {
            height = ViewUtils2.getScreenHeight(getActivity()) * 3 / 4;
        }
        getDialog().getWindow().setLayout(ViewUtils2.getScreenWidth(getActivity()), height);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * May be null; item clicks are then ignored apart from tracking.
     */
    private RingSelectListener listener;

    public void setRingSelectListener(RingSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents of the shared list; passing null makes addAll throw. The adapter is
     * not notified here, so an open dialog won't redraw until something else refreshes it.
     */
    public void setRings(List<RingBean> rings) {
        ringList.clear();
        ringList.addAll(rings);
    }

    public interface RingSelectListener {
        void onRingSelected(int index);
    }
}
