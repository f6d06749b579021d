/*
 * Plain serializable bean whose public string fields did, pid and properties are set directly.
 */
package com.mm.android.messagemodule.push.bean;

import java.io.Serializable;

public class GroupControlMessage implements Serializable {
    public String did;
    public String pid;
    public String properties;
}
