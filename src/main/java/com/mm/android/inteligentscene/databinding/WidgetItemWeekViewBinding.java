/*
 * Implements ViewBinding for a LinearLayout root: getRoot hands back whatever the rootView field
 * holds, doing no view lookup.
 */
package com.mm.android.inteligentscene.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetItemWeekViewBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
