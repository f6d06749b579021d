/*
 * Builds string keys by joining two identifiers with a literal dollar sign.
 */
package com.lc.lib.helper

import android.text.TextUtils

class IdHelper {

    companion object {
        fun composeProductKey(productId: String, deviceId: String): String {
            return productId + "$" + deviceId
        }

        fun composeFamilyKey(familyId: String, identityId: Long): String {
            // For familyId "12" and identityId 7 the key is "12$7"; an empty or "-1" familyId
            // yields just "7".
            if (familyId != "-1" && !TextUtils.isEmpty(familyId)) {
                return familyId + "$" + identityId
            } else {
                return identityId.toString()
            }
        }
    }
}
