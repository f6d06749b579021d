/*
 * Comparator that delegates to UnpackPreloadCache's count order and treats any null entry as equal
 * instead of throwing.
 */
package com.lc.lib.rn.react.bean;

import java.util.Comparator;

public class UnpackPreloadCacheComparator implements Comparator<UnpackPreloadCache> {

  @Override
  public int compare(UnpackPreloadCache o1, UnpackPreloadCache o2) {

    if (o1 == null || o2 == null) {
      return 0;
    }
    return o1.compareTo(o2);
  }
}
