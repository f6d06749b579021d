/*
 * Travel-code record: passed cities as a 16-by-128 byte matrix with a count, a colour code and a
 * reserved block.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 行程码信息
 */
public class NET_TRAVEL_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
    public byte[][] 	szPassingCity = new byte[16][128]; //途径城市
    /**
     * Number of szPassingCity rows in use, at most 16.
     */
    public int nCityCount;				               //途径城市数量
    public int emTravelCodeColor;		               //行程码颜色
    public byte[] szReserved = new byte[1024];         //保留字节
}
