/*
 * Bottom-anchored dialog that lists the actions a scene can add and sends a tapped entry to the
 * matching editor screen. onCreateView builds a vertical RecyclerView over the list given to the
 * constructor, onStart sizes the window, and onItemClick looks the tapped row up in that same
 * list. A "DEVICE" entry opens InteligentSceneSelectDeviceActivity with the scene id, the scene
 * type and the actions passed to setActions. A "USER" entry opens SceneNotDisturbActivity unless
 * the adapter is muted. Both paths launch from the host activity and then close this dialog, while
 * cancel and dismiss events go to listeners the caller registers.
 */
package com.mm.android.inteligentscene.p_senceedit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.ActionAdapter;
import com.mm.android.inteligentscene.p_notdisturb.SceneNotDisturbActivity;
import com.mm.android.inteligentscene.p_selecteddevice.InteligentSceneSelectDeviceActivity;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddActionDialog extends BaseDialogFragment implements View.OnClickListener, CommonRecyclerViewAdapter.OnItemClickListener  {

    private View rootView;
    private ActionClickListener clickListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Read in three places: onActivityCreated copies it to the dialog, the root-view click
     * listener checks it on every tap, and setCancelOnOutsideTouch changes both at once.
     */
    private boolean canceledOnTouchOutside = false;
    private RecyclerView actionList;
    private ImageView cancelButton;
    private TextView titleView;
    protected ActionAdapter adapter;
    /**
     * The rows shown and the only list onItemClick reads, so a tap at position p resolves to
     * initialActions.get(p); a tap at or beyond its size is ignored.
     */
    private List<ActionInfo> initialActions;
    /**
     * The dialog's own list, filled by setActions and sent whole as the device-selection extra; it
     * stays empty unless setActions runs before a DEVICE row is tapped.
     */
    private List<ActionInfo> actionInfos = new ArrayList();
    private boolean selectable = false;
    public SceneInfo sceneInfo;
    /**
     * Set on the root view in onViewCreated, so it only sees taps that no child view consumes.
     */
    private View.OnClickListener outsideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (canceledOnTouchOutside) {
                dismiss();
            }
        }
    };

    // 初始话数据
    public AddActionDialog(List<ActionInfo> initialActions, boolean selectable) {
        this.initialActions = initialActions;
        this.selectable = selectable;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applied here because the Dialog object exists by this point; later changes go through
        // setCancelOnOutsideTouch.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void onClick(View v) {
        // Dismisses on any click delivered to this fragment as a View.OnClickListener.
        dismiss();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_action_list_dialog, container, false);
        actionList = rootView.findViewById(R.id.action_list);
        titleView = rootView.findViewById(R.id.function_introduction_title_tv);
        titleView.setText(getResources().getString(R.string.smart_scene_add_action));
        cancelButton = rootView.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss by itself; it only notifies the registered
                // ActionClickListener, so with none set the button does nothing.
                if (null != clickListener) {
                    clickListener.onClick();
                }
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        actionList.setLayoutManager(llm);
        actionList.setHasFixedSize(true);
        adapter = new ActionAdapter(actionList, getContext());
        // Muted mirrors selectable, and onItemClick reads it back to block the USER action while
        // muted.
        adapter.setMuted(selectable);
        adapter.setData(initialActions);
        actionList.setAdapter(adapter);
        adapter.setOnItemClickListener2(this);
        Window window = getDialog().getWindow();
        // Transparent window background so only the inflated layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the size and position below are reapplied each time the dialog
        // becomes visible.
        updateWindowLayout();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnClickListener(outsideClickListener);
    }

    public void setOnClickListener(ActionClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    private void updateWindowLayout() {
        Window dialogWindow = getDialog().getWindow();

        WindowManager.LayoutParams windowLp = dialogWindow.getAttributes();
        // Width is the screen width minus 25 dp and height a fixed 320 dp; at a density of 3 on a
        // 1080 px wide screen that is about 1005 x 960 px.
        windowLp.width = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.dip2px(getContext(), 25f);
        windowLp.height = ViewUtils2.dip2px(getContext(), 320f);
        // With BOTTOM gravity, y lifts the window 19 dp above the bottom edge instead of moving it
        // down.
        windowLp.y = ViewUtils2.dip2px(getContext(), 19f);
        windowLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        dialogWindow.setAttributes(windowLp);
    }

    public interface ActionClickListener {
        public void onClick();
    }

    /**
     * Stores the flag for onActivityCreated and applies it at once when the dialog already exists;
     * an exception from that live update is swallowed, so the stored flag still takes effect
     * later.
     */
    public void setCancelOnOutsideTouch(boolean cancel) {
        canceledOnTouchOutside = cancel;
        try {
            if(null != getDialog()) {
                getDialog().setCanceledOnTouchOutside(cancel);
            }
        } catch (Exception e) {

        }
    }

    public void setActions(List<ActionInfo> list) {
        actionInfos.clear();
        actionInfos.addAll(list);
    }

    /**
     * Before onCreateView there is no adapter yet, so the value is only stored and applied when
     * the adapter is built.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if(null != adapter) {
            adapter.setMuted(selectable);
        }
    }

    public void setSceneInfo(SceneInfo sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        if(null != initialActions && initialActions.size() > position) {
            ActionInfo info = initialActions.get(position);
            if(null != info && null != info.getEntityType()) {
                // The two entity checks are separate ifs, but one type string can match only one
                // of them.
                if (info.getEntityType().equals("DEVICE")) {
                    Intent intent = new Intent(getActivity(), InteligentSceneSelectDeviceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ACTION_INFO", info);
                    bundle.putString("SELECT_DEVICE_STATE", "action");
                    bundle.putSerializable("DEVICE_SELECT_ACTION_INFOS", (Serializable) actionInfos);
                    // Without a scene the id falls back to 0L; SCENE_TYPE is 2 only when smartType
                    // equals "auto", so a manual scene or a null sceneInfo both give 1.
                    bundle.putLong("SCENE_ID", sceneInfo != null ? sceneInfo.getId() : 0L);
                    bundle.putInt("SCENE_TYPE", (sceneInfo != null && sceneInfo.getSmartType().equals("auto")) ? 2 : 1);
                    intent.putExtras(bundle);
                    // Started from the host activity, so the result arrives in that activity's
                    // onActivityResult under request code 10002, not in this fragment;
                    // dismissAllowingStateLoss does not throw if the activity has already saved
                    // its state.
                    getActivity().startActivityForResult(intent, 10002);
                    dismissAllowingStateLoss();
                }
                if (info.getEntityType().equals("USER")) {
                    // While muted (selectable true) a USER row does nothing: the tap returns
                    // without launching or dismissing.
                    if(null != adapter && adapter.getMuted()) {
                        return;
                    }

                    Intent intent = new Intent(getActivity(), SceneNotDisturbActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ACTION_INFO", info);
                    intent.putExtras(bundle);
                    // The result comes back to the host activity under request code 10001, which
                    // sets it apart from the device path.
                    getActivity().startActivityForResult(intent, 10001);
                    dismissAllowingStateLoss();
                }
            }
        }
    }
}
