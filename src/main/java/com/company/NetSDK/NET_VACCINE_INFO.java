/*
 * Vaccination record: a name buffer, a taken flag, up to eight 32-byte date strings with their
 * count, and a reserved block.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 疫苗信息
 */
public class NET_VACCINE_INFO implements Serializable {

    private static final long serialVersionUID = 1L;

    public byte[] 	szVaccineName = new byte[128];		   //疫苗名称
    public int nVaccinateFlag;			                   //已经接种标志，0代表是，1代表否
    public byte[][] szVaccinateDate = new byte[8][32];     //日期
    /**
     * Number of szVaccinateDate rows filled, at most 8.
     */
    public int nDateCount;				                   //日期数
    public byte[] szReserved = new byte[1024];		       //保留字节
}
