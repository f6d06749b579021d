/*
 * Serializable bean of public fields: a family id and name, a user id and an int type code.
 */
package com.mm.android.messagemodule.push.bean;

import java.io.Serializable;

public class UserDeleteFamilySuccessMessage implements Serializable {
    public String msgFamilyId;
    public String msgFamilyName;
    public String msgUserId;
    public int type;
}
