/*
 * Alarm sound choices: alert, notice or mute.
 */
package com.mm.android.inteligentscene.constant2;

public enum InterfaceConstant$AlarmSoundType {
    alert,
    notice,
    mute
}
