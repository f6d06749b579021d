/*
 * Holds one HTTP response as it comes back from the native proxy request: the status code and
 * message, the body, the raw header block, and the date and session id that setRespHeader pulls
 * out of that header block. The proxy passes an empty instance into its native request call and
 * then reads it through the getters. The timing fields and the keep-alive type are stored as
 * given. toString is what the proxy writes to the debug log.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.Logger;

public class HttpUrlConnectProxyResponse_inside {
    /**
     * Every string field starts as "", so a getter never returns null unless null was set.
     */
    private String resp_content = "";
    private String resp_code = "";
    private String resp_header = "";
    private String resp_msg = "";

    /**
     * Filled only by setRespHeader; stays "" when the header block has no session id line.
     */
    private String m_strSession = "";
    private String m_strDate = "";
    private int m_iSslCost = 0;
    private int m_iApiCost = 0;
    /**
     * -1 until setAliveUseType is called.
     */
    private int m_aliveUseType = -1;

    private final static String TAG = "lcsdk_HttpUrlConnectProxyResponse_inside";

    public String getBody() {
        return resp_content;
    }

    public int getRespCode() {
        // Parses the stored code text, so calling this before setRespCode, or after a non-numeric
        // code was set, throws NumberFormatException on "".
        return Integer.parseInt(resp_code);
    }

    public String getRespMsg() {
        return resp_msg;
    }

    public String getSessionId() {
        return m_strSession;
    }

    public String getDate() {
        return m_strDate;
    }

    public int getSslCost() {
        return m_iSslCost;
    }

    public int getApiCost() {
        return m_iApiCost;
    }

    public int getAliveUseType() {
        return m_aliveUseType;
    }

    public void setRespContent(String content) {
        resp_content = content;
    }

    public void setRespCode(String code) {
        resp_code = code;
    }

    /**
     * Scans the raw header text, not parsed fields; each matched name must be followed by CRLF, or
     * indexOf gives -1 and substring throws.
     */
    public void setRespHeader(String header) {
        Logger.d(TAG, " rspHeader : " + header);
        resp_header = header;

        if (resp_header.contains("x-pcs-date: ")) {
            // The offset 12 is the length of "x-pcs-date: ". For "x-pcs-date: Mon\r\n" at index 0,
            // start is 12 and end is 15, giving "Mon".
            int start = resp_header.indexOf("x-pcs-date: ") + 12;
            int end = resp_header.indexOf("\r\n", start);

            m_strDate = resp_header.substring(start, end);
        }

        // x-hs-date is only a fallback and is used only when no x-pcs-date value was found.
        if (m_strDate.length() <= 0) {
            if (resp_header.contains("x-hs-date: ")) {
                int start = resp_header.indexOf("x-hs-date: ") + 11;
                int end = resp_header.indexOf("\r\n", start);

                m_strDate = resp_header.substring(start, end);
            }
        }

        if (resp_header.contains("x-pcs-session-id: ")) {
            // The offset 18 is the length of "x-pcs-session-id: ", so start lands on the first
            // character of the value.
            int start = resp_header.indexOf("x-pcs-session-id: ") + 18;
            int end = resp_header.indexOf("\r\n", start);

            m_strSession = resp_header.substring(start, end);
        }
    }

    public void setRespMsg(String desc) {
        resp_msg = desc;
    }

    public void setSslCost(int time) {
        m_iSslCost = time;
    }

    public void setApiCost(int time) {
        m_iApiCost = time;
    }

    public void   setAliveUseType(int type)
    {
        Logger.d(TAG, "HttpUrlConnectProxyResponse_inside setAliveUseType: " + type);
        m_aliveUseType = type;
    }

    @Override
    public String toString() {
        // Leaves out the alive use type, so that value doesn't show in the request log.
        return "HttpUrlConnectProxyResponse_inside{" +
                "resp_content='" + resp_content + '\'' +
                ", resp_code='" + resp_code + '\'' +
                ", resp_header='" + resp_header + '\'' +
                ", resp_msg='" + resp_msg + '\'' +
                ", m_strSession='" + m_strSession + '\'' +
                ", m_strDate='" + m_strDate + '\'' +
                ", m_iSslCost=" + m_iSslCost +
                ", m_iApiCost=" + m_iApiCost +
                '}';
    }
}
