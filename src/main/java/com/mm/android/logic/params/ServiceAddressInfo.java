/*
 * Holds one address string per backend service, each with its own getter and setter and no
 * validation. setAll_Addr points all sixteen fields at a single address in one call, and setters
 * called afterwards can then override single entries. toString renders the addresses for logging
 * or debugging. The values come only from callers; nothing here builds, parses or checks an
 * address.
 */
package com.mm.android.logic.params;

/**
 * Every getter returns null until its own setter or setAll_Addr has run.
 */
public class ServiceAddressInfo {


    /**
     * UAD        账户服务
     * VQS        轮询查询失败
     * SAAS       sass平台
     * IFTTT      IFTTT服务
     * EPNS       EPNS推送服务
     * DUS        设备升级
     * HTTPS_DUS  HTTPS_DUS服务
     * MTSLB      MTSLB服务
     * MSSLB      MSSLB服务
     * USV        流媒体服务
     * ViewWeb    视频网站地址
     * ShareWeb   共享网站地址
     * AS         报警服务
     * CS         云存储
     * CFS        配置服务
     * FAQ        faq地址
     */
    private String UAD_Addr;
    private String VQS_Addr;
    private String FAQ_Addr;
    private String CFS_Addr;
    private String CS_Addr;
    private String AS_Addr;
    private String ShareWeb_Addr;
    private String ViewWeb_Addr;
    private String USV_Addr;
    private String MSSLB_Addr;
    private String MTSLB_Addr;
    private String HTTPS_DUS_Addr;
    private String DUS_Addr;
    private String EPNS_Addr;
    private String IFTTT_Addr;



    /**
     * 账户服务
     * @return
     */
    public String getUAD_Addr() {
        return UAD_Addr;
    }

    public void setUAD_Addr(String UAD_Addr) {
        this.UAD_Addr = UAD_Addr;
    }


    /**
     *   轮询查询失败
     * @return
     */
    public String getVQS_Addr() {
        return VQS_Addr;
    }

    public void setVQS_Addr(String VQS_Addr) {
        this.VQS_Addr = VQS_Addr;
    }

    /**
     * faq地址
     * @return
     */
    public String getFAQ_Addr() {
        return FAQ_Addr;
    }

    public void setFAQ_Addr(String FAQ_Addr) {
        this.FAQ_Addr = FAQ_Addr;
    }

    /**
     * 配置服务
     * @return
     */
    public String getCFS_Addr() {
        return CFS_Addr;
    }

    public void setCFS_Addr(String CFS_Addr) {
        this.CFS_Addr = CFS_Addr;
    }

    /**
     * 云存储
     * @return
     */
    public String getCS_Addr() {
        return CS_Addr;
    }

    public void setCS_Addr(String CS_Addr) {
        this.CS_Addr = CS_Addr;
    }

    /**
     * 报警服务
     * @return
     */
    public String getAS_Addr() {
        return AS_Addr;
    }

    public void setAS_Addr(String AS_Addr) {
        this.AS_Addr = AS_Addr;
    }

    /**
     * 视频网站地址
     * @return
     */
    public String getViewWeb_Addr() {
        return ViewWeb_Addr;
    }

    /**
     * The parameter is lower-case viewWeb_Addr, so the bare name ViewWeb_Addr on the left resolves
     * to the field. If the parameter were renamed to match the field, this line would assign the
     * parameter to itself unless prefixed with this.
     */
    public void setViewWeb_Addr(String viewWeb_Addr) {
        ViewWeb_Addr = viewWeb_Addr;
    }

    /**
     * 共享网站地址
     * @return
     */
    public String getShareWeb_Addr() {
        return ShareWeb_Addr;
    }

    /**
     * Same pattern as setViewWeb_Addr: the field is reached without this only because the
     * parameter's first letter differs.
     */
    public void setShareWeb_Addr(String shareWeb_Addr) {
        ShareWeb_Addr = shareWeb_Addr;
    }

    /**
     * 流媒体服务
     * @return
     */
    public String getUSV_Addr() {
        return USV_Addr;
    }

    public void setUSV_Addr(String USV_Addr) {
        this.USV_Addr = USV_Addr;
    }

    /**
     * MSSLB服务
     * @return
     */
    public String getMSSLB_Addr() {
        return MSSLB_Addr;
    }

    public void setMSSLB_Addr(String MSSLB_Addr) {
        this.MSSLB_Addr = MSSLB_Addr;
    }


    /**
     * MTSLB服务
     * @return
     */
    public String getMTSLB_Addr() {
        return MTSLB_Addr;
    }

    public void setMTSLB_Addr(String MTSLB_Addr) {
        this.MTSLB_Addr = MTSLB_Addr;
    }

    /**
     * 设备升级
     * @return
     */
    public String getDUS_Addr() {
        return DUS_Addr;
    }

    public void setDUS_Addr(String DUS_Addr) {
        this.DUS_Addr = DUS_Addr;
    }
    /**
     * HTTPS_DUS服务
     * @return
     */
    public String getHTTPS_DUS_Addr() {
        return HTTPS_DUS_Addr;
    }

    public void setHTTPS_DUS_Addr(String HTTPS_DUS_Addr) {
        this.HTTPS_DUS_Addr = HTTPS_DUS_Addr;
    }

    /**
     * EPNS推送服务
     * @return
     */
    public String getEPNS_Addr() {
        return EPNS_Addr;
    }

    public void setEPNS_Addr(String EPNS_Addr) {
        this.EPNS_Addr = EPNS_Addr;
    }

    /**
     * IFTTT服务
     * @return
     */
    public String getIFTTT_Addr() {
        return IFTTT_Addr;
    }

    public void setIFTTT_Addr(String IFTTT_Addr) {
        this.IFTTT_Addr = IFTTT_Addr;
    }


    public String getSAAS_Addr() {
        return SAAS_Addr;
    }

    public void setSAAS_Addr(String SAAS_Addr) {
        this.SAAS_Addr = SAAS_Addr;
    }

    /**
     * Declared after its accessors, which Java allows. setAll_Addr writes it like the other
     * fields, but toString does not print it.
     */
    private String SAAS_Addr;



    /**
     * Writes the same string into all sixteen address fields. For example, setAll_Addr(x) makes
     * both getUAD_Addr() and getSAAS_Addr() return x. A null argument clears every address, and
     * values set individually before this call are overwritten.
     */
    public void setAll_Addr(String addr) {

        SAAS_Addr = addr;
        IFTTT_Addr = addr;
        EPNS_Addr = addr;
        DUS_Addr = addr;
        HTTPS_DUS_Addr = addr;
        MTSLB_Addr = addr;
        MSSLB_Addr = addr;
        USV_Addr = addr;
        ViewWeb_Addr = addr;
        ShareWeb_Addr = addr;
        AS_Addr = addr;
        CS_Addr = addr;
        CFS_Addr = addr;
        FAQ_Addr = addr;
        VQS_Addr = addr;
        UAD_Addr = addr;

    }

    /**
     * Prints the fifteen fields declared at the top, in declaration order, each inside single
     * quotes. A null value appears as 'null' through string concatenation.
     */
    @Override
    public String toString() {
        return "ServiceAddressInfo{" +
                "UAD_Addr='" + UAD_Addr + '\'' +
                ", VQS_Addr='" + VQS_Addr + '\'' +
                ", FAQ_Addr='" + FAQ_Addr + '\'' +
                ", CFS_Addr='" + CFS_Addr + '\'' +
                ", CS_Addr='" + CS_Addr + '\'' +
                ", AS_Addr='" + AS_Addr + '\'' +
                ", ShareWeb_Addr='" + ShareWeb_Addr + '\'' +
                ", ViewWeb_Addr='" + ViewWeb_Addr + '\'' +
                ", USV_Addr='" + USV_Addr + '\'' +
                ", MSSLB_Addr='" + MSSLB_Addr + '\'' +
                ", MTSLB_Addr='" + MTSLB_Addr + '\'' +
                ", HTTPS_DUS_Addr='" + HTTPS_DUS_Addr + '\'' +
                ", DUS_Addr='" + DUS_Addr + '\'' +
                ", EPNS_Addr='" + EPNS_Addr + '\'' +
                ", IFTTT_Addr='" + IFTTT_Addr + '\'' +
                '}';
    }
}
