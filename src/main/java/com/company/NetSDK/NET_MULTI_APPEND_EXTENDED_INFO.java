/*
 * Carries a single extended-information value: the pass permission flag in nToken.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 扩展信息
 */
public class NET_MULTI_APPEND_EXTENDED_INFO implements Serializable {
    private static final long serialVersionUID = 1L;

    public int        nToken;               //通行证权限 0-无权限 1-有权限

}
