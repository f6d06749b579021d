/*
 * Implements ViewBinding over a ConstraintLayout root: getRoot returns whatever the rootView field
 * holds, without inflating or searching views.
 */
package com.mm.android.inteligentscene.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InteligentExecuteLogItemBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
