package com.lorreno.lcsdk;

/**
 * this is intend for cloud record streaming param
 */
public class LCSDK_StreamCloudParam extends LCSDK_StreamParam {

}
