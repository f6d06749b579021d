/*
 * Holds the fields read from a scanned device code, such as serial number, mode, codes, ids and
 * token. Parsers fill it through the setters: ScanResultParser sets only serial number and mode,
 * while JsonScanResult sets the rest as well. Every field starts as an empty string, so a getter
 * returns an empty string, not null, unless a setter stored null.
 */
package com.mm.android.mobilecommon.qrscan;

public class ScanResult2 {
    private String serialNumber = "";
    private String mode = "";
    private String regCode = "";
    private String spare = "";
    private String networkCode = "";
    private String securityCode = "";
    private String imeiCode = "";
    private String productId = "";
    private String userId = "";
    private String appConfigId = "";
    private String token = "";

    /**
     * Ignores its argument; subclasses such as JsonScanResult do the parsing after calling it.
     */
    public ScanResult2(String s) {

    }

    public ScanResult2() {

    }

    public String getAppConfigId() {
        return appConfigId;
    }

    public String getImeiCode() {
        return imeiCode;
    }

    public String getMode() {
        return mode;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getRegCode() {
        return regCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppConfigId(String appConfigId) {
        this.appConfigId = appConfigId;
    }

    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * No check is made on the value; null or empty is stored as given.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Meant for logging; token and spare are not included.
     */
    @Override
    public String toString() {
        return "ScanResult{" +
                "sn='" + serialNumber + '\'' +
                ", mode='" + mode + '\'' +
                ", regcode='" + regCode + '\'' +
                ", nc='" + networkCode + '\'' +
                ", sc='" + securityCode + '\'' +
                ", imeiCode='" + imeiCode + '\'' +
                ", productId='" + productId + '\'' +
                ", userId='" + userId + '\'' +
                ", appConfigId='" + appConfigId + '\'' +
                '}';
    }
}
