/*
 * Holds the GetVasServiceApi response, whose chargeDetail list starts empty rather than null.
 */
package com.iot.message_play.model.api;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class GetVasServiceApi$ResponseData extends DataInfo {
    public List<?> chargeDetail = new ArrayList<>();

}
