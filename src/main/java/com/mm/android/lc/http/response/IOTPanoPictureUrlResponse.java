/*
 * Serializable response carrying a single public Url string.
 */
package com.mm.android.lc.http.response;

import java.io.Serializable;

public class IOTPanoPictureUrlResponse implements Serializable {

    public String Url;
}
