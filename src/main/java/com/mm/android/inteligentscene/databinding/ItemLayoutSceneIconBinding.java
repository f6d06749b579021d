/*
 * Implements ViewBinding over a FrameLayout root: getRoot returns whatever rootView holds, without
 * inflating or finding any views.
 */
package com.mm.android.inteligentscene.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLayoutSceneIconBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
