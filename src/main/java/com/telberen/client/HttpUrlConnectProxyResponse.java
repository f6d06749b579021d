/*
 * Holds the result of one native request: status code, body, raw header and message arrive through
 * setters, and SSL and API cost figures ride along. setRespHeader also scans the raw header text
 * for a date and a session id, so getDate and getSessionId depend on it having been called. Every
 * string field starts empty rather than null.
 */
package com.telberen.client;

public class HttpUrlConnectProxyResponse {

    private String resp_content =  "";
    private String resp_code =  "";
    private String resp_header =  "";
    private String resp_msg =  "";

    private String m_strSession = ""; //pcs接口使用
    private String m_strDate = "";
    private int m_iSslCost;
    private int m_iApiCost;
    private int m_aliveUseType = -1;

    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    public int getApiCost() {
        return this.m_iApiCost;
    }

    public String getBody(){
        return resp_content;
    }

    public String getDate() {
        return this.m_strDate;
    }

    public int getRespCode() {
        // The code is stored as text, so this throws NumberFormatException while it is still the
        // empty default or is not numeric.
        return Integer.parseInt(resp_code);
    }

    public String getRespMsg() {
        return this.resp_msg;
    }

    public String getSessionId() {
        return this.m_strSession;
    }

    public int getSslCost() {
        return this.m_iSslCost;
    }

    public void setAliveUseType(int alive) {
        this.m_aliveUseType = alive;
    }

    public void setApiCost(int cost) {
        this.m_iApiCost = cost;
    }

    public void setRespCode(String code){
        resp_code = code;
    }

    public void setRespContent(String head) {
        resp_content = head;
    }

    public void setRespHeader(String head) {
        resp_header = head;

        // pcs 接口数据
        if(resp_header.contains("x-pcs-date: ")){
            int dateStart = resp_header.indexOf("x-pcs-date: ") + 12;
            int dateEnd = resp_header.indexOf("\r\n", dateStart);
            m_strDate = resp_header.substring(dateStart, dateEnd);
        }


        // x-hs-date is read only when x-pcs-date was absent or gave an empty value. The offset 11
        // is the length of its prefix.
        if (m_strDate.length() <= 0  && resp_header.contains("x-hs-date: ")) {
            int dateStart = this.resp_header.indexOf("x-hs-date: ") + 11;
            int dateEnd = this.resp_header.indexOf("\r\n", dateStart);
            this.m_strDate = this.resp_header.substring(dateStart, dateEnd);
        }

        // The offset 18 is the length of "x-pcs-session-id: ". If the header lacks it, the session
        // id keeps its previous value.
        if(resp_header.contains("x-pcs-session-id: ")){
            int sessionStart = resp_header.indexOf("x-pcs-session-id: ") + 18;
            int sessionEnd = resp_header.indexOf("\r\n", sessionStart);
            m_strSession = resp_header.substring(sessionStart, sessionEnd);
        }
    }

    public void setRespMsg(String msg) {
        resp_msg = msg;
    }

    public void setSslCost(int cost) {
        m_iSslCost = cost;
    }

    @Override
    public String toString() {
        // m_aliveUseType is not included, while the full body and header are.
        return "HttpUrlConnectProxyResponse{" +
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
