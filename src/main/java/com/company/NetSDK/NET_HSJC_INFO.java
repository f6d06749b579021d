/*
 * Fixed-size nucleic acid test result record. Text fields are preallocated byte buffers of set
 * lengths, and a reserved block pads the structure.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 核酸结果信息
 */
public class NET_HSJC_INFO implements Serializable {
    private static final long serialVersionUID = 1L;

    public byte[] 	szHSJCReportDate = new byte[32];  //检测时间
    public int nHSJCResult;                           //结果  1-阳性 0-阴性
    public byte[] szHSJCInstitution = new byte[256];  //机构
    public int nHSJCExpiresIn;                        //结果有效期
    public byte[] szReserved = new byte[768];         //保留字节
}
