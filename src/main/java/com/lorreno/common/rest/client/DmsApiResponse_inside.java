/*
 * DMS replies are dated by the standard HTTP Date header.
 */
package com.lorreno.common.rest.client;

abstract public class DmsApiResponse_inside extends TelberenResponse_inside {

    @Override
    public String getDateHeader() {
        return "Date";
    }
    
}
