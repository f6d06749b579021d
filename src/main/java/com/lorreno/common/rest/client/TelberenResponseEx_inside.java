/*
 * A response whose date comes from the x-pcs-date header and whose parse does nothing.
 */
package com.lorreno.common.rest.client;

public class TelberenResponseEx_inside extends TelberenResponse_inside {

    @Override
    public String getDateHeader() {
        return "x-pcs-date";
    }

    @Override
    public void parse() {
        return;
    }
}
