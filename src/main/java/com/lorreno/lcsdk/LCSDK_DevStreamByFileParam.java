/*
 * Stream parameter type for device streams selected by file; it adds nothing to LCSDK_StreamParam.
 */
package com.lorreno.lcsdk;

public class LCSDK_DevStreamByFileParam extends LCSDK_StreamParam {
}
