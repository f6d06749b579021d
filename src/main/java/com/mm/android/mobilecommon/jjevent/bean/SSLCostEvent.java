/*
 * Records how long the TLS/SSL handshake and the HTTP request took for one target. toString joins
 * the five fields into a key=value string rather than JSON.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import java.io.Serializable;

/*
 * 上报SSL 耗时
 * */
public class SSLCostEvent implements Serializable {

    /*
     * id信息
     * 输入格式为URL,公司内部业务ip:port,设备device id
     * */
    public String id;
    /*
     * id所属类型
     * URL,IP,DEVICE
     * */
    public String object;
    /*
     * TLS/SSL Handshake 耗时 单位ms
     * */
    public int sslcost;
    /*
     * HTTP请求的耗时
     * */
    public int apicost;
    /*
     * 此时时间
     * */
    public long time;
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, id "host:443", object "IP", sslcost 120, apicost 300 and time 5 give
        // id=host:443&object=IP&sslcost=120&apicost=300&time=5. A null id prints as null.
        sb.append("id=").append(id).append("&");
        sb.append("object=").append(object).append("&");
        sb.append("sslcost=").append(sslcost).append("&");
        sb.append("apicost=").append(apicost).append("&");
        sb.append("time=").append(time);
        return sb.toString();
    }
}
