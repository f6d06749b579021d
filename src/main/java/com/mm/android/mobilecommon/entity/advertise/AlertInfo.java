/*
 * Holds an alert push message: a state string plus a list of alerts, each pairing alert text with
 * its id, exposed through plain getters and setters with no checks.
 */
package com.mm.android.mobilecommon.entity.advertise;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

//告警推送消息实体类
public class AlertInfo extends DataInfo {

    /**
     * Null until setClientShows is called; the getter returns the same list object, so changes a
     * caller makes to it show up here.
     */
    private List<Alert> clientShows;

    private String state;

    public List<Alert> getClientShows() {
        return clientShows;
    }

    public String getState() {
        return state;
    }

    public void setClientShows(List<Alert> clientShows) {
        this.clientShows = clientShows;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Non-static inner class, so an Alert built in code needs an enclosing AlertInfo instance.
     */
    public class Alert extends DataInfo{
        private String alert;

        private String alertId;

        public String getAlert() {
            return alert;
        }

        public String getAlertId() {
            return alertId;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setAlertId(String alertId) {
            this.alertId = alertId;
        }
    }
}
