/*
 * Serializable response carrying one public int Percent, with no range check.
 */
package com.mm.android.lc.http.response;

import java.io.Serializable;

public class IOTPanoScanProgressResponse implements Serializable {

    public int Percent;
}
