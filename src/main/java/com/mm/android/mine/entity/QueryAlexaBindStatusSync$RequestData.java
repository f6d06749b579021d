/*
 * Request body with no fields, which Gson renders as an empty JSON object.
 */
package com.mm.android.mine.entity;

import java.io.Serializable;

public class QueryAlexaBindStatusSync$RequestData implements Serializable {
    public QueryAlexaBindStatusSync$RequestData() {
    }
}
