package com.mm.android.devicemodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;

/**
 * Base binding for one sub page setting row (include_device_sub_setting_item). It holds the row's
 * views that callers reach, and the subclass binds the item's setting into them.
 */
public abstract class IncludeDeviceSubSettingItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrowImage;

  @Bindable
  protected BasePresenter2 mItem;

  @Bindable
  protected View mRootView;

  protected IncludeDeviceSubSettingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionText, TextView titleText, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.titleText = titleText;
    this.arrowImage = arrowImage;
  }

  /** The subclass stores the item and schedules a rebind. */
  public abstract void setItem(@Nullable BasePresenter2 item);

  @Nullable
  public BasePresenter2 getItem() {
    return mItem;
  }
}
