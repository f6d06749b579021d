/*
 * Holds what an identity-card reader captured. Name, ID number, address and issuer are
 * fixed-length byte buffers, birth and validity dates are NET_TIME objects, and sex, ethnicity,
 * event group and reader source are integer codes.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 身份证阅读器信息
 */
public class NET_IDCARD_INFO implements Serializable {

    private static final long serialVersionUID = 1L;

    public byte[] szCitizenName = new byte[32];		   //姓名
    public int	emSexType;                             //性别
    public NET_TIME stuBirthday = new NET_TIME();      //出生日期
    public int nRace;		                           //民族
    public byte[] szAddress = new byte[128];		   //地址
    public byte[] szCitizenID = new byte[32];		   //身份证号码
    public byte[] szAuthority = new byte[48];		   //签发机关
    /**
     * All three NET_TIME fields are created with the object, so they start non-null.
     */
    public NET_TIME stuBeginValidTime = new NET_TIME();//有效期开始时间
    public NET_TIME stuEndValidTime  = new NET_TIME(); //有效期结束时间
    public int nEventGroupID;				           //关联事件组号
    public int   	emIDCardMsgType;			       //主要表示是哪一个身份证阅读器采集到的信息

}
