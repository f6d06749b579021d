/*
 * Marks conversion callbacks as belonging to this SDK by extending the common ConvertListener
 * without adding anything.
 */
package com.lorreno.lcsdk;

import com.lorreno.common.convert.ConvertListener;

public interface LCSDK_ConvertListener extends ConvertListener{

}
