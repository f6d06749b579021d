/*
 * Binds one device-setting row layout to a presenter's SettingViewModel, turning its observable
 * fields and plain getters into view visibility, text, drawables, alpha and click listeners.
 * Setting the item or invalidating marks bits in a shared dirty-flag word and schedules a rebind,
 * while changes to any of ten registered observables mark their own bit through onFieldChange.
 * executeBindings takes and clears the flags under the lock, reads only the values whose bits are
 * set, then updates each group of views only when its mask matched. Plain getters on the setting
 * are re-read only when the item is set or everything is invalidated, while observable fields also
 * refresh on their own.
 */
package com.mm.android.devicemodule.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mm.android.devicemodule.BR;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.ImageBindingAdapters;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.views.PressAlphaConstraintLayout;
import com.mm.android.mobilecommon.widget.textview.DrawImgRightToText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import pl.droidsonroids.gif.GifImageView;

public class IncludeDeviceSettingItemBindingImpl extends IncludeDeviceSettingItemBinding {

    /**
     * Both tables are null, so mapBindings uses no included layouts and finds only the views that
     * carry binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first bind that has an item and then reused; each rebind only swaps the
     * presenter it forwards to.
     */
    private  ItemClickListener mItemClickListener;
    private  ItemSecondaryClickListener mItemSecondaryClickListener;
    // views
    @NonNull
    private final android.widget.TextView mAuthorityText;
    @NonNull
    private final android.widget.ImageView mIconImage;
    @NonNull
    private final pl.droidsonroids.gif.GifImageView mLoadingGif;
    @NonNull
    private final android.widget.TextView mSwitchText;

    /**
     * mapBindings collects the ten tagged views of the layout into the array that the private
     * constructor then indexes.
     */
    public IncludeDeviceSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeDeviceSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of observable slots (0 to 9) used with
        // updateRegistration; the array indices pick the views, so index 9 becomes title and index
        // 2 becomes arrowText.
        super(bindingComponent, root, 10
            , (com.mm.android.devicemodule.devicemanager.views.PressAlphaConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.mm.android.mobilecommon.widget.textview.DrawImgRightToText) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags that mapBindings relied on keeps those layout tags from being seen as
        // user tags later.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.contentLayout.setTag(null);
        this.arrowText.setTag(null);
        this.mAuthorityText = (android.widget.TextView) bindings[4];
        this.mAuthorityText.setTag(null);
        this.mIconImage = (android.widget.ImageView) bindings[5];
        this.mIconImage.setTag(null);
        this.mLoadingGif = (pl.droidsonroids.gif.GifImageView) bindings[7];
        this.mLoadingGif.setTag(null);
        this.mSwitchText = (android.widget.TextView) bindings[8];
        this.mSwitchText.setTag(null);
        this.valueText.setTag(null);
        // The root tag links this binding to its root view, and invalidateAll makes the first pass
        // bind every group.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2000 is part of every group mask in executeBindings, so this single bit
                // forces every value to be recomputed; assignment instead of OR is enough because
                // it already covers all groups.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any flag change until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.gravity == variableId) {
            setGravity((android.view.Gravity) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    public void setGravity(@Nullable android.view.Gravity Gravity) {
        this.gravity = Gravity;
    }
    @Override
    public void setItem(@Nullable com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x800 marks a new item; every group mask contains it, so a new presenter
            // refreshes all views and all registrations.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        this.contentView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateRegistration for that observable,
        // and each case sets the bit of the same number.
        switch (localFieldId) {
            case 0 :
                return onSwitchCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onArrowVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onAuthorityTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onTextColorChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            // Slot 7 is registered to setting.visible and slot 8 to setting.loadFinished, so these
            // handlers mark the container-visibility group and the loading group.
            case 7 :
                return onGifVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onIconVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onIconChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onSwitchCheckedChanged(androidx.databinding.ObservableBoolean Setting, int fieldId) {
        // ObservableBoolean and ObservableField report a set with BR._all; any other id returns
        // false, so no bit is set and the base class schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onArrowVisibilityChanged(androidx.databinding.ObservableBoolean Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onAuthorityTextChanged(androidx.databinding.ObservableField<java.lang.String> Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextColorChanged(androidx.databinding.ObservableField<java.lang.Integer> Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onGifVisibilityChanged(androidx.databinding.ObservableBoolean Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconVisibilityChanged(androidx.databinding.ObservableBoolean Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(androidx.databinding.ObservableField<java.lang.String> Setting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePresenter2 item = this.item;
        String authorityTextValue = null;
        ItemClickListener itemClickListener = null;
        String transitionName = null;
        boolean loadFinished = false;
        boolean noAuthority = false;
        int titleGravity = 0;
        int authorityState = 0;
        int contentLayoutVisibility = 0;
        SettingViewModel setting = null;
        int containerVisibility = 0;
        float containerAlpha = 0.0f;
        int loadingGifVisibility = 0;
        int iconRes = 0;
        int contentLayoutGravity = 0;
        Drawable arrowDrawable = null;
        boolean enabled = false;
        String iconUrl = null;
        Drawable switchDrawable = null;
        int descriptionVisibility = 0;
        boolean arrowVisible = false;
        String subtitle = null;
        int iconImageVisibility = 0;
        int authorityTextColor = 0;
        String description = null;
        ItemSecondaryClickListener switchClickListener = null;
        String titleText = null;

        // 0x2bff covers bits 0 to 9, the item bit 0x800 and the invalidate bit 0x2000; when none
        // is set, only the later blocks that test derived bits could run, and those bits are set
        // only in here.
        if ((dirtyFlags & 0x2bffL) != 0) {
            // With no item, setting stays null and every value keeps its default; for example the
            // 0x2880 block then computes GONE for the container.
            if (item != null) {
                setting = item.getSetting();
            }

            if ((dirtyFlags & 0x2801L) != 0) {
                ObservableBoolean settingSwitchChecked = null;
                if (setting != null) {
                    settingSwitchChecked = setting.switchChecked;
                }
                // Registering null for a slot drops any observable the slot watched before, so an
                // old setting stops triggering rebinds.
                updateRegistration(0, settingSwitchChecked);

                boolean switchCheckedBoolean = false;
                if (settingSwitchChecked != null) {
                    switchCheckedBoolean = settingSwitchChecked.get();
                }
                // These extra high bits record which branch was taken; of them, only 0x200000
                // (load finished) and 0x10000000 (has authority) are tested later.
                if ((dirtyFlags & 0x2801L) != 0) {
                    if (switchCheckedBoolean) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                switchDrawable = AppCompatResources.getDrawable(this.mSwitchText.getContext(),
                        switchCheckedBoolean ? R.drawable.switch_btn_on_selector : R.drawable.switch_btn_off_selector);
            }

            // Values from plain getters; they are not observable, so they refresh only on setItem
            // or invalidateAll.
            if ((dirtyFlags & 0x2800L) != 0) {
                boolean settingDisabled = false;
                boolean iconVisible = false;
                boolean contentVisible = false;
                if (setting != null) {
                    transitionName = setting.getTransitionName();
                    settingDisabled = setting.isDisabled();
                    iconVisible = setting.isIconVisible();
                    description = setting.getDescription();
                    contentVisible = setting.isContentVisible();
                    iconRes = setting.getIconRes();
                }
                if ((dirtyFlags & 0x2800L) != 0) {
                    if (iconVisible) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x2800L) != 0) {
                    if (contentVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Comes from isDisabled, separate from the observable enabled field that drives
                // the container alpha further down.
                enabled = !settingDisabled;
                iconImageVisibility = iconVisible ? View.VISIBLE : View.GONE;
                // Only null counts as missing, so an empty description still shows the title view
                // and shifts both gravities to the bottom.
                boolean hasDescription = description != null;
                contentLayoutVisibility = contentVisible ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x2800L) != 0) {
                    if (hasDescription) {
                        dirtyFlags |= 0x80000L | 0x2000000L | 0x200000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x1000000L | 0x100000000L;
                    }
                }
                descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
                // with a description the title moves to the bottom edge
                contentLayoutGravity = hasDescription ? Gravity.END | Gravity.BOTTOM : Gravity.END | Gravity.CENTER_VERTICAL;
                // For example, description "x" gives START|BOTTOM here and END|BOTTOM for the
                // content layout; a null description gives the CENTER_VERTICAL variants.
                titleGravity = hasDescription ? Gravity.START | Gravity.BOTTOM : Gravity.START | Gravity.CENTER_VERTICAL;
            }

            if ((dirtyFlags & 0x2802L) != 0) {
                ObservableField<String> settingSubtitle = null;
                if (setting != null) {
                    settingSubtitle = setting.subtitle;
                }
                updateRegistration(1, settingSubtitle);

                if (settingSubtitle != null) {
                    subtitle = settingSubtitle.get();
                }
            }

            if ((dirtyFlags & 0x2804L) != 0) {
                ObservableField<String> settingTitle = null;
                if (setting != null) {
                    settingTitle = setting.title;
                }
                updateRegistration(2, settingTitle);

                if (settingTitle != null) {
                    titleText = settingTitle.get();
                }
            }

            if ((dirtyFlags & 0x2808L) != 0) {
                ObservableBoolean settingArrowVisible = null;
                if (setting != null) {
                    settingArrowVisible = setting.arrowVisible;
                }
                updateRegistration(3, settingArrowVisible);

                if (settingArrowVisible != null) {
                    arrowVisible = settingArrowVisible.get();
                }
                if ((dirtyFlags & 0x2808L) != 0) {
                    if (arrowVisible) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                // Without the arrow, a null drawable is passed, which removes any arrow shown
                // before.
                arrowDrawable = arrowVisible ? AppCompatResources.getDrawable(this.valueText.getContext(), R.drawable.common_listicon_next) : null;
            }

            if ((dirtyFlags & 0x2810L) != 0) {
                ObservableBoolean settingEnabled = null;
                if (setting != null) {
                    settingEnabled = setting.enabled;
                }
                updateRegistration(4, settingEnabled);

                boolean enabledBoolean = false;
                if (settingEnabled != null) {
                    enabledBoolean = settingEnabled.get();
                }
                if ((dirtyFlags & 0x2810L) != 0) {
                    if (enabledBoolean) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // A disabled row stays visible but is drawn at half opacity, e.g. enabled false
                // gives 0.5f.
                containerAlpha = enabledBoolean ? 1.0f : 0.5f;
            }

            // noAuthority is a plain getter, yet its group also reruns when the authority text
            // observable (bit 0x20) changes, because the final text depends on both.
            if ((dirtyFlags & 0x2820L) != 0) {
                if (setting != null) {
                    noAuthority = setting.isNoAuthority();
                }
                if ((dirtyFlags & 0x2820L) != 0) {
                    if (noAuthority) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x2840L) != 0) {
                ObservableField<Integer> settingAuthorityState = null;
                if (setting != null) {
                    settingAuthorityState = setting.authorityState;
                }
                updateRegistration(6, settingAuthorityState);

                // safeUnbox turns a missing field or null value into 0, which selects color c41.
                authorityState = ViewDataBinding.safeUnbox(settingAuthorityState != null ? settingAuthorityState.get() : null);
                boolean authorityStateZero = authorityState == 0;
                if ((dirtyFlags & 0x2840L) != 0) {
                    if (authorityStateZero) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                authorityTextColor = ViewDataBinding.getColorFromResource(this.mAuthorityText, authorityStateZero ? R.color.c41 : R.color.c43);
            }

            if ((dirtyFlags & 0x2880L) != 0) {
                ObservableBoolean settingVisible = null;
                if (setting != null) {
                    settingVisible = setting.visible;
                }
                updateRegistration(7, settingVisible);

                boolean visibleBoolean = false;
                if (settingVisible != null) {
                    visibleBoolean = settingVisible.get();
                }
                if ((dirtyFlags & 0x2880L) != 0) {
                    if (visibleBoolean) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // Any value other than true, including a null field, hides the whole row.
                containerVisibility = visibleBoolean ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x2900L) != 0) {
                ObservableBoolean settingLoadFinished = null;
                if (setting != null) {
                    settingLoadFinished = setting.loadFinished;
                }
                updateRegistration(8, settingLoadFinished);

                if (settingLoadFinished != null) {
                    loadFinished = settingLoadFinished.get();
                }
                if ((dirtyFlags & 0x2900L) != 0) {
                    if (loadFinished) {
                        dirtyFlags |= 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    }
                }
                // The loading GIF is the inverse of loadFinished: shown while loading, gone after.
                loadingGifVisibility = loadFinished ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x2a00L) != 0) {
                ObservableField<String> settingIconUrl = null;
                if (setting != null) {
                    settingIconUrl = setting.iconUrl;
                }
                updateRegistration(9, settingIconUrl);

                if (settingIconUrl != null) {
                    iconUrl = settingIconUrl.get();
                }
            }

            // Bound under the arrow mask so that the click wiring and the clickable state below
            // are always updated together; with no item the listener stays null.
            if ((dirtyFlags & 0x2808L) != 0 && item != null) {
                if (mItemClickListener == null) {
                    mItemClickListener = new ItemClickListener();
                }
                itemClickListener = mItemClickListener.bindListener(item);
            }
            // This listener ends up only on the switch text, bound in the 0x2800 view group.
            if ((dirtyFlags & 0x2800L) != 0 && item != null) {
                if (mItemSecondaryClickListener == null) {
                    mItemSecondaryClickListener = new ItemSecondaryClickListener();
                }
                switchClickListener = mItemSecondaryClickListener.bindListener(item);
            }
        }

        // the switch is only shown once loading has finished
        int switchVisibility = 0;
        // Bit 0x200000 is set only when loadFinished was true in this pass; for example
        // loadFinished true with isSwitchVisible false gives GONE, and loadFinished false leaves
        // this at 0.
        if ((dirtyFlags & 0x200000L) != 0) {
            boolean switchVisible = false;
            if (setting != null) {
                switchVisible = setting.isSwitchVisible();
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (switchVisible) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            switchVisibility = switchVisible ? View.VISIBLE : View.GONE;
        }

        String settingAuthorityTextValue = null;
        // Bit 0x10000000 is set only when noAuthority was false, so the authority text observable
        // is read and re-registered only then; with noAuthority true, slot 5 keeps whatever it
        // watched before.
        if ((dirtyFlags & 0x10000000L) != 0) {
            ObservableField<String> settingAuthorityText = null;
            if (setting != null) {
                settingAuthorityText = setting.authorityText;
            }
            updateRegistration(5, settingAuthorityText);

            if (settingAuthorityText != null) {
                settingAuthorityTextValue = settingAuthorityText.get();
            }
        }

        int switchTextVisibility = 0;
        if ((dirtyFlags & 0x2900L) != 0) {
            // Loading still running forces GONE whatever isSwitchVisible says; once loaded, the
            // value computed above is used.
            switchTextVisibility = loadFinished ? switchVisibility : View.GONE;
        }
        if ((dirtyFlags & 0x2820L) != 0) {
            if (noAuthority) {
                // With no authority, a fixed string resource replaces the setting's own authority
                // text.
                authorityTextValue = this.mAuthorityText.getResources().getString(R.string.common_no_authority);
            } else {
                authorityTextValue = settingAuthorityTextValue;
            }
        }

        if ((dirtyFlags & 0x2880L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            // setTransitionName exists only from API 21, so older devices skip it.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.container.setTransitionName(transitionName);
            }
            ImageBindingAdapters.setSrcRes(this.icon, iconRes);
            TextViewBindingAdapter.setText(this.title, description);
            this.title.setVisibility(descriptionVisibility);
            this.contentLayout.setEnabled(enabled);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.contentLayout.setGravity(contentLayoutGravity);
            this.arrowText.setGravity(titleGravity);
            this.mAuthorityText.setEnabled(enabled);
            this.mIconImage.setVisibility(iconImageVisibility);
            this.mSwitchText.setEnabled(enabled);
            this.mSwitchText.setOnClickListener(switchClickListener);
        }
        // setAlpha needs API 11, and the alpha is applied only when the enabled group was
        // recomputed.
        if ((dirtyFlags & 0x2810L) != 0 && android.os.Build.VERSION.SDK_INT >= 11) {
            this.container.setAlpha(containerAlpha);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            // The adapter sets the listener and makes the container clickable only when the arrow
            // is visible, so a row without an arrow ignores taps even though it holds a listener.
            ViewBindingAdapter.setOnClick(this.container, itemClickListener, arrowVisible);
            TextViewBindingAdapter.setDrawableStart(this.valueText, arrowDrawable);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            // The title observable goes to the arrowText view, both as plain text and through the
            // adapter's bindTextValue.
            TextViewBindingAdapter.setText(this.arrowText, titleText);
            ImageBindingAdapters.bindTextValue(this.arrowText, titleText);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            // The subtitle is passed to the same arrowText view through a separate adapter call.
            ImageBindingAdapters.bindTextUrl(this.arrowText, subtitle);
        }
        if ((dirtyFlags & 0x2840L) != 0) {
            // The authority state value is handed to setBackgroundRes as is, and the text color
            // computed from it is set right after.
            ImageBindingAdapters.setBackgroundRes(this.mAuthorityText, authorityState);
            this.mAuthorityText.setTextColor(authorityTextColor);
        }
        if ((dirtyFlags & 0x2820L) != 0) {
            TextViewBindingAdapter.setText(this.mAuthorityText, authorityTextValue);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {
            // The icon URL goes to loadDevicePreview only when its slot or the item changed.
            ImageBindingAdapters.loadDevicePreview(this.mIconImage, iconUrl);
        }
        if ((dirtyFlags & 0x2900L) != 0) {
            this.mLoadingGif.setVisibility(loadingGifVisibility);
            // The GIF and the switch text are updated together, so while loading the GIF is shown
            // and the switch text is hidden.
            this.mSwitchText.setVisibility(switchTextVisibility);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            // The switch drawable picks the on or off selector from switchChecked, with a missing
            // field counting as off.
            TextViewBindingAdapter.setDrawableEnd(this.mSwitchText, switchDrawable);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        /**
         * Replaced on each bind; the same listener object stays installed on the view.
         */
        private com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 mListener;

        /**
         * A null presenter yields a null listener, so the view is left without a click handler
         * rather than holding one that has nothing to call.
         */
        public ItemClickListener bindListener(com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The row's own action (opening its page); the presenter is called before the
            // analytics helper records the click.
            this.mListener.onClick2(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class ItemSecondaryClickListener implements android.view.View.OnClickListener{
        private com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 mListener;

        /**
         * Same scheme as ItemClickListener: a null presenter returns null instead of this
         * instance.
         */
        public ItemSecondaryClickListener bindListener(com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2 listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The secondary listener is only installed on the switch text: the row's switch
            // action, as on the sub setting rows.
            this.mListener.onViewReady(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
