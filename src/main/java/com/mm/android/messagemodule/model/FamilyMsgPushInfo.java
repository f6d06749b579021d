package com.mm.android.messagemodule.model;

/**
 * One family's row on the device messages page: its id and name, and its push switch (1 on,
 * 0 off), as GetFamilyMsgEnable gives them.
 */
public class FamilyMsgPushInfo {
    public String id;
    public String name;
    public int pushStatus;
}
