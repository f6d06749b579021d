/*
 * Serializable SSL timing record. toString renders it as a query string of the form
 * id=...&object=...&sslcost=...&apicost=...&time=...
 */
package com.lc.lib.http.report;

import java.io.Serializable;

public class SSLCostEvent implements Serializable {

    public String id;
    public String object;
    public int sslcost = 0;
    public int apicost = 0;
    public long time;

    @Override
    public String toString() {
        return "id=" + id + "&" +
                "object=" + object + "&" +
                "sslcost=" + sslcost + "&" +
                "apicost=" + apicost + "&" +
                "time=" + time;
    }
}
