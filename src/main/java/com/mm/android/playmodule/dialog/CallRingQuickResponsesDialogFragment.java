/*
 * Shows a bottom-anchored list of ring entries and reports the chosen entry's index to a
 * registered listener. A caller fills the list with setRingList, sets the listener, then calls
 * show. onCreateView binds the views through bindViews and only then builds the adapter and click
 * handlers in setupList, because setupList reads the views that bindViews assigns. One rings list
 * instance backs both the adapter and the click lookup, and onResume sizes the window by ring
 * count. Lifecycle callbacks are also forwarded to the analytics tracking helpers.
 */
package com.mm.android.playmodule.dialog;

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

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.adapter.QuickResponseAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CallRingQuickResponsesDialogFragment extends DialogFragment {
    private TextView titleView;
    private LinearLayout listContainer;
    private ListView listView;
    private TextView cancelButton;
    private OnRingSelectedListener ringSelectedListener;
    /**
     * Kept as one instance for the fragment's whole life: setRingList copies entries into it, and
     * setupList hands this same instance to the adapter.
     */
    private List<RingstoneConfig.RingBean> rings = new ArrayList<>();
    private QuickResponseAdapter adapter;

    /**
     * Must run after bindViews, which assigns listView, listContainer and cancelButton. The
     * container height is fixed at two thirds of the screen height, so a 1920 px screen gives 1280
     * px. The cast assumes the container's parent lays it out with RelativeLayout params.
     */
    private void setupList() {
        adapter = new QuickResponseAdapter(getActivity(), rings);
        listView.setAdapter(adapter);
        setClickListeners();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
        params.height = ViewUtils2.getScreenHeight(getActivity()) * 2 / 3;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        listContainer.setLayoutParams(params);
    }

    private void bindViews(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.quick_response_respond_with_title);
        titleView.setText(getResources().getString(R.string.device_detail_quick_responses_title));
        listView = (ListView) contentView.findViewById(R.id.quick_response_lv);
        cancelButton = (TextView) contentView.findViewById(R.id.quick_response_cancel_btn);
        listContainer = (LinearLayout) contentView.findViewById(R.id.open_quick_response_layout);
    }

    public CallRingQuickResponsesDialogFragment() {
    }

    public static CallRingQuickResponsesDialogFragment newInstance() {
        CallRingQuickResponsesDialogFragment dialog = new CallRingQuickResponsesDialogFragment();

        return dialog;
    }


    private void closeDialog() {
        dismiss();
    }

    private void setClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.info("225650", "position" + position);
                // The row position indexes straight into rings, so the adapter must show the list
                // in the same order. The listener receives the bean's own index rather than the
                // row position, and selecting a row does not dismiss the dialog here.
                RingstoneConfig.RingBean bean = rings.get(position);
                if (ringSelectedListener != null && bean != null)
                    ringSelectedListener.onRingSelected(bean.getIndex());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Changes the alpha of the host activity's window, not the dialog's window. Does nothing once
     * the fragment is detached.
     */
    private void setWindowAlpha(float f) {
        if (getActivity() == null)
            return;
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // An IllegalStateException from the framework dismiss is caught and printed, so closing
        // never throws to the caller.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setOnRingSelectedListener(OnRingSelectedListener ringSelectedListener) {
        this.ringSelectedListener = ringSelectedListener;
    }

    public interface OnRingSelectedListener {
        void onRingSelected(int index);
    }

    /**
     * Replaces the contents of the existing list in place rather than swapping the instance. A
     * null argument throws from addAll.
     */
    public void setRingList(List<RingstoneConfig.RingBean> rings) {
        this.rings.clear();
        this.rings.addAll(rings);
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
        // A transparent window background leaves only the inflated layout's own drawing visible.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Anchors the dialog at the bottom edge, centered horizontally.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);

        getDialog().setCanceledOnTouchOutside(true);

        // Inflated with no parent; the window size is applied later in onResume.
        View view = inflater.inflate(R.layout.play_module_dialog_quick_responses, null);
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
        // Restores full opacity on the activity window before the framework's own dismiss handling
        // runs.
        setWindowAlpha(1.0f);
        super.onDismiss(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();

        // 设置window
        int hight = rings.size() <= 3 ? ViewUtils2.getScreenHeight(getActivity()) * 2 / 3 : ViewUtils2.getScreenHeight(getActivity()) * 3 / 4;
        // The window spans the full screen width. Its height is two thirds of the screen for three
        // or fewer rings and three quarters otherwise, so on a 1920 px screen 3 rings give 1280 px
        // and 4 give 1440 px. This recalculates on every resume.
        getDialog().getWindow().setLayout(ViewUtils2.getScreenWidth(getActivity()), hight);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException while showing is swallowed silently, so the dialog may not
        // appear and the caller gets no signal.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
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
}
