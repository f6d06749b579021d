/*
 * Holds a generated Android resource id for the app_name string.
 */
package com.mm.easy4ipComponent;

public final class R$string {
  private R$string() {
  }

  public static final int app_name = 0x7f110233;
}
