/*
 * Binds a device header layout to the item that the presenter returns from getView(), keeping
 * seven views in step with seven observable fields of that item. Setting the presenter or calling
 * invalidateAll marks dirty bits and requests a rebind, and each observable field marks its own
 * bit through onFieldChange. executeBindings then takes and clears the bits under a lock. It
 * re-reads and re-registers only the fields whose bits are set, and pushes the values to the
 * views. Bits from 0x400 up are set only on executeBindings' local copy to record which branch a
 * value took, and container clicks reach the presenter through one reused ClickHandler.
 */
package com.mm.android.devicemodule.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mm.android.devicemodule.BR;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.ImageBindingAdapters;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingItemBuilder;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceSettingPresenter;
import com.mm.android.devicemodule.devicemanager.views.PressAlphaConstraintLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds the device info header: the device image, label, icon text, name icon, status icon and
 * cloud image, all taken from the item the presenter returns from getView(). Each observable field
 * of that item owns one dirty bit. Bit 0x100 means the presenter changed and 0x200 means rebind
 * everything. From the item: the title is the shown name, the label the picture's address (the
 * icon res its default), the hint the label text, the description (a sharer's icon) shows the
 * name icon, count and tip the cloud badge, checked (an upgrade) and read-only (offline) the
 * status icon.
 */
public class IncludeDeviceInfoBindingImpl extends IncludeDeviceInfoBinding {

    /**
     * No nested include layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that get no binding expression but still need a slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // next_icon takes slot 7; it is the one view that gets no setTag(null) below because
        // nothing binds to it.
        sViewsWithIds.put(R.id.next_icon, 7);
    }

    /**
     * Created on the first bind with a non-null presenter and then reused, with only its presenter
     * swapped on later binds.
     */
    private ClickHandler mPresenterClickHandler;

    public IncludeDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 6 are the bound views found by their binding tags, and 7 is next_icon
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IncludeDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable fields this binding can register, matching local ids 0
        // to 6 in onFieldChange.
        super(bindingComponent, root, 7
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (PressAlphaConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.deviceImage.setTag(null);
        this.labelView.setTag(null);
        this.container.setTag(null);
        this.iconTextView.setTag(null);
        this.nameIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.cloudImage.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing works because 0x200 alone matches every view mask in
                // executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((DeviceSettingPresenter) variable);
        }
        else if (BR.anchorView == variableId) {
            setAnchorView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable DeviceSettingPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x100 is part of every view mask, so a new presenter re-reads all item fields and
            // rebuilds the click handler and status drawable.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setAnchorView(@Nullable View AnchorView) {
        // Only stores the view: no dirty bit or rebind follows, and executeBindings never reads
        // it.
        this.anchorView = AnchorView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, not the
        // field's meaning, so the handler names need not match the item fields.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onStatusCodeChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onIconTextChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for whole-value changes (BR._all); any other property id is
     * reported as not handled.
     */
    private boolean onEnabledChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the item's description field, so bit 0x2 drives the name icon's visibility.
     */
    private boolean onNameChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the item's count, so bit 0x4 refreshes the cloud image visibility and picture.
     */
    private boolean onStatusCodeChanged(ObservableField<Integer> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the item's title, shown in iconTextView.
     */
    private boolean onIconTextChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the item's label, used as the device image source.
     */
    private boolean onDescriptionChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the item's tip, passed to loadCloudImage.
     */
    private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds the item's hint, shown in labelView.
     */
    private boolean onLabelChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving mid-bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSettingPresenter Presenter = presenter;
        // Stays GONE unless the item is checked; it only matters for the status icon while online.
        int enabledVisibility = View.GONE;
        SettingItemBuilder item;
        int nameIconVisibility;
        String subtitle;
        int statusCode;
        int cloudImageVisibility;
        String iconText;
        String description;
        String label;
        Drawable statusDrawable;
        boolean online;
        ClickHandler clickHandler;
        int defaultImage;

        // 0x37f covers the seven field bits plus presenter and rebind-all; when none is set, the
        // item is not read at all.
        if ((dirtyFlags & 0x37fL) != 0) {
            if (Presenter != null) {
                // A null presenter gives a null item, which unregisters each slot that is re-read
                // and binds null or default values.
                item = Presenter.getView();
            } else {
                item = null;
            }
            long nameFlags = dirtyFlags & 0x302L;
            if (nameFlags != 0) {
                ObservableField<String> nameField;
                if (item != null) {
                    nameField = item.description;
                } else {
                    nameField = null;
                }
                // Re-registering points slot 1 at the current item's field, dropping the listener
                // on a previous item's field.
                updateRegistration(1, nameField);
                // Example: a description holding any string shows the name icon, while a null
                // value or a null item hides it.
                boolean nameMissing = (nameField != null ? nameField.get() : null) == null;
                if (nameFlags != 0) {
                    dirtyFlags |= nameMissing ? 0x20000L : 0x10000L;
                }
                nameIconVisibility = nameMissing ? View.GONE : View.VISIBLE;
            } else {
                nameIconVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x324L) != 0) {
                ObservableField<Integer> statusCodeField;
                ObservableField<String> subtitleField;
                if (item != null) {
                    statusCodeField = item.count;
                    subtitleField = item.tip;
                } else {
                    statusCodeField = null;
                    subtitleField = null;
                }
                updateRegistration(2, statusCodeField);
                updateRegistration(5, subtitleField);
                Integer statusCodeValue = statusCodeField != null ? statusCodeField.get() : null;
                subtitle = subtitleField != null ? subtitleField.get() : null;
                // A null count unboxes to 0, which keeps the cloud image visible; only a count of
                // exactly -1 hides it.
                statusCode = ViewDataBinding.safeUnbox(statusCodeValue);
                long statusCodeFlags = dirtyFlags & 0x304L;
                if (statusCodeFlags != 0) {
                    boolean noStatus = statusCode == -1;
                    if (statusCodeFlags != 0) {
                        dirtyFlags |= noStatus ? 0x2000L : 0x1000L;
                    }
                    cloudImageVisibility = noStatus ? View.GONE : View.VISIBLE;
                } else {
                    cloudImageVisibility = View.VISIBLE;
                }
            } else {
                subtitle = null;
                cloudImageVisibility = View.VISIBLE;
                statusCode = 0;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<String> iconTextField;
                if (item != null) {
                    iconTextField = item.title;
                } else {
                    iconTextField = null;
                }
                updateRegistration(3, iconTextField);
                if (iconTextField != null) {
                    iconText = iconTextField.get();
                } else {
                    iconText = null;
                }
            } else {
                iconText = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> descriptionField;
                if (item != null) {
                    descriptionField = item.label;
                    // The icon res is read only with the label, so it refreshes on bit 0x10 or a
                    // presenter or full rebind, and serves as the fallback image.
                    defaultImage = item.getIconRes();
                } else {
                    descriptionField = null;
                    defaultImage = 0;
                }
                updateRegistration(4, descriptionField);
                description = descriptionField != null ? descriptionField.get() : null;
            } else {
                description = null;
                defaultImage = 0;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<String> labelField;
                if (item != null) {
                    labelField = item.hint;
                } else {
                    labelField = null;
                }
                updateRegistration(6, labelField);
                if (labelField != null) {
                    label = labelField.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                boolean offline;
                if (item != null) {
                    offline = item.isReadOnly();
                } else {
                    offline = false;
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    dirtyFlags |= offline ? 0x800L : 0x400L;
                }
                // The drawable is looked up only on a presenter or full rebind; a checked-only
                // change leaves it null, and then setImageDrawable is skipped too.
                statusDrawable = (dirtyFlags & 0x300L) != 0
                        ? AppCompatResources.getDrawable(statusIcon.getContext(),
                        offline ? R.drawable.dstitleicon_offline : R.drawable.dstitleicon_update) : null;
                online = !offline;
                // Bit 0x80000 marks the online case and is the only gate for reading checked
                // below, so while read-only the checked field is neither read nor re-registered.
                if ((dirtyFlags & 0x301L) != 0) {
                    if (online) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                statusDrawable = null;
                online = false;
            }
            // With a null presenter the click listener is null, and the container is left without
            // a click target.
            if ((dirtyFlags & 0x300L) != 0 && Presenter != null) {
                ClickHandler handler = this.mPresenterClickHandler;
                if (handler == null) {
                    handler = new ClickHandler();
                    this.mPresenterClickHandler = handler;
                }
                clickHandler = handler.setPresenter(Presenter);
            } else {
                clickHandler = null;
            }
        } else {
            clickHandler = null;
            statusDrawable = null;
            item = null;
            iconText = null;
            description = null;
            label = null;
            subtitle = null;
            online = false;
            nameIconVisibility = View.VISIBLE;
            cloudImageVisibility = View.VISIBLE;
            statusCode = 0;
            defaultImage = 0;
        }
        long enabledFlags = dirtyFlags & 0x80000L;
        int statusIconVisibility;
        if (enabledFlags != 0) {
            ObservableBoolean enabledField;
            if (item != null) {
                enabledField = item.checked;
            } else {
                enabledField = null;
            }
            statusIconVisibility = View.VISIBLE;
            updateRegistration(0, enabledField);
            // A missing checked field counts as unchecked; for example a null item reads as online
            // and unchecked, which hides the status icon.
            boolean disabled = !(enabledField != null ? enabledField.get() : false);
            if (enabledFlags != 0) {
                dirtyFlags |= disabled ? 0x8000L : 0x4000L;
            }
            if (!disabled) {
                enabledVisibility = View.VISIBLE;
            }
        } else {
            // These visibilities are applied only when bits in 0x301 are set and the item is
            // offline, and in that case the icon shows anyway.
            statusIconVisibility = View.VISIBLE;
            enabledVisibility = View.VISIBLE;
        }
        // The status icon is shown while offline, or while online only when enabled
        long statusFlags = dirtyFlags & 0x301L;
        if (statusFlags != 0) {
            statusIconVisibility = !online ? View.VISIBLE : enabledVisibility;
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The label field's text is the image source and the item's icon res the default.
            ImageBindingAdapters.loadDeviceImage(this.deviceImage, description, defaultImage);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.container.setOnClickListener(clickHandler);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.iconTextView, iconText);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.nameIcon.setVisibility(nameIconVisibility);
        }
        if (statusFlags != 0) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.cloudImage.setVisibility(cloudImageVisibility);
        }
        if ((dirtyFlags & 0x324L) != 0) {
            // Reloads the cloud picture from the tip text and the count whenever either one or the
            // presenter changes.
            ImageBindingAdapters.loadCloudImage(this.cloudImage, subtitle, statusCode);
        }
    }

    /**
     * Forwards container clicks to the presenter's onSettingClick, then reports the click to the
     * Sensors Data tracker.
     */
    public static class ClickHandler implements View.OnClickListener {
        private DeviceSettingPresenter presenter;
        public ClickHandler setPresenter(DeviceSettingPresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter means the container gets no listener, instead of
            // one that would call onSettingClick on null.
            return this.presenter == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            presenter.onSettingClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x200
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
