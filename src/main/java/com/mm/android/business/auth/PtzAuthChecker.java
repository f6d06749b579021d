/*
 * Checks whether an account on a device may use PTZ control. checkPtzRight opens a login handle
 * through P2PLoginManager. hasUserRight then queries that handle's user table, maps the right name
 * to its numeric ID, and looks for that ID among the named user's right codes.
 */
package com.mm.android.business.auth;

import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.OPR_RIGHT_NEW;
import com.company.NetSDK.USER_MANAGE_INFO_NEW;
import com.mm.android.business.p2plogin.DeviceLoginResult;
import com.mm.android.business.p2plogin.P2PLoginManager;

public class PtzAuthChecker {

    public static int checkPtzRight(String ip, String userName, String userPw, int nPort) {
        DeviceLoginResult login =
                P2PLoginManager.createLoginHandle(ip, userName, userPw, nPort, "", "", 10000, false);
        // The ID checked comes from the first right-list entry whose name contains either "MPTZ"
        // or "AuthManuCtr", taken in list order.
        return hasUserRight(login.handle, userName, "MPTZ", "AuthManuCtr");
    }

    // Returns 1 if the account holds the right, 0 if not, -1 if the user info query failed.
    private static int hasUserRight(long loginHandle, String accountName, String rightName, String backUpRightName) {
        USER_MANAGE_INFO_NEW stuInfo = new USER_MANAGE_INFO_NEW();
        boolean ret = INetSDK.QueryUserInfoNew(loginHandle, stuInfo, 10000);
        if(!ret) {
            return -1;
        }

        int allUserNum = stuInfo.userList.length;
        boolean hasRight = false;
        int[] rightCodes = null;
        // If no entry matches, the ID stays -1, and the user passes only if -1 appears among their
        // codes.
        int rightCode4TargetRight = -1;
        OPR_RIGHT_NEW[] rightList = stuInfo.rightList;
        for (OPR_RIGHT_NEW item : rightList) {
            // With no backup name, only rightName is matched, by substring.
            if (TextUtils.isEmpty(backUpRightName)) {
                if(String.valueOf(item.name).contains(rightName)) {
                    rightCode4TargetRight = item.dwID;
                    break;
                }
            } else {
                if (String.valueOf(item.name).contains(rightName)
                        || String.valueOf(item.name).contains(backUpRightName)) {
                    rightCode4TargetRight = item.dwID;
                    break;
                }
            }
        }

        for(int i = 0; i < allUserNum; i++) {
            // trim drops whitespace and NUL characters from the name array before the exact,
            // case-sensitive comparison.
            String tempName = new String(stuInfo.userList[i].name).trim();
            if(tempName.equals(accountName)) {
                rightCodes = stuInfo.userList[i].rights;
                break;
            }
        }

        // An account absent from the user list leaves rightCodes null and yields 0.
        if(null != rightCodes) {
            int rightNum = rightCodes.length;
            for(int k = 0; k < rightNum; k++) {
                if(rightCode4TargetRight == rightCodes[k]) {
                    hasRight = true;
                    break;
                }
            }
        }


        return hasRight ? 1 : 0;
    }
}
