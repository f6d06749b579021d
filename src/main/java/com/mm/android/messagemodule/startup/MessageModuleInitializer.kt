/*
 * Runs message-module startup work for stages 2 and 3: stage 2 asks AlarmMessageModel for a count
 * with fixed arguments, and stage 3 clears the alarm message cache. Every stage then falls through
 * to the base initializer's result.
 */
package com.mm.android.messagemodule.startup

import android.app.Application
import app.init.core.BaseInitializer
import com.lc.message.alarm.AlarmMessageModel
import com.lc.message.util.AlarmMessageUtils

class MessageModuleInitializer : BaseInitializer() {

    override fun doInit(application: Application, type: Int): Boolean {
        when (type) {
            2 -> {
                AlarmMessageModel.getInstance().queryCount(-10, null)
            }
            3 -> {
                AlarmMessageUtils.clearCache()
            }
        }
        return super.doInit(application, type)
    }

    override fun getProcesses(): IntArray {
        return intArrayOf(2, 3)
    }

    /**
     * Handles every stage it lists, each time it is reached.
     */
    override fun shouldInit(): Boolean {
        return false
    }

    override fun isAsync(): Boolean {
        return false
    }
}
