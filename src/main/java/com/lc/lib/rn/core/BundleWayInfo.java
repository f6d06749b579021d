/*
 * Extends BundleInfo with one more string property, returned by getWay.
 */
package com.lc.lib.rn.core;

public interface BundleWayInfo extends BundleInfo {

    String getWay();

}
