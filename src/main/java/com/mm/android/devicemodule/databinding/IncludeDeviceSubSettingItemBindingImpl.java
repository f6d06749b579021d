/*
 * Binds one settings row layout to a BasePresenter2 item and the SettingViewModel it returns from
 * getSetting(). The setters and observable-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits and clears them, re-reads
 * only the model values whose masks match, and pushes text, visibility, enabled state, drawables
 * and click listeners onto eight views. Six observable fields of the setting sit in slots 0 to 5,
 * each marking its own bit; the item is bit 0x40 and full invalidation is 0x100. Clicks forward to
 * the item's onViewReady and onClick2.
 */
package com.mm.android.devicemodule.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mm.android.devicemodule.BR;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Keeps the five views this class maps itself; actionText, titleText, arrowImage, mItem and
 * mRootView are inherited from the base binding.
 */
public class IncludeDeviceSubSettingItemBindingImpl extends IncludeDeviceSubSettingItemBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings locates every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.TextView switchText;
    // listeners
    private ActionClickListener actionClickListener;
    private ItemClickListener itemClickListener;

    public IncludeDeviceSubSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 8 views indexed by their binding tag, and the private
        // constructor picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludeDeviceSubSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange; views
        // 1, 3 and 4 are handed to the base class.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clearing each tag removes the binding marker mapBindings used, so the view's tag is free
        // for other use.
        this.actionText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[2];
        this.itemLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[5];
        this.valueText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.switchText = (android.widget.TextView) bindings[7];
        this.switchText.setTag(null);
        this.arrowImage.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 rather than OR-ing it is enough, because 0x100 is inside the
                // top-level mask 0x17f and inside every model mask below it, so each model-reading
                // block runs on the next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so a fresh binding reports pending work until its first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids fall through and return false, which tells the caller this layout
        // has no such variable.
        if (BR.item == variableId) {
            setItem((com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2) variable);
        }
        else if (BR.rootView == variableId) {
            setRootView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x40 is part of every model mask (0x141, 0x142, 0x144, 0x148, 0x140, 0x150,
            // 0x160), so a new item re-reads every setting value.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setRootView(@Nullable android.view.View RootView) {
        // Only stores the view; it sets no dirty bit and requests no rebind, so executeBindings
        // never reacts to it.
        this.mRootView = RootView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 tipVisible gives 0x1, 1 title
        // gives 0x2, 2 checked gives 0x4, 3 tip gives 0x8, 4 switchEnabled gives 0x10 and 5
        // enabled gives 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeArrowEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSwitchOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSwitchVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVisible(androidx.databinding.ObservableBoolean ItemVisible, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true; any other field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.databinding.ObservableField<java.lang.String> Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArrowEnabled(androidx.databinding.ObservableBoolean ArrowEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchOn(androidx.databinding.ObservableBoolean SwitchOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchVisible(androidx.databinding.ObservableBoolean SwitchVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the item or setting is null; for example,
        // the title text becomes null and every boolean check reads false.
        java.lang.String itemTip = null;
        boolean itemEnabled = false;
        boolean itemClickable = false;
        com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 item = mItem;
        SettingViewModel viewModelSetting = null;
        ObservableBoolean viewModelTipVisible = null;
        ObservableField<String> viewModelTitle = null;
        ObservableBoolean viewModelSwitchEnabled = null;
        ObservableBoolean viewModelEnabled = null;
        ObservableBoolean viewModelArrowEnabled = null;
        ObservableField<String> viewModelTip = null;
        android.graphics.drawable.Drawable viewModelTipVisibleBooleanDrawableArrowImageAndroidDrawableIcNextArrow = null;
        Drawable arrowDrawable = null;
        Drawable arrowImageDrawable = null;
        boolean viewModelIsDisabled = false;
        boolean viewModelTipVisibleBoolean = false;
        java.lang.String viewModelTitleGet = null;
        boolean viewModelNeedLoadStatus = false;
        java.lang.String itemUrl = null;
        boolean hasUrl = false;
        int viewModelRouteUrlItemClickAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean viewModelSwitchEnabledGet = false;
        int viewModelSwitchEnabledGetAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean viewModelEnabledGet = false;
        int viewModelEnabledGetAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int viewModelEnabledGetAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean viewModelArrowEnabledGet = false;
        boolean viewModelSwitchVisibleBoolean = false;
        int switchVisibility = 0;
        int viewModelSwitchVisible = 0;
        java.lang.String viewModelTipGet = null;
        ActionClickListener itemActionClick = null;
        ItemClickListener itemClick = null;

        // Mask 0x17f covers the six slot bits, the item bit 0x40 and full invalidation 0x100; the
        // higher bits are set only inside this method from the branch results.
        if ((dirtyFlags & 0x17fL) != 0) {

                // With a null item, viewModelSetting stays null and every read below is skipped,
                // leaving the defaults.
                if (item != null) {
                    viewModelSetting = item.getSetting();
                }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModelSetting != null) {
                        // read viewModel.tipVisible
                        viewModelTipVisible = viewModelSetting.tipVisible;
                    }
                    // Points slot 0 at the current tipVisible so that later set() calls mark 0x1;
                    // passing null when there is no setting detaches the slot.
                    updateRegistration(0, viewModelTipVisible);


                    if (viewModelTipVisible != null) {
                        // read viewModel.tipVisible.get()
                        viewModelTipVisibleBoolean = viewModelTipVisible.get();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelTipVisibleBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.tipVisible.get() ? @drawable/switch_btn_on_selector : @drawable/switch_btn_off_selector
                    viewModelTipVisibleBooleanDrawableArrowImageAndroidDrawableIcNextArrow = viewModelTipVisibleBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(switchText.getContext(), R.drawable.switch_btn_on_selector) : androidx.appcompat.content.res.AppCompatResources.getDrawable(switchText.getContext(), R.drawable.switch_btn_off_selector);
            }
            // isDisabled() is a plain method, so it is re-read only for the item, full
            // invalidation or slot 2 (checked), whose bit 0x4 is in this mask.
            if ((dirtyFlags & 0x144L) != 0) {

                    if (viewModelSetting != null) {
                        // read viewModel.isDisabled()
                        viewModelIsDisabled = viewModelSetting.isDisabled();
                    }
                if((dirtyFlags & 0x144L) != 0) {
                    if(viewModelIsDisabled) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read !viewModel.isDisabled()
                    itemEnabled = !viewModelIsDisabled;
                if((dirtyFlags & 0x144L) != 0) {
                    if(itemEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModelSetting != null) {
                        // read viewModel.title
                        viewModelTitle = viewModelSetting.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // isLoading() is re-read whenever tip in slot 3 changes, because bit 0x8 is in this
            // mask; the loading state decides whether tip is shown at all.
            if ((dirtyFlags & 0x148L) != 0) {

                    if (viewModelSetting != null) {
                        // read viewModel.isLoading()
                        viewModelNeedLoadStatus = viewModelSetting.isLoading();
                    }
                if((dirtyFlags & 0x148L) != 0) {
                    if(viewModelNeedLoadStatus) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // Mask 0x140 holds only the item bit and full invalidation, so the route, the
            // listeners and the enabled states set under it refresh only on a new item or
            // invalidateAll.
            if ((dirtyFlags & 0x140L) != 0) {

                    // A null route hides actionText and a non-null one becomes its text.
                    if (viewModelSetting != null) {
                        // read viewModel.getUrl()
                        itemUrl = viewModelSetting.getRoute();
                    }


                    // read viewModel.getUrl() != null
                    hasUrl = itemUrl != null;
                if((dirtyFlags & 0x140L) != 0) {
                    if(hasUrl) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.getUrl() != null ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelRouteUrlItemClickAndroidViewViewVISIBLEAndroidViewViewGONE = ((hasUrl) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // switchEnabled decides whether the whole row, rootLayout, is VISIBLE or GONE.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (viewModelSetting != null) {
                        // read viewModel.switchEnabled
                        viewModelSwitchEnabled = viewModelSetting.switchEnabled;
                    }
                    updateRegistration(4, viewModelSwitchEnabled);


                    if (viewModelSwitchEnabled != null) {
                        // read viewModel.switchEnabled.get()
                        viewModelSwitchEnabledGet = viewModelSwitchEnabled.get();
                    }
                if((dirtyFlags & 0x150L) != 0) {
                    if(viewModelSwitchEnabledGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModel.switchEnabled.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelSwitchEnabledGetAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewModelSwitchEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (viewModelSetting != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModelSetting.enabled;
                    }
                    updateRegistration(5, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
                // The three bits chosen here mark the enabled branch; 0x4000 later gates the
                // isSwitchEnabled read.
                if((dirtyFlags & 0x160L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModel.enabled.get() ? android.view.View.GONE : android.view.View.VISIBLE
                    viewModelEnabledGetAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelEnabledGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.enabled.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelEnabledGetAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewModelEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With a null item, itemClick stays null and itemLayout is left without a click
            // listener.
            if ((dirtyFlags & 0x144L) != 0 && item != null) {
                if (itemClickListener == null) {
                    itemClickListener = new ItemClickListener();
                }
                    itemClick = itemClickListener.setItem(item);
            }
            if ((dirtyFlags & 0x140L) != 0 && item != null) {
                if (actionClickListener == null) {
                    actionClickListener = new ActionClickListener();
                }
                    itemActionClick = actionClickListener.setItem(item);
            }
        }
        // 0x400 (itemEnabled) and 0x20000 (not disabled) are set under the same condition, so
        // checked is read only for enabled rows; for disabled rows viewModelArrowEnabledGet stays
        // false.
        if ((dirtyFlags & 0x20400L) != 0) {

                if (viewModelSetting != null) {
                    // read viewModel.arrowEnabled
                    viewModelArrowEnabled = viewModelSetting.checked;
                }
                // Slot 2 is registered only here, so toggling checked marks 0x4, which re-runs the
                // 0x144 block and, for an enabled row, this block again.
                updateRegistration(2, viewModelArrowEnabled);


                if (viewModelArrowEnabled != null) {
                    // read viewModel.arrowEnabled.get()
                    viewModelArrowEnabledGet = viewModelArrowEnabled.get();
                }
            if((dirtyFlags & 0x20000L) != 0) {
                if(viewModelArrowEnabledGet) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                    // read viewModel.arrowEnabled.get() ? @drawable/common_icon_nextarrow : null
                    arrowDrawable = viewModelArrowEnabledGet ? AppCompatResources.getDrawable(arrowImage.getContext(), R.drawable.common_icon_nextarrow) : null;
            }
        }
        // 0x4000 is only set when slot 5 reads true. When the row is not enabled, isSwitchEnabled
        // is never called and the switch is GONE regardless.
        if ((dirtyFlags & 0x4000L) != 0) {

                // isSwitchEnabled() is not observable and is re-read only when enabled, the item
                // or full invalidation triggers the 0x160 block.
                if (viewModelSetting != null) {
                    // read viewModel.isSwitchEnabled()
                    viewModelSwitchVisibleBoolean = viewModelSetting.isSwitchEnabled();
                }
            if((dirtyFlags & 0x4000L) != 0) {
                if(viewModelSwitchVisibleBoolean) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read viewModel.isSwitchEnabled() ? android.view.View.VISIBLE : android.view.View.GONE
                switchVisibility = ((viewModelSwitchVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x80000 is set only when isLoading() returned false, so while loading the tip is neither
        // read nor re-registered.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (viewModelSetting != null) {
                    // read viewModel.tip
                    viewModelTip = viewModelSetting.tip;
                }
                updateRegistration(3, viewModelTip);


                if (viewModelTip != null) {
                    // read viewModel.tip.get()
                    viewModelTipGet = viewModelTip.get();
                }
        }
        // Every bit of 0x144 also selects the block that computes itemEnabled and isDisabled, so
        // the values combined here come from this pass.
        if ((dirtyFlags & 0x144L) != 0) {
                // the item is only clickable while enabled and the arrow is shown
                itemClickable = itemEnabled && viewModelArrowEnabledGet;
                // A disabled row always shows no arrow, whatever checked holds.
                arrowImageDrawable = viewModelIsDisabled ? null : arrowDrawable;
        }
        if ((dirtyFlags & 0x160L) != 0) {
                // The switch is shown only when both checks pass. For example, enabled true and
                // isSwitchEnabled false give GONE.
                viewModelSwitchVisible = viewModelEnabledGet ? switchVisibility : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x148L) != 0) {
                // Example: isLoading true shows the common_no_authority string; false shows tip's
                // current text, or null when there is no tip.
                itemTip = viewModelNeedLoadStatus ? valueText.getResources().getString(R.string.common_no_authority) : viewModelTipGet;
        }
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, itemUrl);
            this.actionText.setVisibility(viewModelRouteUrlItemClickAndroidViewViewVISIBLEAndroidViewViewGONE);
            // valueText and switchText share itemEnabled, which comes from !isDisabled().
            this.valueText.setEnabled(itemEnabled);
            this.switchText.setEnabled(itemEnabled);
            // itemActionClick is null when the item is null, which clears any listener left from
            // an earlier item.
            this.switchText.setOnClickListener(itemActionClick);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.rootLayout.setVisibility(viewModelSwitchEnabledGetAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // The adapter sets the listener and the clickable flag together, so a row that is
            // disabled or unchecked is not clickable even when it has a listener.
            ViewBindingAdapter.setOnClick(this.itemLayout, itemClick, itemClickable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowImage, arrowImageDrawable);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemTip);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // Example: enabled true shows valueText and hides progressBar; enabled false does the
            // reverse and forces the switch GONE.
            this.valueText.setVisibility(viewModelEnabledGetAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.progressBar.setVisibility(viewModelEnabledGetAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.switchText.setVisibility(viewModelSwitchVisible);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // The end drawable of switchText follows tipVisible: the on selector when true and the
            // off selector when false or absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.switchText, viewModelTipVisibleBooleanDrawableArrowImageAndroidDrawableIcNextArrow);
        }
    }
    // Listener Stub Implementations
    public static class ActionClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the presenter that the click is forwarded to; executeBindings replaces it on each
         * rebind.
         */
        private BasePresenter2 value;
        public ActionClickListener setItem(com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // value is non-null here because executeBindings calls setItem only with a non-null
            // item before the listener is attached; the analytics helper records the click after
            // it has been forwarded.
            this.value.onViewReady(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private BasePresenter2 value;
        public ItemClickListener setItem(com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards row taps to onClick2; this listener is attached to itemLayout, while
            // ActionClickListener sits on switchText.
            this.value.onClick2(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
