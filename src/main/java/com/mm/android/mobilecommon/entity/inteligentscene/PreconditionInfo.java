package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * The precondition of an automation: the period in which its triggers count (days of the week and
 * a daily time span), sent with UpdateAutomation and AddAutomation requests.
 */
public class PreconditionInfo extends DataInfo {
    private EffectiveTime effectiveTime;
    private Param param;

    /** Period in which the automation is active. */
    public static class EffectiveTime extends DataInfo {
        /** "0" all day; "3" a custom span, whose times and days go to the cloud in UTC. */
        public String timeType;
        /** Days of the week as a comma list, 0 for Sunday. */
        public String week;
        /** "HH:mm". */
        public String beginTime;
        public String endTime;

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /** Extra parameters of the precondition. */
    public static class Param extends DataInfo {
    }

    public EffectiveTime getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(EffectiveTime effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }
}
