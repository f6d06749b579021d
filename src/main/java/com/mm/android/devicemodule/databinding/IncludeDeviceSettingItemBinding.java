/*
 * Declares the abstract binding for a device setting row. It holds the row's six views as final
 * fields and three bindable variables, and a concrete subclass supplies setItem and the binding
 * logic.
 */
package com.mm.android.devicemodule.databinding;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.views.PressAlphaConstraintLayout;
import com.mm.android.mobilecommon.widget.textview.DrawImgRightToText;

public abstract class IncludeDeviceSettingItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final PressAlphaConstraintLayout container;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DrawImgRightToText arrowText;

  /**
   * Of the three variables, only item has a getter and an abstract setter here; contentView and
   * gravity have neither in this class.
   */
  @Bindable
  protected BasePresenter2 item;

  @Bindable
  protected View contentView;

  @Bindable
  protected Gravity gravity;

  /**
   * Parameter order differs from field order: valueText comes last, so callers must pass the views
   * in this order.
   */
  protected IncludeDeviceSettingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PressAlphaConstraintLayout container, ImageView icon, TextView title,
      LinearLayout contentLayout, DrawImgRightToText arrowText, TextView valueText) {
    // Hands the observable field count to ViewDataBinding before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.valueText = valueText;
    this.icon = icon;
    this.title = title;
    this.contentLayout = contentLayout;
    this.arrowText = arrowText;
  }

  public abstract void setItem(@Nullable BasePresenter2 item);

  @Nullable
  public BasePresenter2 getItem() {
    return item;
  }
}
