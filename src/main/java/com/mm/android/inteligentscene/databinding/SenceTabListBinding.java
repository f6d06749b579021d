/*
 * Implements ViewBinding over a RelativeLayout root: getRoot simply returns the rootView field,
 * with no child lookup.
 */
package com.mm.android.inteligentscene.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SenceTabListBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
