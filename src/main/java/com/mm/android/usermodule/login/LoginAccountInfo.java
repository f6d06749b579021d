/*
 * Holds a saved login's user name and password; equals counts two entries as equal only when both
 * strings match exactly, case included.
 */
package com.mm.android.usermodule.login;

import com.lc.btl.lf.bean.DataInfo;

public class LoginAccountInfo extends DataInfo {
    public String userName;
    public String password;

    @Override
    public boolean equals(Object o) {
        if (o instanceof LoginAccountInfo) {
            LoginAccountInfo loginInfo = (LoginAccountInfo) o;
            if (userName.equals(loginInfo.userName) && password.equals(loginInfo.password)) {
                return true;
            }
        }
        return false;
    }

}
