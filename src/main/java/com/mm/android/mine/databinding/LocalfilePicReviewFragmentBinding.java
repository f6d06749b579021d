/*
 * Returns the RelativeLayout that roots this fragment layout via getRoot, the single method of the
 * ViewBinding interface.
 */
package com.mm.android.mine.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LocalfilePicReviewFragmentBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootRelativeLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelativeLayout;
  }
}
