package com.iot.message_play.model.api;

import com.mm.android.mobilecommon.entity.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class GetVasServiceApi$ResponseData extends DataInfo {
    /**
     * Starts as an empty list, so it is not null when no value is assigned.
     */
    public List<?> chargeDetail = new ArrayList<>();

}
