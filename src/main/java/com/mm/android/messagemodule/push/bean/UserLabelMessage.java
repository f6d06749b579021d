/*
 * Serializable bean pairing a boxed label with a boxed user id; either field may be null.
 */
package com.mm.android.messagemodule.push.bean;

import java.io.Serializable;

public class UserLabelMessage implements Serializable {
    public Long label;
    public Long userId;
}
