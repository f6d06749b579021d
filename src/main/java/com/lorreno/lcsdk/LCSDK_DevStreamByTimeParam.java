/*
 * Stream parameter type for device streams selected by time; it adds nothing to LCSDK_StreamParam.
 */
package com.lorreno.lcsdk;

public class LCSDK_DevStreamByTimeParam extends LCSDK_StreamParam {
}
