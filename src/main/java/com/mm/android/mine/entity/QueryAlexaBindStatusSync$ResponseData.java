/*
 * Reply shape with a status string and an account-link object whose class declares no fields.
 */
package com.mm.android.mine.entity;

import java.io.Serializable;

public class QueryAlexaBindStatusSync$ResponseData implements Serializable {
    public String status;
    public AccountLink accountLink;

    public static class AccountLink {
    }
}
