package com.mm.android.devicemodule;

/**
 * Binding variable ids of this module's data-bound layouts, as the data-binding compiler numbers
 * them: 0 is the whole-object change, then the variables the bindings declare.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int rootView = 2;

  public static final int presenter = 3;

  public static final int anchorView = 4;

  public static final int gravity = 5;

  public static final int view = 6;

  public static final int controller = 7;
}
