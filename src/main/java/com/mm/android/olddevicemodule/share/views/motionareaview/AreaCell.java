/*
 * A grid cell: a mutable rectangle in view pixels with a flag telling whether it is marked.
 */
package com.mm.android.olddevicemodule.share.views.motionareaview;

import android.graphics.RectF;

class AreaCell
{
  public boolean selected = false;
  public RectF rect;

  public AreaCell(RectF rect, boolean selected)
  {
    this.rect = rect;
    this.selected = selected;
  }
}
