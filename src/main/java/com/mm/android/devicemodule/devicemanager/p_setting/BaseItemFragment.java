/*
 * Builds a device settings screen out of ViewStub rows, each bound to a BasePresenter2 through
 * IncludeDeviceSettingItemBinding. onCreateView stores rootView, and initData then runs bindViews,
 * where subclasses call inflateSettingItem to inflate and record rows. It then tidies and adds
 * dividers in device_settings_layout and ends with onDataReady, which shows the guidance dialog by
 * default. The inflatedViews map is the shared state. Guidance, pending dialogs, activity-result
 * forwarding, getSettingItem and teardown all walk it, and onDestroyView releases every row's
 * presenter and empties the map.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.views.guideview.GuidanceDialog;
import com.mm.android.devicemodule.devicemanager.views.guideview.GuidanceStep;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 显示控制界面的fragment基类
 */
public abstract class BaseItemFragment<T extends MvpPresenter> extends BaseManagerFragment<T> {

    /**
     * Assigned in onCreateView and not cleared in onDestroyView; inflateSettingItem, initData and
     * showGuidance find views through it, so they need onCreateView to have run first.
     */
    protected View rootView;
    /**
     * Bound rows keyed by the id of the ViewStub they came from; created lazily on the first
     * inflation and set back to null in onDestroyView, which is what the null checks in the other
     * methods guard against.
     */
    protected SparseArray<View> inflatedViews;

    /**
     * The returned layout must hold a ViewGroup with id device_settings_layout, because initData
     * hands that group to arrangeDividers.
     */
    protected abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup group,
                                              @Nullable Bundle savedInstanceState);

    /**
     * Runs in initData before dividers are arranged, so rows inflated here are already in the
     * layout when arrangeDividers looks at it.
     */
    protected abstract void bindViews(View rootView);

    @Override
    protected void initView(View rootView) {
    }

    /**
     * Only a String tag equal to "divider", ignoring case, marks a divider; a null view or any
     * other tag does not.
     */
    private boolean isDivider(View itemView) {
        return itemView != null && itemView.getTag() != null && itemView.getTag() instanceof String
                && "divider".equalsIgnoreCase((String)itemView.getTag());
    }

    /**
     * Hides divider rows that end the list or are followed directly by another divider, then adds
     * a horizontal line between neighbouring rows. A line is added only when the upper row is a
     * bound setting item and neither neighbour is a divider.
     */
    private void arrangeDividers(ViewGroup layout) {
        int count = layout.getChildCount();
        List<View> visibleViewList = new ArrayList<>();
        List<View> neededList = new ArrayList<>();

        // Children that are not VISIBLE, ViewStubs that were never inflated and views tagged
        // "notDeal" are skipped, so they are neither hidden nor separated.
        for (int i = 0; i < count; i++) {
            View itemView = layout.getChildAt(i);
            if (itemView.getVisibility() != View.VISIBLE || itemView instanceof ViewStub) {
                continue;
            }
            if (itemView.getTag() != null && itemView.getTag() instanceof String
                    && "notDeal".equalsIgnoreCase((String)itemView.getTag())) {
                continue;
            }
            visibleViewList.add(itemView);
        }

        if (!visibleViewList.isEmpty()) {
            boolean lastIsDivider = false;
            // Walks from the bottom up. Example: visible rows [A, D1, D2, B, D3] (D = divider)
            // hide D3 because it is last and D1 because D2 follows it, giving neededList [A, D2,
            // B] after the reverse. A leading divider is kept.
            for (int i = visibleViewList.size() - 1; i > -1; i--) {
                View itemView = visibleViewList.get(i);
                if (isDivider(itemView)) {
                    if (i == visibleViewList.size() - 1 || lastIsDivider) { //末尾跟连续的需要隐藏
                        itemView.setVisibility(View.GONE);
                    } else {
                        neededList.add(itemView);
                    }
                    // Set for hidden dividers as well, so in a run of dividers only the lowest one
                    // survives.
                    lastIsDivider = true;
                } else {
                    neededList.add(itemView);
                    lastIsDivider = false;
                }
            }

            // The list was filled bottom-up, so reversing it restores on-screen order for the pair
            // loop.
            Collections.reverse(neededList);
        }

        // With zero or one row left there is no pair to separate.
        if (neededList.size() <= 1) {
            return;
        }

        for (int i = 1; i < neededList.size(); i++) {
            View curView = neededList.get(i);

            View topView = neededList.get(i - 1);
            // This holds curView's position, so inserting there puts the new line between topView
            // and curView. It is read again on each pass because every insertion shifts the later
            // indexes.
            int topIndex = layout.indexOfChild(curView);

            // Example: bound rows A and B with non-null settings get one line inserted above B. A
            // pair containing a divider, an unbound upper view or a presenter without a setting
            // gets none.
            ViewDataBinding binding = DataBindingUtil.getBinding(topView);
            if (binding instanceof IncludeDeviceSettingItemBinding) {
                BasePresenter2 presenter = ((IncludeDeviceSettingItemBinding)binding).getItem();
                if (presenter == null || presenter.getSetting() == null) {
                    continue;
                }

                if (isDivider(curView) || isDivider(topView)) {
                    continue;
                }

                layout.addView(LayoutInflater.from(getActivity()).inflate(R.layout.include_device_setting_horizontal_divider, null), topIndex);
            }
        }
    }

    /**
     * Returns the presenter bound to the row inflated from the given stub id. It returns null
     * before onCreateView, for rows that were never inflated or were disabled, for unbound rows
     * and after onDestroyView.
     */
    public BasePresenter2 getSettingItem(int viewId) {
        if (rootView == null) {
            return null;
        }
        if (inflatedViews == null || inflatedViews.size() == 0) {
            return null;
        }
        View view = inflatedViews.get(viewId);
        if (view == null) {
            return null;
        }
        IncludeDeviceSettingItemBinding binding = DataBindingUtil.getBinding(view);
        if (binding == null) {
            return null;
        }
        return binding.getItem();
    }

    /**
     * Returns null and leaves the stub in place when the item is disabled. Otherwise the stub is
     * inflated, and the view is recorded under the stub id only when a data binding exists, so
     * only bound views take part in guidance, activity results and teardown. rootView must already
     * exist, and each stub can be inflated only once. A bound row that is visible with its switch
     * enabled starts loading its state.
     */
    public View inflateSettingItem(int viewStubId, BasePresenter2 presenter) {
        //禁用状态下，不去inflate，让外界view处理
        if (!presenter.getSetting().enabled.get()) {
            return null;
        }

        ViewStub viewStub = ((ViewStub) rootView.findViewById(viewStubId));
        View view = viewStub.inflate();
        if (inflatedViews == null) {
            inflatedViews = new SparseArray<>();
        }
        IncludeDeviceSettingItemBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            binding.setItem(presenter);
            // Keyed by the stub id, so getSettingItem must be passed the stub id rather than the
            // id of the inflated view.
            inflatedViews.put(viewStubId, view);
            // The bound row reads its state. Hidden rows and rows whose switch the constructor
            // turned off keep their fields unset (CloudStoragePresenter, BatteryController).
            if (presenter.getSetting().isVisible() && presenter.getSetting().isSwitchEnabled()) {
                presenter.loadState();
            }
        }
        return view;
    }

    /**
     * Builds one guidance step for each recorded row whose presenter reports isGuideShowing,
     * targeting that row's view, and starts the dialog on the next UI pass.
     */
    protected void showGuidance() {
        if (inflatedViews == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        final GuidanceDialog dialog = new GuidanceDialog(getActivity());
        // SparseArray iterates in ascending key order, so steps follow the stub ids, not the rows'
        // order on screen.
        for (int i = 0; i < inflatedViews.size(); i++) {
            View view = inflatedViews.valueAt(i);
            IncludeDeviceSettingItemBinding binding = DataBindingUtil.getBinding(view);
            if (binding != null) {
                BasePresenter2 presenter = binding.getItem();
                if (presenter.isGuideShowing()) {
                    GuidanceStep step = presenter.getGuideView();
                    step.setTargetView(view);
                    dialog.addStep(step);
                }
            }
        }
        // Posted so the dialog starts after pending layout, when the target views have positions.
        // isViewActive drops the run if the view was torn down in the meantime.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (!isViewActive()) {
                    return;
                }
                dialog.start(new GuidanceDialog.OnGuidanceFinishListener() {
                    @Override
                    public void onFinish() {
                        if (!isViewActive()) {
                            return;
                        }
                        // Dialogs that rows held back during guidance are shown now, only for rows
                        // that are still enabled, no longer loading and have pendingDialog set.
                        for (int i = 0; i < inflatedViews.size(); i++) {
                            View view = inflatedViews.valueAt(i);
                            IncludeDeviceSettingItemBinding binding = DataBindingUtil.getBinding(view);
                            if (binding != null) {
                                BasePresenter2 presenter = binding.getItem();
                                //如果一个界面需要显示引导, 则引导完成后再出触发其他弹窗
                                if (presenter.getSetting().enabled.get() && !presenter.getSetting().isLoading()
                                        && presenter.getSetting().pendingDialog.get()) {
                                    presenter.showPendingDialog();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Hook that runs after bindViews and divider arrangement; subclasses may override it to delay
     * guidance.
     */
    protected void onDataReady() {
        showGuidance();
    }

    @Override
    protected void initData() {
        if (getActivity() == null) {
            return;
        }
        // The order matters: rows must be inflated by bindViews before arrangeDividers reads the
        // layout, and guidance needs the recorded rows.
        bindViews(rootView);
        ViewGroup layout = rootView.findViewById(R.id.device_settings_layout);
        arrangeDividers(layout);
        onDataReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result unfiltered to every bound row's presenter; each row decides whether
        // the request code is its own.
        super.onActivityResult(requestCode, resultCode, data);
        if (inflatedViews == null) {
            return;
        }
        for (int i = 0; i < inflatedViews.size(); i++) {
            View view = inflatedViews.valueAt(i);
            IncludeDeviceSettingItemBinding binding = DataBindingUtil.getBinding(view);
            if (binding != null) {
                BasePresenter2 presenter = binding.getItem();
                presenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Each bound row's presenter releases its resources before its binding is unbound. Nulling
        // the map afterwards makes later guidance, result and getSettingItem calls return early.
        super.onDestroyView();
        if (inflatedViews != null) {
            for (int i = 0; i < inflatedViews.size(); i++) {
                View view = inflatedViews.valueAt(i);
                IncludeDeviceSettingItemBinding binding = DataBindingUtil.getBinding(view);
                if (binding != null) {
                    BasePresenter2 presenter = binding.getItem();
                    presenter.releaseResources();
                    binding.unbind();
                }
            }
            inflatedViews.clear();
            inflatedViews = null;
        }
    }
}
