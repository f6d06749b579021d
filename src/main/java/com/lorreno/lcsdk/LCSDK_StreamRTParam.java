package com.lorreno.lcsdk;

/**
 * this is intend for real steaming param
 */
public class LCSDK_StreamRTParam extends LCSDK_StreamParam {

    /**
     * -1 is the default when no image size has been set.
     */
    public int imageSize = -1;
}
