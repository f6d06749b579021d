/*
 * Gives IDeviceId subclasses public apid, cid, did and pid string fields.
 */
package com.lc.device.model;

public abstract class AbstractDeviceId implements IDeviceId {

    public String apid;
    public String cid;
    public String did;
    public String pid;
}
